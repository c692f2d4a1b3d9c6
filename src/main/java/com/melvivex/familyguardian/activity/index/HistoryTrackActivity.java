/*
 * Displays a tracked device's position history for one chosen day on an AMap map and can replay it
 * as a moving marker. onResume and the day popup ask TrackPresenter for the day's track, and the
 * result comes back through onSuccess. Points with location correction turned on go to
 * LBSTraceClient first and are drawn in onFinished, or on failure in onRequestFailed. Every drawn
 * track gets start and end markers, stop markers and a reverse-geocoded address popup on tap. When
 * there is no usable track, the device's latest position is fetched and shown as an avatar marker.
 */
package com.melvivex.familyguardian.activity.index;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.bean.TrackBean;
import com.melvivex.familyguardian.mvp.contract.TrackContract;
import com.melvivex.familyguardian.mvp.presenter.TrackPresenter;
import com.melvivex.familyguardian.util.AMapUtil;
import com.melvivex.familyguardian.util.DisplayUtils;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Serves as the MVP view for track and latest-position results, and is also the listener for
 * reverse geocoding, the custom info window and track correction callbacks.
 */
public class HistoryTrackActivity extends BaseMvpActivity<TrackPresenter> implements TrackContract.View, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, TraceListener {
    String TAG = "HistoryTrackActivity";
    /**
     * Both values are read once, when the activity instance is built, and every presenter request
     * in this class reuses them.
     */
    String token = SharedPreferencesUtil.getToken();
    String devImei = SharedPreferencesUtil.getDeviceIme();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.yesterday)
    TextView yesterday;
    @BindView(R.id.the_day_before_yesterday)
    TextView theDayBeforeYesterday;
    @BindView(R.id.notrack)
    TextView notrack;
    @BindView(R.id.play)
    ImageView play;
    /**
     * Points that the play button replays; they are either the raw points from getLatLngs or the
     * corrected points from onFinished, and startMove writes into this list.
     */
    List<LatLng> points;
    /**
     * Raw uncorrected points, kept so that onRequestFailed can still draw the track when
     * correction fails.
     */
    List<LatLng> latlngs;
    /**
     * 起点图标
     */
    Marker markerstart;
    /**
     * 终点图标
     */
    Marker markerend;

    /**
     * Positions of the last track that was drawn; addPolylineInPlayGround reads its first and last
     * entries for the start and end marker times.
     */
    List<TrackBean.DataBean.PositionListBean> positionListBeans;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Bounds of the drawn line, rebuilt on each draw and reused by startMove to fit the camera
     * again.
     */
    private LatLngBounds.Builder builder;
    private GeocodeSearch geocoderSearch;
    /**
     * startMove refuses to play while this is null, so a track has to be drawn before replay
     * works.
     */
    private Polyline mPolyline;
    /**
     * 轨迹纠偏
     */
    private LBSTraceClient mTraceClient;

    private Marker marker;
    /**
     * Replay overlay; it is destroyed and set to null whenever the track is cleared, so the next
     * play builds a new one.
     */
    private MovingPointOverlay smoothMarker;
        /**
         * Avatar view inflated by initPopView and turned into a bitmap marker by setMark.
         */
        View popMarker;

    CameraPosition cameraPosition;
    LatLng mapTarget;
    float mapZoom;

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title_right)
    TextView titleRight;
    /**
     * Last response with code 1; onFinished and the stop-marker logic read its positions after the
     * asynchronous correction returns.
     */
    TrackBean trackBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the saved-state bundle in its own onCreate, so map setup runs here
        // rather than in the no-argument initData.
        initData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_track;
    }

    private void initData(Bundle savedInstanceState) {
        title.setText(getString(R.string.history_track));
        //地图
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            // The map and its UI settings are fetched only once; later calls keep the existing
            // instances.
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);

        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        // The click listener only hides the window, so tapping an address popup closes it.
        aMap.setOnInfoWindowClickListener(listener);// 设置点击监听
        initPopView();
        /**
         * 轨迹纠偏客户端
         */
        mTraceClient = new LBSTraceClient(getApplicationContext());
    }

    private void initPopView() {
        // Inflated with no parent, so it is only ever used as a marker icon and never added to a
        // layout.
        popMarker = View.inflate(HistoryTrackActivity.this, R.layout.map_head_pop, null);
        ImageView headImg = (ImageView) popMarker.findViewById(R.id.map_head);
        String deiviceheadIcon = SharedPreferencesUtil.getString("deiviceheadIcon", "");
        Log.e("url", deiviceheadIcon);
        // The avatar URL comes from preferences; the default avatar is used as both the
        // placeholder and the error image, and the result is cropped to a circle.
        Glide.with(App.mContext).load(deiviceheadIcon)
                .error(R.mipmap.default_avatar)
                .placeholder(R.mipmap.default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smoothMarker != null) {
            // The move listener is removed before destroy so that no callback reaches a destroyed
            // activity.
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

    }

    @Override
    protected void initData() {
        mPresenter = new TrackPresenter();
        mPresenter.attachView(this);
        // Starts on today's tab, which matches the initial value 0 of day.
        today.setActivated(true);
        theDayBeforeYesterday.setActivated(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //地图
        mMapView.onResume();
        //请求历史轨迹数据
        mPresenter.getDeviceTrackList(token, devImei, TimeUtil.getOldDate(day), TimeUtil.getOldDate(day));

    }

    @Override
    protected void onPause() {
        super.onPause();
        //地图
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //地图
        mMapView.onSaveInstanceState(outState);
    }


    @OnClick({R.id.btn_back, R.id.title_right,R.id.fl_add,R.id.play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.play:
                // Replay needs at least one stored point, and startMove also checks that a
                // polyline has already been drawn.
                if (points!=null&&(points.size()>0)){
                    startMove(points);
                }
                break;
            case R.id.title_right:
                showDayPop();
                break;
            case R.id.fl_add:
                // Any running replay is stopped before the settings screen opens.
                if (smoothMarker!=null){
                    smoothMarker .stopMove();
                }
                ARouter.getInstance().build("/app/HistorySetActivity").withInt("type", 2).navigation();
                break;
        }
    }

    /**
     * 显示历史轨迹选择日期的面板
     */
    private void showDayPop() {
        //通过 layoutInflater 的 inflate方法 来将一个xml布局文件对象实例化为View对象
        View v = LayoutInflater.from(this).inflate(R.layout.popup_day, null);
        TextView day1 = v.findViewById(R.id.day1);
        TextView day2 = v.findViewById(R.id.day2);
        TextView day3 = v.findViewById(R.id.day3);
        LinearLayout ll = v.findViewById(R.id.ll_pop);
        //新建 PopupWindow对象
        final PopupWindow popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        Log.e("test", "with = " + ll.getMeasuredWidth());
        //显示的位置
        popupWindow.showAtLocation(titleRight, Gravity.TOP, (DisplayUtils.getScreenWidth(this) * 1 / 3) - 30, DisplayUtils.getScreenHeight(this) / 10 + 20);
        //允许触摸
        popupWindow.setTouchable(true);

        day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day = 0;
                titleRight.setText(getString(R.string.today));
                // Today sends null dates, unlike the other two choices, which send the computed
                // date; onResume sends getOldDate(0) for the same day.
                mPresenter.getDeviceTrackList(token, devImei, null, null);
                popupWindow.dismiss();
            }
        });
        day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleRight.setText(getString(R.string.yesterday));
                day = -1;
                // Yesterday and the day before store their offset in day first, so that the next
                // onResume asks for the same day.
                mPresenter.getDeviceTrackList(token, devImei, TimeUtil.getOldDate(day), TimeUtil.getOldDate(day));
                popupWindow.dismiss();
            }
        });
        day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day = -2;
                titleRight.setText(getString(R.string.the_day_before_yesterday));
                mPresenter.getDeviceTrackList(token, devImei, TimeUtil.getOldDate(day), TimeUtil.getOldDate(day));
                popupWindow.dismiss();
            }
        });

    }

    /**
     * ID of the newest correction request; onSuccess and onError both raise it, so results for an
     * older track fail the check in onFinished.
     */
    private int mSequenceLineID = 1000;
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<Integer, TraceOverlay>();
    private int mCoordinateType = LBSTraceClient.TYPE_AMAP;

   public void setTraceLine(List<TraceLocation> locationList) {
        // The line ID changes with each track result, and onFinished ignores results for an older
        // line ID.
        mTraceClient.queryProcessedTrace(mSequenceLineID, locationList,
                mCoordinateType, this);
    }

    /**
     * Draws the raw points directly when the server has not turned on location correction.
     */
    public void setLine(List<LatLng> locationList) {
        addPolylineInPlayGround(locationList);
    }


    /**
     *  画线
     */
    private void addPolylineInPlayGround(List<LatLng> locationList ) {
        // Clearing removes every overlay, including the previous markers and any replay marker,
        // before the new track is drawn.
        aMap.clear();
        Log.e(TAG, "addPolylineInPlayGround: mapclear" );
        // Line width is 6 dp converted to pixels, so it looks the same on any screen density.
        mPolyline=aMap.addPolyline(new PolylineOptions().color(Color.argb(255, 4, 180, 74))
                .addAll(locationList).useGradient(true).width(DisplayUtils.dp2px(this, 6)));
        builder = new LatLngBounds.Builder();
        // Every point is added to the bounds, so the camera fit below shows the whole track.
        for (int i=0;i<locationList.size();i++){
            builder.include(locationList.get(i));
        }
        // Start and end titles show the HH:mm times of the first and last stored positions, and
        // the info window shows them as its heading.
        String startTitle = TimeUtil.longToString(positionListBeans.get(0).getHappenTime(), "HH:mm");
        String endTitle = TimeUtil.longToString(positionListBeans.get(positionListBeans.size() - 1 ).getHappenTime(), "HH:mm");
        //起点的点标记
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.lsgj_qd))
                .position(locationList.get(0)).draggable(true);
        MarkerOptions markerOptions2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.lsgj_zd))
                .position(locationList.get(locationList.size() - 1)).draggable(true);
         markerstart = aMap.addMarker(markerOptions);
        markerstart.setTitle(startTitle);
        // 终点的点标记
         markerend = aMap.addMarker(markerOptions2);
        markerend.setTitle(endTitle);
        /**
         * 缩放地图
         */
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        /**
         * 标记点击事件
         */
        AMap.OnMarkerClickListener listener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                Log.e(TAG, "onMarkerClick: => 点击 111");
                changeCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                // The tapped marker is stored because the address arrives later in
                // onRegeocodeSearched, which writes to this marker.
                indexMarker = marker;
                ProgressUtil.getInstance().show(HistoryTrackActivity.this);
                getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));

                return true;
            }
        };
        aMap.setOnMarkerClickListener(listener);
        /**
         * 停留点标记
         */
        setStopMark(trackBean);
    }


   /**
    * Marker that is waiting for its reverse-geocoded address; it is set by both marker click
    * listeners.
    */
   Marker indexMarker;
    /**
     * 地理编码查询接口
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // A new search object is built for each lookup, and its callback goes to
        // onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Hides the progress shown by the marker click, whatever the result code is.
        ProgressUtil.getInstance().dismiss();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String addressName=regeocodeAddress.getFormatAddress();
                String addressNameBuilding=regeocodeAddress.getBuilding();
                Log.e("address", "poiItem.size()"+regeocodeAddress.getPois().size());
                Log.e("address", "city"+regeocodeAddress.getCity());
                Log.e("address", "Roads"+regeocodeAddress.getRoads().size());
                Log.e("address", "tDistrict"+regeocodeAddress.getDistrict());
                Log.e("address", "Crossroads"+regeocodeAddress.getCrossroads());
                Log.e("address", addressName);
                Log.e("address", "buliding"+regeocodeAddress.getBuilding());
                // The formatted address becomes the snippet, so render shows it under the marker's
                // time title.
                indexMarker.setSnippet(addressName);
                indexMarker.showInfoWindow();

            } else {

                ToastUtil.showLongToast(HistoryTrackActivity.this, getString(R.string.no_address_result));
            }
        } else {

            ToastUtil.showLongToast(HistoryTrackActivity.this, getString(R.string.no_address_result));
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 获取原始点
     */
    private List<LatLng> getLatLngs(TrackBean trackBean) {
        // Also replaces positionListBeans and points, so the start and end titles and the replay
        // use this track.
        positionListBeans = trackBean.getData().get(0).getPositionList();
        points = new ArrayList<>();
        for (int i = 0; i < positionListBeans.size(); i++) {
            points.add(new LatLng(positionListBeans.get(i).getLatitude(),
                    positionListBeans.get(i).getLongitude()));

        }
        return points;
    }

    /**
     * 轨迹纠偏点
     */
    private List<TraceLocation> getTraceLocation(TrackBean trackBean) {
        // Each TraceLocation carries bearing, speed and time as well as the position, which the
        // correction service uses.
        positionListBeans = trackBean.getData().get(0).getPositionList();
        List<TraceLocation> points = new ArrayList<>();
        for (int i = 0; i < positionListBeans.size(); i++) {
            TrackBean.DataBean.PositionListBean positionListBean = positionListBeans.get(i);
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(positionListBean.getLatitude());
            traceLocation.setLongitude(positionListBean.getLongitude());
            traceLocation.setBearing(positionListBean.getBearing());
            traceLocation.setSpeed(positionListBean.getSpeed());
            traceLocation.setTime(positionListBean.getHappenTime());
            points.add(traceLocation);
        }
        return points;
    }

    private List<TrackBean.DataBean.PositionListBean> getStopsPoint(TrackBean trackBean) {
        List<TrackBean.DataBean.PositionListBean> positionList = trackBean.getData().get(0).getPositionList();
        List<TrackBean.DataBean.PositionListBean> stoppoint = new ArrayList<>();
        Log.e("point", "" + positionList.size());
        String startTime = "";
        String endTime = "";
        // Adjacent pairs are compared, so the loop stops one short of the end; with zero or one
        // position no stop is found.
        for (int i = 0; i < positionList.size()-1; i++) {
            TrackBean.DataBean.PositionListBean pointstart = positionList.get(i);
            TrackBean.DataBean.PositionListBean pointend = positionList.get(i + 1);

             startTime = TimeUtil.longToString(pointstart.getHappenTime(), "HH:mm");
             endTime = TimeUtil.longToString(pointend.getHappenTime(), "HH:mm");
            // cut is the minute gap that TimeUtil.getMinutesDiff gives for the two HH:mm strings,
            // so only the clock time is compared and the date is not.
            int cut = TimeUtil.getMinutesDiff(startTime, endTime);
            // A stop needs exactly equal coordinates on both points; any change in latitude or
            // longitude at all means the pair is not a stop.
            if (pointstart.getLatitude()==pointend.getLatitude()&&(pointstart.getLongitude()==pointend.getLongitude())){
                Log.e("point", "startTime = "+startTime+"endTime = "+endTime+"pointstart.getLat ="+pointstart.getLatitude()+"pointend.getLat =  "+pointend.getLatitude());
                Log.e("point", "cut  = " + cut);
                // A pair at the same place that is 30 or more minutes apart, for example 08:00 and
                // 08:45 if the helper returns 45, is stored with those two times on the earlier
                // point.
                if (cut >= 30) {
                    Log.e("point", "大于三十分钟");
                    pointstart.setTimeStart(startTime);
                    pointstart.setTimeEnd(endTime);
                    stoppoint.add(pointstart);
                }

            }

        }
        return stoppoint;

    }

    private void setStopMark(TrackBean trackBean) {
        // Stop points are worked out again from the given response on each call.
        List<TrackBean.DataBean.PositionListBean> stopsPoint = getStopsPoint(trackBean);
        Log.e("point", "stoppointsize()  = " + stopsPoint.size());
        if (stopsPoint.size()>0){
            for ( int i=0;i<stopsPoint.size();i++){
                TrackBean.DataBean.PositionListBean pointStop =stopsPoint.get(i);
                // The marker title shows the stop span, such as "08:00~08:45".
                time  = pointStop.getTimeStart()+"~"+pointStop.getTimeEnd();
                LatLng location = new LatLng(pointStop.getLatitude(), pointStop.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.shiduan))
                        .position(location).draggable(false);
                Marker markerStopPoint = aMap.addMarker(markerOptions);
                markerStopPoint.setTitle(time);
                AMap.OnMarkerClickListener listenter =new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        Log.e(TAG, "onMarkerClick: => 点击 222");
                        changeCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                        indexMarker = marker;
                        ProgressUtil.getInstance().show(HistoryTrackActivity.this);
                        getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
                        aMap.setMyLocationType(1);
                        return true;
                    }
                };
                // The stop-marker listener does the same camera move and geocode lookup as the
                // start and end marker listener, and also sets the location type.
                aMap.setOnMarkerClickListener(listenter);
            }

        }

    }
    /**
     * Holds the span text of the most recent stop marker.
     */
    String time = "";
    /**
     * Day offset from today: 0 is today, −1 yesterday, −2 the day before.
     */
    int day = 0;

    /**
     * 开始移动
     */

    public void startMove(List<LatLng> locationList) {
        // Any earlier replay is discarded first, so each press starts again from the first point.
        if (smoothMarker != null) {
            smoothMarker.destroy();
            smoothMarker = null;
        }
        // The polyline is removed and set to null only in the no-track paths, so this shows a
        // prompt to set up the track.
        if (mPolyline == null) {
            ToastUtil.showLongToast(this, getString(R.string.set_track));
            return;
        }

        if (smoothMarker == null) {
            Log.e("historyTrack", "smoothMarker ==null");
            initPopView();
            // The icon is anchored at its centre, so it sits on the line while it moves.
            marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.lsgj_tx)).anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, marker);

        } else {
            Log.e("historyTrack", "smoothMarker !=null");
        }
        LatLng drivePoint = locationList.get(0);  // 第一个点的坐标
        // 计算其实位置到 所有点的距离
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(locationList, drivePoint);
        // 集合位置替换为起始点，即第一个点的位置
        locationList.set(pair.first, drivePoint);
        // subList is a view of locationList from the nearest index to the end, so with index 0 the
        // whole track is replayed.
        List<LatLng> subList = locationList.subList(pair.first, locationList.size());  // 返回点与指定线段最近的点之间的坐标列表

        smoothMarker.setPoints(subList);  //设置平滑移动的点, 集合中需要大于等于 2 个点
        // The total replay time is fixed, so longer tracks move faster across the map.
        smoothMarker.setTotalDuration(20);

        // Fits the camera to the track again before moving, in case the user has panned or zoomed
        // away.
        if (builder != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));

        }
        smoothMarker.startSmoothMove();
        Log.e("historyTrack", "smoothMarker.startSmoothMove();");


    }

    @Override
    public void onSuccess(TrackBean trackBean) {
        // Raised before anything else, so a correction still running for the previous request is
        // ignored by onFinished.
        mSequenceLineID++;
        if (trackBean.getCode() == 1) {
            this.trackBean = trackBean;
            if (trackBean.getData() != null && (trackBean.getData().size() > 0)) {
                // A line needs at least two positions; a track with one position is handled the
                // same way as no track.
                if (trackBean.getData().get(0).getPositionList().size() > 1) {
                    Log.e(TAG, "原始数据 => " + trackBean.getData().get(0).getPositionList().size());
                    if (mPolyline != null) {
                        mPolyline.remove();
                    }
                    latlngs = getLatLngs(trackBean);
                    // The server flag decides the path: 1 sends the points to the correction
                    // client and draws them in onFinished, and any other value draws them right
                    // away.
                    if (trackBean.getData().get(0).getLocationCorrection() == 1) {
                        setTraceLine(getTraceLocation(trackBean));
                    } else {
                        setLine(latlngs);
                    }
                    notrack.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                } else {
                    play.setVisibility(View.GONE);
                    // With no drawable track, the latest device position is asked for so that the
                    // map still shows where the device is.
                    mPresenter.getLatestPosition(token, devImei);
                    notrack.setVisibility(View.VISIBLE);
                    if (mPolyline != null) {
                        mPolyline.remove();
                    }
                    if (smoothMarker != null) {
                        smoothMarker.destroy();
                        smoothMarker = null;
                    }

                    if (markerstart != null){
                        markerstart.remove();
                    }
                    if (markerend != null){
                        markerend.remove();
                    }
                    // The polyline, markers and replay overlay are removed one by one first, then
                    // the whole map is cleared.
                    aMap.clear();
                    Log.e(TAG, "onSuccess: mapclear" );
                }

            }else {
                play.setVisibility(View.GONE);
                mPresenter.getLatestPosition(token, devImei);
                notrack.setVisibility(View.VISIBLE);
                if (mPolyline != null) {
                    mPolyline.remove();
                }
                if (smoothMarker != null) {
                    smoothMarker.destroy();
                    smoothMarker = null;
                }

                if (markerstart != null){
                    markerstart.remove();
                }
                if (markerend != null){
                    markerend.remove();
                }
                aMap.clear();
                Log.e(TAG, "onSuccess: mapclear" );
            }

        } else {
            // A non-1 code shows the server message and asks for the latest position, but leaves
            // the map and the play button as they are.
            mPresenter.getLatestPosition(token, devImei);
            ToastUtil.showLongToast(this, trackBean.getMsg());
            notrack.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onPositionSuccess(LatestPositionBean latestPositionBean) {
        if (latestPositionBean.getCode() == 1) {
            if (latestPositionBean.getData() != null) {
                // A response with code 1 but no data leaves the map unchanged.
                setMark(latestPositionBean.getData().getLatitude(), latestPositionBean.getData().getLongitude());
            } else {
                return;
            }

        } else {

        }
    }

    void setMark(double lat, double lng) {
        initPopView();
        LatLng latLng = new LatLng(lat, lng);
        // Clears the map so that only the avatar marker is left, then centres on it.
        aMap.clear();
        Log.e(TAG, "setMark: mapclear" );
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(popMarker)));
        // Zoom 16 with zero tilt and zero bearing frames the device's surroundings.
        CameraUpdate c = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 16, 0, 0));  //变换的位置
        changeCamera(c);
    }

    private void changeCamera(CameraUpdate update) {
        // Moves the camera at once, not animated; it does nothing before the map exists.
        if (aMap != null) {
            aMap.moveCamera(update);
        }
    }

    @Override
    public void onPositionError(Throwable throwable) {

    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(HistoryTrackActivity.this);

    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();

    }


    @Override
    public void onError(Throwable throwable) {
        // Raising the ID on error also makes onFinished ignore any correction result that is still
        // pending.
        mSequenceLineID++;
        ToastUtil.showLongToast(this, getString(R.string.try_again_later));
        if (smoothMarker != null) {
            smoothMarker.destroy();
            smoothMarker = null;
        }
        aMap.clear();
        play.setVisibility(View.GONE);
        notrack.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping an open info window hides it.
     */
    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {

            marker.hideInfoWindow();

        }
    };

    @Override
    public View getInfoWindow(Marker marker) {
        // A full custom window is returned here, so getInfoContents is not needed.
        View view = getLayoutInflater().inflate(
                R.layout.stop_info_window, null);
        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // Returning null leaves the contents to the full window built in getInfoWindow.
        return null;
    }

    /**
     * 自定义infoWinow窗口
     */
    public void render(Marker marker, View view) {
        // A missing title or snippet shows as empty text, so a reused layout never keeps text from
        // an earlier marker.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleUi.setText(titleText);

        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (snippet != null) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetUi.setText(snippetText);
        } else {
            snippetUi.setText("");
        }
    }

    @Override
    public void onRequestFailed(int reason, String errorInfo) {
        Log.e(TAG, "onRequestFailed: " + reason + " --- " + errorInfo);
        ToastUtil.showLongToast(this, errorInfo);
        // When correction fails, the raw points kept by onSuccess are drawn instead, so the track
        // still appears.
        addPolylineInPlayGround(latlngs);
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
        Log.e(TAG, "onTraceProcessing:"); //当纠偏过程中 lineID 为线路id , segments 为当前结果。 index 为纠偏的八百米分段索引
    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime) {//linepoints为坐标串
        Log.e(TAG, "onFinished: 进来了么" );
        // Results from an older request are dropped, so a slow correction cannot overwrite the
        // track for the day now chosen.
        if (lineID != mSequenceLineID) {
            return;
        }
        // addPolylineInPlayGround below clears the map and then calls setStopMark itself, so the
        // stop markers that remain come from that second call.
        setStopMark(trackBean);
        positionListBeans = trackBean.getData().get(0).getPositionList();
        // The corrected points replace the raw ones, so the play button replays the corrected
        // route.
        points = linepoints;
        addPolylineInPlayGround(linepoints);
    }
}
