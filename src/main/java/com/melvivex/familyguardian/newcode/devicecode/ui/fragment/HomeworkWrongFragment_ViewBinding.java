/*
 * Connects a HomeworkWrongFragment to the views in its layout. The constructor looks up four
 * required views by id and expected type, and stores each in the matching field of the fragment.
 * unbind releases the fragment and then sets those four fields to null.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeworkWrongFragment_ViewBinding implements Unbinder {
  private HomeworkWrongFragment target;

  public HomeworkWrongFragment_ViewBinding(HomeworkWrongFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of a
    // different type, fails with an exception while the binding is being built.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_wrong_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.homework_wrong_tag_recycle_view, "field 'tagRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homework_wrong_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.homework_wrong_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkWrongFragment target = this.target;
    // Because the target is cleared before the fields, a second call to unbind throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tagRecyclerView = null;
    target.recyclerView = null;
    target.noDataLl = null;
  }
}
