/*
 * Binds the message-login layout's views into a MessageLoginFragment and routes their clicks to
 * it, then undoes both on unbind. The constructor looks up each required view in source, casts it
 * to the expected widget type and stores it in the target's fields. Every view that takes a click
 * gets a DebouncingOnClickListener that calls target.onViewClicked with the clicked view, so the
 * fragment tells the sources apart by id. Those views are also kept in private fields, because
 * unbind needs them to detach the listeners after it has cleared the target's own fields.
 */
package com.melvivex.familyguardian.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class MessageLoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as cleared.
   */
  private MessageLoginFragment target;

  /**
   * Each View field named this way keeps one view that has a click listener (this one is get_ver),
   * so unbind can remove the listener without looking the view up again.
   */
  private View view2131231224;

  private View view2131231869;

  private View view2131231213;

  private View view2131231596;

  private View view2131231896;

  private View view2131230992;

  private View view2131232409;

  private View view2131231822;

  /**
   * Construction fails fast: Utils.findRequiredView and findRequiredViewAsType throw if source
   * lacks the id or the view has another type, and the description string names the field or
   * method in that error.
   */
  public MessageLoginFragment_ViewBinding(final MessageLoginFragment target, View source) {
    this.target = target;

    View view;
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'editCount'", EditText.class);
    target.editVc = Utils.findRequiredViewAsType(source, R.id.edit_vc, "field 'editVc'", EditText.class);
    // The view is found once and then cast, so the same instance becomes the target field and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.get_ver, "field 'getVer' and method 'onViewClicked'");
    target.getVer = Utils.castView(view, R.id.get_ver, "field 'getVer'", TextView.class);
    view2131231224 = view;
    // target is final so the anonymous listener can capture it, and that capture keeps the
    // fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_login, "field 'pwdLogin' and method 'onViewClicked'");
    target.pwdLogin = Utils.castView(view, R.id.pwd_login, "field 'pwdLogin'", TextView.class);
    view2131231869 = view;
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
    // secound_cut and check are only assigned to fields and get no listener, so no private View
    // field is kept for them.
    target.secound_cut = Utils.findRequiredViewAsType(source, R.id.secound_cut, "field 'secound_cut'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.clear, "field 'llClear'", LinearLayout.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    // user_agreement and private_agreement get a listener but no target field; the private fields
    // below are their only references here.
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
    MessageLoginFragment target = this.target;
    // A second unbind call throws rather than failing later on the fields it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the layout's views.
    target.editCount = null;
    target.editVc = null;
    target.getVer = null;
    target.pwdLogin = null;
    target.forgetPwd = null;
    target.login = null;
    target.registe = null;
    target.secound_cut = null;
    target.check = null;
    target.llClear = null;
    target.llNotice = null;
    target.llPrivate = null;

    // Listeners are removed before each reference is dropped; a view that stayed attached would
    // otherwise keep calling onViewClicked on a fragment whose fields are now null.
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231869.setOnClickListener(null);
    view2131231869 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231596.setOnClickListener(null);
    view2131231596 = null;
    view2131231896.setOnClickListener(null);
    view2131231896 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131232409.setOnClickListener(null);
    view2131232409 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
  }
}
