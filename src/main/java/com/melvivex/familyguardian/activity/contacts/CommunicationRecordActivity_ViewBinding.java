/*
 * Binds CommunicationRecordActivity's view fields to views found under a root view, and routes
 * clicks on six views to its onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. Each clickable view is also kept in a private field so unbind can remove its
 * listener. unbind clears the activity's fields and works only once; a second call throws.
 */
package com.melvivex.familyguardian.activity.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicationRecordActivity_ViewBinding implements Unbinder {
    private CommunicationRecordActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners; they are not read anywhere
     * else here.
     */
    private View view7f0800b4;
    private View view7f08062d;
    private View view7f080316;
    private View view7f080331;
    private View view7f08031d;
    private View view7f0800c9;

    @UiThread
    public CommunicationRecordActivity_ViewBinding(CommunicationRecordActivity target) {
        // The decor view must already contain the activity's layout, so this must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunicationRecordActivity_ViewBinding(final CommunicationRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not under source; the description text names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before assigning it to the field.
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
        view7f0800b4 = view;
        // The debouncing listener suppresses rapid repeat clicks and then forwards the clicked
        // view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field, with no click handling, are found and type-checked in one
        // step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        view7f08062d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
        target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
        target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
        view7f080316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.communicationList = Utils.findRequiredViewAsType(source, R.id.communication_list, "field 'communicationList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
        target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        view7f080331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
        target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        view7f08031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.callLogCountTv = Utils.findRequiredViewAsType(source, R.id.call_log_count_tv, "field 'callLogCountTv'", TextView.class);
        // This view has no field on the activity; only the click is bound, so view7f0800c9 is the
        // sole reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.call_log_count_rl, "method 'onViewClicked'");
        view7f0800c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunicationRecordActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views that belonged to the
        // released layout.
        target.btnBack = null;
        target.title = null;
        target.titleRight = null;
        target.data = null;
        target.nodataText = null;
        target.llData = null;
        target.communicationList = null;
        target.refreshLayout = null;
        target.llLoading = null;
        target.llNodata = null;
        target.llError = null;
        target.content = null;
        target.callLogCountTv = null;

        // Each saved view loses its listener, so it no longer holds a reference to the activity.
        view7f0800b4.setOnClickListener(null);
        view7f0800b4 = null;
        view7f08062d.setOnClickListener(null);
        view7f08062d = null;
        view7f080316.setOnClickListener(null);
        view7f080316 = null;
        view7f080331.setOnClickListener(null);
        view7f080331 = null;
        view7f08031d.setOnClickListener(null);
        view7f08031d = null;
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
    }
}
