/*
 * Connects the three view fields of HomeworkHistoryActivity to their layout views by ID, casting
 * each one to its field type, and later clears those fields again.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeworkHistoryActivity_ViewBinding implements Unbinder {
    private HomeworkHistoryActivity target;

    public HomeworkHistoryActivity_ViewBinding(HomeworkHistoryActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkHistoryActivity_ViewBinding(HomeworkHistoryActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes the lookup throw; the quoted field name
        // goes into that error message.
        target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.homework_history_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_history_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homework_history_recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeworkHistoryActivity target = this.target;
        // A second unbind throws; clearing target first also keeps the binding from holding onto
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicTitleLayout = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
