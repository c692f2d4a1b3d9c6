/*
 * Connects ChatActivity's @BindView fields and its back-button click handler to views found under
 * a root view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the root. A missing id makes the lookup throw, and the quoted field name appears
 * in the error message.
 */
package com.melvivex.familyguardian.activity.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View view7f0800b4;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.chat_input_view, "field 'chatInputView'", ChatInputView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    // The back-button view is kept so unbind can detach its click listener.
    view7f0800b4 = view;
    // DebouncingOnClickListener drops repeat clicks that come before the previous click has been
    // handled, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // unbind may run only once; the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.chatInputView = null;
    target.title = null;
    target.btnBack = null;
    target.llContent = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
