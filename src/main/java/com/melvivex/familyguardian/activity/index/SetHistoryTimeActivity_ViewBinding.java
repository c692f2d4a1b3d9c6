/*
 * Binds the activity's annotated view fields to views found by id in a source view, and routes
 * clicks on the back button, the save text and the week row to onViewClicked. Binding happens in
 * the constructor. unbind undoes it by nulling the fields and removing the click listeners, and a
 * second unbind throws.
 */
package com.melvivex.familyguardian.activity.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class SetHistoryTimeActivity_ViewBinding implements Unbinder {
    private SetHistoryTimeActivity target;

    /**
     * These clickable views are kept so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View viewBtnBack;
    private View viewTitleRight;
    private View viewLlWeek;

    public SetHistoryTimeActivity_ViewBinding(SetHistoryTimeActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SetHistoryTimeActivity_ViewBinding(final SetHistoryTimeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the id is missing,
        // and castView throws if the view is not the expected type.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
        viewBtnBack = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before passing the view to
        // onViewClicked, which then switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onViewClicked'");
        target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
        viewLlWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.weeks, "field 'tvWeek'", TextView.class);
        target.recyclerTimestartHour = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_hour, "field 'recyclerTimestartHour'", RecyclerView.class);
        target.recyclerTimestartMinute = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_minute, "field 'recyclerTimestartMinute'", RecyclerView.class);
        target.recyclerTimeendStart = Utils.findRequiredViewAsType(source, R.id.recycler_timeend_start, "field 'recyclerTimeendStart'", RecyclerView.class);
        target.recyclerTimeendEnd = Utils.findRequiredViewAsType(source, R.id.recycler_timeend_end, "field 'recyclerTimeendEnd'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetHistoryTimeActivity target = this.target;
        // target is cleared first, so a repeated unbind fails here instead of touching fields that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.title = null;
        target.titleRight = null;
        target.top = null;
        target.llWeek = null;
        target.tvWeek = null;
        target.recyclerTimestartHour = null;
        target.recyclerTimestartMinute = null;
        target.recyclerTimeendStart = null;
        target.recyclerTimeendEnd = null;

        // Removing the listeners drops the references the views hold back to the activity through
        // the click callbacks.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewLlWeek.setOnClickListener(null);
        viewLlWeek = null;
    }
}
