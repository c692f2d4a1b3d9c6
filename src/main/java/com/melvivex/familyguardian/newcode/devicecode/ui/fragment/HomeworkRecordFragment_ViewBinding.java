/*
 * Fills the fragment's three annotated view fields from the inflated layout and clears them again
 * in unbind().
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeworkRecordFragment_ViewBinding implements Unbinder {
  private HomeworkRecordFragment target;

  public HomeworkRecordFragment_ViewBinding(HomeworkRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and names the field in
    // the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_record_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homework_record_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.homework_record_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkRecordFragment target = this.target;
    // A second unbind() throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views of the layout being torn down.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLl = null;
  }
}
