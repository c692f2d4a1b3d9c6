/*
 * Connects the web blacklist screen's views to WebControllerActivity fields. Taps on the back
 * button, the no-data panel, the error panel and the right title text go to onViewClicked, whose
 * switch on the view id picks the action. The constructor needs every listed id in the source tree
 * with the declared type, or the lookup throws with the quoted field description. unbind undoes
 * both steps and may run only once.
 */
package com.melvivex.familyguardian.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WebControllerActivity_ViewBinding implements Unbinder {
  private WebControllerActivity target;

  /**
   * These four views are kept only so unbind can detach the click listeners set on them.
   */
  private View btnBackView;

  private View llNodataView;

  private View llErrorView;

  private View titleRightView;

  /**
   * Uses the decor view as the root, so the activity's layout must already be set.
   */
  public WebControllerActivity_ViewBinding(WebControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebControllerActivity_ViewBinding(final WebControllerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // Each clickable view gets its own debouncing listener. All of them forward the tapped view,
    // so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webBlackList = Utils.findRequiredViewAsType(source, R.id.web_black_list, "field 'webBlackList'", SwipeMenuRecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // The no-data and error panels are both field and click target, so a tap on either retries the
    // list load.
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    llNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only receive a field, with no listener, are looked up and cast in one call.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
    target.llDataClick = Utils.findRequiredViewAsType(source, R.id.ll_data_click, "field 'llDataClick'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.e = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", TextView.class);
    target.llErrorClick = Utils.findRequiredViewAsType(source, R.id.ll_error_click, "field 'llErrorClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebControllerActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released once the screen is destroyed, even
    // while this binding object is still referenced.
    target.btnBack = null;
    target.title = null;
    target.webBlackList = null;
    target.llLoading = null;
    target.llNodata = null;
    target.llError = null;
    target.titleRight = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.nodataText = null;
    target.llDataClick = null;
    target.refreshLayout = null;
    target.e = null;
    target.llErrorClick = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llNodataView.setOnClickListener(null);
    llNodataView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
