/*
 * Binds the password-login layout's views into a PwdLoginFragment and sends each click on nine
 * views to its onViewClicked. The constructor resolves every required view from source and assigns
 * it to the fragment's fields; views with listeners are also kept in private fields. unbind runs
 * once: it nulls the fragment's fields and then detaches and drops each kept view. popupWindow and
 * sureDialog are not touched here.
 */
package com.melvivex.familyguardian.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class PwdLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private PwdLoginFragment target;

  /**
   * Keeps the open_pass view; like every View field here, it exists so unbind can remove that
   * view's listener.
   */
  private View view2131231765;

  private View view2131231666;

  private View view2131231213;

  private View view2131231596;

  private View view2131231896;

  private View view2131230992;

  private View view2131231788;

  private View view2131232409;

  private View view2131231822;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding the wrong widget
   * type, makes the constructor throw before any listener is attached to later views.
   */
  public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'editCount'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    // open_pass becomes the openPass field and also the eye toggle handled by onViewClicked.
    view = Utils.findRequiredView(source, R.id.open_pass, "field 'openPass' and method 'onViewClicked'");
    target.openPass = Utils.castView(view, R.id.open_pass, "field 'openPass'", ImageView.class);
    view2131231765 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // double tap on login does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_login, "field 'messageLogin' and method 'onViewClicked'");
    target.messageLogin = Utils.castView(view, R.id.message_login, "field 'messageLogin'", TextView.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131231596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.registe, "field 'registe' and method 'onViewClicked'");
    target.registe = Utils.castView(view, R.id.registe, "field 'registe'", TextView.class);
    view2131231896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.clear, "field 'llClear'", LinearLayout.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // pass_clear is the password clear button that the editPass watcher shows and hides.
    view = Utils.findRequiredView(source, R.id.pass_clear, "field 'passClear' and method 'onViewClicked'");
    target.passClear = Utils.castView(view, R.id.pass_clear, "field 'passClear'", LinearLayout.class);
    view2131231788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llPrivate, llNotice and check are bound without listeners; llNotice is the view that
    // showNoneEffect shakes and the handler hides.
    target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // These two agreement views reach the fragment only through the click, because they have no
    // field on it.
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    view2131232409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agreement, "method 'onViewClicked'");
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PwdLoginFragment target = this.target;
    // Guards against a second unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fragment fields are nulled, which is why the handler in the fragment checks
    // llNotice for null.
    target.editCount = null;
    target.editPass = null;
    target.openPass = null;
    target.messageLogin = null;
    target.forgetPwd = null;
    target.login = null;
    target.registe = null;
    target.llClear = null;
    target.passClear = null;
    target.llPrivate = null;
    target.llNotice = null;
    target.check = null;

    // Removing each listener releases the captured target, then the private reference is cleared
    // so this binding holds no views.
    view2131231765.setOnClickListener(null);
    view2131231765 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231596.setOnClickListener(null);
    view2131231596 = null;
    view2131231896.setOnClickListener(null);
    view2131231896 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231788.setOnClickListener(null);
    view2131231788 = null;
    view2131232409.setOnClickListener(null);
    view2131232409 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
  }
}
