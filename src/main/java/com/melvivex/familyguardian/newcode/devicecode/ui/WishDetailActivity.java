/*
 * Shows a single wish, fetched from the server by the id and IMEI passed in the intent. The
 * selected state of satisfyIv stands for the wish being fulfilled. wishDetail sets it from the
 * server's flag, and wishComeTrue sets it after a successful request. Tapping the satisfy area
 * always plays a floating-image animation. It sends the fulfilled request only while the icon is
 * not yet selected. On success, a WishBean holding only the id is posted through EventBus, so the
 * list screen can update its row.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.WishBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.sum.slike.BitmapProvider;
import com.sum.slike.SuperLikeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class WishDetailActivity extends BaseActivity {

    @BindView(R.id.wish_detail_super_like_layout)
    SuperLikeLayout superLikeLayout;

    @BindView(R.id.wish_detail_satisfy_ll)
    LinearLayout satisfyLl;

    @BindView(R.id.wish_detail_satisfy_tv)
    TextView satisfyTv;

    @BindView(R.id.wish_detail_satisfy_iv)
    ImageView satisfyIv;

    @BindView(R.id.wish_detail_know_tv)
    TextView knowTv;

    @BindView(R.id.wish_detail_content_tv)
    TextView contentTv;

    @BindView(R.id.wish_detail_time_tv)
    TextView timeTv;

    /**
     * Stays 0 when the intent has no "id" extra.
     */
    private long wishId;

    private String IMEI = SharedPreferencesUtil.getDeviceIme(); // 手表设备

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_detail);

        ActivityManager.getInstance().addActivity(WishDetailActivity.this);
        ButterKnife.bind(this);

        if (null != getIntent()) {
            // These extra keys must match the ones written in startActivity.
            wishId = getIntent().getLongExtra("id", 0);
            String imei = getIntent().getStringExtra("imei");
            if (!TextUtils.isEmpty(imei)) {
                IMEI = imei;
            }
            // The detail is loaded only after wishId and IMEI are set from the intent, because the
            // request reads both.
            wishDetail();
        }

    }

    @OnClick({R.id.wish_detail_title_back_iv, R.id.wish_detail_satisfy_ll, R.id.wish_detail_know_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wish_detail_title_back_iv:
            // The back icon and the know text both just close this screen.
            case R.id.wish_detail_know_tv:
                finish();
                break;
            case R.id.wish_detail_satisfy_ll:
                // The animation plays on every tap. The server call happens only while the wish is
                // not yet shown as fulfilled.
                showAnim();
                if (!satisfyIv.isSelected()) {
                    wishComeTrue();
                }
                break;
        }
    }

    /**
     * Builds an image provider and starts the floating images. There are ten drawables, three of
     * which are also passed to setLevelDrawableArray. The start point is the horizontal middle of
     * the window, 140 dp above its bottom edge. For a window 1080 pixels wide, x is 540.
     */
    private void showAnim() {
        BitmapProvider.Provider provider = new BitmapProvider.Builder(WishDetailActivity.this)
                .setDrawableArray(new int[]{
                        R.mipmap.bq_cg,
                        R.mipmap.bq_dx,
                        R.mipmap.bq_dz,
                        R.mipmap.bq_fg,
                        R.mipmap.bq_hz,
                        R.mipmap.bq_jx,
                        R.mipmap.bq_kx,
                        R.mipmap.bq_mgh,
                        R.mipmap.bq_mz,
                        R.mipmap.bq_ty
                })
                .setLevelDrawableArray(new int[]{
                        R.mipmap.bq_cg,
                        R.mipmap.bq_dx,
                        R.mipmap.bq_ty
                })
                .build();

        superLikeLayout.setProvider(provider);
        superLikeLayout.launch(DisplayUtil.getWindowsWidth(WishDetailActivity.this) / 2, DisplayUtil.getWindowsHeight(WishDetailActivity.this) - DisplayUtil.dip2px(WishDetailActivity.this, 140));
    }

    /**
     * Loads the wish's content, creation time and fulfilled flag into the views. If the data is
     * null, the views stay blank. A refused result shows the server's message instead.
     */
    private void wishDetail() {
        ProgressUtil.getInstance().show(WishDetailActivity.this);
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .wishDetail(SharedPreferencesUtil.getToken(), IMEI, wishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<WishBean>>() {
                    @Override
                    public void onNext(ResultBean<WishBean> result) {
                        super.onNext(result);
                        ProgressUtil.getInstance().dismiss();

                        if (result.isSuccess()) {
                            WishBean wishBean = result.getData();
                            if (null != wishBean) {
                                contentTv.setText(wishBean.getContent());
                                timeTv.setText(DateTransUtils.stampLongToDate(wishBean.getCreateTime()));
                                // A flag of 1 shows the wish as fulfilled. Any other value clears
                                // the selection.
                                satisfyIv.setSelected(wishBean.getIsComeTrue() == 1);
                            }
                        } else {
                            Toast.makeText(WishDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(WishDetailActivity.this, WishDetailActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * Asks the server to mark the wish as fulfilled. On success, the icon is selected so later
     * taps only animate, and the list screen is told about the change.
     */
    private void wishComeTrue() {
        ProgressUtil.getInstance().show(WishDetailActivity.this);
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .wishComeTrue(SharedPreferencesUtil.getToken(), IMEI, wishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> result) {
                        super.onNext(result);
                        ProgressUtil.getInstance().dismiss();

                        if (result.isSuccess()) {
                            satisfyIv.setSelected(true);
                            // A new bean with only the id set is enough, because WishActivity's
                            // subscriber reads only getId.
                            WishBean wishBean = new WishBean();
                            wishBean.setId(wishId);
                            EventBus.getDefault().post(wishBean);
                        } else {
                            Toast.makeText(WishDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(WishDetailActivity.this, WishDetailActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Puts the wish id and device IMEI into the intent. onCreate reads them back under the same
     * keys.
     */
    public static void startActivity(Context context, long id, String imei) {
        Intent intent = new Intent(context, WishDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("imei", imei);
        context.startActivity(intent);
    }
}
