/*
 * Shows the bound device's latest reported position. onResume and the refresh button ask
 * PositionPresenter for it. onSuccess puts a single marker there, centres the map, writes the
 * time, then starts a reverse geocode whose onRegeocodeSearched fills in the address. latLng holds
 * the last fix and is what the reset and navigation buttons use.
 */
package com.melvivex.familyguardian.activity.index;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.mvp.contract.PositionContract;
import com.melvivex.familyguardian.mvp.presenter.PositionPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * The child's latest position on the map, with its time and address, and the ways on to the
 * geofences, the history track and its settings.
 */
public class IndexActivity extends BaseMvpActivity<PositionPresenter> implements PositionContract.View, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.fence_save)
    LinearLayout fenceSave;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.address_building)
    TextView addressBuilding;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.reset)
    LinearLayout reset;
    @BindView(R.id.refresh)
    LinearLayout refresh;
    @BindView(R.id.history_track)
    LinearLayout historyTrack;
    @BindView(R.id.title_right_iv)
    ImageView rightIv;

    /**
     * Both values are read once, when the activity is constructed, and reused for every position
     * request.
     */
    String token = SharedPreferencesUtil.getToken();
    String devImei = SharedPreferencesUtil.getDeviceIme();
    MapView mMapView;
    AMap aMap;
    /**
     * Last fix received. It is null until the first successful reply, and the reset and navigation
     * buttons do nothing while it is null.
     */
    LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is found in initView, which therefore must have run inside super.onCreate
        // before this line.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // With the zoom buttons hidden, moveTo sets the zoom level.
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initView() {
        mMapView = findViewById(R.id.map);
        title.setText("位置");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.shezhi_kcb);
        // Reads the avatar URL from preferences under "deiviceheadIcon". An empty or failing value
        // shows the default avatar.
        Glide.with(this).load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                .error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pic);
    }

    @Override
    protected void initData() {
        mPresenter = new PositionPresenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.btn_back, R.id.fence_save, R.id.reset, R.id.refresh, R.id.history_track, R.id.title_right_iv, R.id.go_here})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fence_save:
                ARouter.getInstance().build("/index/FenceListActivity").navigation();
                break;
            case R.id.history_track:
                ARouter.getInstance().build("/index/HistoryTrackActivity").navigation();
                break;
            case R.id.title_right_iv:
                // Opens the history settings screen with type 1.
                ARouter.getInstance().build("/app/HistorySetActivity").withInt("type", 1).navigation();
                break;
            case R.id.refresh:
                mPresenter.getLatestPosition(token, devImei);
                break;
            case R.id.reset:
                // Recentres on the last fix without asking the server again; refresh is the branch
                // that fetches.
                if (latLng != null) moveTo(latLng);
                break;
            case R.id.go_here:
                if (latLng == null) return;
                try {
                    // Hands the point to any installed app that handles geo URIs. For 31.2, 121.5
                    // the URI is "geo:31.2,121.5?q=31.2,121.5", where the q part asks for a pin at
                    // that spot.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude
                            + "?q=" + latLng.latitude + "," + latLng.longitude)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showLongToast(this, "未找到可用的地图应用");
                }
                break;
        }
    }

    /**
     * Zoom 16 with no tilt or rotation; every new fix and the reset button use this same view.
     */
    private void moveTo(LatLng target) {
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, 16, 0, 0)));
    }

    @Override
    public void onSuccess(LatestPositionBean bean) {
        // A failed code or empty data hides the bottom panel, so an older position's time and
        // address are not left showing.
        if (bean.getCode() != 1 || bean.getData() == null) {
            bottom.setVisibility(View.GONE);
            ToastUtil.showLongToast(this, "暂无位置信息");
            return;
        }
        latLng = new LatLng(bean.getData().getLatitude(), bean.getData().getLongitude());
        // Clears the map first so that only the newest marker remains.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.lsgj_tx)));
        moveTo(latLng);
        bottom.setVisibility(View.VISIBLE);
        tvTime.setText(TimeUtil.longToString(bean.getData().getHappenTime(), "yyyy-MM-dd HH:mm"));
        // Emptied before the lookup so that the previous address does not sit beside the new time
        // while the reverse geocode runs.
        address.setText("");
        addressBuilding.setText("");
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Searches within 100 m of the point in AMap coordinates. The answer arrives in
        // onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 100, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On a non-success code or a missing address, the no-result text is shown and the building
        // line keeps the empty value set in onSuccess.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
            address.setText(result.getRegeocodeAddress().getFormatAddress());
            addressBuilding.setText(result.getRegeocodeAddress().getBuilding());
        } else {
            address.setText(getString(R.string.no_address_result));
        }
    }

    /**
     * Only reverse lookups are made here, so forward geocode results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Fetching here, after the MapView resumes, refreshes the position each time the screen
        // returns to the front. The presenter already exists because initData created it.
        mPresenter.getLatestPosition(token, devImei);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Forwards destruction to MapView after the activity's own teardown, matching the other
     * forwarded lifecycle calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
