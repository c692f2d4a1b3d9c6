/*
 * Fills SetClassTimeActivity's title bar and list fields from the views with matching ids, and
 * clears them on unbind. The one-argument form searches the window's decor view, so the layout
 * must be set first. A missing or wrongly typed view makes construction throw, and a second unbind
 * throws because the target is already null.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class SetClassTimeActivity_ViewBinding implements Unbinder {
  private SetClassTimeActivity target;

  public SetClassTimeActivity_ViewBinding(SetClassTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetClassTimeActivity_ViewBinding(SetClassTimeActivity target, View source) {
    this.target = target;

    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.set_class_time_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.set_class_time_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetClassTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitleLayout = null;
    target.recyclerView = null;
  }
}
