/*
 * School picker whose contents are pushed in from outside. The host runs the map searches and
 * calls changeSchool and setTitle; the dialog only shows the PoiItem list and reports taps back.
 * The list and adapter exist from construction, so changeSchool and setTitle can be called before
 * the view is built. In that case showState skips the view work until onCreateView runs it.
 * Picking, searching, restoring the nearby list and closing each go to their own callback, and
 * none of them dismisses the dialog here.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvivex.familyguardian.R;

import java.util.ArrayList;

/**
 * Lists the schools the caller's map search found, with a search box. A tap on a school saves its
 * name; search asks the caller for a keyword search; cancel, shown after a keyword search, asks it
 * for the nearby schools again; back closes.
 */
public class ChoseSchoolDialog extends DialogFragment {
    private OnSaveViewClickListener listener;
    private OnCancelClickListener listener2;
    private OnBackClickListener listener3;
    private OnSearchClickListener listener4;

    /**
     * Title and search flag are stored in fields so they can be set before the views exist and
     * applied later by showState.
     */
    String title;
    boolean isSearch;
    /**
     * Assigned in onCreateView and null before it, which showState checks.
     */
    TextView tvTitle, tvCancel;
    EditText etSearch;
    final ArrayList<PoiItem> schools = new ArrayList<>();
    /**
     * schools is final and only changed in place, so this adapter, built over it at construction,
     * keeps seeing the current items. Each row uses the platform's two-line item: the POI title on
     * top, its snippet below.
     */
    final BaseQuickAdapter<PoiItem, BaseViewHolder> adapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(android.R.layout.simple_list_item_2, schools) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, PoiItem item) {
            helper.setText(android.R.id.text1, item.getTitle()).setText(android.R.id.text2, item.getSnippet());
        }
    };

    public static ChoseSchoolDialog newInstance() {
        return new ChoseSchoolDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chose_school, container, false);
        tvTitle = v.findViewById(R.id.title);
        tvCancel = v.findViewById(R.id.cancel);
        etSearch = v.findViewById(R.id.edit_content);
        RecyclerView list = v.findViewById(R.id.school_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // Applies any title or search state that was set before the view was created.
        showState();
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the POI title is reported, not its location or other fields.
            if (listener != null) listener.onClick(schools.get(position).getTitle());
        });
        v.findViewById(R.id.sure).setOnClickListener(view -> {
            // Trimmed first, so an empty or whitespace-only query sends nothing.
            String content = etSearch.getText().toString().trim();
            if (!content.isEmpty() && listener4 != null) listener4.onClick(content);
        });
        tvCancel.setOnClickListener(view -> {
            // The box is cleared before asking for the nearby list, so the old keyword does not
            // stay shown with it.
            etSearch.setText("");
            if (listener2 != null) listener2.onClick();
        });
        v.findViewById(R.id.btn_back).setOnClickListener(view -> {
            if (listener3 != null) listener3.onClick();
        });
        return v;
    }

    public void setTitle(String title) {
        this.title = title;
        // May run before the view exists; the title is then shown when onCreateView calls
        // showState.
        showState();
    }

    /**
     * Replaces the list; isSearch tells whether it came from a keyword search.
     */
    public void changeSchool(ArrayList<PoiItem> poiItems, boolean isSearch) {
        schools.clear();
        // Items are copied into the adapter's list, so the caller's list is not kept; poiItems
        // must be non-null.
        schools.addAll(poiItems);
        this.isSearch = isSearch;
        // A full refresh, since the new list may differ in size from the old one.
        adapter.notifyDataSetChanged();
        showState();
    }

    private void showState() {
        // Before onCreateView only the fields are set; onCreateView calls this again to apply
        // them.
        if (tvTitle == null) return;
        tvTitle.setText(title);
        // Cancel is shown only for keyword results, because the nearby list has nothing to go back
        // to.
        tvCancel.setVisibility(isSearch ? View.VISIBLE : View.GONE);
    }

    public void setSaveViewClickListener(OnSaveViewClickListener listener) {
        this.listener = listener;
    }

    public void setCancelClickListener(OnCancelClickListener listener) {
        this.listener2 = listener;
    }

    public void setBackClickListener(OnBackClickListener listener) {
        this.listener3 = listener;
    }

    public void setSearchClickListener(OnSearchClickListener listener) {
        this.listener4 = listener;
    }

    public interface OnSaveViewClickListener {
        void onClick(String content);
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnSearchClickListener {
        void onClick(String content);
    }
}
