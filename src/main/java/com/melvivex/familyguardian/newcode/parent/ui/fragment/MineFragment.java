/*
 * Shows the parent's account page: a header filled from stored preferences with the user's name,
 * phone and avatar and the bound child device's avatar and nickname, plus menu rows that open
 * other screens. The header is rebuilt by init on every resume and each time the fragment is
 * unhidden, so changes made elsewhere show up on return. Tapping the change-device text fetches
 * the device list, reconciles the stored selection with it and opens a popup for switching devices
 * or adding one by QR scan once camera and storage permissions are granted. Logout asks for
 * confirmation before calling the server. Each network request is added to one CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.ui.WebViewActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.DeviceList;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.DeviceListAdapter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MineFragment extends Fragment {


    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = MineFragment.class.getSimpleName();
    /**
     * Filled from the arguments in onCreate; the rest of this class never reads them.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.ll_childdevice)
    RelativeLayout childDeviceRl;
    /**
     * Logout confirmation dialog, created on the first exit() call and reused after that.
     */
    SureDialog sureDialog;
    @BindView(R.id.count)
    TextView tvCount;
    @BindView(R.id.mine_child_head_iv)
    ImageView childHeadIv;
    @BindView(R.id.mine_child_name_tv)
    TextView childNameTv;
    @BindView(R.id.mine_change_device_tv)
    TextView changeDeviceTv;
    @BindView(R.id.mine_xshd_iv)
    ImageView xshdIv;

    /**
     * Device-switch popup; non-null only while it is being built or shown, because its dismiss
     * listener sets it back to null.
     */
    private PopupWindow menuPopWindow;
    /** The requests under way, dropped with the view that their replies fill. */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Request code the QR scanner activity is started with, so the scan result can be matched to
     * this request.
     */
    private final int REQUEST_CODE_SCAN_ONE = 3;
    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult before starting
     * the scan.
     */
    public final int CAMERA_REQ_CODE = 2;


    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle rather than a constructor so they survive when the system
        // recreates the fragment with the empty constructor.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine2, container, false);
        // Binds the annotated fields and the click handler to this view; they are usable only
        // after this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes every request still under way, so no reply tries to write into views that are
        // gone; clear() keeps the container usable if the view is created again.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored profile each time the page comes back to the foreground.
        init();
        Log.e(TAG, "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
        // Hidden fragments get no onResume when shown again, so the header is refreshed here as
        // well.
        if (!hidden) {
            init();
        }
    }

    /**
     * Refreshes the header from stored preferences; nothing is fetched from the network here.
     */
    private void init() {
        String callName = SharedPreferencesUtil.getString("callName", "");
        // An empty or missing stored name falls back to a fixed default label.
        if (TextUtils.isEmpty(callName)) {
            userName.setText("小艾爸爸");
        } else {
            userName.setText(callName);
        }

        userPhone.setText(SharedPreferencesUtil.getString("usermobile", ""));

        // Loads the user's avatar cropped to a circle; the head drawable is shown while loading
        // and whenever the URL is empty or fails.
        Glide.with(App.mContext)
                .load(SharedPreferencesUtil.getString("userheadIcon", ""))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(userHead);
        // A non-empty stored device IME means a child device is bound.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            Glide.with(App.mContext)
                    .load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(childHeadIv);
            // A missing nickname falls back to a default, and longer names are cut to five
            // characters: "ABCDEFG" is shown as "ABCDE".
            String nickName = SharedPreferencesUtil.getString("deivicenickName", "普若同学");
            if (nickName.length() > 5) {
                childNameTv.setText(nickName.substring(0, 5));
            } else {
                childNameTv.setText(nickName);
            }
        } else {
            // Without a bound device the avatar is still loaded from whatever is stored, and the
            // label becomes a prompt to bind a device.
            Glide.with(App.mContext)
                    .load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(childHeadIv);
            childNameTv.setText("绑定设备");
        }
        // Loads the decorative image scaled to 50 by 18 dp, with both sizes converted to pixels
        // for this screen.
        Glide.with( this)
                .load(R.drawable.xshd)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(DisplayUtil.dip2px(getActivity(), 50), DisplayUtil.dip2px(getActivity(), 18))
                .into(xshdIv);
    }

    /**
     * Hides the badge for zero or negative counts; a positive count is written into the badge and
     * shows it.
     */
    public void setCount(int count) {
        if (count <= 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setText(String.valueOf(count));
            tvCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves every listed row; Butter Knife wires these ids to it when the view is
     * bound.
     */
    @OnClick({R.id.btn_userinfo, R.id.ll_childdevice, R.id.ll_manager, R.id.ll_setting,
            R.id.ll_version_info, R.id.ll_losthelp, R.id.ll_exit,
            R.id.mine_change_device_tv, R.id.mine_online_shop_ll, R.id.mine_promotion_award_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_userinfo:
                // Rows that act on a child device stop here with a toast when no device IME is
                // stored.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }

                ARouter.getInstance().build("/mine/userinfo").navigation();
                break;
            case R.id.ll_childdevice:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }

                ARouter.getInstance().build("/mine/childdevice").navigation();
                break;
            case R.id.ll_version_info:
                ARouter.getInstance().build("/mine/version").navigation();
                break;
            case R.id.ll_setting:
                ARouter.getInstance().build("/mine/AppSettingActivity").navigation();
                break;
            case R.id.ll_exit:
                exit();
                break;
            case R.id.ll_manager:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }

                ARouter.getInstance().build("/mine/ManagerListActivity").navigation();
                break;
            case R.id.ll_losthelp:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }
                ARouter.getInstance().build("/save/lost").navigation();
                break;
            case R.id.mine_change_device_tv:
                Log.e(TAG, "onViewClicked: 切换设备");
                // Fetches the devices first; the popup only opens once the reply arrives.
                getDeviceList();
                break;
            case R.id.mine_online_shop_ll: //在线商城
                //跳转到微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.mine_promotion_award_ll: //推广大使
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }
                // Opens the promotion web page with the session token appended as a query
                // parameter, so the page can act as the signed-in user.
                WebViewActivity.startActivity(getActivity(), Api.getWebBaseUrl() + "/izilvh5/#/promotion-award"
                        + "?token="+SharedPreferencesUtil.getToken());
                break;
        }
    }

    private void getDeviceList() {
        // Runs the request on the IO scheduler and delivers the reply on the main thread, where
        // views may be touched.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceList(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<List<DeviceList>>>() {
                    @Override
                    public void onNext(ResultBean<List<DeviceList>> bean) {
                        super.onNext(bean);
                        // Passes every reply code to ActivityManager before the success check.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            List<DeviceList> deviceList = bean.getData();
                            if (deviceList != null) {
                                // 0 stands for "no device selected".
                                int selectDeviceId = SharedPreferencesUtil.getInt("selectDeviceId", 0);
                                // With one device and no selection, that device becomes the
                                // selection; with several, the stored info is refreshed from the
                                // device matching the stored id; with none, the selection and
                                // device info are cleared.
                                if (deviceList.size() == 1) {
                                    if (selectDeviceId == 0) { //没有选中设备时，记住唯一设备的id，并记住全局变量
                                        SharedPreferencesUtil.putInt("selectDeviceId", deviceList.get(0).getDeviceId().intValue());
                                        SharedPreferencesUtil.putDeviceInfo(deviceList.get(0));
                                    }
                                } else if (deviceList.size() > 1) {
                                    for (DeviceList list : deviceList) {
                                        // The boxed device id is unboxed for this comparison, so
                                        // ids are compared by value.
                                        if (selectDeviceId == list.getDeviceId()) { //选中孩子了，记住全局变量
                                            SharedPreferencesUtil.putDeviceInfo(list);
                                        }
                                    }
                                } else {
                                    SharedPreferencesUtil.putInt("selectDeviceId", 0);
                                    SharedPreferencesUtil.clearDeviceInfo();
                                }

                                // Shown even for an empty list, so the add-device row stays
                                // reachable.
                                showMenuPop(deviceList);
                            }
                        } else {
                            ToastUtil.showLongToast(getActivity(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // The reply can arrive after the fragment left its activity, when
                        // getString and getActivity could no longer be used.
                        if (isAdded()) {
                            ToastUtil.showLongToast(getActivity(), getString(R.string.try_again_later));
                        }
                    }
                });
    }

    /**
     * Builds the popup only when none exists, then positions it under the change-device text.
     */
    private void showMenuPop(List<DeviceList> deviceList) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.change_device_popwindow_layout, null);
        // The list and listeners are captured at creation; once the popup is dismissed the field
        // is null again, so the next call builds it from the fresh list.
        if (menuPopWindow == null) {
            menuPopWindow = new PopupWindow(getActivity());
            menuPopWindow.setContentView(popView);
            menuPopWindow.setFocusable(true);
            menuPopWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.shape_bg_white_radius10));
            menuPopWindow.setElevation(DisplayUtil.dip2px(getActivity(), 5));

            LinearLayout addDeviceLl = popView.findViewById(R.id.mine_change_add_device_ll);
            RecyclerView deviceListRv = popView.findViewById(R.id.mine_change_device_rv);
            DeviceListAdapter adapter = new DeviceListAdapter(getActivity());
            deviceListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setDeviceList(deviceList);
            deviceListRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Switches to the tapped device and closes the popup without waiting for the
                    // server.
                    switchDevice(deviceList.get(position));
                    menuPopWindow.dismiss();
                }
            });

            addDeviceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scanning starts at once only when both camera and storage read permissions
                    // are already held; otherwise both are requested and an explanation dialog is
                    // shown.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        goScan();
                    } else {
                        requestPermission(CAMERA_REQ_CODE);

                        // A different SureDialog class from the one held in the field, used only
                        // for this explanation.
                        com.melvivex.familyguardian.newcode.parent.dialog.SureDialog sureDialog =
                                new com.melvivex.familyguardian.newcode.parent.dialog.SureDialog(getActivity());
                        sureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                        sureDialog.showDialog();
                    }
                    menuPopWindow.dismiss();
                }
            });
            menuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field makes the next showMenuPop build a new popup.
                    menuPopWindow = null;
                }
            });
        }

        // A measure spec of 0 is UNSPECIFIED, so the content reports the width it wants before it
        // has ever been laid out.
        menuPopWindow.getContentView().measure(0, 0);
        int popWidth = menuPopWindow.getContentView().getMeasuredWidth();
        // The posted call runs after the content view's next layout pass.
        menuPopWindow.getContentView().post(new Runnable() {
            @Override
            public void run() {
                // The x offset moves the popup left so its right edge sits 15 dp past the anchor's
                // right edge: with popWidth 300, anchor width 100 and 15 dp as 30 px the offset is
                // -170, putting the right edge at anchor.left + 130 = anchor.right + 30.
                menuPopWindow.showAsDropDown(changeDeviceTv,
                        -(popWidth - changeDeviceTv.getMeasuredWidth() - DisplayUtil.dip2px(getActivity(), 15)),
                        DisplayUtil.dip2px(getActivity(), 10));
            }
        });
        menuPopWindow.showAsDropDown(changeDeviceTv,
                -(popWidth - changeDeviceTv.getMeasuredWidth() - DisplayUtil.dip2px(getActivity(), 15)),
                DisplayUtil.dip2px(getActivity(), 10));
    }

    /**
     * Both permissions are requested in one call, and the result handler expects their grant
     * results in this same order.
     */
    private void requestPermission(int requestCode) {
        requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, requestCode);
    }

    /**
     * 扫一扫
     */
    private void goScan() {
        // 启动扫码Activity
        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    /**
     * Asks the server to switch to the chosen device, identified by its IME.
     */
    private void switchDevice(DeviceList deviceList) {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .switchDevice(SharedPreferencesUtil.getToken(), deviceList.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            // The local device info is replaced only after the server accepts the
                            // switch.
                            SharedPreferencesUtil.putDeviceInfo(deviceList);
                            // Calls onResume directly to rerun init, so the header shows the new
                            // device at once.
                            onResume();
                        } else {
                            ToastUtil.showLongToast(getActivity(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (isAdded()) {
                            ToastUtil.showLongToast(getActivity(), getString(R.string.try_again_later));
                        }
                    }
                });
    }

    private void exit() {
        // Created once and reused, so the same instance keeps the listeners set below.
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        // Avoids showing the dialog twice when the row is tapped again while it is already on
        // screen.
        if (!sureDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "退出登录");
            args.putString("des", "确定要退出登录吗？");
            sureDialog.setArguments(args);
            sureDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }

        // Set on every call, which replaces the listeners of the earlier call rather than adding
        // to them.
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
                // The server is asked to end the session only after the user confirms.
                safeExit();
            }
        });

        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
    }

    /**
     * 安全退出
     */
    private void safeExit() {
        // Ends the session on the server with the stored token before anything is cleared locally.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .safeExit(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        ActivityManager.getInstance().errorToken(resultBean.getCode());
                        if (resultBean.isSuccess()) {
                            //退出成功清除全局，再跳到登录页面
                            SharedPreferencesUtil.clearDeviceInfo();
                            ARouter.getInstance().build("/user/login")
                                    .navigation();
                            // Finishes the host activity so Back does not return to the signed-in
                            // screens.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Skips the toast once the fragment is no longer attached to an activity.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.e("mainFragment", "onRequestPermissionsResult");
        // Null arrays are treated as a denial, with the same toast.
        if (permissions == null || grantResults == null) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.failed_permission));
            return;
        }
        // Both permissions must be granted, indexed in the order requestPermission asked for them;
        // fewer than two results, as when the request is interrupted, counts as a denial.
        if (grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.failed_permission));
            return;
        }
        // Only the add-device request starts the scanner; other codes end here with nothing more
        // done.
        if (requestCode == CAMERA_REQ_CODE) {
            goScan();
        }
    }
}
