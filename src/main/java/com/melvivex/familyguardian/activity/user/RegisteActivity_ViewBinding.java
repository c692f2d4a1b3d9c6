/*
 * Connects the registration screen's views to the fields of a RegisteActivity and sends taps on
 * the back button, the get-ver button and the registe button to its onViewClicked. The constructor
 * looks up each view by id in the given root. A missing view or a view of the wrong type throws an
 * exception whose message names the field. unbind later clears those fields and listeners, and it
 * can run only once.
 */
package com.melvivex.familyguardian.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class RegisteActivity_ViewBinding implements Unbinder {
  private RegisteActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnBackView;

  private View getVerView;

  private View registeView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  public RegisteActivity_ViewBinding(RegisteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisteActivity_ViewBinding(final RegisteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener drops further taps on any such listener until the main thread runs
    // its posted re-enable, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.secound_cut = Utils.findRequiredViewAsType(source, R.id.secound_cut, "field 'secound_cut'", TextView.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.vcCount = Utils.findRequiredViewAsType(source, R.id.vc_count, "field 'vcCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_ver, "field 'getVer' and method 'onViewClicked'");
    target.getVer = Utils.castView(view, R.id.get_ver, "field 'getVer'", Button.class);
    getVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editPass1 = Utils.findRequiredViewAsType(source, R.id.edit_pass1, "field 'editPass1'", EditText.class);
    target.editPass2 = Utils.findRequiredViewAsType(source, R.id.edit_pass2, "field 'editPass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registe, "field 'registe' and method 'onViewClicked'");
    target.registe = Utils.castView(view, R.id.registe, "field 'registe'", Button.class);
    registeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.secound_cut = null;
    target.editMobile = null;
    target.vcCount = null;
    target.getVer = null;
    target.editPass1 = null;
    target.editPass2 = null;
    target.registe = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so a view
    // that outlives the screen does not keep it alive.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    getVerView.setOnClickListener(null);
    getVerView = null;
    registeView.setOnClickListener(null);
    registeView = null;
  }
}
