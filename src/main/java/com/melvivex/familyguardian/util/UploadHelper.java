/*
 * Uploads a local file to Alibaba Cloud OSS and returns a URL for it. The endpoint and bucket name
 * are read from SharedPreferencesUtil once, when the class loads. The access key pair is read
 * again for each new client, so changed keys apply to later uploads, but a changed endpoint or
 * bucket does not.
 */
package com.melvivex.familyguardian.util;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melvivex.familyguardian.base.App;

public class UploadHelper {

    private static final String ENDPOINT = SharedPreferencesUtil.getString("endpoint","");
    private static final String BUCKET_NAME = SharedPreferencesUtil.getString("bucketName","");

    private static OSS getOSSClient() {
        String accessKeyId = SharedPreferencesUtil.getString("accessKeyId","");
        String accessKeySecret = SharedPreferencesUtil.getString("accessKeySecret","");
        OSSCredentialProvider credentialProvider;
        credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId,
                accessKeySecret);
        return new OSSClient(App.mContext, ENDPOINT, credentialProvider);
    }


    /**
     * 上传一个文件，并返回阿里云上存储的路径
     *
     * @param objectKey 服务器要存储的路径
     * @param filePath  本地文件路径
     * @return 服务器地址
     */
    public static String upload(String objectKey, String filePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, filePath);

        // putObject runs synchronously and blocks until the upload ends. Any exception, from
        // building the client or from the upload, is printed and returns null instead of a URL.
        try {
            OSS client = getOSSClient();
            PutObjectResult result = client.putObject(put);
            // 如果上传的Object的权限是公共读，就可以直接访问。
            String url = client.presignPublicObjectURL(BUCKET_NAME, objectKey);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String uploadImage(String filePath) {
        String objectKey = "";
        return upload(objectKey, filePath);
    }
}
