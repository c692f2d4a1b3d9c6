/*
 * Bottom-sheet dialog fragment that lets the user tick apps in a list and hands the ticked ones
 * back to its host through a callback. onCreate sets the no-title style and onCreateView copies
 * the apps from the "list" argument into one local list. The adapter and both button handlers
 * share that list. onStart, which runs once the view exists, pins the window to the bottom at full
 * width. Selection lives only in each item's isSelect flag, so the result is whichever flags are
 * non-zero when save is tapped, and neither button dismisses the dialog.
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
import com.melvivex.familyguardian.adapter.AppAddAdapter;
import com.melvivex.familyguardian.bean.DeviceApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks device apps to put under control, shown at the bottom of the screen. Takes the apps as the
 * "list" argument (a DeviceApp, isSelect marking those already chosen); a tap flips an app, save
 * reports the chosen ones.
 */
public class AppAddDialog extends DialogFragment {
    /**
     * Receives the chosen apps on save; while null, save does nothing.
     */
    private OnSaveViewClickListener listener;
    private OnCancelClickListener listener2;

    public static AppAddDialog newInstance() {
        return new AppAddDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The attributes are read, changed and written back with setAttributes so the new
            // gravity is applied to the window.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(p);
            // Full width with a height that follows the content, so the sheet spans the screen
            // bottom.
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
        ((TextView) v.findViewById(R.id.title)).setText(R.string.add_app_manager);
        // The adapter and the click handlers below all work on this same list, so a flag flipped
        // by a tap is what save later reads. Missing arguments or null data leave it empty, which
        // gives an empty list on screen and an empty result on save.
        List<DeviceApp.DataBean> apps = new ArrayList<>();
        if (getArguments() != null) {
            DeviceApp deviceApp = getArguments().getParcelable("list");
            if (deviceApp != null && deviceApp.getData() != null) apps.addAll(deviceApp.getData());
        }
        AppAddAdapter adapter = new AppAddAdapter(R.layout.item_app_add, apps);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Turns 0 into 1 and any non-zero value into 0; for example isSelect 2 becomes 0.
            apps.get(position).setIsSelect(apps.get(position).getIsSelect() == 0 ? 1 : 0);
            // Only the tapped row is redrawn, since no other flag changed.
            adapter.notifyItemChanged(position);
        });
        RecyclerView list = v.findViewById(R.id.choise_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        ((TextView) v.findViewById(R.id.sure)).setText(R.string.save);
        v.findViewById(R.id.sure).setOnClickListener(view -> {
            if (listener != null) {
                // Filtered again on each save, so apps marked in the argument and left untouched
                // are included. A new list is built per tap, so the listener may keep it.
                List<DeviceApp.DataBean> chosen = new ArrayList<>();
                for (DeviceApp.DataBean app : apps) {
                    if (app.getIsSelect() != 0) chosen.add(app);
                }
                listener.onClick(chosen);
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(view -> {
            if (listener2 != null) listener2.onClick();
        });
        return v;
    }

    public void setSaveViewClickListener(OnSaveViewClickListener listener) {
        this.listener = listener;
    }

    public void setCancelClickListener(OnCancelClickListener listener) {
        this.listener2 = listener;
    }

    public interface OnSaveViewClickListener {
        void onClick(List<DeviceApp.DataBean> list);
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
