/*
 * Bottom-sheet dialog for handing the main admin role to one other admin. Candidates come from the
 * shared App.managers, skipping entries whose isAdmin is 1, and each one's icChoise flag is reset
 * so that none starts marked. A tap makes the mark exclusive. Save scans for the marked candidate
 * and passes its user id to the host, or shows a toast when nothing is marked. Cancel reuses
 * AppAddDialog's no-argument callback type.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.ChangeAdminAdapter;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the admin who becomes main admin, from App.managers without the main admin, shown at the
 * bottom of the screen. A tap marks one admin; save reports that admin's user id.
 */
public class ChangeMainAdminDialog extends DialogFragment {
    private OnSaveViewClickListener listener;
    /**
     * Typed with AppAddDialog's interface, so a host can pass the same cancel handler to both
     * dialogs.
     */
    private AppAddDialog.OnCancelClickListener listener2;

    public static ChangeMainAdminDialog newInstance() {
        return new ChangeMainAdminDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_choise, container, false);
        ((TextView) v.findViewById(R.id.title)).setText("转让主管理员");
        List<AdminList.AdminInfo> admins = new ArrayList<>();
        // The entries added are the objects held in App.managers, not copies, so resetting
        // icChoise here and setting it on tap changes those shared objects too. App.managers must
        // be non-null when the view is built, or the loop throws.
        for (AdminList.AdminInfo admin : App.managers) {
            // Any value other than 1, such as 0 or 2, makes the entry a candidate.
            if (admin.getIsAdmin() != 1) {
                admin.setIcChoise(false);
                admins.add(admin);
            }
        }
        ChangeAdminAdapter adapter = new ChangeAdminAdapter(R.layout.item_change_admin, admins);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Single choice: tapping position 2 of 4 leaves the flags false, false, true, false.
            for (int i = 0; i < admins.size(); i++) {
                admins.get(i).setIcChoise(i == position);
            }
            // The whole list is redrawn because the previously marked row changed as well.
            adapter.notifyDataSetChanged();
        });
        RecyclerView list = v.findViewById(R.id.choise_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        v.findViewById(R.id.sure).setOnClickListener(view -> {
            // The first marked admin wins; the tap handler leaves at most one marked.
            for (AdminList.AdminInfo admin : admins) {
                if (admin.isIcChoise()) {
                    // With no listener the handler still returns here, so no toast is shown.
                    if (listener != null) listener.onClick(admin.getUserId());
                    return;
                }
            }
            // Reached only when nothing is marked, for example right after opening or when there
            // are no candidates.
            ToastUtil.showLongToast(getActivity(), "请选择管理员");
        });
        v.findViewById(R.id.cancel).setOnClickListener(view -> {
            if (listener2 != null) listener2.onClick();
        });
        return v;
    }

    public void setSaveViewClickListener(OnSaveViewClickListener listener) {
        this.listener = listener;
    }

    public void setCancelClickListener(AppAddDialog.OnCancelClickListener listener) {
        this.listener2 = listener;
    }

    public interface OnSaveViewClickListener {
        void onClick(long mainUserId);
    }
}
