/*
 * Uploads images and videos to object storage through the OSS client library, fetching fresh
 * temporary credentials from the app backend before every upload. upload and uploadVideo each send
 * a signed Retrofit request, decode the returned data and save six values to SharedPreferences,
 * then hand off to upload2 or uploadVideo2. Those read the saved values back through getOSS, so
 * the refresh must finish before the client is built. Images are compressed and sent as one put,
 * and videos as a multipart upload. Both use a per-user folder plus a random 32-character name,
 * and report back through OnUploadListener.
 */
package com.melvivex.familyguardian.net.imagupload;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melvivex.familyguardian.bean.OssInfo;
import com.melvivex.familyguardian.net.APIService;
import com.melvivex.familyguardian.net.RetrofitClient;
import com.melvivex.familyguardian.util.BitmapUtil;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Oss上传OssManager
 *
 */
public class OssManager {
    private static OssManager mInstance;
    private static final String TAG = OssManager.class.getSimpleName();
    /**
     * Default endpoint, used by getOSS when no "endpoint" value has been saved, and also the tail
     * of prefix.
     */
    public static String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    /**
     * Evaluated once, when the class is initialized. It reflects the bucketName saved at that
     * moment, not any later refresh, and it is just the endpoint when nothing has been saved yet.
     */
    public static String prefix = SharedPreferencesUtil.getString("bucketName", "") + endpoint;

    /**
     * Each call creates and returns a new instance under the class lock. Instances hold no fields
     * of their own, so every one behaves the same.
     */
    public static OssManager getInstance() {
        synchronized (OssManager.class) {
            return mInstance = new OssManager();
        }
    }

    /**
     * Builds a client from the STS credentials most recently saved by the refresh in upload or
     * uploadVideo; if no refresh has happened, all three values are empty strings. The client gets
     * 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries on error.
     */
    private OSS getOSS(Context context) {
        String aK = SharedPreferencesUtil.getString("accessKeyId", "");
        String sK = SharedPreferencesUtil.getString("accessKeySecret", "");
        String stsToken = SharedPreferencesUtil.getString("stsToken", "");
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(aK, sK, stsToken);
        Log.e("upload", " getOSS ak=" + aK);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // A saved endpoint from the credential response overrides the default endpoint field.
        OSS oss = new OSSClient(context, SharedPreferencesUtil.getString("endpoint", endpoint), ossCredentialProvider, conf);
        OSSLog.enableLog();
        return oss;
    }

    /**
     * 上传图片 (先刷新 oss 凭证)
     *
     * @param context        上下文
     * @param uploadFilePath 图片路径
     * @param userId         用户id
     * @param listener       监听器
     */
    public void upload(Context context, final String uploadFilePath, final String userId, final OnUploadListener listener) {

        APIService apiService = RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL);
        // Millisecond timestamp as a string. The same value goes into createSign and into the
        // request, so the signature and the call match.
        String timestamp = System.currentTimeMillis() + "";

        //请求参数排序
        SortedMap<String, Object> parameters = new TreeMap<String, Object>();
        // The sorted map gives createSign a stable key order. Only the token is signed, and it is
        // the same token sent with the call.
        parameters.put("token", SharedPreferencesUtil.getToken());
        String sign = RetrofitClient.getInstance().createSign(parameters, timestamp);

        // Asynchronous; nothing after enqueue waits for the credentials, and the upload itself
        // starts from inside the callback.
        apiService.getTempOssInfo(SharedPreferencesUtil.getToken(), timestamp, sign)
                .enqueue(new Callback<OssInfo>() {
                    @Override
                    public void onResponse(Call<OssInfo> call, Response<OssInfo> response) {

                        // A missing response body or data field ends the flow with onFailure, and
                        // no upload is attempted.
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                            return;
                        }


                        // The data field is decoded with DesUtil before being parsed as JSON.
                        String decode = DesUtil.decode(response.body().getData());

                        try {
                            Log.e("upload", "刷新 oss 凭证");
                            // A malformed payload or any missing key makes getString throw, which
                            // lands in the catch. Keys already written before the failure stay
                            // saved. Exceptions thrown synchronously inside upload2, such as
                            // during compression, also end up in this catch.
                            JSONObject object = new JSONObject(decode);

                            SharedPreferencesUtil.putString("accessKeyId", object.getString("accessKeyId"));
                            SharedPreferencesUtil.putString("bucketName", object.getString("bucketName"));
                            SharedPreferencesUtil.putString("accessKeySecret", object.getString("accessKeySecret"));
                            SharedPreferencesUtil.putString("endpoint", object.getString("endpoint"));
                            SharedPreferencesUtil.putString("stsToken", object.getString("stsToken"));
                            SharedPreferencesUtil.putString("readUrl", object.getString("readUrl"));
                            // Called only after all six keys are saved, because getOSS and the
                            // bucket lookup in upload2 read them back.
                            upload2(context, uploadFilePath, userId, listener);

                        } catch (Exception e) {
                            e.printStackTrace();

                            // The listener is optional; without one, failures are only printed.
                            if (listener == null) {
                                return;
                            }

                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<OssInfo> call, Throwable t) {

                        // Covers network or conversion failure of the credential request itself.
                        if (listener == null) {
                            return;
                        }

                        listener.onFailure();

                        Log.e("upload", "t = " + t);
                    }
                });
    }

    /**
     * 上传视频
     *
     * @param context  上下文
     * @param media    视频文件
     * @param userId   用户id
     * @param listener 监听器
     */
    public void uploadVideo(Context context, final LocalMedia media, final String userId, final OnUploadListener listener) {

        APIService apiService = RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL);
        String timestamp = System.currentTimeMillis() + "";

        //请求参数排序
        SortedMap<String, Object> parameters = new TreeMap<String, Object>();
        parameters.put("token", SharedPreferencesUtil.getToken());
        String sign = RetrofitClient.getInstance().createSign(parameters, timestamp);

        // Same signed credential request as in upload.
        apiService.getTempOssInfo(SharedPreferencesUtil.getToken(), timestamp, sign)
                .enqueue(new Callback<OssInfo>() {
                    @Override
                    public void onResponse(Call<OssInfo> call, Response<OssInfo> response) {

                        if (response == null || response.body() == null || response.body().getData() == null) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                            return;
                        }


                        String decode = DesUtil.decode(response.body().getData());

                        try {
                            Log.e("upload", "刷新 oss 凭证");
                            JSONObject object = new JSONObject(decode);

                            SharedPreferencesUtil.putString("accessKeyId", object.getString("accessKeyId"));
                            SharedPreferencesUtil.putString("bucketName", object.getString("bucketName"));
                            SharedPreferencesUtil.putString("accessKeySecret", object.getString("accessKeySecret"));
                            SharedPreferencesUtil.putString("endpoint", object.getString("endpoint"));
                            SharedPreferencesUtil.putString("stsToken", object.getString("stsToken"));
                            SharedPreferencesUtil.putString("readUrl", object.getString("readUrl"));
                            // The refresh here is identical to upload; only the handoff to the
                            // video path differs.
                            uploadVideo2(context, media, userId, listener);

                        } catch (Exception e) {
                            e.printStackTrace();

                            if (listener == null) {
                                return;
                            }

                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<OssInfo> call, Throwable t) {

                        if (listener == null) {
                            return;
                        }

                        listener.onFailure();

                        Log.e("upload", "t = " + t);
                    }
                });
    }

    /**
     * Runs only after a credential refresh. It compresses the image, builds the object key and
     * starts an asynchronous single-object put.
     */
    private void upload2(Context context, final String uploadFilePath, final String userId, final OnUploadListener listener) {
        // The compressed file is what gets uploaded, but the listener is later given the original
        // uploadFilePath.
        String newPath = BitmapUtil.compressImage(uploadFilePath);
        File fileNew = new File(newPath);

        // Folder name is MD5Util.MD5 of "user" + userId; for userId "42" it hashes "user42". The
        // same user always maps to the same folder.
        String folderName = MD5Util.MD5("user" + userId); // MD5 crypt
        String urlEndPrefix = folderName + "/";
        fileNew.getName();

        // 构造上传请求
        Log.e(TAG, "upload2: => " + SharedPreferencesUtil.getString("bucketName", "") + " --- " + urlEndPrefix + getUUIDByRules32Image() + " --- " + fileNew.getAbsolutePath());
        // A fresh random name such as 32 letters and digits plus ".png", making the key
        // "<folder>/<name>.png".
        String filePath = getUUIDByRules32Image();
        PutObjectRequest put = new PutObjectRequest(SharedPreferencesUtil.getString("bucketName", ""), urlEndPrefix + filePath, fileNew.getAbsolutePath());
        // Forwards byte counts for this put to the listener while the upload runs.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("upload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                if (listener == null) {
                    return;
                }

                listener.onProgress(currentSize, totalSize);
            }
        });

        // A new client is built for each upload, so it always uses the credentials just saved.
        getOSS(context).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("upload", "UploadSuccess");
                Log.d("upload", result.getETag());
                Log.d("upload", result.getRequestId());

                if (listener == null) {
                    return;
                }

                // The listener receives the object key, not a full URL; callers must combine it
                // with a base address themselves.
                String objectKey = request.getObjectKey();
                listener.onSuccess(uploadFilePath, objectKey);

            }

            // Either exception, or both, may be present. Client exceptions are printed and service
            // details are logged before onFailure is reported.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("upload", serviceException.getErrorCode());
                    Log.e("upload", serviceException.getRequestId());
                    Log.e("upload", serviceException.getHostId());
                    Log.e("upload", serviceException.getRawMessage());
                }

                if (listener == null) {
                    return;
                }

                listener.onFailure();
            }
        });
    }

    /**
     * Videos are not compressed. A multipart upload reads the file at getRealPath, and success
     * reports getPath back to the listener.
     */
    private void uploadVideo2(Context context, final LocalMedia localMedia, final String userId, final OnUploadListener listener) {

        String folderName = MD5Util.MD5("user" + userId); // MD5 crypt
        String urlEndPrefix = folderName + "/";

        // 构造上传请求
        MultipartUploadRequest put = new MultipartUploadRequest(SharedPreferencesUtil.getString("bucketName", ""), urlEndPrefix + getUUIDByRules32Video(), localMedia.getRealPath());

        Log.e(TAG, "uploadVideo2: => " + SharedPreferencesUtil.getString("bucketName", "") + " --- " + urlEndPrefix + getUUIDByRules32Video() + " --- " + localMedia.getPath());

        // Forces a generic binary content type on the stored object instead of leaving it unset.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        put.setMetadata(metadata);

        // Runs asynchronously on a freshly built client, like the image put.
        getOSS(context).asyncMultipartUpload(put, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                String objectKey = request.getObjectKey();
                listener.onSuccess(localMedia.getPath(), objectKey);
            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service errors are logged field by field before onFailure is reported.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("upload", serviceException.getErrorCode());
                    Log.e("upload", serviceException.getRequestId());
                    Log.e("upload", serviceException.getHostId());
                    Log.e("upload", serviceException.getRawMessage());
                }

                if (listener == null) {
                    return;
                }

                listener.onFailure();
            }
        });
    }

    /**
     * 生成32位随机文件名
     *
     * @return 32位字母数字 + ".png"
     */
    public static String getUUIDByRules32Image() {
        // Builds a random file name by making 32 independent draws from the 62-character alphabet.
        StringBuffer shortBuffer = null;
        try {
            shortBuffer = new StringBuffer();
            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            Random ran = new Random();
            for (int i = 0; i < 32; i++) {
                // nextInt(62) returns 0 to 61, so substring(number, number + 1) always yields
                // exactly one character, for example 0 gives 'a' and 61 gives '9'.
                int number = ran.nextInt(62);
                shortBuffer.append(str.substring(number, number + 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The buffer is null only if an exception occurred before it was created; a fixed name is
        // returned then, so repeated fallbacks would share one key.
        if (shortBuffer == null) {
            return "getUUIDByRules32Image.png";
        }
        return shortBuffer + ".png";
    }

    /**
     * 生成32位随机文件名
     *
     * @return 32位字母数字 + ".mp4"
     */
    public static String getUUIDByRules32Video() {
        // Same scheme as getUUIDByRules32Image, with a ".mp4" suffix.
        StringBuffer shortBuffer = null;
        try {
            shortBuffer = new StringBuffer();
            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            Random ran = new Random();
            for (int i = 0; i < 32; i++) {
                int number = ran.nextInt(62);
                shortBuffer.append(str.substring(number, number + 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (shortBuffer == null) {
            return "getUUIDByRules32Video.mp4";
        }
        return shortBuffer + ".mp4";
    }

    /**
     * onSuccess receives the local path and the object key. onProgress gives bytes sent so far and
     * total bytes, and is only called by the image path.
     */
    public interface OnUploadListener {
        void onSuccess(String filePath, String url);

        void onFailure();

        void onProgress(long currentSize, long totalSize);
    }
}
