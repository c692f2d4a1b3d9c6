/*
 * Binds EditChildInfoActivity's views with ButterKnife and routes clicks on ten views (the back
 * button, eight ll_ rows and the ok view) to the activity's single onViewClicked(View) handler.
 * Display views are assigned straight to the activity's fields. Click-only views are kept in
 * private fields here, so unbind can later detach their listeners. unbind clears the activity's
 * ten fields and all listeners, and it may run only once.
 */
package com.melvivex.familyguardian.activity.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class EditChildInfoActivity_ViewBinding implements Unbinder {
  private EditChildInfoActivity target;

  private View btnBackView;

  private View llHeadView;

  private View llNameView;

  private View llPhoneView;

  private View llMaleView;

  private View llBirthdayView;

  private View okView;

  private View llCityView;

  private View llSchoolView;

  private View llGradeView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs, or the first required lookup throws.
   */
  public EditChildInfoActivity_ViewBinding(EditChildInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming its description when the id is absent under
   * source. Only btn_back is both stored on the activity and given a listener.
   */
  public EditChildInfoActivity_ViewBinding(final EditChildInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    // tvName is read from the tv_child_name id, not from tv_name, so renaming tv_child_name in the
    // layout breaks this lookup.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvsex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvsex'", TextView.class);
    target.tvBithday = Utils.findRequiredViewAsType(source, R.id.tv_bithday, "field 'tvBithday'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // From here on, each clickable view is stored only in this binding's own field, because the
    // activity gets no field for it. Every listener forwards to onViewClicked, which must branch
    // on v.getId(). The debouncing listener drops a click delivered before its posted re-enable
    // runs.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
    llMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw at the following check instead of
    // touching fields that were already cleared.
    EditChildInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten fields assigned in the constructor are cleared. The eight rows and ok have no
    // activity field, so they are released through this binding's own references below.
    target.btnBack = null;
    target.title = null;
    target.head = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvsex = null;
    target.tvBithday = null;
    target.tvCity = null;
    target.tvSchool = null;
    target.tvGrade = null;

    // Detaching the listeners matters because each one captures target. Clearing only the
    // references would leave the activity reachable from any view that is still alive.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llMaleView.setOnClickListener(null);
    llMaleView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    okView.setOnClickListener(null);
    okView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
  }
}
