/*
 * Shows a device's homework submissions as a chat-style list and lets the user send new entries as
 * text or as images. Entries are fetched from the server in pages keyed by a timestamp cursor into
 * messageBeanList, where index 0 is the newest entry and is drawn at the bottom because the layout
 * manager is reversed; pull-to-refresh loads older pages. Text goes straight to uploadHomeWork,
 * while picked or captured images are first uploaded through AliOssUtil and their URL is then sent
 * by sendImgMsg; each successful send is inserted locally at index 0. EventBus MessageBean events
 * update the wrong-answer fields of a matching entry, and the static isReFresh flag makes a later
 * reshow rebuild the list.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.adapter.HomeworkHandInAdapter;
import com.melvivex.familyguardian.newcode.devicecode.util.AliOssUtil;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.view.ChatInputView;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.WrongHomework;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.dialog.SureDialog;
import com.melvivex.familyguardian.util.GlideEngine;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业提交页面
 */
public class HomeworkHandInFragment extends Fragment {

    private static final String TAG = HomeworkHandInFragment.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private HomeworkHandInAdapter adapter;
    /**
     * Backing list handed to the adapter: index 0 is the newest entry, older pages are appended at
     * the end and new sends are inserted at 0. Callers clear it before init so a rebuild does not
     * append a fresh first page to stale entries.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    @BindView(R.id.homework_hand_input_view)
    ChatInputView chatInputView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static, so one flag is shared by every instance in the process: onDestroyView sets it, and
     * onHiddenChanged consumes it when the fragment becomes visible, clearing and reloading the
     * list.
     */
    public static boolean isReFresh;
    /**
     * True only for the load started by init, so only that page scrolls to the newest entry;
     * pull-to-refresh sets it false so loading older entries does not jump the view.
     */
    private boolean isFirstPage = true;
    /**
     * Paging cursor: init sets it to the current time, and after each non-empty page it becomes
     * the createTime of that page's last entry, so the next request continues from there.
     */
    private long selectTimestamp;

    @BindView(R.id.homework_hand_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.homework_hand_recycle_view)
    RecyclerView recyclerView;

    private String mParam1;
    private String mParam2;

    public HomeworkHandInFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeworkHandInFragment.
     */
    public static HomeworkHandInFragment newInstance(String param1, String param2) {
        HomeworkHandInFragment fragment = new HomeworkHandInFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments travel in the Bundle so they survive the fragment being recreated by the
        // system.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the constructor rather than newInstance; both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e(TAG, "onCreate: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden + " --- " + isReFresh);
        // Reloads only when becoming visible and only once per set flag, because the flag is reset
        // before init runs.
        if (!hidden) {
            if (isReFresh) {
                isReFresh = false;
                messageBeanList.clear();
                init();
            }
        }

    }

    /**
     * Builds a new adapter and layout manager, attaches the list and input listeners, then
     * requests the first page from the current time. Called from onCreateView and onHiddenChanged,
     * each of which clears messageBeanList first because loaded pages are appended to it.
     */
    private void init() {
        selectTimestamp = DateTransUtils.currentTimeMillis();
        isFirstPage = true;
        adapter = new HomeworkHandInAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Together these place adapter position 0 at the bottom of the screen, so the newest entry
        // reads like the latest chat line and higher indices stack upward.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Runs with isFirstPage true, so this response scrolls to the newest entry.
        getMessageList(selectTimestamp);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture asks for the next older page from the current cursor without
                // moving the view.
                isFirstPage = false;
                getMessageList(selectTimestamp);
                // The spinner is cleared as soon as the request starts rather than on completion;
                // onNext and onError clear it again when the response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the soft keyboard and the input's bottom panel;
                // returning false still lets the RecyclerView handle the touch for scrolling.
                if (SoftInputUtil.init(getActivity()).softIsOpen()) {
                    SoftInputUtil.init(getActivity()).hideForceSoft(v);
                }
                chatInputView.setBottomGone();
                return false;
            }
        });

        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Closes any popup the adapter shows as soon as the list scrolls.
                adapter.hidePop();
            }
        });

        initBottom();

    }

    /**
     * 获取消息列表
     *
     * @param selectTimestamp
     */
    private void getMessageList(long selectTimestamp) {
        // Sends the stored token and device id with the cursor; results are observed on the main
        // thread so the callbacks can touch views directly.
        RetrofitManager.getInstance().setCreate(ApiService.class).getHomeWorkList(SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme(), selectTimestamp, 20, 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<MessageBean>>>() {
                    @Override
                    public void onNext(ResultBean<List<MessageBean>> listResultBean) {
                        super.onNext(listResultBean);
                        // The response can arrive after onDestroyView, so view work is skipped
                        // when no view exists.
                        if (getView() == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        if (listResultBean.isSuccess()) {
                            List<MessageBean> bean = listResultBean.getData();
                            // A null or empty page leaves the cursor and list unchanged, so
                            // another pull sends the same cursor again.
                            if (bean != null && bean.size() > 0) {
                                // For example, a page whose last entry has createTime 800 makes
                                // the next pull-to-refresh request use 800 as its cursor.
                                HomeworkHandInFragment.this.selectTimestamp = bean.get(bean.size() - 1).getCreateTime();
                                // Appended at the end, which the reversed layout draws above the
                                // existing rows, so older history grows upward.
                                messageBeanList.addAll(bean);
                                adapter.setMessageBeanList(messageBeanList);
                                if (isFirstPage) {
                                    scrollToBottom();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a toast on failure; the cursor is untouched, so the next pull
                        // retries the same page.
                        Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 初始化ChatBottom
     */
    private void initBottom() {
        // Wires the input view's callbacks: gallery pick, camera capture, text send and panel show
        // or hide.
        chatInputView.setBottomClickListener(new ChatInputView.BottomClickListener() {
            @Override
            public void selectImage() {
                SoftInputUtil.init(getActivity()).hideForceSoft(recyclerView);
                String[] readPermissionArray = PermissionConfig.getReadPermissionArray(getActivity(),
                        SelectMimeType.ofAll());
                Log.e(TAG, "add: => " + PermissionChecker.isCheckSelfPermission(getActivity(), readPermissionArray));
                // Without read permission it requests it with code 1001, shows the explanation
                // dialog and returns without opening the picker; nothing in this class reacts to
                // the permission result, so the user must tap again after granting.
                if (!PermissionChecker.isCheckSelfPermission(getActivity(), readPermissionArray)) {
                    requestPermissions(readPermissionArray, 1001);
                    SureDialog dialog = new SureDialog(getActivity());
                    dialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    dialog.showDialog();
                    return;
                }
                // The gallery is limited to images and uses Glide to load them.
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                chatInputView.setBottomGone();
                                if (result != null && result.size() > 0) {
                                    // Each selected image is uploaded on its own: the progress
                                    // dialog is shown per item and each upload ends in its own
                                    // sendImgMsg call or failure toast.
                                    for (LocalMedia localMedia : result) {
                                        ProgressUtil.getInstance().show(getActivity());
                                        AliOssUtil.init(getActivity()).uploadMsgImage(localMedia, new AliOssUtil.SendMsgImgListener() {
                                            @Override
                                            public void onSuccess(String imageUrl) {
                                                // The image's pixel size from LocalMedia is sent
                                                // with the URL; sendImgMsg dismisses the progress
                                                // dialog when the server answers.
                                                sendImgMsg(imageUrl, localMedia.getWidth(), localMedia.getHeight());
                                            }

                                            @Override
                                            public void onFailure() {
                                                ProgressUtil.getInstance().dismiss(getActivity());
                                                Toast.makeText(getActivity(), getText(R.string.send_fail),
                                                        Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onProgress(int value) {

                                            }
                                        });

                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.e(TAG, "onCancel: ");
                            }
                        });
            }

            @Override
            public void takePhoto() {
                SoftInputUtil.init(getActivity()).hideForceSoft(recyclerView);
                String[] readPermissionArray = PermissionConfig.getReadPermissionArray(getActivity(),
                        SelectMimeType.ofAll());
                Log.e(TAG, "add: => " + PermissionChecker.isCheckSelfPermission(getActivity(), readPermissionArray));
                // Same permission gate as selectImage: without permission the camera is not
                // opened.
                if (!PermissionChecker.isCheckSelfPermission(getActivity(), readPermissionArray)) {
                    requestPermissions(readPermissionArray, 1001);
                    SureDialog dialog = new SureDialog(getActivity());
                    dialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    dialog.showDialog();
                    return;
                }
                PictureSelector.create(getActivity())
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e(TAG, "onResult: ");
                                if (result != null && result.size() > 0) {
                                    chatInputView.setBottomGone();
                                    // Only the first captured item is uploaded.
                                    LocalMedia localMedia = result.get(0);
                                    ProgressUtil.getInstance().show(getActivity());
                                    AliOssUtil.init(getActivity()).uploadMsgImage(localMedia, new AliOssUtil.SendMsgImgListener() {
                                        @Override
                                        public void onSuccess(String imageUrl) {
                                            sendImgMsg(imageUrl, localMedia.getWidth(), localMedia.getHeight());
                                        }

                                        @Override
                                        public void onFailure() {
                                            ProgressUtil.getInstance().dismiss(getActivity());
                                            Toast.makeText(getActivity(), getText(R.string.send_fail),
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onProgress(int value) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.e(TAG, "onCancel: ");
                            }
                        });
                Log.e(TAG, "takePhoto: => " + Environment.getExternalStorageDirectory().
                        getPath() + "/IPRO");
            }

            @Override
            public void onSendText(String content) {
                sendTextMsg(content);
            }

            @Override
            public void onHide() {
                Log.e(TAG, "onHide: ");
            }

            @Override
            public void onShow() {
                Log.e(TAG, "onShow: ");
                // Position 0 is the newest entry at the bottom, so opening the panel keeps it in
                // view.
                linearLayoutManager.scrollToPosition(0);
            }
        });
    }

    /**
     * Closes the bottom panel and jumps to the newest entry when the keyboard appears.
     */
    public void onKeyBoardShow() {
        chatInputView.setBottomGone();
        scrollToBottom();
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    private void sendTextMsg(String content) {
        // Message 0 shows the progress dialog only if the request takes longer than 500 ms,
        // because both callbacks remove it; a reply at 200 ms cancels it unseen, while one at 800
        // ms finds the dialog shown at 500 ms and dismisses it.
        handler.sendEmptyMessageDelayed(0, 500);

        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesUtil.getToken());
        map.put("deviceIme", SharedPreferencesUtil.getDeviceIme());
        map.put("content", content);
        RetrofitManager.getInstance().setCreate(ApiService.class).uploadHomeWork(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<WrongHomework>>() {
                    @Override
                    public void onNext(ResultBean<WrongHomework> wrongHomeworkResultBean) {
                        super.onNext(wrongHomeworkResultBean);
                        if (getView() == null) {
                            return;
                        }
                        // Cancels the pending message first so the dialog cannot appear after the
                        // reply has arrived.
                        handler.removeMessages(0);
                        ProgressUtil.getInstance().dismiss(getActivity());
                        if (wrongHomeworkResultBean.isSuccess()) {
                            WrongHomework data = wrongHomeworkResultBean.getData();
                            // A success with null data adds no local entry and leaves the typed
                            // text in place.
                            if (data != null) {
                                MessageBean messageBean = new MessageBean();
                                messageBean.setContent(content);
                                messageBean.setCreateTime(DateTransUtils.currentTimeMillis());
                                messageBean.setHeadIcon(Constant.USER_HEADER_ICON);
                                messageBean.setUserId(SharedPreferencesUtil.getUseId());
                                // The server-assigned homework id lets later EventBus events find
                                // this entry in sendMsg.
                                messageBean.setId(data.getHomeWorkId());
                                // Inserted locally with the device's current time instead of
                                // reloading, so the cursor and the loaded older pages are
                                // unaffected.
                                messageBeanList.add(0, messageBean);
                                adapter.setMessageBeanList(messageBeanList);
                                chatInputView.clearEditText();
                                // Sets HomeworkRecordFragment's static flag so that fragment
                                // reloads when it next reacts to it.
                                HomeworkRecordFragment.isReFresh = true;
                                scrollToBottom();
                            }
                        } else {
                            // On a rejected send the server message is shown and the text stays in
                            // the input for another try.
                            Toast.makeText(getActivity(), wrongHomeworkResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        ProgressUtil.getInstance().dismiss(getActivity());
                        handler.removeMessages(0);
                        Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Bound to the thread that constructs the fragment; every message it handles shows the
     * progress dialog. Only what 0 is used, posted by sendTextMsg and removed on a reply or in
     * onDestroyView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressUtil.getInstance().show(getActivity());
        }
    };

    /**
     * 发送图片消息
     *
     * @param width
     * @param height
     */
    public void sendImgMsg(String imageUrl, int width, int height) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesUtil.getToken());
        map.put("deviceIme", SharedPreferencesUtil.getDeviceIme());
        map.put("imgUrl", imageUrl);
        map.put("width", width);
        map.put("height", height);
        RetrofitManager.getInstance().setCreate(ApiService.class).uploadHomeWork(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<WrongHomework>>() {
                    @Override
                    public void onNext(ResultBean<WrongHomework> wrongHomeworkResultBean) {
                        super.onNext(wrongHomeworkResultBean);
                        if (getView() == null) {
                            return;
                        }
                        ProgressUtil.getInstance().dismiss(getActivity());

                        if (wrongHomeworkResultBean.isSuccess()) {
                            WrongHomework data = wrongHomeworkResultBean.getData();
                            if (data != null) {
                                MessageBean messageBean = new MessageBean();
                                messageBean.setCreateTime(DateTransUtils.currentTimeMillis());
                                messageBean.setImgUrl(imageUrl);
                                messageBean.setHeadIcon(Constant.USER_HEADER_ICON);
                                messageBean.setUserId(SharedPreferencesUtil.getUseId());
                                // The size is kept on the local entry along with the URL, matching
                                // what was sent to the server.
                                messageBean.setWidth(width);
                                messageBean.setHeight(height);
                                messageBean.setId(data.getHomeWorkId());
                                messageBeanList.add(0, messageBean);
                                adapter.setMessageBeanList(messageBeanList);
                                HomeworkRecordFragment.isReFresh = true;
                                scrollToBottom();
                            }
                        } else {
                            Toast.makeText(getActivity(), wrongHomeworkResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        ProgressUtil.getInstance().dismiss(getActivity());
                        Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * EventBusHandler监听发送的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(MessageBean event) {
        // Delivered on the main thread while registered between onCreateView and onDestroyView.
        // Finds the first entry with the same id, copies isWrong and wrongId onto it and refreshes
        // only that row; an event whose id matches no entry changes nothing.
        for (MessageBean bean : messageBeanList) {
            if (bean.getId() == event.getId()) {
                int position = messageBeanList.indexOf(bean);
                Log.e(TAG, "onReceiver: event position => " + position);
                messageBeanList.get(position).setIsWrong(event.getIsWrong());
                messageBeanList.get(position).setWrongId(event.getWrongId());
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Both calls target position 0, which the reversed layout places at the bottom, so the newest
     * entry comes into view.
     */
    public void scrollToBottom() {
        linearLayoutManager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        recyclerView.scrollToPosition(0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homework_hand_in, container, false);
        // Must run before init, which uses the bound views.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the pair must stay balanced each time the view is recreated.
        EventBus.getDefault().register(this);
        // A recreated view starts from an empty list so the first page is not added twice.
        messageBeanList.clear();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending message keeps a delayed progress dialog from appearing after the
        // view is gone; any visible one is dismissed next.
        EventBus.getDefault().unregister(this);
        handler.removeMessages(0);
        ProgressUtil.getInstance().dismiss(getActivity());
        Log.e(TAG, "onDestroyView: ");
        // Makes the next onHiddenChanged(false) clear and reload the list.
        isReFresh = true;
    }
}
