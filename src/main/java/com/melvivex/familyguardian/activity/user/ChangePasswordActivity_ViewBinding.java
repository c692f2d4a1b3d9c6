/*
 * Binds ChangePasswordActivity's fields to the views in its layout. Clicks on the back and update
 * buttons both go to the single onViewClicked(View), which tells them apart by view id.
 */
package com.melvivex.familyguardian.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnBackClickView;

  private View updatePwdClickView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackClickView = view;
    // DebouncingOnClickListener passes the clicked view along, so onViewClicked receives the
    // button and switches on its id. It also ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'editOldPassword'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    target.editNewPasswordagain = Utils.findRequiredViewAsType(source, R.id.edit_new_passwordagain, "field 'editNewPasswordagain'", EditText.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.update_pwd, "field 'updatePwd' and method 'onViewClicked'");
    target.updatePwd = Utils.castView(view, R.id.update_pwd, "field 'updatePwd'", Button.class);
    updatePwdClickView = view;
    // The update button shares the handler with the back button. The id switch in the activity
    // decides which action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editNewPasswordagain = null;
    target.top = null;
    target.updatePwd = null;

    // Both click listeners are removed so the buttons stop holding the activity through their
    // anonymous listeners.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    updatePwdClickView.setOnClickListener(null);
    updatePwdClickView = null;
  }
}
