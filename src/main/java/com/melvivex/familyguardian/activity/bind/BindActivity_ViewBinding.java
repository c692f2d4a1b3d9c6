/*
 * Connects BindActivity to its layout. The constructor finds the back button, title and bind
 * button in the source view, casts them into the activity's fields, and routes both buttons'
 * clicks through debouncing listeners to onViewClicked. unbind undoes all of this.
 */
package com.melvivex.familyguardian.activity.bind;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View btnBackView;

  private View btnBindView;

  public BindActivity_ViewBinding(BindActivity target) {
    // Without a given source view, the activity window's decor view is the root searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error.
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
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.btnBind = null;

    // Listeners are removed and the view references dropped, so the bound views no longer call
    // back into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
