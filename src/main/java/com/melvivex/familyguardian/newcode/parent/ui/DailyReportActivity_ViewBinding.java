/*
 * Binds the daily report screen's views to fields of a DailyReportActivity and sends clicks on
 * three of them to its onClick. The constructor finds each view by id under a root view, casts it
 * to the field's type and assigns it; the quoted field names only label the error raised when a
 * required view is missing or has the wrong type. unbind is meant to be called once: it nulls the
 * activity's view fields and removes the click listeners, and a second call throws.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 应用使用日报
 */
public class DailyReportActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; a null value means the bindings were already
     * cleared, which unbind checks to reject a second call.
     */
    private DailyReportActivity target;

    /**
     * Own references to the three clickable views, because the activity has no field for the date
     * row, so unbind needs these to remove every listener.
     */
    private View useTimeMoreView;
    private View useAppMoreView;
    private View dateLayoutView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout; the content view must already be set or the required lookups fail.
     */
    public DailyReportActivity_ViewBinding(DailyReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyReportActivity_ViewBinding(final DailyReportActivity target, View source) {
        this.target = target;

        target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.daily_report_title,
                "field 'publicTitleLayout'", PublicTitleLayout.class);

        target.dateTv = Utils.findRequiredViewAsType(source, R.id.daily_report_date_tv,
                "field 'dateTv'", TextView.class);

        target.headIv = Utils.findRequiredViewAsType(source, R.id.daily_report_head_iv,
                "field 'headIv'", ImageView.class);

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.daily_report_name_tv,
                "field 'nameTv'", TextView.class);

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.daily_report_time_tv,
                "field 'timeTv'", TextView.class);

        target.appUseRecycle = Utils.findRequiredViewAsType(source, R.id.daily_report_app_use_recycle_view,
                "field 'appUseRecycle'", RecyclerView.class);


        target.useTimeTv = Utils.findRequiredViewAsType(source, R.id.daily_report_use_time_tv,
                "field 'useTimeTv'", TextView.class);

        target.useTimeRecycle = Utils.findRequiredViewAsType(source, R.id.daily_report_use_time_recycle_view,
                "field 'useTimeRecycle'", RecyclerView.class);

        // Looked up as a plain View first so the same object can be cast into the activity field
        // and also keep a click listener.
        View view = Utils.findRequiredView(source, R.id.daily_report_use_time_more_tv,
                "field 'useTimeMoreTv' and method 'onClick'");
        target.useTimeMoreTv = Utils.castView(view,
                R.id.daily_report_use_time_more_tv, "field 'useTimeMoreTv'", TextView.class);
        useTimeMoreView = view;
        // The debouncing listener drops extra clicks that arrive right after one is handled, so a
        // fast double tap triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same target.onClick with the clicked view, so
                // that method has to tell them apart, for example by id.
                target.onClick(p0);
            }
        });

        target.useAppRecycle = Utils.findRequiredViewAsType(source, R.id.daily_report_use_app_recycle_view,
                "field 'useAppRecycle'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.daily_report_use_app_more_tv,
                "field 'useAppMoreTv' and method 'onClick'");
        target.useAppMoreTv = Utils.castView(view,
                R.id.daily_report_use_app_more_tv, "field 'useAppMoreTv'", TextView.class);
        useAppMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.useAppLl = Utils.findRequiredViewAsType(source, R.id.daily_report_use_app_ll,
                "field 'useAppLl'", LinearLayout.class);

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.daily_report_smart_refresh,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);

        target.appUseNoDataLl = Utils.findRequiredViewAsType(source, R.id.daily_report_app_use_no_data_ll,
                "field 'appUseNoDataLl'", LinearLayout.class);

        target.useAppNoDataLl = Utils.findRequiredViewAsType(source, R.id.daily_report_use_app_no_data_ll,
                "field 'useAppNoDataLl'", LinearLayout.class);

        target.useTimeNoDataLl = Utils.findRequiredViewAsType(source, R.id.daily_report_use_time_no_data_ll,
                "field 'useTimeNoDataLl'", LinearLayout.class);


        // The date row only receives clicks and is not stored on the activity, so this binding is
        // the only place that keeps it, for unbind.
        view = Utils.findRequiredView(source, R.id.daily_report_date_ll, "method 'onClick'");
        dateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's views are nulled.
        DailyReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind fails the null check above instead of running again.
        this.target = null;

        target.publicTitleLayout = null;
        target.dateTv = null;
        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.appUseRecycle = null;
        target.useTimeTv = null;
        target.useTimeRecycle = null;
        target.useTimeMoreTv = null;
        target.useAppRecycle = null;
        target.useAppMoreTv = null;
        target.useAppLl = null;
        target.smartRefreshLayout = null;
        target.appUseNoDataLl = null;
        target.useAppNoDataLl = null;
        target.useTimeNoDataLl = null;


        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it alive through their click handlers.
        useTimeMoreView.setOnClickListener(null);
        useTimeMoreView = null;
        useAppMoreView.setOnClickListener(null);
        useAppMoreView = null;
        dateLayoutView.setOnClickListener(null);
        dateLayoutView = null;


    }
}
