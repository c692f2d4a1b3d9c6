/*
 * Binds VersionActivity's views to its fields and sends clicks on five views to the activity's one
 * onViewClicked handler, which tells them apart by id. Two of the clickable views, back and
 * update, are also stored on the activity; the three agreement and link rows only get listeners.
 * unbind clears the stored fields, then removes each listener, and may run only once.
 */
package com.melvivex.familyguardian.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  /**
   * These five views are held only so that unbind can detach their listeners.
   */
  private View btnBackClickView;

  private View updateClickView;

  private View userAgreementClickView;

  private View privateAgreementClickView;

  private View versionUrlClickView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.currentVersioninfo = Utils.findRequiredViewAsType(source, R.id.current_versioninfo, "field 'currentVersioninfo'", TextView.class);
    target.netVersioninfo = Utils.findRequiredViewAsType(source, R.id.net_versioninfo, "field 'netVersioninfo'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
    // The update row gets a listener here even though onSuccess decides whether it is clickable.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", LinearLayout.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Rows that only need the click handler are found but not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    userAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agreement, "method 'onViewClicked'");
    privateAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_url_tv, "method 'onViewClicked'");
    versionUrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.top = null;
    target.currentVersioninfo = null;
    target.netVersioninfo = null;
    target.go = null;
    target.update = null;

    // Detaching the listeners releases the anonymous listeners that capture the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
    privateAgreementClickView.setOnClickListener(null);
    privateAgreementClickView = null;
    versionUrlClickView.setOnClickListener(null);
    versionUrlClickView = null;
  }
}
