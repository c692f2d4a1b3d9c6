/*
 * Connects CourseActivity2's seven view fields to views found by id under a root view. Taps on the
 * back button and on the error panel go to onViewClicked. Both listeners filter rapid repeats and
 * pass the tapped view, which onViewClicked uses to tell the two apart by id. The one-argument
 * constructor takes the window's decor view as the root. unbind nulls every field, detaches both
 * listeners and throws if called again.
 */
package com.melvivex.familyguardian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class CourseActivity2_ViewBinding implements Unbinder {
  private CourseActivity2 target;

  private View view2131230900;

  private View view2131231517;

  public CourseActivity2_ViewBinding(CourseActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity2_ViewBinding(final CourseActivity2 target, View source) {
    this.target = target;

    View view;
    // Each view that carries a click handler is also kept in its own view field, so that unbind
    // can later remove the listener from that same view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseActivity2 target = this.target;
    // A null target marks the bindings as already cleared, so a second call fails at once instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.videoList = null;
    target.llError = null;
    target.llNodata = null;
    target.llLoading = null;
    target.content = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
  }
}
