/*
 * Connects a GuardFragment to the views of its inflated layout. The constructor looks up each
 * element by resource id in the given root and stores it in a field of the fragment. It attaches
 * click listeners that all forward to the fragment's single onViewClicked method. Thirty-two views
 * get listeners, and this binding keeps its own reference to each of them, including nine the
 * fragment has no field for, so that unbind can detach every listener later. Calls must come in
 * the order constructor, then unbind exactly once: unbind nulls the fragment's thirty-seven view
 * fields and this binding's references, and a second call throws.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder so the fragment side can hold it through that interface and
 * release all bindings through its one method.
 */
public class GuardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null from construction until unbind, which uses null as the
   * marker that the bindings were already cleared.
   */
  private GuardFragment target;

  /**
   * Each View field below holds a view that got a click listener in the constructor. They exist so
   * unbind can reach those views again to remove the listener, which matters most for the nine
   * views the fragment itself keeps no field for.
   */
  private View childHeadCloneIvView;

  private View childNameCloneIvView;

  private View llYyglView;

  private View llHuyanView;

  private View llDsjyView;

  private View llRctxView;

  private View llWzgjView;

  private View llThjlView;

  private View llSwjlView;

  private View llYcjpView;

  private View llQzxxView;

  private View llSjglView;

  private View llSyjcView;

  private View llLiuyanView;

  private View childHeadIvView;

  private View childNameIvView;

  private View guardAdIvView;

  private View guardAdCloneIvView;

  private View signLlView;

  private View homeworkLlView;

  private View studentPlanLlView;

  private View wishLlView;

  private View wechatLlView;

  private View serviceLlView;

  private View qqhmLlView;

  private View dailyCloneIvView;

  private View dailyIvView;

  private View msgCountIvView;

  private View msgCountCloneIvView;

  private View scanCloneIvView;

  private View scanIvView;

  private View userRecordLlView;

  /**
   * source must be the root of an already inflated layout that holds every id used here.
   * findRequiredView and castView throw if an id is missing or the view has another type, and the
   * quoted description names the field or method in that error. A layout change that drops or
   * retypes one of these elements therefore fails here at bind time.
   */
  public GuardFragment_ViewBinding(final GuardFragment target, View source) {
    // Stored so unbind can later clear the same fragment's fields.
    this.target = target;

    // Reused scratch variable: each clickable element is looked up once, cast into the fragment's
    // field, then kept in this binding's matching field.
    View view;
    target.childRl = Utils.findRequiredViewAsType(source, R.id.guard_child_rl, "field 'childRl'", RelativeLayout.class);
    target.childCloneRL = Utils.findRequiredViewAsType(source, R.id.guard_child_clone_rl, "field 'childCloneRL'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.guard_child_scroll_view, "field 'scrollView'", ScrollView.class);
    target.electricityCloneIv = Utils.findRequiredViewAsType(source, R.id.guard_child_electricity_clone_iv, "field 'electricityCloneIv'", ImageView.class);
    target.electricityCloneTv = Utils.findRequiredViewAsType(source, R.id.guard_child_electricity_clone_tv, "field 'electricityCloneTv'", TextView.class);
    // Looked up untyped first because the same view serves two purposes: the fragment field (after
    // castView) and the listener holder kept in this binding.
    view = Utils.findRequiredView(source, R.id.guard_child_head_clone_iv, "field 'childHeadCloneIv' and method 'onViewClicked'");
    target.childHeadCloneIv = Utils.castView(view, R.id.guard_child_head_clone_iv, "field 'childHeadCloneIv'", ImageView.class);
    childHeadCloneIvView = view;
    // DebouncingOnClickListener calls doClick only for clicks it does not suppress as rapid
    // repeats. Every listener in this constructor forwards to the same onViewClicked, so that
    // method has to tell sources apart by the clicked view, for example by its id.
    childHeadCloneIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_child_name_clone_iv, "field 'childNameCloneTv' and method 'onViewClicked'");
    // castView here requires the element under this id to be a TextView or a subclass of it; any
    // other type makes binding throw.
    target.childNameCloneTv = Utils.castView(view, R.id.guard_child_name_clone_iv, "field 'childNameCloneTv'", TextView.class);
    childNameCloneIvView = view;
    childNameCloneIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the field is bound for this SmartRefreshLayout; no listener is attached here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.guard_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.electricityIv = Utils.findRequiredViewAsType(source, R.id.guard_child_electricity_iv, "field 'electricityIv'", ImageView.class);
    target.electricityTv = Utils.findRequiredViewAsType(source, R.id.guard_child_electricity_tv, "field 'electricityTv'", TextView.class);
    // Plain lookups like these get no listener and no field in this binding, so unbind only has to
    // null the fragment field.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.chatCount = Utils.findRequiredViewAsType(source, R.id.chat_count, "field 'chatCount'", TextView.class);
    // From here through the wechat element, each view is both stored in the fragment and made
    // clickable, using the same four steps: find, cast, remember, attach listener.
    view = Utils.findRequiredView(source, R.id.ll_yygl, "field 'llYygl' and method 'onViewClicked'");
    target.llYygl = Utils.castView(view, R.id.ll_yygl, "field 'llYygl'", LinearLayout.class);
    llYyglView = view;
    llYyglView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huyan, "field 'llHuyan' and method 'onViewClicked'");
    target.llHuyan = Utils.castView(view, R.id.ll_huyan, "field 'llHuyan'", LinearLayout.class);
    llHuyanView = view;
    llHuyanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsjy, "field 'llDsjy' and method 'onViewClicked'");
    target.llDsjy = Utils.castView(view, R.id.ll_dsjy, "field 'llDsjy'", LinearLayout.class);
    llDsjyView = view;
    llDsjyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rctx, "field 'llRctx' and method 'onViewClicked'");
    target.llRctx = Utils.castView(view, R.id.ll_rctx, "field 'llRctx'", LinearLayout.class);
    llRctxView = view;
    llRctxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wzgj, "field 'llWzgj' and method 'onViewClicked'");
    target.llWzgj = Utils.castView(view, R.id.ll_wzgj, "field 'llWzgj'", LinearLayout.class);
    llWzgjView = view;
    llWzgjView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thjl, "field 'llThjl' and method 'onViewClicked'");
    target.llThjl = Utils.castView(view, R.id.ll_thjl, "field 'llThjl'", LinearLayout.class);
    llThjlView = view;
    llThjlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_swjl, "field 'llSwjl' and method 'onViewClicked'");
    target.llSwjl = Utils.castView(view, R.id.ll_swjl, "field 'llSwjl'", LinearLayout.class);
    llSwjlView = view;
    llSwjlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ycjp, "field 'llYcjp' and method 'onViewClicked'");
    target.llYcjp = Utils.castView(view, R.id.ll_ycjp, "field 'llYcjp'", LinearLayout.class);
    llYcjpView = view;
    llYcjpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzxx, "field 'llQzxx' and method 'onViewClicked'");
    target.llQzxx = Utils.castView(view, R.id.ll_qzxx, "field 'llQzxx'", LinearLayout.class);
    llQzxxView = view;
    llQzxxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sjgl, "field 'llSjgl' and method 'onViewClicked'");
    target.llSjgl = Utils.castView(view, R.id.ll_sjgl, "field 'llSjgl'", LinearLayout.class);
    llSjglView = view;
    llSjglView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_syjc, "field 'llSyjc' and method 'onViewClicked'");
    target.llSyjc = Utils.castView(view, R.id.ll_syjc, "field 'llSyjc'", LinearLayout.class);
    llSyjcView = view;
    llSyjcView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "field 'llLiuyan' and method 'onViewClicked'");
    target.llLiuyan = Utils.castView(view, R.id.ll_liuyan, "field 'llLiuyan'", LinearLayout.class);
    llLiuyanView = view;
    llLiuyanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // childHeadIv pairs with childHeadCloneIv bound above; both route to onViewClicked, so the
    // handler receives them as distinct views with different ids.
    view = Utils.findRequiredView(source, R.id.guard_child_head_iv, "field 'childHeadIv' and method 'onViewClicked'");
    target.childHeadIv = Utils.castView(view, R.id.guard_child_head_iv, "field 'childHeadIv'", ImageView.class);
    childHeadIvView = view;
    childHeadIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_child_name_iv, "field 'childNameTv' and method 'onViewClicked'");
    target.childNameTv = Utils.castView(view, R.id.guard_child_name_iv, "field 'childNameTv'", TextView.class);
    childNameIvView = view;
    childNameIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.msgCountTv = Utils.findRequiredViewAsType(source, R.id.guard_msg_count_tv, "field 'msgCountTv'", TextView.class);
    target.msgCountCloneTv = Utils.findRequiredViewAsType(source, R.id.guard_msg_count_clone_tv, "field 'msgCountCloneTv'", TextView.class);
    // statusLabelView is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.statusLabelView = Utils.findRequiredView(source, R.id.guard_child_status_label_iv, "field 'statusLabelView'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.guard_child_status_tv, "field 'statusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guard_ad_iv, "field 'guardAdIv' and method 'onViewClicked'");
    target.guardAdIv = Utils.castView(view, R.id.guard_ad_iv, "field 'guardAdIv'", ImageView.class);
    guardAdIvView = view;
    guardAdIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_ad_clone_iv, "field 'guardAdCloneIv' and method 'onViewClicked'");
    target.guardAdCloneIv = Utils.castView(view, R.id.guard_ad_clone_iv, "field 'guardAdCloneIv'", ImageView.class);
    guardAdCloneIvView = view;
    guardAdCloneIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same steps as above; the fragment field and this binding's field refer to the same view
    // object.
    view = Utils.findRequiredView(source, R.id.sign_in_ll, "field 'signLl' and method 'onViewClicked'");
    target.signLl = Utils.castView(view, R.id.sign_in_ll, "field 'signLl'", LinearLayout.class);
    signLlView = view;
    signLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homework, "field 'homeworkLl' and method 'onViewClicked'");
    target.homeworkLl = Utils.castView(view, R.id.ll_homework, "field 'homeworkLl'", LinearLayout.class);
    homeworkLlView = view;
    homeworkLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_plan, "field 'studentPlanLl' and method 'onViewClicked'");
    target.studentPlanLl = Utils.castView(view, R.id.ll_student_plan, "field 'studentPlanLl'", LinearLayout.class);
    studentPlanLlView = view;
    studentPlanLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_wish, "field 'wishLl' and method 'onViewClicked'");
    target.wishLl = Utils.castView(view, R.id.ll_create_wish, "field 'wishLl'", LinearLayout.class);
    wishLlView = view;
    wishLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_wechat_ll, "field 'wechatLl' and method 'onViewClicked'");
    target.wechatLl = Utils.castView(view, R.id.guard_wechat_ll, "field 'wechatLl'", LinearLayout.class);
    wechatLlView = view;
    wechatLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the elements are click-only: the description names just the method, no fragment
    // field is assigned, and this binding's field is the only reference kept for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    serviceLlView = view;
    serviceLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqhm, "method 'onViewClicked'");
    qqhmLlView = view;
    qqhmLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Clone and non-clone variants of these icons each get their own listener; both members of a
    // pair reach onViewClicked and differ only in the clicked view.
    view = Utils.findRequiredView(source, R.id.guard_daily_clone_iv, "method 'onViewClicked'");
    dailyCloneIvView = view;
    dailyCloneIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_daily_iv, "method 'onViewClicked'");
    dailyIvView = view;
    dailyIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_msg_count_iv, "method 'onViewClicked'");
    msgCountIvView = view;
    msgCountIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_msg_count_clone_iv, "method 'onViewClicked'");
    msgCountCloneIvView = view;
    msgCountCloneIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_scan_clone_iv, "method 'onViewClicked'");
    scanCloneIvView = view;
    scanCloneIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_scan_iv, "method 'onViewClicked'");
    scanIvView = view;
    scanIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last listener attached; unbind removes the listeners in this same order, ending with this
    // view.
    view = Utils.findRequiredView(source, R.id.guard_user_record_ll, "method 'onViewClicked'");
    userRecordLlView = view;
    userRecordLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches all thirty-two click listeners. A second call
   * throws IllegalStateException, so the owner must call it exactly once.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the rest of the method can still write to
    // the fragment.
    GuardFragment target = this.target;
    // A null target means unbind already ran, since nothing else sets it to null after
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, the binding is already marked
    // cleared and a retry reports that instead of writing to the fragment again.
    this.target = null;

    // Drops the fragment's references to the old views; after this, fragment code reading these
    // fields gets null until a new binding is made.
    target.childRl = null;
    target.childCloneRL = null;
    target.scrollView = null;
    target.electricityCloneIv = null;
    target.electricityCloneTv = null;
    target.childHeadCloneIv = null;
    target.childNameCloneTv = null;
    target.smartRefreshLayout = null;
    target.electricityIv = null;
    target.electricityTv = null;
    target.count = null;
    target.chatCount = null;
    target.llYygl = null;
    target.llHuyan = null;
    target.llDsjy = null;
    target.llRctx = null;
    target.llWzgj = null;
    target.llThjl = null;
    target.llSwjl = null;
    target.llYcjp = null;
    target.llQzxx = null;
    target.llSjgl = null;
    target.llSyjc = null;
    target.llLiuyan = null;
    target.childHeadIv = null;
    target.childNameTv = null;
    target.msgCountTv = null;
    target.msgCountCloneTv = null;
    target.statusLabelView = null;
    target.statusTv = null;
    target.guardAdIv = null;
    target.guardAdCloneIv = null;
    target.signLl = null;
    target.homeworkLl = null;
    target.studentPlanLl = null;
    target.wishLl = null;
    target.wechatLl = null;

    // Each listener captured the fragment, so setting the view's listener to null removes the
    // view's path back to the fragment; the binding's own reference is dropped right after.
    childHeadCloneIvView.setOnClickListener(null);
    childHeadCloneIvView = null;
    childNameCloneIvView.setOnClickListener(null);
    childNameCloneIvView = null;
    llYyglView.setOnClickListener(null);
    llYyglView = null;
    llHuyanView.setOnClickListener(null);
    llHuyanView = null;
    llDsjyView.setOnClickListener(null);
    llDsjyView = null;
    llRctxView.setOnClickListener(null);
    llRctxView = null;
    llWzgjView.setOnClickListener(null);
    llWzgjView = null;
    llThjlView.setOnClickListener(null);
    llThjlView = null;
    llSwjlView.setOnClickListener(null);
    llSwjlView = null;
    llYcjpView.setOnClickListener(null);
    llYcjpView = null;
    llQzxxView.setOnClickListener(null);
    llQzxxView = null;
    llSjglView.setOnClickListener(null);
    llSjglView = null;
    llSyjcView.setOnClickListener(null);
    llSyjcView = null;
    llLiuyanView.setOnClickListener(null);
    llLiuyanView = null;
    childHeadIvView.setOnClickListener(null);
    childHeadIvView = null;
    childNameIvView.setOnClickListener(null);
    childNameIvView = null;
    guardAdIvView.setOnClickListener(null);
    guardAdIvView = null;
    guardAdCloneIvView.setOnClickListener(null);
    guardAdCloneIvView = null;
    signLlView.setOnClickListener(null);
    signLlView = null;
    homeworkLlView.setOnClickListener(null);
    homeworkLlView = null;
    studentPlanLlView.setOnClickListener(null);
    studentPlanLlView = null;
    wishLlView.setOnClickListener(null);
    wishLlView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    // Click-only views: there is no fragment field to clear, only the listener and this binding's
    // reference.
    serviceLlView.setOnClickListener(null);
    serviceLlView = null;
    qqhmLlView.setOnClickListener(null);
    qqhmLlView = null;
    dailyCloneIvView.setOnClickListener(null);
    dailyCloneIvView = null;
    dailyIvView.setOnClickListener(null);
    dailyIvView = null;
    msgCountIvView.setOnClickListener(null);
    msgCountIvView = null;
    msgCountCloneIvView.setOnClickListener(null);
    msgCountCloneIvView = null;
    scanCloneIvView.setOnClickListener(null);
    scanCloneIvView = null;
    scanIvView.setOnClickListener(null);
    scanIvView = null;
    // Ends with the same view the constructor bound last. Adding a clickable view means adding a
    // field, a binding step in the constructor and a matching pair of lines here.
    userRecordLlView.setOnClickListener(null);
    userRecordLlView = null;
  }
}
