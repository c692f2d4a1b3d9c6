/*
 * Binds UserInfoActivity's views to the activity's fields and sends clicks on the back button and
 * the five rows (head, name, phone, move, remove) to the activity's one onViewClicked handler,
 * which tells them apart by view id. The constructor looks up each view by id under a source view,
 * which is the window's decor view by default, and ButterKnife's Utils throws if a required view
 * is missing or has another type. Each clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind may run only once, and afterwards every bound field on
 * the activity is null.
 */
package com.melvivex.familyguardian.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null marks the bindings
   * as released.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View btnBackClickView;

  private View llHeadClickView;

  private View llNameClickView;

  private View llPhoneClickView;

  private View llMoveClickView;

  private View llRemoveClickView;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's layout must already be
   * set when this runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is found, cast and stored on the target before any listener is attached, so a
   * missing view throws before any listener is set.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one's
    // re-enable has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only display data, so they are looked up and typed in one call and get no
    // listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.headArrow = Utils.findRequiredViewAsType(source, R.id.head_arrow, "field 'headArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.nameArrow = Utils.findRequiredViewAsType(source, R.id.name_arrow, "field 'nameArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.phoneArrow = Utils.findRequiredViewAsType(source, R.id.phone_arrow, "field 'phoneArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move, "field 'llMove' and method 'onViewClicked'");
    target.llMove = Utils.castView(view, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    llMoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove, "field 'llRemove' and method 'onViewClicked'");
    target.llRemove = Utils.castView(view, R.id.ll_remove, "field 'llRemove'", LinearLayout.class);
    llRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.btnBack = null;
    target.title = null;
    target.head = null;
    target.headArrow = null;
    target.llHead = null;
    target.tvChildName = null;
    target.nameArrow = null;
    target.llName = null;
    target.tvPhone = null;
    target.phoneArrow = null;
    target.llPhone = null;
    target.llMove = null;
    target.llRemove = null;

    // Removing each listener drops the anonymous listener's captured reference to the target, and
    // the view field is then nulled too.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    llHeadClickView.setOnClickListener(null);
    llHeadClickView = null;
    llNameClickView.setOnClickListener(null);
    llNameClickView = null;
    llPhoneClickView.setOnClickListener(null);
    llPhoneClickView = null;
    llMoveClickView.setOnClickListener(null);
    llMoveClickView = null;
    llRemoveClickView.setOnClickListener(null);
    llRemoveClickView = null;
  }
}
