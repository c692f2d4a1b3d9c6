/*
 * Connects HomeworkActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id, casting where a field has a narrower type, and puts
 * listeners on the three tab containers that forward clicks to onClick. unbind reverses all of
 * this and may be called only once.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class HomeworkActivity_ViewBinding implements Unbinder {

    private HomeworkActivity target;
    /**
     * The tab containers are kept so unbind can remove their listeners.
     */
    private View handInLlView;
    private View recordLlView;
    private View wrongLlView;

    /**
     * Uses the window's decor view as the root for every lookup, so the content view must already
     * be set, as HomeworkActivity does before binding.
     */
    @UiThread
    public HomeworkActivity_ViewBinding(HomeworkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view
        // has a different type, so removing or retyping one of these views in the layout fails at
        // bind time.
        target.homeworkLl = Utils.findRequiredViewAsType(source, R.id.homework_ll, "field 'homeworkLl'",
                LinearLayout.class);
        target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.homework_public_title, "field 'publicTitleLayout'",
                PublicTitleLayout.class);
        target.labelLl = Utils.findRequiredViewAsType(source, R.id.homework_label_ll, "field 'labelLl'",
                LinearLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.homework_frame_layout, "field 'frameLayout'",
                FrameLayout.class);
        target.handInTv = Utils.findRequiredViewAsType(source, R.id.homework_hand_in_tv, "field 'handInTv'",
                TextView.class);
        // Indicator views are bound as plain View because only their visibility is changed.
        target.handInView = Utils.findRequiredView(source, R.id.homework_hand_in_view, "field 'handInView'");
        target.recordTv = Utils.findRequiredViewAsType(source, R.id.homework_record_tv, "field 'recordTv'",
                TextView.class);
        target.recordView = Utils.findRequiredView(source, R.id.homework_record_view, "field 'recordView'");
        target.wrongTv = Utils.findRequiredViewAsType(source, R.id.homework_wrong_tv, "field 'wrongTv'",
                TextView.class);
        target.wrongView = Utils.findRequiredView(source, R.id.homework_wrong_view, "field 'wrongView'");
        handInLlView = Utils.findRequiredView(source, R.id.homework_hand_in_ll, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one from these
        // listeners is still pending, so a quick double tap switches tabs only once.
        handInLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        recordLlView = Utils.findRequiredView(source, R.id.homework_record_ll, "method 'onClick'");
        recordLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        wrongLlView = Utils.findRequiredView(source, R.id.homework_wrong_ll, "method 'onClick'");
        wrongLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HomeworkActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.homeworkLl = null;
        target.publicTitleLayout = null;
        target.labelLl = null;
        target.frameLayout = null;
        target.handInTv = null;
        target.handInView = null;
        target.recordTv = null;
        target.recordView = null;
        target.wrongTv = null;
        target.wrongView = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // activity through target.
        handInLlView.setOnClickListener(null);
        handInLlView = null;
        recordLlView.setOnClickListener(null);
        recordLlView = null;
        wrongLlView.setOnClickListener(null);
        wrongLlView = null;
    }
}
