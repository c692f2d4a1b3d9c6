/*
 * Looks up UseAppRecordActivity's six annotated views by id, stores them in its fields and clears
 * them again on unbind. Each lookup checks the view's type. When the id is missing or the type
 * differs, it throws with the field's name in the message.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseAppRecordActivity_ViewBinding implements Unbinder {
  private UseAppRecordActivity target;

  @UiThread
  public UseAppRecordActivity_ViewBinding(UseAppRecordActivity target) {
    // Uses the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseAppRecordActivity_ViewBinding(UseAppRecordActivity target, View source) {
    this.target = target;

    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.use_app_record_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.dateLl = Utils.findRequiredViewAsType(source, R.id.use_app_record_date_ll, "field 'dateLl'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.use_app_record_date_tv, "field 'dateTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.use_app_record_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.use_app_record_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.use_app_record_recycle_no_data, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseAppRecordActivity target = this.target;
    // Nulling target first turns a repeated unbind into an exception instead of a second clearing
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its views; any code that reads them after
    // unbind gets null.
    target.publicTitleLayout = null;
    target.dateLl = null;
    target.dateTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLl = null;
  }
}
