/*
 * Shows the message thread for one device and lets the user send text or one image to it. Text
 * goes straight to the presenter's uploadMessage. An image is first uploaded through OssManager,
 * and the handler turns the outcome into a send (message 1) or a retry toast (message 2); a
 * 20-second delayed message 2 serves as the timeout. Each send reloads the newest page,
 * pull-to-refresh fetches older pages using startTime, and isFresh tells onGetMessageListSuccess
 * whether to replace or append. A receiver inserts pushed messages for the same device at the
 * newest end of the list.
 */
package com.melvivex.familyguardian.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity2;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.mvp.contract.ChatContract;
import com.melvivex.familyguardian.mvp.presenter.ChatPresenter;
import com.melvivex.familyguardian.net.imagupload.OssManager;
import com.melvivex.familyguardian.newcode.parent.dialog.SureDialog;
import com.melvivex.familyguardian.util.GlideEngine;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;
import com.melvivex.familyguardian.util.SoftKeyBoardListener;
import com.melvivex.familyguardian.util.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseMvpActivity2<ChatPresenter> implements ChatContract.View {
    private static final String TAG = ChatActivity.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.chat_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.chat_input_view)
    ChatInputView chatInputView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    LinearLayoutManager linearLayoutManager;
    MessageReceiver messageReceiver;
    int pageSize = 10;//每页条数
    private ChatAdapter chatAdapter;//聊天数据适配器
    /**
     * Kept newest first: broadcasts insert at index 0 and the oldest item is the last one, which
     * the reversed layout draws at the bottom-to-top order.
     */
    private List<ChatContentBean.DataBean> chats = new ArrayList<>();//聊天记录
    /**
     * Stays 0 until a non-empty page arrives, so a pull before any load sends 0 as the cursor.
     */
    long startTime;//当前页面最上面一条聊天记录的创建时间，用于刷新查询用

    /**
     * Both values are read once when the activity object is built; devImei may later be replaced
     * from the launch payload in initData.
     */
    String token = SharedPreferencesUtil.getToken();
    String devImei = SharedPreferencesUtil.getDeviceIme();
    /**
     * Filled by the upload success callback just before message 1 is posted, which reads it.
     */
    String sendUrl = "";
    /**
     * The first picked or captured image; message 1 sends its height and width together with the
     * uploaded URL.
     */
    LocalMedia localMedia;
    /**
     * true means the next list result replaces the list with the newest page; false means it is an
     * older page appended at the end.
     */
    boolean isFresh = true;
    /**
     * Created on the thread that builds the activity, so both cases run there. Message 1 means the
     * upload finished and the image message can be sent; message 2 means the upload failed or the
     * 20-second timeout ran out.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ProgressUtil.getInstance().dismiss(ChatActivity.this);
                    // Image message: the text is null, and the URL and dimensions come from the
                    // upload and the picked media.
                    mPresenter.uploadMessage(token, devImei, null, sendUrl, localMedia.getHeight(), localMedia.getWidth());
                    break;
                case 2:
                    ToastUtil.showLongToast(ChatActivity.this, getString(R.string.try_again_later));
                    ProgressUtil.getInstance().dismiss(ChatActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        initBottom();//底部菜单栏设置
        chatInputView.setSendClickListener(new ChatInputView.SendClickListener() {
            @Override
            public void sendClick(String text) {
                // Text-only message: URL and dimensions are null. onSuccess clears the input on
                // code 1 and reloads the newest page.
                mPresenter.uploadMessage(token, devImei, text, null, null, null);
            }
        });
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.liuyangk));
        initMsg();
        Intent intent = getIntent();
        if (intent != null) {
            // An optional JSON payload replaces the stored device id with its deviceIme value; on
            // malformed JSON or a missing key, getString throws and the stored id is kept.
            final String payload = intent.getStringExtra("payload");
            if (!TextUtils.isEmpty(payload)) {
                Log.e("app", payload);
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    devImei = jsonObject.getString("deviceIme");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Created only after devImei is settled, so the first page request targets the right
        // device.
        mPresenter = new ChatPresenter();
        mPresenter.attachView(this);
        isFresh = true;
        // A null start time asks for the newest page instead of messages older than a cursor.
        mPresenter.getMessageList(token, devImei, null, pageSize);
        initSmartRefresh();
        initKeyBoard();
        IntentFilter iff = new IntentFilter();
        iff.addAction("com.melvivex.familyguardian.NEWMESSAGE");
        messageReceiver = new MessageReceiver();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app; the flag exists
        // only from API 33, hence the two branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, iff, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, iff);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout or send message, so neither runs against a finished activity;
        // upload callbacks then also return early because hasMessages(2) is false.
        handler.removeCallbacksAndMessages(null);
        ProgressUtil.getInstance().dismiss(this);
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    private void initMsg() {
        chatAdapter = new ChatAdapter(this, chats);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chatAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat2;
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this, getString(R.string.sending));
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss(this);
    }

    @Override
    public void onSuccess(BaseObjectBean response) {
        // Code 1 is success, and only then is the input cleared, so rejected text stays in place.
        // The newest page is reloaded in both cases.
        if (response.getCode() == 1) {
            chatInputView.inputEdt.setText("");
        } else {
            ToastUtil.showLongToast(this, response.getMsg());
        }
        isFresh = true;
        mPresenter.getMessageList(token, devImei, null, pageSize);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onGetMessageListError(Throwable e) {
        // Stops the pull-down spinner even though nothing was loaded.
        refreshLayout.finishRefresh();
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onGetMessageListSuccess(ChatContentBean response) {
        refreshLayout.finishRefresh();
        if (response.getCode() == 1) {
            // An empty page changes neither the list nor startTime, for example when no older
            // messages remain.
            if (response.getData().size() > 0) {
                //刷新界面
                if (isFresh) {
                    // Replaces everything; position 0 is the newest message, shown at the bottom
                    // of the reversed list.
                    chats.clear();
                    chats.addAll(response.getData());
                    chatAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPosition(0);
                } else {
                    // Older messages go at the end, which is the top on screen. With 10 shown and
                    // 10 loaded, length is 10, so the view scrolls to the first newly loaded item.
                    int length = chats.size();
                    chats.addAll(chats.size(), response.getData());
                    chatAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPosition(length);
                }
                // The last item of the page is its oldest, so its creation time becomes the cursor
                // for the next older page.
                startTime = response.getData().get(response.getData().size() - 1).getCreateTime();
            }
        } else {
            ToastUtil.showLongToast(this, response.getMsg());
        }
    }


    /** ----------------------底部菜单设置 begin -------------------- */

    private void initBottom() {
        chatInputView.setBottomClickListener(new ChatInputView.BottomClickListener() {
            @Override
            public void selectImage() {
                SoftInputUtil.init(ChatActivity.this).hideForceSoft(recyclerView);
                // Read permission is checked for all media types. If it is missing, an explanation
                // dialog is shown and permission is requested with code 1001; the picker is not
                // opened, so the user has to tap again.
                String[] permissionArray = PermissionConfig.getReadPermissionArray(ChatActivity.this, SelectMimeType.ofAll());
                Log.e(TAG, "add: => " + PermissionChecker.isCheckSelfPermission(ChatActivity.this, permissionArray));
                if (!PermissionChecker.isCheckSelfPermission(ChatActivity.this, permissionArray)) {
                    SureDialog sureDialog = new SureDialog(ChatActivity.this);
                    sureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    sureDialog.showDialog();
                    ChatActivity.this.requestPermissions(permissionArray, 1001);
                } else {
                    //从图库选择
                    PictureSelector.create(ChatActivity.this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (LocalMedia media : result) {
                                Log.e(TAG, "onResult: =>" + media.getRealPath());
                                Log.e(TAG, "onResult: =>" + media.getFileName());
                                Log.e(TAG, "onResult: =>" + media.getSize());
                                Log.e(TAG, "onResult: =>" + media.getWidth() + "*" + media.getHeight());
                                Log.e(TAG, "onResult: *****************************************************");
                            }
                            // Only the first selected item is uploaded.
                            if (result != null && result.size() > 0) {
                                localMedia = result.get(0);
                                uploadImage(localMedia.getRealPath());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void takePhoto() {
                SoftInputUtil.init(ChatActivity.this).hideForceSoft(recyclerView);
                // Same permission check as selectImage; without the permission the camera is not
                // opened.
                String[] permissionArray = PermissionConfig.getReadPermissionArray(ChatActivity.this, SelectMimeType.ofAll());
                Log.e(TAG, "add: => " + PermissionChecker.isCheckSelfPermission(ChatActivity.this, permissionArray));
                if (!PermissionChecker.isCheckSelfPermission(ChatActivity.this, permissionArray)) {
                    ChatActivity.this.requestPermissions(permissionArray, 1001);
                    SureDialog sureDialog = new SureDialog(ChatActivity.this);
                    sureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    sureDialog.showDialog();
                } else {
                    //打开相机
                    PictureSelector.create(ChatActivity.this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                localMedia = result.get(0);
                                uploadImage(localMedia.getRealPath());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                Log.e(TAG, "selectImage: 拍摄");
            }
        });
    }

    /**
     * 上传图片
     *
     * @param localImagePath 本地图片地址
     */
    private void uploadImage(String localImagePath) {
        // 20 * 1000 ms is a 20-second timeout. While this message is pending, an upload counts as
        // in progress, and both callbacks check it before acting.
        handler.sendEmptyMessageDelayed(2, 20 * 1000);
        ProgressUtil.getInstance().show(this, true);
        // Defaults to 0 when no user id is stored; it is passed to the upload as a string.
        final int userId = SharedPreferencesUtil.getInt("userId", 0);
        OssManager.getInstance().upload(this, localImagePath, userId + "", new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("upload", " onProgress = " + currentSize + "totalSize =" + " " +
                        totalSize);
            }

            @Override
            public void onSuccess(String uploadPath, String imageUrl) {
                Log.e("upload", " onSuccess  uploadPath = " + uploadPath + "imageUrl = " + imageUrl);
                String readKey = SharedPreferencesUtil.getString("readUrl", "");
                Log.e("upload", " 传给服务器的url= " + readKey + imageUrl);
                // The stored readUrl prefix plus the uploaded object's URL. With no prefix stored,
                // only imageUrl is sent.
                // Without a pending timeout, the wait has already ended or the screen is gone.
                if (!handler.hasMessages(2)) {
                    return;
                }
                sendUrl = readKey + imageUrl;
                // The timeout is removed before message 1 is posted, so the retry toast cannot
                // fire after a successful upload.
                handler.removeMessages(2);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                // A failure that arrives after the timeout already fired does nothing, avoiding a
                // second toast.
                if (!handler.hasMessages(2)) {
                    return;
                }
                handler.removeMessages(2);
                // Replaces the delayed timeout with an immediate message 2, which shows the toast
                // and dismisses the progress dialog.
                handler.sendEmptyMessage(2);
                Log.e("upload", " onFailure() ");
            }
        });
    }

    /**
     * ----------------------底部菜单设置 end --------------------
     */

    /**----------------------刷新 begin ---------------------- */
    private void initSmartRefresh() {
        // Only pull-down is used, and it loads older history rather than reloading the newest
        // page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求聊天记录（分页）
                isFresh = false;
                // Uses the oldest shown message's time as the cursor; the result is appended
                // because isFresh is false.
                mPresenter.getMessageList(token, devImei, startTime, pageSize);
            }
        });
    }
    /**----------------------刷新 end ---------------------- */

    /**--------------------键盘处理 begin----------------- */
    private void initKeyBoard() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The bottom panel is hidden while the keyboard is open, and scrolling to 0 keeps
                // the newest message in view.
                chatInputView.bottomLl.setVisibility(View.GONE);
                linearLayoutManager.scrollToPosition(0);
            }

            @Override
            public void keyBoardHide(int height) {
                // Scrolling to 0 keeps the newest message visible after the input area shrinks
                // back.
                linearLayoutManager.scrollToPosition(0);
            }
        });
    }

    /**--------------------键盘处理 end----------------- */

    /**--------------------广播接受者 begin ---------------------*/
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String devImeiNew = intent.getStringExtra("deviceIme");
            // Only messages for the device on screen are shown, and a broadcast without a message
            // extra is ignored.
            if (devImeiNew != null && devImeiNew.equals(devImei)) {
                ChatContentBean.DataBean dataBean = intent.getParcelableExtra("message");
                if (dataBean == null) {
                    return;
                }
                // Index 0 is the newest slot, drawn at the bottom. startTime is left unchanged
                // because it tracks the oldest message.
                chats.add(0, dataBean);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }
    /**--------------------广播接受者 end --------------------- */
}
