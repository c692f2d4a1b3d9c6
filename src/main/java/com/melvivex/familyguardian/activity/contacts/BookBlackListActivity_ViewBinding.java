/*
 * Connects BookBlackListActivity's view fields and click handlers to the views of its layout and
 * later releases them. The constructor looks up each required view by id under the source view,
 * assigns it to the activity's field and attaches debouncing click listeners to the back button
 * and the title-right text. unbind nulls the same fields, removes both listeners and may run only
 * once.
 */
package com.melvivex.familyguardian.activity.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BookBlackListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private BookBlackListActivity target;

  /**
   * Kept so unbind can still remove this view's click listener after the activity field is nulled.
   */
  private View btnBackView;

  private View titleRightView;

  @UiThread
  public BookBlackListActivity_ViewBinding(BookBlackListActivity target) {
    // With no source view given, lookups search the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookBlackListActivity_ViewBinding(final BookBlackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the listed field and methods when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack', method 'onViewClicked', and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // avoids double actions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back button is bound to both onViewClicked overloads, so a click runs the
        // no-argument one first and then the one that switches on the view id.
        target.onViewClicked();
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bookList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookList'", SwipeMenuRecyclerView.class);
    target.llDataClick = Utils.findRequiredViewAsType(source, R.id.ll_data_click, "field 'llDataClick'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llErrorClick = Utils.findRequiredViewAsType(source, R.id.ll_error_click, "field 'llErrorClick'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookBlackListActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.bookList = null;
    target.llDataClick = null;
    target.llNodata = null;
    target.llLoading = null;
    target.llErrorClick = null;
    target.llError = null;
    target.refreshLayout = null;

    // Listeners are removed so these views no longer reference the released target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
