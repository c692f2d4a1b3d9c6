/*
 * Connects SetFenceTimeActivity's annotated fields to its layout views through ButterKnife. It
 * routes clicks on the back button, the save text and the weekday row to the activity's
 * onViewClicked. Only these three views get listeners, so only they are remembered here for
 * unbind. The title, header, weekday label and four picker RecyclerViews are just looked up and
 * cast. unbind nulls the activity's fields and removes the three listeners, and it throws if
 * called again.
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

public class SetFenceTimeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a later unbind call sees this and throws.
   */
  private SetFenceTimeActivity target;

  private View btnBackView;

  private View titleRightView;

  private View llWeekView;

  public SetFenceTimeActivity_ViewBinding(SetFenceTimeActivity target) {
    // Searches from the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetFenceTimeActivity_ViewBinding(final SetFenceTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // title_right is both a field and a click target, so its view is cast to TextView and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onViewClicked'");
    target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    llWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.weeks, "field 'tvWeek'", TextView.class);
    // Each picker lookup throws if its id is missing or the view is not a RecyclerView, so the
    // layout must contain all four.
    target.recyclerTimestartHour = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_hour, "field 'recyclerTimestartHour'", RecyclerView.class);
    target.recyclerTimestartMinute = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_minute, "field 'recyclerTimestartMinute'", RecyclerView.class);
    target.recyclerTimeendStart = Utils.findRequiredViewAsType(source, R.id.recycler_timeend_start, "field 'recyclerTimeendStart'", RecyclerView.class);
    target.recyclerTimeendEnd = Utils.findRequiredViewAsType(source, R.id.recycler_timeend_end, "field 'recyclerTimeendEnd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetFenceTimeActivity target = this.target;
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

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
  }
}
