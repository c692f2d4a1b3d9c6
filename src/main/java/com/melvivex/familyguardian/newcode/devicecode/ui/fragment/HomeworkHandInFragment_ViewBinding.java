/*
 * Looks up HomeworkHandInFragment's three bound view fields in the inflated layout by id and
 * clears them again on unbind. Each lookup throws, naming the field, when the id is missing or the
 * view has the wrong type.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.ChatInputView;

public class HomeworkHandInFragment_ViewBinding implements Unbinder {
  private HomeworkHandInFragment target;

  public HomeworkHandInFragment_ViewBinding(HomeworkHandInFragment target, View source) {
    this.target = target;

    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.homework_hand_input_view, "field 'chatInputView'", ChatInputView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_hand_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homework_hand_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeworkHandInFragment target = this.target;
    // Unbinding is allowed once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatInputView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
