/*
 * Fills the nine annotated view fields of CallInterceptRecordActivity from a root view and sends
 * taps on ll_error and ll_data to its onClick. unbind clears the fields and both listeners.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallInterceptRecordActivity_ViewBinding implements Unbinder {
    private CallInterceptRecordActivity target;

    /**
     * Keeps the ll_error view so unbind can remove its listener.
     */
    private View view2131231510;
    /**
     * Keeps the ll_data view, which has no field in the activity and is held only for its
     * listener.
     */
    private View view2131231517;

    public CallInterceptRecordActivity_ViewBinding(CallInterceptRecordActivity target) {
        // Looks views up under the window's decor view, so the layout must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public CallInterceptRecordActivity_ViewBinding(final CallInterceptRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of another type fails at bind time with
        // an exception that names the field.
        target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.call_intercept_public_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.communication_list, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        // ll_error is both the llError field and a click target, so one lookup fills both.
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
        target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        view2131231510 = view;
        // The listener is debounced, so rapid repeated taps do not each start a retry request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        // ll_data is looked up only for its click, which opens the day picker.
        view = Utils.findRequiredView(source, R.id.ll_data, "method 'onClick'");
        view2131231517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CallInterceptRecordActivity target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicTitleLayout = null;
        target.data = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.nodataText = null;
        target.llLoading = null;
        target.llNodata = null;
        target.llError = null;
        target.content = null;

        // The listeners are dropped so the retained views cannot call onClick on the released
        // activity.
        view2131231510.setOnClickListener(null);
        view2131231510 = null;
        view2131231517.setOnClickListener(null);
        view2131231517 = null;
    }
}
