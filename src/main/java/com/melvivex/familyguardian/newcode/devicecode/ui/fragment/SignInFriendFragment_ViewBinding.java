/*
 * Connects a SignInFriendFragment to its layout. The constructor looks up three required views by
 * id and expected type and stores each in the fragment's field. unbind releases the fragment and
 * then sets those fields to null.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SignInFriendFragment_ViewBinding implements Unbinder {
  private SignInFriendFragment target;

  public SignInFriendFragment_ViewBinding(SignInFriendFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sign_in_recycle, "field 'recyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.sign_in_list_no_data, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInFriendFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLl = null;
  }
}
