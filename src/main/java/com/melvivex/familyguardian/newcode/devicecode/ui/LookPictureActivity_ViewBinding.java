/*
 * Binds LookPictureActivity's views to its fields and its click handler. The constructor finds
 * each view under a source view and stores five of them in the activity's fields. It also puts a
 * debouncing listener on five views, and each listener passes the tapped view to target.onClick.
 * unbind may run only once: it clears the activity fields, detaches every listener and drops its
 * own references.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.ZoomImageView;

public class LookPictureActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private LookPictureActivity target;

  private View view7f080371;

  private View view7f08036f;

  private View view7f08036d;

  private View view7f080370;

  private View view7f080372;

  public LookPictureActivity_ViewBinding(LookPictureActivity target) {
    // Searches the window's decor view, so every id is looked up in the whole activity layout.
    // Call it only after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LookPictureActivity_ViewBinding(final LookPictureActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception that findRequiredView throws when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.look_picture_iv, "field 'zoomImageView' and method 'onClick'");
    target.zoomImageView = Utils.castView(view, R.id.look_picture_iv, "field 'zoomImageView'", ZoomImageView.class);
    view7f080371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_pic_edit_ll, "field 'editLl' and method 'onClick'");
    target.editLl = Utils.castView(view, R.id.look_pic_edit_ll, "field 'editLl'", LinearLayout.class);
    view7f08036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addTv = Utils.findRequiredViewAsType(source, R.id.look_pic_add_tv, "field 'addTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_pic_add_ll, "field 'addLl' and method 'onClick'");
    target.addLl = Utils.castView(view, R.id.look_pic_add_ll, "field 'addLl'", LinearLayout.class);
    view7f08036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_pic_save_ll, "field 'saveLl' and method 'onClick'");
    target.saveLl = Utils.castView(view, R.id.look_pic_save_ll, "field 'saveLl'", LinearLayout.class);
    view7f080370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is found by a numeric id and gets only the click listener, with no field in the
    // activity.
    view = Utils.findRequiredView(source, 2131231602, "method 'onClick'");
    view7f080372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookPictureActivity target = this.target;
    // A second unbind fails here instead of touching view references that the first call already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomImageView = null;
    target.editLl = null;
    target.addTv = null;
    target.addLl = null;
    target.saveLl = null;

    // Removing each listener cuts the view's link to the anonymous listener, and through it to the
    // activity, so a view that outlives the activity does not keep it alive.
    view7f080371.setOnClickListener(null);
    view7f080371 = null;
    view7f08036f.setOnClickListener(null);
    view7f08036f = null;
    view7f08036d.setOnClickListener(null);
    view7f08036d = null;
    view7f080370.setOnClickListener(null);
    view7f080370 = null;
    view7f080372.setOnClickListener(null);
    view7f080372 = null;
  }
}
