/*
 * Connects the three annotated fields of AppControlModeActivity to views under a root view and
 * routes taps on both images to its onClick. unbind reverses both steps.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class AppControlModeActivity_ViewBinding implements Unbinder {
    private AppControlModeActivity target;

    /**
     * Holds the use_time_iv view, and the next field holds the use_duration_iv view; both are kept
     * only so unbind can detach their listeners.
     */
    private View view2131232402;
    private View view2131232406;

    public AppControlModeActivity_ViewBinding(AppControlModeActivity target) {
        // With only the activity given, views are looked up under its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public AppControlModeActivity_ViewBinding(final AppControlModeActivity target, View source) {
        this.target = target;

        View view;
        target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.app_control_mode_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
        // The view is required: a missing id or a wrong type fails at bind time with an exception
        // that names the field and the method.
        view = Utils.findRequiredView(source, R.id.use_duration_iv, "field 'useDurationIv' and method 'onClick'");
        target.useDurationIv = Utils.castView(view, R.id.use_duration_iv, "field 'useDurationIv'", ImageView.class);
        view2131232406 = view;
        // The listener is debounced, so taps repeated in quick succession reach onClick once
        // instead of sending a request each.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_time_iv, "field 'useTimeIv' and method 'onClick'");
        target.useTimeIv = Utils.castView(view, R.id.use_time_iv, "field 'useTimeIv'", ImageView.class);
        view2131232402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppControlModeActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicTitleLayout = null;
        target.useDurationIv = null;
        target.useTimeIv = null;

        // The listeners are removed so the retained views no longer call into the unbound
        // activity.
        view2131232406.setOnClickListener(null);
        view2131232406 = null;
        view2131232402.setOnClickListener(null);
        view2131232402 = null;
    }
}
