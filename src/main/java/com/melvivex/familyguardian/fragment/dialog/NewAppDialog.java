/*
 * A centered dialog, half the screen wide, that lists app time groups and offers free, never and
 * add actions. onCreateView reads an AppTimeGroup parcelable from the "group" argument and adds
 * its data entries to the groups list. A GroupAdapter shows that list in a one-column grid with
 * dividers. Each click is routed to the matching optional listener, and taps on list items report
 * the item position. onStart sizes and places the window each time the dialog becomes visible.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.GroupAdapter;
import com.melvivex.familyguardian.bean.AppTimeGroup;

import java.util.ArrayList;
import java.util.List;

public class NewAppDialog extends DialogFragment {

    private OnFreeViewClickListener listener1;
    private OnNeverViewClickListener listener2;
    private OnAddViewClickListener listener3;
    private OnItemViewClickListener listener4;
    /**
     * Backing list shared with the adapter; it is cleared before refilling, so a recreated view
     * doesn't show the groups twice.
     */
    List<AppTimeGroup.DataBean> groups = new ArrayList<>();

    /**
     * A new instance via fragment factory methods it is.
     */
    public static NewAppDialog newInstance() {
        NewAppDialog fragment = new NewAppDialog();
        return fragment;
    }

    public NewAppDialog() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // The metrics give the screen width used below, for example 1080 px giving a 540 px
            // wide dialog.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.setCancelable(true);
            // Gravity goes in through the window attributes, and setLayout then sets only the
            // width and the content-wrapping height.
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.5), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_newapp, container, false);
        TextView freeView = view.findViewById(R.id.app_free);
        TextView neverView = view.findViewById(R.id.app_never);
        LinearLayout btn_add = view.findViewById(R.id.btn_add);

        RecyclerView group_list = view.findViewById(R.id.group_list);

        Bundle arguments = getArguments();
        if (arguments != null) {
            groups.clear();
            // The "group" argument must hold an AppTimeGroup; only the entries of its data list
            // are added to groups.
            AppTimeGroup group = arguments.getParcelable("group");
            groups.addAll(group.getData());
        }

        // A span count of 1 in vertical orientation makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_diliver));
        group_list.addItemDecoration(divider);
        GroupAdapter adapter = new GroupAdapter(R.layout.item_group, groups);
        group_list.setLayoutManager(manager);
        freeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener1 != null) {
                    // The free listener takes no arguments, unlike the others, which receive the
                    // clicked view.
                    listener1.onClick();
                }
            }
        });

        neverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onClick(v);
                }
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener3 != null) {
                    listener3.onClick(v);
                }
            }
        });

        // position indexes into groups, and view is the tapped item view rather than the list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener4 != null) {
                    listener4.onItemClick(view, position);
                }
            }
        });
        // The adapter is attached only after its item-click listener is registered.
        group_list.setAdapter(adapter);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setOnFreeViewClickListener(OnFreeViewClickListener listener1) {
        this.listener1 = listener1;
    }


    public void setOnNeverViewClickListener(OnNeverViewClickListener listener2) {
        this.listener2 = listener2;
    }

    public void setAddViewClickListener(OnAddViewClickListener listener3) {
        this.listener3 = listener3;
    }

    public void setItemClickListener(OnItemViewClickListener listener4) {
        this.listener4 = listener4;
    }


    public interface OnFreeViewClickListener {
        void onClick();
    }

    public interface OnNeverViewClickListener {
        void onClick(View v);
    }

    public interface OnAddViewClickListener {
        void onClick(View v);
    }

    public interface OnItemViewClickListener {
        void onItemClick(View v, int position);
    }

}
