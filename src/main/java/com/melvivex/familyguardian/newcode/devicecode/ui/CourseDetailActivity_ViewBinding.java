/*
 * Binds views of CourseDetailActivity's layout to its fields in the ButterKnife manner and routes
 * clicks from ten views to target.onClick. The constructor finds each id under the source view,
 * checks its type and assigns it. Each clickable view is also stored here so that unbind can
 * remove its listener later. unbind clears the activity's fields and all listeners, and it may be
 * called only once per binding.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and a null value marks the binding as already cleared.
     */
    private CourseDetailActivity target;
    /**
     * Each Bound field holds a clickable view so unbind can detach its listener. Four of these
     * views have no matching field in the activity.
     */
    private View nameTvBound;
    private View aSwitchBound;
    private View tag1Bound;
    private View tag2Bound;
    private View tag3Bound;
    private View deleteBound;
    private View backBound;
    private View nameRlBound;
    private View timeRlBound;
    private View saveBound;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.course_detail_name_tv, "field 'nameTv' and method 'onClick'");
        // castView checks that the found view really is an EditText before it is assigned.
        target.nameTv = Utils.castView(view, R.id.course_detail_name_tv, "field 'nameTv'", EditText.class);
        nameTvBound = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's handling has finished on the main thread, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls this same handler, and the clicked view is passed in as
                // v.
                target.onClick(v);
            }
        });
        // Views used only as fields are found and type-checked in one call and get no listener.
        target.nameIv = Utils.findRequiredViewAsType(source, R.id.course_detail_name_iv, "field 'nameIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.course_detail_time_tv, "field 'timeTv'", TextView.class);
        target.weekTv = Utils.findRequiredViewAsType(source, R.id.course_detail_week_tv, "field 'weekTv'", TextView.class);
        // The Switch gets a click listener here, so the handler runs on taps, and the checked
        // state changes through the Switch's own behavior.
        view = Utils.findRequiredView(source, R.id.course_detail_remind_switch, "field 'aSwitch' and method 'onClick'");
        target.aSwitch = Utils.castView(view, R.id.course_detail_remind_switch, "field 'aSwitch'", Switch.class);
        aSwitchBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.course_detail_remark_et, "field 'remarkEt'", EditText.class);
        target.tagRecycleView = Utils.findRequiredViewAsType(source, R.id.course_detail_tag_recycle, "field 'tagRecycleView'", RecyclerView.class);
        target.remarkRecycleView = Utils.findRequiredViewAsType(source, R.id.course_detail_remark_recycle, "field 'remarkRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.course_detail_tag1_tv, "field 'tag1Tv' and method 'onClick'");
        target.tag1Tv = Utils.castView(view, R.id.course_detail_tag1_tv, "field 'tag1Tv'", TextView.class);
        tag1Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_tag2_tv, "field 'tag2Tv' and method 'onClick'");
        target.tag2Tv = Utils.castView(view, R.id.course_detail_tag2_tv, "field 'tag2Tv'", TextView.class);
        tag2Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_tag3_tv, "field 'tag3Tv' and method 'onClick'");
        target.tag3Tv = Utils.castView(view, R.id.course_detail_tag3_tv, "field 'tag3Tv'", TextView.class);
        tag3Bound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_delete_tv, "field 'deleteTv' and method 'onClick'");
        target.deleteTv = Utils.castView(view, R.id.course_detail_delete_tv, "field 'deleteTv'", TextView.class);
        deleteBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back, name-row, time-row and save views are bound only for clicks, so only this
        // class keeps a reference to them.
        view = Utils.findRequiredView(source, R.id.course_detail_back_iv, "method 'onClick'");
        backBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_name_rl, "method 'onClick'");
        nameRlBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_time_rl, "method 'onClick'");
        timeRlBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_save_tv, "method 'onClick'");
        saveBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second call fails here instead of hitting null Bound fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the binding counts as released from this point on.
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.nameTv = null;
        target.nameIv = null;
        target.timeTv = null;
        target.weekTv = null;
        target.aSwitch = null;
        target.remarkEt = null;
        target.tagRecycleView = null;
        target.remarkRecycleView = null;
        target.tag1Tv = null;
        target.tag2Tv = null;
        target.tag3Tv = null;
        target.deleteTv = null;
        // Removing each listener drops the anonymous class, which holds a reference to the
        // activity, and the Bound field is then released too.
        nameTvBound.setOnClickListener(null);
        nameTvBound = null;
        aSwitchBound.setOnClickListener(null);
        aSwitchBound = null;
        tag1Bound.setOnClickListener(null);
        tag1Bound = null;
        tag2Bound.setOnClickListener(null);
        tag2Bound = null;
        tag3Bound.setOnClickListener(null);
        tag3Bound = null;
        deleteBound.setOnClickListener(null);
        deleteBound = null;
        backBound.setOnClickListener(null);
        backBound = null;
        nameRlBound.setOnClickListener(null);
        nameRlBound = null;
        timeRlBound.setOnClickListener(null);
        timeRlBound = null;
        saveBound.setOnClickListener(null);
        saveBound = null;
    }
}
