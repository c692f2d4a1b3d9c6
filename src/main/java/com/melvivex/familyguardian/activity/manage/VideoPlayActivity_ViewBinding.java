/*
 * Binds the title and back button of a VideoPlayActivity, giving the back button a debounced click
 * listener that calls the activity's no-argument onViewClicked(). unbind() clears both fields and
 * removes that listener, throwing if called a second time.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View view7f0800b4;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no argument, so the clicked view is dropped; a second clickable view
        // bound to it could not be told apart.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears title and btnBack on the activity and detaches the listener through the binding's own
   * view field.
   */
  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnBack = null;

    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
