/*
 * Uploads images to Alibaba Cloud OSS with short-lived STS credentials that are fetched from the
 * backend before every upload. Each public uploadMsgImage call first requests temporary OSS info.
 * It decodes the reply with DesUtil, parses it into OssBean, stores the bucket, read URL, endpoint
 * and keys in fields, rebuilds the client through initOss, and then starts asynchronous multipart
 * uploads. Single uploads report progress and the public URL through SendMsgImgListener. The list
 * variant gathers URLs into the shared imageList and calls UploadImagesListener once the URL count
 * equals the input count. Credentials and the client live in fields of one shared instance, so
 * each new call replaces them.
 */
package com.melvivex.familyguardian.newcode.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.melvivex.familyguardian.newcode.devicecode.model.Image;
import com.melvivex.familyguardian.newcode.net.bean.OssBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *阿里云oss云存储工具类
 */
public class AliOssUtil {

    private static final String TAG = AliOssUtil.class.getSimpleName();
    /**
     * Shared instance created by init; the Context given on the first call is the one kept for the
     * life of the process.
     */
    private static AliOssUtil aliOssUtil;
    /**
     * Used both to build the OSSClient and as the Glide context when an upload finishes.
     */
    private Context mContext;
    /**
     * Null until the first successful credential fetch, then rebuilt on each later fetch; the
     * private upload methods rely on initOss having run just before them.
     */
    private OSS oss;
    private String endpoint;
    private String accessKeyId;
    private String secretKeyId ;
    private String securityToken;
    /**
     * Read URL prefix; a public URL is urlStart + folder + "/" + file name, so with urlStart "R"
     * and folder "42", a.jpg becomes "R42/a.jpg". No separator is added after urlStart.
     */
    private String urlStart;
    private String bucketName;
    /**
     * URLs gathered for the current batch; replaced with a new empty list each time a batch
     * starts.
     */
    private List<Image> imageList;
    /**
     * Inputs of the current batch; its size is the number of URLs that must arrive before
     * onSuccess can fire.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * Callbacks for a single upload; onProgress receives a whole percentage computed from bytes
     * sent.
     */
    public interface SendMsgImgListener {
        void onSuccess(String url);

        void onProgress(int progress);

        void onFailure();
    }

    /**
     * Callbacks for a batch; onFailure may fire once per failed file, while onSuccess fires at
     * most once.
     */
    public interface UploadImagesListener {
        void onSuccess(List<Image> imageList);

        void onFailure();
    }

    public AliOssUtil(Context context) {

        OSSLog.enableLog();

        mContext = context;
    }

    /**
     * Double-checked creation: the first call builds the instance and every later call returns it,
     * whatever context is passed.
     */
    public static AliOssUtil init(Context context) {
        if (aliOssUtil == null) {
            synchronized (AliOssUtil.class) {
                if (aliOssUtil == null) {
                    aliOssUtil = new AliOssUtil(context);
                }
            }
        }
        return aliOssUtil;
    }

    /**
     * 实例化OSSClient用于之后的上传或下载操作
     */
    private void initOss() {
        //文件上传相关配置
        ClientConfiguration conf = new ClientConfiguration();
        // 5 * 60 * 1000 = 300000 ms, so both the connect and socket timeouts are five minutes.
        conf.setConnectionTimeout(5 * 60 * 1000); // 连接超时
        conf.setSocketTimeout(5 * 60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后重试次数
        OSSLog.enableLog();
        // 使用STS临时凭证
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);
        //初始化OSSClient
        oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
    }

    /**
     * 上传图片
     * @param localMedia
     * @param sendMsgImgListener
     */
    public void uploadMsgImage(LocalMedia localMedia, SendMsgImgListener sendMsgImgListener) {
        // Credentials are requested with the stored user token; the result is delivered on the
        // main thread, where the upload is then started.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getTempOssInfo(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<String>>() {
            @Override
            public void onNext(ResultBean<String> stringResultBean) {
                super.onNext(stringResultBean);
                // An unsuccessful result or empty data reports failure. No upload is attempted.
                if(stringResultBean.isSuccess()) {
                    String dataStr = stringResultBean.getData();
                    if (!TextUtils.isEmpty(dataStr)) {
                        // The payload is DesUtil-encoded JSON; it is decoded first and then mapped
                        // by Gson onto OssBean's fields.
                        String str = DesUtil.decode(dataStr);
                        Gson gson = new Gson();
                        OssBean bean = gson.fromJson(str, OssBean.class);
                        bucketName = bean.getBucketName();
                        urlStart = bean.getReadUrl();
                        endpoint = bean.getEndpoint();
                        accessKeyId = bean.getAccessKeyId();
                        secretKeyId = bean.getAccessKeySecret();
                        securityToken = bean.getStsToken();
                        // Must follow the six assignments above, because the new client reads
                        // endpoint and the three credential fields.
                        initOss();
                        // The media's real path is uploaded under the user-id folder by the
                        // two-argument uploadMsgImgFile.
                        uploadMsgImgFile(new File(localMedia.getRealPath()), sendMsgImgListener);
                        return;
                    }
                }
                if (sendMsgImgListener != null) {
                    sendMsgImgListener.onFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (sendMsgImgListener != null) {
                    sendMsgImgListener.onFailure();
                }
            }
        });
    }

    /**
     * 上传图片
     * @param file
     * @param sendMsgImgListener
     */
    public void uploadMsgImage(File file, SendMsgImgListener sendMsgImgListener) {

        // Same credential flow as the LocalMedia overload, except the given File is uploaded
        // directly.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getTempOssInfo(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<String>>() {
                    @Override
                    public void onNext(ResultBean<String> stringResultBean) {
                        super.onNext(stringResultBean);
                        if(stringResultBean.isSuccess()) {
                            String dataStr = stringResultBean.getData();
                            if (!TextUtils.isEmpty(dataStr)) {
                                String str = DesUtil.decode(dataStr);
                                Gson gson = new Gson();
                                OssBean bean = gson.fromJson(str, OssBean.class);
                                bucketName = bean.getBucketName();
                                urlStart = bean.getReadUrl();
                                endpoint = bean.getEndpoint();
                                accessKeyId = bean.getAccessKeyId();
                                secretKeyId = bean.getAccessKeySecret();
                                securityToken = bean.getStsToken();
                                initOss();
                                uploadMsgImgFile(file, sendMsgImgListener);
                                return;
                            }
                        }
                        if (sendMsgImgListener != null) {
                            sendMsgImgListener.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (sendMsgImgListener != null) {
                            sendMsgImgListener.onFailure();
                        }
                    }
                });
    }

    /**
     * 批量上传图片
     * @param localMediaList 图片列表
     * @param uploadImagesListener 回调
     */
    public void uploadMsgImage(List<LocalMedia> localMediaList, UploadImagesListener uploadImagesListener) {
        // Stored in fields so the completion callbacks can compare the number of URLs received
        // with the number of inputs.
        this.localMediaList = localMediaList;
        imageList = new ArrayList<>();

        // Unlike the single-image overloads, this request passes the device IME from
        // SharedPreferencesUtil instead of the user token.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getTempOssInfo(SharedPreferencesUtil.getDeviceIme()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<String>>() {
            @Override
            public void onNext(ResultBean<String> stringResultBean) {
                super.onNext(stringResultBean);
                if (stringResultBean.isSuccess()) {
                    String dataStr = stringResultBean.getData();
                    if (!TextUtils.isEmpty(dataStr)) {
                        String str = DesUtil.decode(dataStr);
                        Gson gson = new Gson();
                        OssBean bean = gson.fromJson(str, OssBean.class);
                        bucketName = bean.getBucketName();
                        urlStart = bean.getReadUrl();
                        endpoint = bean.getEndpoint();
                        accessKeyId = bean.getAccessKeyId();
                        secretKeyId = bean.getAccessKeySecret();
                        securityToken = bean.getStsToken();
                        initOss();

                        // Every upload starts at once, in parallel. With an empty list no upload
                        // starts and neither listener method is ever called.
                        for (int i = 0; i < localMediaList.size(); i++) {
                            uploadMsgImgFile(new File(localMediaList.get(i).getRealPath()), i, uploadImagesListener);
                        }
                        return;
                    }
                }
                if (uploadImagesListener != null) {
                    uploadImagesListener.onFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (uploadImagesListener != null) {
                    uploadImagesListener.onFailure();
                }
            }
        });
    }

    /**
     * 批量上传图片
     * @param file 文件
     * @param i 图片列表第几个
     * @param uploadImagesListener 回调
     */
    private void uploadMsgImgFile(File file, int i, UploadImagesListener uploadImagesListener) {

        // The object key is deviceIme + "/" + file name, and the index i plays no part in it. Two
        // files with the same name therefore share one key, and both produce the same URL.
        MultipartUploadRequest request = new MultipartUploadRequest<>(bucketName, SharedPreferencesUtil.getDeviceIme()+"/"+ file.getName(), file.getPath());
        // 设置上传过程回调
        request.setProgressCallback((request1, currentSize, totalSize) -> OSSLog.logDebug("[testMultipartUpload] - " + currentSize + " " + totalSize, false));

        oss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                // Rebuilds the same folder and name used for the object key, prefixed with the
                // read URL.
                String path = urlStart + SharedPreferencesUtil.getDeviceIme()+"/"+ file.getName();
                //设置缓存策略
                Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.ALL);
                // Uploads end on the client's own threads: one at a time adds and counts.
                synchronized (AliOssUtil.this) {
                    imageList.add(new Image(path));
                    Log.e(TAG, "最终打卡图片 => " + new Gson().toJson(imageList));
                    // Completion is decided by count: with three inputs, the third successful
                    // callback makes the size 3 == 3. If any file fails, the count never reaches
                    // the input size, so onSuccess never fires.
                    if (imageList.size() == localMediaList.size()) {
                        boolean isSuccess = true;
                        for (Image image : imageList) {
                            // Any null or empty URL blocks onSuccess, and in that case no callback
                            // is sent at all.
                            if (image == null || TextUtils.isEmpty(image.getImage())) {
                                isSuccess = false;
                            }
                        }
                        if (uploadImagesListener != null && isSuccess) {
                            uploadImagesListener.onSuccess(imageList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                if (uploadImagesListener != null) {
                    uploadImagesListener.onFailure();
                }
            }
        });

    }

    /**
     * 文件上传
     * @param file
     */
    private void uploadMsgImgFile(File file, SendMsgImgListener sendMsgImgListener) {

        // Single uploads are stored under the user-id folder, not the device IME folder used by
        // batches.
        MultipartUploadRequest request = new MultipartUploadRequest<>(bucketName, SharedPreferencesUtil.getUseId()+"/"+ file.getName(), file.getPath());
        // 设置上传过程回调
        request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
            @Override
            public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                OSSLog.logDebug("[testMultipartUpload] - " + currentSize + " " + totalSize, false);
                if (sendMsgImgListener != null) {
                    // Multiplying in long before dividing keeps precision and avoids int overflow:
                    // 512 of 2048 bytes gives 51200 / 2048 = 25.
                    int progress = (int) (currentSize * 100 / totalSize);
                    sendMsgImgListener.onProgress(progress);
                }
            }
        });

        // The completion callback is not switched to the main thread here, unlike the credential
        // step, which observes on the main thread.
        oss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                // The same user-id folder and file name as the key, so the returned URL points at
                // the object just written.
                String path = urlStart + SharedPreferencesUtil.getUseId()+"/"+ file.getName();
                //设置缓存策略
                Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.ALL);
                if (sendMsgImgListener != null) {
                    sendMsgImgListener.onSuccess(path);
                }
            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                if (sendMsgImgListener != null) {
                    sendMsgImgListener.onFailure();
                }
            }
        });

    }
}
