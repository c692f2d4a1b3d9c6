/*
 * A settings screen that loads the on/off state of seven WeChat feature controls for the stored
 * device and sends each change back to the server as it happens. onCreate binds the views, sets
 * the title, starts the fetch and then attaches the switch listeners. The fetch result arrives
 * later on the main thread and moves the switches with setChecked. Each user toggle sends a
 * request carrying the token, the deviceIme and one field set to 1 or 0. Two text items open the
 * mini-program apply list and the white list screens.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.WeChatManageBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WechatManageActivity extends BaseActivity {

    @BindView(R.id.wechat_manage_title)
    PublicTitleLayout publicTitleLayout;
    /**
     * Each switch stands for one server field, both when read and when written: microSwitch is
     * applet, lookSwitch is lookAt, searchSwitch is search, videoSwitch is video, liveSwitch is
     * liveBroadcast, nearSwitch is nearby and gameSwitch is game.
     */
    @BindView(R.id.wechat_micro_switch)
    Switch microSwitch;
    @BindView(R.id.wechat_look_switch)
    Switch lookSwitch;
    @BindView(R.id.wechat_search_switch)
    Switch searchSwitch;
    @BindView(R.id.wechat_video_switch)
    Switch videoSwitch;
    @BindView(R.id.wechat_live_switch)
    Switch liveSwitch;
    @BindView(R.id.wechat_near_switch)
    Switch nearSwitch;
    @BindView(R.id.wechat_game_switch)
    Switch gameSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_manage);
        ButterKnife.bind(this);
        initView();
        // The request only starts here, and its callback runs on a later main-thread turn, after
        // initSwitch has attached the listeners. Those listeners therefore do fire on the fetched
        // values.
        getWeChatManage();
        initSwitch();
    }

    private void initView() {
        publicTitleLayout.setTitle(this,"微信功能管理");
    }

    /**
     * Reads the current settings using the token and deviceIme held in SharedPreferencesUtil. The
     * call runs on an io thread and delivers its result on the main thread, so the callbacks can
     * touch the switches directly.
     */
    private void getWeChatManage() {
        RetrofitManager.getInstance().setCreate(ApiService.class).getWeChatManage(SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<WeChatManageBean>>() {
                    @Override
                    public void onNext(ResultBean<WeChatManageBean> weChatManageBeanResultBean) {
                        super.onNext(weChatManageBeanResultBean);
                        // A switch is turned on only when its field equals exactly 1; 0 or any
                        // other value turns it off. A success with null data leaves every switch
                        // at its layout default, and a failure shows the server's message instead.
                        if (weChatManageBeanResultBean.isSuccess()) {
                            WeChatManageBean data = weChatManageBeanResultBean.getData();
                            if (data != null) {
                                microSwitch.setChecked(data.getApplet()==1);
                                lookSwitch.setChecked(data.getLookAt()==1);
                                searchSwitch.setChecked(data.getSearch()==1);
                                videoSwitch.setChecked(data.getVideo()==1);
                                liveSwitch.setChecked(data.getLiveBroadcast()==1);
                                nearSwitch.setChecked(data.getNearby()==1);
                                gameSwitch.setChecked(data.getGame()==1);
                            }
                        }else {
                            Toast.makeText(WechatManageActivity.this, weChatManageBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error no switch is changed and only the generic retry
                        // message is shown.
                        e.printStackTrace();
                        Toast.makeText(WechatManageActivity.this,getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Only user taps are sent to the server; programmatic setChecked calls are ignored.
    private void initSwitch() {
        microSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                // Inside the callback isChecked already holds the new position, so turning the
                // switch on sends applet=1 and turning it off sends applet=0. The other six
                // listeners follow the same pattern with their own field names.
                modifyWeChatManage("applet",microSwitch.isChecked()?1:0);
            }
        });
        lookSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                modifyWeChatManage("lookAt",lookSwitch.isChecked()?1:0);
            }
        });
        searchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                modifyWeChatManage("search",searchSwitch.isChecked()?1:0);
            }
        });
        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                modifyWeChatManage("video",videoSwitch.isChecked()?1:0);
            }
        });
        liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                modifyWeChatManage("liveBroadcast",liveSwitch.isChecked()?1:0);
            }
        });
        nearSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                modifyWeChatManage("nearby",nearSwitch.isChecked()?1:0);
            }
        });
        gameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!buttonView.isPressed()){
                    return;
                }
                modifyWeChatManage("game",gameSwitch.isChecked()?1:0);
            }
        });

    }

    /**
     * ButterKnife wires these two ids to this method through the generated binding. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.wechat_micro_apply_tv, R.id.wechat_micro_white_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_micro_apply_tv:
                WechatApplyListActivity.startActivity(this);
                break;
            case R.id.wechat_micro_white_tv:
                WechatWhiteListActivity.startActivity(this);
                break;
        }
    }

    /**
     * Builds a fresh map with three entries, so each request changes exactly one setting. For
     * example, modifyWeChatManage("video", 1) sends token, deviceIme and video=1. The switch keeps
     * its new position whatever the outcome; a toast is the only sign that the change failed.
     */
    private void modifyWeChatManage(String key,int value) {
        Map<String,Object> map=new HashMap<>();
        map.put("token",SharedPreferencesUtil.getToken());
        map.put("deviceIme",SharedPreferencesUtil.getDeviceIme());
        map.put(key,value);
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyWeChatManage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> weChatManageBeanResultBean) {
                        super.onNext(weChatManageBeanResultBean);
                        // A successful response needs no UI work, because the switch already shows
                        // the value that was sent.
                        if (!weChatManageBeanResultBean.isSuccess()){
                            Toast.makeText(WechatManageActivity.this, weChatManageBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(WechatManageActivity.this,getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * No extras are put on the intent; the screen takes the token and deviceIme from
     * SharedPreferencesUtil.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WechatManageActivity.class));
    }
}
