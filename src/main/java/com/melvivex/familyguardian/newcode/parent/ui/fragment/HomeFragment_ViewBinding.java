/*
 * Connects a HomeFragment's widget fields and click handling to the views of an already-inflated
 * layout, and releases them later. The constructor looks up each required view under source by id
 * and checks its type. It stores each view on the fragment, and for twelve views attaches a
 * debouncing click listener that forwards to the fragment's single onViewClicked method. Those
 * twelve views are also kept in this object's own fields so that unbind can detach their listeners
 * afterwards. unbind may run at most once, and a second call throws.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.parent.view.HourSingleView;
import com.melvivex.familyguardian.newcode.parent.view.WeekSingleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Implements Unbinder so callers can release every binding through that one interface method.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and a null value is how unbind
     * detects a repeated call.
     */
    private HomeFragment target;

    /**
     * Each of these twelve fields holds one clickable view only so unbind can remove its listener.
     * Six of these views also get a fragment field, and six are bound for clicks alone.
     */
    private View view7f080248;
    private View view7f08024a;
    private View view7f080249;
    private View view7f08024b;
    private View view7f080238;
    private View view7f080237;
    private View view7f080262;
    private View view7f080260;
    private View view7f080251;
    private View view7f080250;
    private View view7f080268;
    private View view7f080267;

    /**
     * source must contain every id looked up below. A missing id, or a view of the wrong class,
     * makes the lookup throw an IllegalStateException, so a layout that drops or retypes one of
     * these views fails here rather than leaving a null field to fail later.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Reused for every view that gets a listener: it carries the found view from the lookup
        // through the typed cast, the fragment field, the listener field and the listener
        // registration.
        View view;
        // The quoted text only describes the field in the exception message when the view is
        // missing; it has no effect on the lookup itself.
        target.childRl = Utils.findRequiredViewAsType(source, R.id.home_child_rl, "field 'childRl'", RelativeLayout.class);
        target.childCloneRL = Utils.findRequiredViewAsType(source, R.id.home_child_clone_rl, "field 'childCloneRL'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_child_scroll_view, "field 'scrollView'", ScrollView.class);
        target.electricityCloneIv = Utils.findRequiredViewAsType(source, R.id.home_child_electricity_clone_iv, "field 'electricityCloneIv'", ImageView.class);
        target.electricityCloneTv = Utils.findRequiredViewAsType(source, R.id.home_child_electricity_clone_tv, "field 'electricityCloneTv'", TextView.class);
        target.msgCountCloneTv = Utils.findRequiredViewAsType(source, R.id.home_msg_count_clone_tv, "field 'msgCountCloneTv'", TextView.class);
        // For a view that is both a field and a click target, an untyped lookup comes first and
        // castView checks the class separately. That way the same reference can go to the fragment
        // field, to this object's listener field and to setOnClickListener.
        view = Utils.findRequiredView(source, R.id.home_child_head_clone_iv, "field 'childHeadCloneIv' and method 'onViewClicked'");
        target.childHeadCloneIv = Utils.castView(view, R.id.home_child_head_clone_iv, "field 'childHeadCloneIv'", ImageView.class);
        view7f080248 = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
        // previous accepted click has run on the main thread. A fast double tap therefore reaches
        // doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view, so onViewClicked has
                // to tell the twelve sources apart, for example by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_child_name_clone_iv, "field 'childNameCloneTv' and method 'onViewClicked'");
        target.childNameCloneTv = Utils.castView(view, R.id.home_child_name_clone_iv, "field 'childNameCloneTv'", TextView.class);
        view7f08024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_app_use_recycle, "field 'recyclerView'", RecyclerView.class);
        target.weekSingleView = Utils.findRequiredViewAsType(source, R.id.home_week_single_view, "field 'weekSingleView'", WeekSingleView.class);
        target.hourSingleView = Utils.findRequiredViewAsType(source, R.id.home_hour_single_view, "field 'hourSingleView'", HourSingleView.class);
        target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
        target.appUseUpdateTv = Utils.findRequiredViewAsType(source, R.id.home_app_use_update_tv, "field 'appUseUpdateTv'", TextView.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.home_app_use_no_data_ll, "field 'noDataLl'", LinearLayout.class);
        target.electricityIv = Utils.findRequiredViewAsType(source, R.id.home_child_electricity_iv, "field 'electricityIv'", ImageView.class);
        target.electricityTv = Utils.findRequiredViewAsType(source, R.id.home_child_electricity_tv, "field 'electricityTv'", TextView.class);
        target.msgCountTv = Utils.findRequiredViewAsType(source, R.id.home_msg_count_tv, "field 'msgCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_child_head_iv, "field 'childHeadIv' and method 'onViewClicked'");
        target.childHeadIv = Utils.castView(view, R.id.home_child_head_iv, "field 'childHeadIv'", ImageView.class);
        view7f080249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_child_name_iv, "field 'childNameTv' and method 'onViewClicked'");
        target.childNameTv = Utils.castView(view, R.id.home_child_name_iv, "field 'childNameTv'", TextView.class);
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.home_date_tv, "field 'dateTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.home_time_tv, "field 'timeTv'", TextView.class);
        target.amTimeTv = Utils.findRequiredViewAsType(source, R.id.home_am_time_tv, "field 'amTimeTv'", TextView.class);
        target.pmTimeTv = Utils.findRequiredViewAsType(source, R.id.home_pm_time_tv, "field 'pmTimeTv'", TextView.class);
        target.nightTimeTv = Utils.findRequiredViewAsType(source, R.id.home_night_time_tv, "field 'nightTimeTv'", TextView.class);
        target.time1Tv = Utils.findRequiredViewAsType(source, R.id.home_time1_tv, "field 'time1Tv'", TextView.class);
        target.time2Tv = Utils.findRequiredViewAsType(source, R.id.home_time2_tv, "field 'time2Tv'", TextView.class);
        // Bound without a type check, so statusLabelView stays a plain View and any view class at
        // that id is accepted.
        target.statusLabelView = Utils.findRequiredView(source, R.id.home_child_status_label_iv, "field 'statusLabelView'");
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.home_child_status_tv, "field 'statusTv'", TextView.class);
        target.useAppRecycle = Utils.findRequiredViewAsType(source, R.id.home_use_app_recycle, "field 'useAppRecycle'", RecyclerView.class);
        target.useAppNoDataLl = Utils.findRequiredViewAsType(source, R.id.home_use_app_no_data_ll, "field 'useAppNoDataLl'", LinearLayout.class);
        // The layout must place an MZBannerView, or a subclass, at this id for the type check to
        // pass. The same rule holds for SmartRefreshLayout, WeekSingleView and HourSingleView
        // above.
        target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mzBannerView'", MZBannerView.class);
        view = Utils.findRequiredView(source, R.id.home_ad_iv, "field 'homeAdIv' and method 'onViewClicked'");
        target.homeAdIv = Utils.castView(view, R.id.home_ad_iv, "field 'homeAdIv'", ImageView.class);
        view7f080238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ad_clone_iv, "field 'homeAdCloneIv' and method 'onViewClicked'");
        target.homeAdCloneIv = Utils.castView(view, R.id.home_ad_clone_iv, "field 'homeAdCloneIv'", ImageView.class);
        view7f080237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks only: no fragment field receives this view. The only reference kept is
        // view7f080262, which unbind uses to detach the listener.
        view = Utils.findRequiredView(source, R.id.home_msg_count_iv, "method 'onViewClicked'");
        view7f080262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This lookup and the three after it follow the same click-only pattern, and each
        // reference is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.home_msg_count_clone_iv, "method 'onViewClicked'");
        view7f080260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_daily_iv, "method 'onViewClicked'");
        view7f080251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_daily_clone_iv, "method 'onViewClicked'");
        view7f080250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_scan_iv, "method 'onViewClicked'");
        view7f080268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_scan_clone_iv, "method 'onViewClicked'");
        view7f080267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the fragment's view references and detaches all twelve listeners; it must run after
     * the constructor and only once.
     */
    @Override
    public void unbind() {
        // Copied into a local because the field is set to null before the fragment's own fields
        // are cleared through it.
        HomeFragment target = this.target;
        // A null field means unbind already ran. The repeated call fails with a clear message
        // instead of reaching setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Done before anything else so this binding drops its hold on the fragment even if a later
        // step throws.
        this.target = null;

        // Clears all 34 view fields the constructor assigned, so the fragment no longer references
        // views of the old layout. Code that reads these fields after unbind sees null.
        target.childRl = null;
        target.childCloneRL = null;
        target.scrollView = null;
        target.electricityCloneIv = null;
        target.electricityCloneTv = null;
        target.msgCountCloneTv = null;
        target.childHeadCloneIv = null;
        target.childNameCloneTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.weekSingleView = null;
        target.hourSingleView = null;
        target.test = null;
        target.appUseUpdateTv = null;
        target.noDataLl = null;
        target.electricityIv = null;
        target.electricityTv = null;
        target.msgCountTv = null;
        target.childHeadIv = null;
        target.childNameTv = null;
        target.dateTv = null;
        target.timeTv = null;
        target.amTimeTv = null;
        target.pmTimeTv = null;
        target.nightTimeTv = null;
        target.time1Tv = null;
        target.time2Tv = null;
        target.statusLabelView = null;
        target.statusTv = null;
        target.useAppRecycle = null;
        target.useAppNoDataLl = null;
        target.mzBannerView = null;
        target.homeAdIv = null;
        target.homeAdCloneIv = null;

        // Listeners are removed rather than only dropped from fields because each anonymous
        // listener captured the constructor's target parameter. Left attached, they would keep the
        // fragment reachable from the views and keep routing clicks to it.
        view7f080248.setOnClickListener(null);
        view7f080248 = null;
        view7f08024a.setOnClickListener(null);
        view7f08024a = null;
        view7f080249.setOnClickListener(null);
        view7f080249 = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
        view7f080238.setOnClickListener(null);
        view7f080238 = null;
        view7f080237.setOnClickListener(null);
        view7f080237 = null;
        view7f080262.setOnClickListener(null);
        view7f080262 = null;
        view7f080260.setOnClickListener(null);
        view7f080260 = null;
        view7f080251.setOnClickListener(null);
        view7f080251 = null;
        view7f080250.setOnClickListener(null);
        view7f080250 = null;
        view7f080268.setOnClickListener(null);
        view7f080268 = null;
        // Order within this block does not matter, since each view is detached and then its field
        // cleared independently of the others.
        view7f080267.setOnClickListener(null);
        view7f080267 = null;
    }
}
