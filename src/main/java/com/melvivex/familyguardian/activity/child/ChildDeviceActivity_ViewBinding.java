/*
 * Binds ChildDeviceActivity's layout views into the activity's fields with ButterKnife and routes
 * clicks on fourteen views to the activity's single onViewClicked(View) handler. The constructor
 * looks up every view under one root and assigns typed references to the target. It also keeps
 * each clickable view in a private field, so that unbind can later detach that view's listener.
 * unbind reverses the binding: it clears the target's fields and all listeners, and it refuses a
 * second call. Every lookup is required, so the bound layout must contain each id with the stated
 * view type.
 */
package com.melvivex.familyguardian.activity.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class ChildDeviceActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared; unbind relies on this to detect a repeated call.
   */
  private ChildDeviceActivity target;

  /**
   * Each of these View fields keeps one view whose click listener is set in the constructor, so
   * unbind can remove the listener without looking the view up again. They are separate from the
   * activity's own fields, and ll_adddevice is held only here.
   */
  private View btnBackView;

  private View titleRightView;

  private View llUninstalldeviceView;

  private View tvBithdayView;

  private View llHeadView;

  private View llNameView;

  private View llPhoneView;

  private View llSexView;

  private View llBirthdayView;

  private View deleteDeviceView;

  private View llCityView;

  private View llSchoolView;

  private View llGradeView;

  private View llAdddeviceView;

  /**
   * Uses the window's decor view as the lookup root, so the whole activity hierarchy is searched.
   * The activity's content must already be set, or the first required lookup fails.
   */
  public ChildDeviceActivity_ViewBinding(ChildDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException carrying the given description when the id
   * is missing under source, and castView throws when the view is not of the stated class. A
   * layout edit that drops or retypes a view therefore fails here, at bind time, rather than later
   * as a null or cast error.
   */
  public ChildDeviceActivity_ViewBinding(final ChildDeviceActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup. Its value is copied into the matching private
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // tell the sources apart by v.getId(). DebouncingOnClickListener drops a click on any
    // debounced view that arrives before its posted re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler, such as title, are found and cast in one step by
    // findRequiredViewAsType. No reference to them is kept here, since unbind only has to null the
    // activity's field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_uninstalldevice, "field 'llUninstalldevice' and method 'onViewClicked'");
    target.llUninstalldevice = Utils.castView(view, R.id.ll_uninstalldevice, "field 'llUninstalldevice'", LinearLayout.class);
    llUninstalldeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'etSex'", TextView.class);
    // Both tv_bithday and the ll_birthday row further down are clickable and reach the same
    // handler, so onViewClicked has to handle both ids.
    view = Utils.findRequiredView(source, R.id.tv_bithday, "field 'tvBithday' and method 'onViewClicked'");
    target.tvBithday = Utils.castView(view, R.id.tv_bithday, "field 'tvBithday'", TextView.class);
    tvBithdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.childDeviceList = Utils.findRequiredViewAsType(source, R.id.child_device_list, "field 'childDeviceList'", RecyclerView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDevideid = Utils.findRequiredViewAsType(source, R.id.tv_devideid, "field 'tvDevideid'", TextView.class);
    target.headArrow = Utils.findRequiredViewAsType(source, R.id.head_arrow, "field 'headArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameArrow = Utils.findRequiredViewAsType(source, R.id.name_arrow, "field 'nameArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneArrow = Utils.findRequiredViewAsType(source, R.id.phone_arrow, "field 'phoneArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexArrow = Utils.findRequiredViewAsType(source, R.id.sex_arrow, "field 'sexArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bithdayArrow = Utils.findRequiredViewAsType(source, R.id.bithday_arrow, "field 'bithdayArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_device, "field 'deleteDevice' and method 'onViewClicked'");
    target.deleteDevice = Utils.castView(view, R.id.delete_device, "field 'deleteDevice'", TextView.class);
    deleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deviceArrow = Utils.findRequiredViewAsType(source, R.id.device_arrow, "field 'deviceArrow'", ImageView.class);
    target.imeiArrow = Utils.findRequiredViewAsType(source, R.id.imei_arrow, "field 'imeiArrow'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    // ll_school is cast to RelativeLayout, unlike the other rows, which are LinearLayout. If the
    // layout declares it as anything else, binding throws here.
    target.llSchool = Utils.castView(view, R.id.ll_school, "field 'llSchool'", RelativeLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cityArrow = Utils.findRequiredViewAsType(source, R.id.city_arrow, "field 'cityArrow'", ImageView.class);
    target.schoolArrow = Utils.findRequiredViewAsType(source, R.id.school_arrow, "field 'schoolArrow'", ImageView.class);
    target.gradeArrow = Utils.findRequiredViewAsType(source, R.id.grade_arrow, "field 'gradeArrow'", ImageView.class);
    // ll_adddevice is bound only for its click: no activity field receives it, so llAdddeviceView
    // is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_adddevice, "method 'onViewClicked'");
    llAdddeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a second unbind
    // call hits the null check and throws instead of clearing twice.
    ChildDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor assigned, so the activity stops holding the
    // views. Code that reads these fields after unbind gets null.
    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.bottom = null;
    target.llUninstalldevice = null;
    target.tvChildName = null;
    target.tvPhone = null;
    target.etSex = null;
    target.tvBithday = null;
    target.childDeviceList = null;
    target.head = null;
    target.tvName = null;
    target.tvDevideid = null;
    target.headArrow = null;
    target.llHead = null;
    target.nameArrow = null;
    target.llName = null;
    target.phoneArrow = null;
    target.llPhone = null;
    target.sexArrow = null;
    target.llSex = null;
    target.bithdayArrow = null;
    target.llBirthday = null;
    target.deleteDevice = null;
    target.deviceArrow = null;
    target.imeiArrow = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvSchool = null;
    target.llSchool = null;
    target.tvGrade = null;
    target.llGrade = null;
    target.cityArrow = null;
    target.schoolArrow = null;
    target.gradeArrow = null;

    // Removes each listener before dropping the reference, because the anonymous listeners capture
    // target and would otherwise keep the activity reachable from any view that outlives it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llUninstalldeviceView.setOnClickListener(null);
    llUninstalldeviceView = null;
    tvBithdayView.setOnClickListener(null);
    tvBithdayView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    deleteDeviceView.setOnClickListener(null);
    deleteDeviceView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llAdddeviceView.setOnClickListener(null);
    llAdddeviceView = null;
  }
}
