/*
 * Wires the views of a PhoneManageActivity to its fields and routes their events back to it. The
 * constructor finds each view by id under a root view, checks its type, assigns it to the activity
 * and attaches a listener. Two kinds of listener are used: debounced click listeners that call the
 * activity's onClick(View) for the back button and two image views, and check-change listeners
 * that call its onCheckedChanged for every Switch. The binding keeps its own reference to each
 * view that received a listener, so unbind() can clear the activity's fields first and still
 * detach those listeners afterwards.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class PhoneManageActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind(), where a null value marks the binding as already
   * cleared and makes a second unbind() throw.
   */
  private PhoneManageActivity target;

  /**
   * Each view7f... field holds one view that received a listener, so unbind() can remove that
   * listener even after the matching target field has been nulled; title gets no listener and so
   * has no such field.
   */
  private View view7f0800b4;

  private View view7f0801e7;

  private View view7f080200;

  private View view7f08061d;

  private View view7f08049d;

  private View view7f0803ed;

  private View view7f0802c0;

  private View view7f0800ce;

  private View view7f0803f2;

  private View view7f0804d8;

  private View view7f0802fc;

  private View view7f080692;

  private View view7f080696;

  private View view7f0802a9;

  private View view7f08018d;

  private View view7f08047e;

  private View view7f080162;

  private View view7f0802dc;

  private View view7f0802e3;

  private View view7f080701;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the first required lookup throws.
   */
  public PhoneManageActivity_ViewBinding(PhoneManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each listened view the order is find, cast and store on the target, remember it here, then
   * attach the listener; a view that fails lookup stops binding at that point, leaving later
   * fields unset.
   */
  public PhoneManageActivity_ViewBinding(final PhoneManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent under source; castView does the same when the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    // The debouncing listener drops a click arriving before the previous click's re-enable has run
    // on the main thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // title has no listener, so lookup and type check happen in one call and no view field is kept
    // for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fly_onoff, "field 'flyOnoff' and method 'onCheckedChanged'");
    target.flyOnoff = Utils.castView(view, R.id.fly_onoff, "field 'flyOnoff'", Switch.class);
    // The CompoundButton cast below cannot fail because castView has just checked for Switch,
    // which extends CompoundButton.
    view7f0801e7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Check changes are not debounced, and CompoundButton also fires this listener when
        // setChecked changes the state from code, so the target's handler runs for programmatic
        // toggles as well as user taps.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // Every Switch below repeats the same steps and reaches the same target.onCheckedChanged, so
    // only the buttonView argument tells the handler which switch changed.
    view = Utils.findRequiredView(source, R.id.gps_onoff, "field 'gpsOnoff' and method 'onCheckedChanged'");
    target.gpsOnoff = Utils.castView(view, R.id.gps_onoff, "field 'gpsOnoff'", Switch.class);
    view7f080200 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_onoff, "field 'timeOnoff' and method 'onCheckedChanged'");
    target.timeOnoff = Utils.castView(view, R.id.time_onoff, "field 'timeOnoff'", Switch.class);
    view7f08061d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_onoff, "field 'resetOnoff' and method 'onCheckedChanged'");
    target.resetOnoff = Utils.castView(view, R.id.reset_onoff, "field 'resetOnoff'", Switch.class);
    view7f08049d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.naozhong_onoff, "field 'naozhongOnoff' and method 'onCheckedChanged'");
    target.naozhongOnoff = Utils.castView(view, R.id.naozhong_onoff, "field 'naozhongOnoff'", Switch.class);
    view7f0803ed = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_onoff, "field 'indexOnoff' and method 'onCheckedChanged'");
    target.indexOnoff = Utils.castView(view, R.id.index_onoff, "field 'indexOnoff'", Switch.class);
    view7f0802c0 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_onoff, "field 'callOnoff' and method 'onCheckedChanged'");
    target.callOnoff = Utils.castView(view, R.id.call_onoff, "field 'callOnoff'", Switch.class);
    view7f0800ce = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_onoff, "field 'netOnoff' and method 'onCheckedChanged'");
    target.netOnoff = Utils.castView(view, R.id.net_onoff, "field 'netOnoff'", Switch.class);
    view7f0803f2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scgk_onoff, "field 'scgkOnoff' and method 'onCheckedChanged'");
    target.scgkOnoff = Utils.castView(view, R.id.scgk_onoff, "field 'scgkOnoff'", Switch.class);
    view7f0804d8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuyangk_onoff, "field 'liuyangkOnoff' and method 'onCheckedChanged'");
    target.liuyangkOnoff = Utils.castView(view, R.id.liuyangk_onoff, "field 'liuyangkOnoff'", Switch.class);
    view7f0802fc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The two ImageViews take click listeners rather than check listeners, sharing target.onClick
    // with btnBack, which must distinguish them by the clicked view.
    view = Utils.findRequiredView(source, R.id.use_duration_iv, "field 'useDurationIv' and method 'onClick'");
    target.useDurationIv = Utils.castView(view, R.id.use_duration_iv, "field 'useDurationIv'", ImageView.class);
    view7f080692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern as useDurationIv; its view field is detached with setOnClickListener in
    // unbind() to match how it was bound here.
    view = Utils.findRequiredView(source, R.id.use_time_iv, "field 'useTimeIv' and method 'onClick'");
    target.useTimeIv = Utils.castView(view, R.id.use_time_iv, "field 'useTimeIv'", ImageView.class);
    view7f080696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The Switch pattern resumes here; the field name and id differ in spelling, so both strings
    // are used as they stand.
    view = Utils.findRequiredView(source, R.id.huyan_onoff, "field 'huyanOnff' and method 'onCheckedChanged'");
    target.huyanOnff = Utils.castView(view, R.id.huyan_onoff, "field 'huyanOnff'", Switch.class);
    view7f0802a9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingshi_onoff, "field 'dingshiOnoff' and method 'onCheckedChanged'");
    target.dingshiOnoff = Utils.castView(view, R.id.dingshi_onoff, "field 'dingshiOnoff'", Switch.class);
    view7f08018d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiuzhu_onoff, "field 'qiuzhuOnoff' and method 'onCheckedChanged'");
    target.qiuzhuOnoff = Utils.castView(view, R.id.qiuzhu_onoff, "field 'qiuzhuOnoff'", Switch.class);
    view7f08047e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.daka_onoff, "field 'dakaOnoff' and method 'onCheckedChanged'");
    target.dakaOnoff = Utils.castView(view, R.id.daka_onoff, "field 'dakaOnoff'", Switch.class);
    view7f080162 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaozuoye_onoff, "field 'jiaozuoyeOnoff' and method 'onCheckedChanged'");
    target.jiaozuoyeOnoff = Utils.castView(view, R.id.jiaozuoye_onoff, "field 'jiaozuoyeOnoff'", Switch.class);
    view7f0802dc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kechengbiao_onoff, "field 'kechengbiaoOnoff' and method 'onCheckedChanged'");
    target.kechengbiaoOnoff = Utils.castView(view, R.id.kechengbiao_onoff, "field 'kechengbiaoOnoff'", Switch.class);
    view7f0802e3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // A new Switch added to this layout needs the same three steps here, a view field above, and
    // both a field reset and a listener removal in unbind(), or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.xuxinyuan_onoff, "field 'xuinyuanOnoff' and method 'onCheckedChanged'");
    target.xuinyuanOnoff = Utils.castView(view, R.id.xuxinyuan_onoff, "field 'xuinyuanOnoff'", Switch.class);
    view7f080701 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
  }

  /**
   * Clears everything the constructor set; it may be called only once per binding, since a second
   * call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PhoneManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any other step makes even a partially completed unbind() count as
    // cleared for the check above.
    this.target = null;

    // Drops the activity's references to its views; code in the activity that touches these fields
    // after unbinding gets NullPointerException.
    target.btnBack = null;
    target.title = null;
    target.flyOnoff = null;
    target.gpsOnoff = null;
    target.timeOnoff = null;
    target.resetOnoff = null;
    target.naozhongOnoff = null;
    target.indexOnoff = null;
    target.callOnoff = null;
    target.netOnoff = null;
    target.scgkOnoff = null;
    target.liuyangkOnoff = null;
    target.useDurationIv = null;
    target.useTimeIv = null;
    target.huyanOnff = null;
    target.dingshiOnoff = null;
    target.qiuzhuOnoff = null;
    target.dakaOnoff = null;
    target.jiaozuoyeOnoff = null;
    target.kechengbiaoOnoff = null;
    target.xuinyuanOnoff = null;

    // Listeners are removed through the binding's own view fields because the target fields were
    // just nulled; each anonymous listener holds the final target, so removing it breaks the
    // view-to-activity reference.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    ((CompoundButton) view7f0801e7).setOnCheckedChangeListener(null);
    view7f0801e7 = null;
    ((CompoundButton) view7f080200).setOnCheckedChangeListener(null);
    view7f080200 = null;
    ((CompoundButton) view7f08061d).setOnCheckedChangeListener(null);
    view7f08061d = null;
    ((CompoundButton) view7f08049d).setOnCheckedChangeListener(null);
    view7f08049d = null;
    ((CompoundButton) view7f0803ed).setOnCheckedChangeListener(null);
    view7f0803ed = null;
    ((CompoundButton) view7f0802c0).setOnCheckedChangeListener(null);
    view7f0802c0 = null;
    ((CompoundButton) view7f0800ce).setOnCheckedChangeListener(null);
    view7f0800ce = null;
    ((CompoundButton) view7f0803f2).setOnCheckedChangeListener(null);
    view7f0803f2 = null;
    ((CompoundButton) view7f0804d8).setOnCheckedChangeListener(null);
    view7f0804d8 = null;
    ((CompoundButton) view7f0802fc).setOnCheckedChangeListener(null);
    view7f0802fc = null;
    // These two views carry click listeners, not check listeners, so they are cleared with
    // setOnClickListener(null) and need no CompoundButton cast.
    view7f080692.setOnClickListener(null);
    view7f080692 = null;
    view7f080696.setOnClickListener(null);
    view7f080696 = null;
    ((CompoundButton) view7f0802a9).setOnCheckedChangeListener(null);
    view7f0802a9 = null;
    ((CompoundButton) view7f08018d).setOnCheckedChangeListener(null);
    view7f08018d = null;
    ((CompoundButton) view7f08047e).setOnCheckedChangeListener(null);
    view7f08047e = null;
    ((CompoundButton) view7f080162).setOnCheckedChangeListener(null);
    view7f080162 = null;
    ((CompoundButton) view7f0802dc).setOnCheckedChangeListener(null);
    view7f0802dc = null;
    ((CompoundButton) view7f0802e3).setOnCheckedChangeListener(null);
    // Each view field is nulled right after its listener is removed, so the binding keeps no view
    // once unbind() returns.
    view7f0802e3 = null;
    ((CompoundButton) view7f080701).setOnCheckedChangeListener(null);
    view7f080701 = null;
  }
}
