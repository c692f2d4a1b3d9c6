/*
 * Binds the activity's title layout and recycler view fields to their layout views by id and
 * clears them again on unbind. The one-argument constructor roots the lookup at the window's decor
 * view.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class SetCourseTagActivity_ViewBinding implements Unbinder {
    private SetCourseTagActivity target;

    public SetCourseTagActivity_ViewBinding(SetCourseTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetCourseTagActivity_ViewBinding(SetCourseTagActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the view tree or the view is not of the
        // stated class. The quoted field name appears in that error.
        target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.set_course_tag_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.set_course_tag_recycle, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetCourseTagActivity target = this.target;
        // A second unbind throws, because target was cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicTitleLayout = null;
        target.recyclerView = null;
    }
}
