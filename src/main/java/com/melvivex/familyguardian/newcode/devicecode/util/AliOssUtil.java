/*
 * Uploads local images to Alibaba Cloud OSS using short-lived credentials. Each public
 * uploadMsgImage call first asks the server through RetrofitManager for temporary OSS info, which
 * is decoded with DesUtil and parsed as OssBean JSON. The bucket, read URL, endpoint and STS keys
 * go into instance fields, and initOss rebuilds the client before any multipart upload starts. The
 * single-image variants report one URL and a percent progress through SendMsgImgListener. The list
 * variant uploads all files in parallel and reports once through UploadImagesListener when every
 * URL has been collected. The credential, client and batch fields belong to the one instance
 * returned by init, and each call replaces them.
 */
package com.melvivex.familyguardian.newcode.devicecode.util;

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

public class AliOssUtil {
    private static final String TAG = AliOssUtil.class.getSimpleName();
    /**
     * Single shared instance, created lazily by init.
     */
    private static AliOssUtil aliOssUtil;
    private Context mContext;
    private OSS oss;
    private String endpoint;
    private String accessKeyId;
    private String secretKeyId;
    private String securityToken;
    private String bucketName;
    private String urlStart;
    /**
     * Batch input of the latest list upload; the per-file upload reads its size as the number of
     * completions required.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Result list of the latest batch; each per-file upload captures it when it starts.
     */
    private List<Image> imageList;

    /**
     * Public, so a caller can also build an instance outside init that has its own credentials and
     * client.
     */
    public AliOssUtil(Context context) {
        OSSLog.enableLog();
        mContext = context;
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from creating two instances. The context from the first call is kept for the life
     * of the instance, and contexts passed later are ignored.
     */
    public static AliOssUtil init(Context context) {
        if (aliOssUtil == null) {
            synchronized (AliOssUtil.class) {
                // 未初始化，则初始instance变量
                if (aliOssUtil == null) {
                    aliOssUtil = new AliOssUtil(context);
                }
            }
        }
        return aliOssUtil;
    }

    /**
     * Builds a new client from the credential fields on every call. It must run after those fields
     * are set from the server response, and it replaces any client built by an earlier call.
     */
    private void initOss() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(300 * 1000); // 连接超时，5分钟
        conf.setSocketTimeout(300 * 1000); // socket超时，5分钟
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后重试次数
        OSSLog.enableLog();

        // The STS provider signs requests with the temporary key pair plus the security token
        // fetched just before this call.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);

        oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
    }

    /**
     * 上传单张图片阿里云
     */
    public void uploadMsgImage(LocalMedia localMedia, SendMsgImgListener sendMsgImgListener) {
        // Credentials here are requested with the user token. The request runs on the IO scheduler
        // and its result is handled on the main thread, so failure callbacks from this stage
        // arrive on the main thread.
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .getTempOssInfo(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<String>>() {

                    @Override
                    public void onNext(ResultBean<String> stringResultBean) {
                        super.onNext(stringResultBean);
                        // A server failure or empty data falls through to onFailure; only a
                        // non-empty payload leads to an upload.
                        if (stringResultBean.isSuccess()) {
                            String data = stringResultBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // The payload is decoded by DesUtil before Gson parses it into
                                // OssBean.
                                OssBean ossBean = new Gson().fromJson(DesUtil.decode(data), OssBean.class);
                                bucketName = ossBean.getBucketName();
                                urlStart = ossBean.getReadUrl();

                                endpoint = ossBean.getEndpoint();
                                accessKeyId = ossBean.getAccessKeyId();
                                secretKeyId = ossBean.getAccessKeySecret();
                                securityToken = ossBean.getStsToken();

                                initOss();

                                // getRealPath is used, so the LocalMedia must refer to a readable
                                // file on disk.
                                File file = new File(localMedia.getRealPath());
                                uploadMsgImgFile(file, sendMsgImgListener);
                                return;
                            }
                        }
                        if (null != sendMsgImgListener) {
                            sendMsgImgListener.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (null != sendMsgImgListener) {
                            sendMsgImgListener.onFailure();
                        }
                    }
                });
    }

    /**
     * 上传单张图片阿里云
     */
    public void uploadMsgImage(File file, SendMsgImgListener sendMsgImgListener) {
        // Same flow as the LocalMedia overload, except that the given file is uploaded directly.
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .getTempOssInfo(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<String>>() {

                    @Override
                    public void onNext(ResultBean<String> stringResultBean) {
                        super.onNext(stringResultBean);
                        if (stringResultBean.isSuccess()) {
                            String data = stringResultBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                OssBean ossBean = new Gson().fromJson(DesUtil.decode(data), OssBean.class);
                                bucketName = ossBean.getBucketName();
                                urlStart = ossBean.getReadUrl();

                                endpoint = ossBean.getEndpoint();
                                accessKeyId = ossBean.getAccessKeyId();
                                secretKeyId = ossBean.getAccessKeySecret();
                                securityToken = ossBean.getStsToken();

                                initOss();
                                uploadMsgImgFile(file, sendMsgImgListener);
                                return;
                            }
                        }
                        if (null != sendMsgImgListener) {
                            sendMsgImgListener.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (null != sendMsgImgListener) {
                            sendMsgImgListener.onFailure();
                        }
                    }
                });
    }

    /**
     * 上传图片阿里云
     */
    public void uploadMsgImage(List<LocalMedia> localMediaList, UploadImagesListener uploadImagesListener) {
        // The list is stored now and stored again once credentials arrive. The per-file handler
        // reads this field to learn how many uploads must finish.
        this.localMediaList = localMediaList;
        // A fresh result list for each call, shared by all upload callbacks of this batch.
        List<Image> batchImages = new ArrayList<>();
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .getTempOssInfo(SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<String>>() {

                    @Override
                    public void onNext(ResultBean<String> stringResultBean) {
                        super.onNext(stringResultBean);
                        if (stringResultBean.isSuccess()) {
                            String data = stringResultBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                OssBean ossBean = new Gson().fromJson(DesUtil.decode(data), OssBean.class);
                                bucketName = ossBean.getBucketName();
                                urlStart = ossBean.getReadUrl();

                                endpoint = ossBean.getEndpoint();
                                accessKeyId = ossBean.getAccessKeyId();
                                secretKeyId = ossBean.getAccessKeySecret();
                                securityToken = ossBean.getStsToken();

                                initOss();

                                AliOssUtil.this.localMediaList = localMediaList;
                                imageList = batchImages;
                                // All uploads start at once without waiting for each other, and
                                // the client configuration caps how many run concurrently. An
                                // empty list starts nothing, returns, and calls neither listener
                                // method.
                                for (int i = 0; i < localMediaList.size(); i++) {
                                    File file = new File(localMediaList.get(i).getRealPath());
                                    uploadMsgImgFile(file, i, uploadImagesListener);
                                }
                                return;
                            }
                        }
                        if (null != uploadImagesListener) {
                            uploadImagesListener.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (null != uploadImagesListener) {
                            uploadImagesListener.onFailure();
                        }
                    }
                });
    }

    /**
     * 上传多张图片中的一张到阿里云
     */
    private void uploadMsgImgFile(File file, int i, UploadImagesListener uploadImagesListener) {
        // The result list and file total are captured when the upload starts, so the completion
        // callback keeps using them even if a later batch replaces the fields.
        List<Image> images = imageList;
        int total = localMediaList.size();
        // 创建分片上传请求
        MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(bucketName, SharedPreferencesUtil.getDeviceIme() + "/" + file.getName(), file.getPath());

        // 传入对应的上传回调参数
        multipartUploadRequest.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
            @Override
            public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                OSSLog.logDebug("[testMultipartUpload] - " + currentSize + " " + totalSize, false);
            }
        });

        // The object key is the device identifier, a slash and the file name. For example, device
        // id abc and file p.jpg give the key abc/p.jpg.
        oss.asyncMultipartUpload(multipartUploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {

            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                // The public URL is the read prefix joined directly to the same key, so prefix P
                // and key abc/p.jpg give Pabc/p.jpg. The prefix therefore has to supply its own
                // trailing separator.
                String url = urlStart + SharedPreferencesUtil.getDeviceIme() + "/" + file.getName();
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
                // Completions of several files may run concurrently, so adding and counting happen
                // under the list's lock. URLs are added in completion order, not in input order.
                synchronized (images) {
                    images.add(new Image(url));
                    Log.e(TAG, "最终打卡图片 => " + new Gson().toJson(images));
                    // onSuccess fires only when the count reaches the file total; for example, 3
                    // files report after the third upload completes. If any upload fails, the
                    // count stays short and onSuccess never fires for this batch.
                    if (images.size() == total) {
                        boolean validity = true;
                        for (Image imageBean : images) {
                            // Before success is reported, each entry is checked for a null image
                            // or an empty URL, and any such entry suppresses onSuccess.
                            if (null == imageBean || TextUtils.isEmpty(imageBean.getImage())) {
                                validity = false;
                            }
                        }
                        if (null != uploadImagesListener && validity) {
                            uploadImagesListener.onSuccess(images);
                        }
                    }
                }
            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // onFailure is called once for each failed file, so a batch with two failures
                // reports failure twice.
                if (null != uploadImagesListener) {
                    uploadImagesListener.onFailure();
                }
            }
        });
    }

    /**
     * 上传单张图片阿里云
     */
    private void uploadMsgImgFile(File file, SendMsgImgListener sendMsgImgListener) {

        // 创建分片上传请求
        MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(bucketName, SharedPreferencesUtil.getUseId() + "/" + file.getName(), file.getPath());

        // 传入对应的上传回调参数
        multipartUploadRequest.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
            @Override
            public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                OSSLog.logDebug("[testMultipartUpload] - " + currentSize + " " + totalSize, false);
                if (null != sendMsgImgListener) {
                    // The percent multiplies before dividing, so integer division keeps its
                    // precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
                    sendMsgImgListener.onProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });

        // This single-image path keys the object by user id: user 7 and p.jpg give 7/p.jpg. The
        // returned URL is the read prefix plus that key.
        oss.asyncMultipartUpload(multipartUploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {

            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                String url = urlStart + SharedPreferencesUtil.getUseId() + "/" + file.getName();
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
                if (null != sendMsgImgListener) {
                    sendMsgImgListener.onSuccess(url);
                }
            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                if (null != sendMsgImgListener) {
                    sendMsgImgListener.onFailure();
                }
            }
        });
    }

    /**
     * Callback for list uploads: onSuccess receives every uploaded URL once all files have
     * finished. onFailure can come from the credential request or from any single file.
     */
    public interface UploadImagesListener {
        void onSuccess(List<Image> images);

        void onFailure();
    }

    /**
     * Callback for one image: onProgress receives a percent during the upload, and onSuccess
     * receives the public URL.
     */
    public interface SendMsgImgListener {
        void onSuccess(String imageUrl);

        void onProgress(int i);

        void onFailure();
    }
}
