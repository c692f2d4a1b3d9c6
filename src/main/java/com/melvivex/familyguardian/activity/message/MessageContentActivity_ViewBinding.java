/*
 * Connects MessageContentActivity's annotated fields to views in its layout and forwards clicks on
 * six views to onViewClicked, using ButterKnife's helpers. The one-argument constructor binds
 * against the activity's decor view. The two-argument one looks up each required view and casts
 * it; for each clickable view it also keeps a reference so unbind can later detach the listener.
 * unbind nulls the target's fields, drops the listeners, and can run only once.
 */
package com.melvivex.familyguardian.activity.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

/**
 * Keeps the target and the six clickable views only so that unbind can release them.
 */
public class MessageContentActivity_ViewBinding implements Unbinder {
  private MessageContentActivity target;

  private View viewAgree;

  private View viewRefuse;

  private View viewAgreeOther;

  private View viewRefuseOther;

  private View viewLlError;

  private View viewBtnBack;

  /**
   * Binds against the whole window, so the activity's content view must already be set when this
   * runs.
   */
  public MessageContentActivity_ViewBinding(MessageContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with the given description when an id is missing, so every bound id
   * must exist in the layout.
   */
  public MessageContentActivity_ViewBinding(final MessageContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", Button.class);
    viewAgree = view;
    // DebouncingOnClickListener passes taps on to doClick and ignores repeat clicks in quick
    // succession. All six listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", Button.class);
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltymanager = Utils.findRequiredViewAsType(source, R.id.ll_tymanager, "field 'lltymanager'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llProcessed = Utils.findRequiredViewAsType(source, R.id.ll_processed, "field 'llProcessed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agree_other, "field 'agreeOther' and method 'onViewClicked'");
    target.agreeOther = Utils.castView(view, R.id.agree_other, "field 'agreeOther'", Button.class);
    viewAgreeOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse_other, "field 'refuseOther' and method 'onViewClicked'");
    target.refuseOther = Utils.castView(view, R.id.refuse_other, "field 'refuseOther'", Button.class);
    viewRefuseOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.messageContentOther = Utils.findRequiredViewAsType(source, R.id.message_content_other, "field 'messageContentOther'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.processedContent = Utils.findRequiredViewAsType(source, R.id.processed_content, "field 'processedContent'", TextView.class);
    target.processedResult = Utils.findRequiredViewAsType(source, R.id.processed_result, "field 'processedResult'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // btn_back has no field, only a click listener, so it is kept only in viewBtnBack for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageContentActivity target = this.target;
    // A second call finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity holds no view references after unbinding.
    target.agree = null;
    target.refuse = null;
    target.lltymanager = null;
    target.llOther = null;
    target.llProcessed = null;
    target.agreeOther = null;
    target.refuseOther = null;
    target.messageContentOther = null;
    target.messageContent = null;
    target.processedContent = null;
    target.processedResult = null;
    target.title = null;
    target.llLoading = null;
    target.llError = null;
    target.content = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the target activity.
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewAgreeOther.setOnClickListener(null);
    viewAgreeOther = null;
    viewRefuseOther.setOnClickListener(null);
    viewRefuseOther = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
