/*
 * Connects PersonalizedActivity's annotated fields to its layout. It forwards every checked change
 * of the switch to onCheckedChanged and every click on the back button to onViewClicked. The view
 * references it keeps let unbind clear the fields and remove both listeners, after which a second
 * unbind throws.
 */
package com.melvivex.familyguardian.activity.mine;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class PersonalizedActivity_ViewBinding implements Unbinder {
  private PersonalizedActivity target;

  private View view7f080433;

  private View view7f0800b4;

  @UiThread
  public PersonalizedActivity_ViewBinding(PersonalizedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalizedActivity_ViewBinding(final PersonalizedActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalized_onoff, "field 'personalizedOnoff' and method 'onCheckedChanged'");
    target.personalizedOnoff = Utils.castView(view, R.id.personalized_onoff, "field 'personalizedOnoff'", Switch.class);
    view7f080433 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The back button has no field in the activity; only its click is bound, so this reference is
    // all unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalizedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.personalizedOnoff = null;
    target.tvTitle = null;
    target.tvDes = null;

    ((CompoundButton) view7f080433).setOnCheckedChangeListener(null);
    view7f080433 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
