/*
 * Uploads a local file to an OSS bucket and deletes objects from one, using temporary STS
 * credentials supplied on each call. Each call builds a fresh credential provider, client
 * configuration and OSSClient into the instance fields, then starts an asynchronous request whose
 * result arrives through OSS callbacks. Upload outcomes go to the AliyunUploadView given to the
 * constructor. Success sends a presigned public URL, and failure sends a localized try-again text.
 * Deletion reports nothing to the view.
 */
package com.melvivex.familyguardian.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;

public class AliyunUploadFile {
    private ClientConfiguration conf;
    private AliyunUploadView aliyunUploadView;
    private OSSCredentialProvider credentialProvider;

    /**
     * Receives upload outcomes only, because DeleteFile never calls it.
     */
    public interface AliyunUploadView{
        void UploadSuccess(String url);
        void Uploaddefeated(String defeated);
    }
    public AliyunUploadFile(AliyunUploadView aliyunUploadView){
        this.aliyunUploadView = aliyunUploadView;
    }
    /**
     * objectName is the key inside bucketName, and the same pair later builds the URL passed on
     * success.
     */
    public void UploadFile(Context context,String AccessKeyId,String AccessKeySecret,String SecurityToken,String endpoint,final String bucketName, final String objectName, String filePath){
        credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);   // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000);       // socket超时，15秒
        conf.setMaxConcurrentRequest(5);        // 最大并发请求数，5个
        conf.setMaxErrorRetry(2);               // 失败后最大重试次数，2次
        // The new client replaces any client from an earlier call in the oss field. The local
        // client captures this instance, so the success callback presigns with the client that
        // made the upload even if another call reassigns oss first.
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
        final OSS client = oss;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // presignPublicObjectURL builds the object's public URL from bucket and object
                // name, and that string is what the view receives.
                aliyunUploadView.UploadSuccess(client.presignPublicObjectURL(bucketName, objectName));

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    Log.e("123","" + clientExcepion);
                    aliyunUploadView.Uploaddefeated(App.mContext.getString(R.string.try_again_later));
                }
                // Both exceptions can be non-null at once, and then Uploaddefeated is called twice
                // with the same text.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("123","" + serviceException);
                    aliyunUploadView.Uploaddefeated(App.mContext.getString(R.string.try_again_later));

                }

            }
        });
    }
    /**
     * Holds the most recently created client, and both UploadFile and DeleteFile overwrite it.
     */
    private OSS oss;
    /**
     * Deletes bucketName/objectName with the same client setup as UploadFile. Only local errors
     * produce output, as a printed stack trace, while service errors and success produce none.
     */
    public  void DeleteFile(Context context,String AccessKeyId,String AccessKeySecret,String SecurityToken,String endpoint,final String bucketName, final String objectName){
        credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);   // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000);       // socket超时，15秒
        conf.setMaxConcurrentRequest(5);        // 最大并发请求数，5个
        conf.setMaxErrorRetry(2);               // 失败后最大重试次数，2次
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName,objectName);
        oss.asyncDeleteObject(deleteObjectRequest, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest deleteObjectRequest, DeleteObjectResult deleteObjectResult) {

            }

            @Override
            public void onFailure(DeleteObjectRequest deleteObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion!= null){
                    clientExcepion.printStackTrace();
                }
            }
        });

    }
}
