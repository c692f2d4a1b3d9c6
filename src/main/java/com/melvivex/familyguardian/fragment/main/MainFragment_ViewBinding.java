package com.melvivex.familyguardian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view7f0800c5;

  private View view7f0800c4;

  private View view7f08022c;

  private View view7f080248;

  private View view7f08025c;

  private View view7f08025d;

  private View view7f080240;

  private View view7f08027c;

  private View view7f08026c;

  private View view7f080267;

  private View view7f08026b;

  private View view7f08027e;

  private View view7f08026a;

  private View view7f08027d;

  private View view7f08024b;

  private View view7f080250;

  private View view7f08022b;

  private View view7f080268;

  private View view7f08023b;

  private View view7f080242;

  private View view7f080247;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.children_head, "field 'childrenHead' and method 'onViewClicked'");
    target.childrenHead = Utils.castView(view, R.id.children_head, "field 'childrenHead'", ImageView.class);
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_name, "field 'childName' and method 'onViewClicked'");
    target.childName = Utils.castView(view, R.id.child_name, "field 'childName'", TextView.class);
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
    target.tvnoticecount = Utils.findRequiredViewAsType(source, R.id.noticecount, "field 'tvnoticecount'", TextView.class);
    target.chatCount = Utils.findRequiredViewAsType(source, R.id.chat_count, "field 'chatCount'", TextView.class);
    target.powerPic = Utils.findRequiredViewAsType(source, R.id.power_pic, "field 'powerPic'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.appList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'appList'", RecyclerView.class);
    target.llAppNodata = Utils.findRequiredViewAsType(source, R.id.ll_app_nodata, "field 'llAppNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_app_error, "field 'llAppError' and method 'onViewClicked'");
    target.llAppError = Utils.castView(view, R.id.ll_app_error, "field 'llAppError'", LinearLayout.class);
    view7f08022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appUpdateTime = Utils.findRequiredViewAsType(source, R.id.app_update_time, "field 'appUpdateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_huyan, "field 'llHuyan' and method 'onViewClicked'");
    target.llHuyan = Utils.castView(view, R.id.ll_huyan, "field 'llHuyan'", LinearLayout.class);
    view7f080248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzxx, "field 'llQzxx' and method 'onViewClicked'");
    target.llQzxx = Utils.castView(view, R.id.ll_qzxx, "field 'llQzxx'", LinearLayout.class);
    view7f08025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rctx, "field 'llRctx' and method 'onViewClicked'");
    target.llRctx = Utils.castView(view, R.id.ll_rctx, "field 'llRctx'", LinearLayout.class);
    view7f08025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsjy, "field 'llDsjy' and method 'onViewClicked'");
    target.llDsjy = Utils.castView(view, R.id.ll_dsjy, "field 'llDsjy'", LinearLayout.class);
    view7f080240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wzgj, "field 'llWzgj' and method 'onViewClicked'");
    target.llWzgj = Utils.castView(view, R.id.ll_wzgj, "field 'llWzgj'", LinearLayout.class);
    view7f08027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thjl, "field 'llThjl' and method 'onViewClicked'");
    target.llThjl = Utils.castView(view, R.id.ll_thjl, "field 'llThjl'", LinearLayout.class);
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sjgl, "field 'llSjgl' and method 'onViewClicked'");
    target.llSjgl = Utils.castView(view, R.id.ll_sjgl, "field 'llSjgl'", LinearLayout.class);
    view7f080267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_syjc, "field 'llSyjc' and method 'onViewClicked'");
    target.llSyjc = Utils.castView(view, R.id.ll_syjc, "field 'llSyjc'", LinearLayout.class);
    view7f08026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yygl, "field 'llYygl' and method 'onViewClicked'");
    target.llYygl = Utils.castView(view, R.id.ll_yygl, "field 'llYygl'", LinearLayout.class);
    view7f08027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_swjl, "field 'llSwjl' and method 'onViewClicked'");
    target.llSwjl = Utils.castView(view, R.id.ll_swjl, "field 'llSwjl'", LinearLayout.class);
    view7f08026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ycjp, "field 'llYcjp' and method 'onViewClicked'");
    target.llYcjp = Utils.castView(view, R.id.ll_ycjp, "field 'llYcjp'", LinearLayout.class);
    view7f08027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "field 'llLiuyan' and method 'onViewClicked'");
    target.llLiuyan = Utils.castView(view, R.id.ll_liuyan, "field 'llLiuyan'", LinearLayout.class);
    view7f08024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view7f080250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adddevice, "method 'onViewClicked'");
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_plan, "method 'onViewClicked'");
    view7f080268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily, "method 'onViewClicked'");
    view7f08023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_click, "method 'onViewClicked'");
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homework, "method 'onViewClicked'");
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.childrenHead = null;
    target.childName = null;
    target.power = null;
    target.tvnoticecount = null;
    target.chatCount = null;
    target.powerPic = null;
    target.count = null;
    target.appList = null;
    target.llAppNodata = null;
    target.llAppError = null;
    target.appUpdateTime = null;
    target.llHuyan = null;
    target.llQzxx = null;
    target.llRctx = null;
    target.llDsjy = null;
    target.llWzgj = null;
    target.llThjl = null;
    target.llSjgl = null;
    target.llSyjc = null;
    target.llYygl = null;
    target.llSwjl = null;
    target.llYcjp = null;
    target.llLiuyan = null;
    target.test = null;

    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f08022c.setOnClickListener(null);
    view7f08022c = null;
    view7f080248.setOnClickListener(null);
    view7f080248 = null;
    view7f08025c.setOnClickListener(null);
    view7f08025c = null;
    view7f08025d.setOnClickListener(null);
    view7f08025d = null;
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f08027c.setOnClickListener(null);
    view7f08027c = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
    view7f080267.setOnClickListener(null);
    view7f080267 = null;
    view7f08026b.setOnClickListener(null);
    view7f08026b = null;
    view7f08027e.setOnClickListener(null);
    view7f08027e = null;
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
    view7f08027d.setOnClickListener(null);
    view7f08027d = null;
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f08023b.setOnClickListener(null);
    view7f08023b = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
  }
}
