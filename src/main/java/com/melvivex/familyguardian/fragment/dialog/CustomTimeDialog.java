/*
 * Duration picker built from two NumberPickers whose ranges are set here. The title comes from the
 * "title" argument. Sure turns the picked hour and minute into a single minute count for the host,
 * and neither button dismisses the dialog.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;

/**
 * Picks a duration in hours (0-23) and minutes (0-59) under the "title" argument; sure reports it
 * in minutes.
 */
public class CustomTimeDialog extends DialogFragment {

    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;

    public static CustomTimeDialog newInstance() {
        return new CustomTimeDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_time, container, false);
        // Without arguments the title keeps the text from the layout.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("title"));
        }
        NumberPicker hour = view.findViewById(R.id.hour);
        NumberPicker minute = view.findViewById(R.id.minute);
        // Only the maxima are set; the minimum stays at NumberPicker's default of 0, so both
        // pickers start at 0.
        hour.setMaxValue(23);
        minute.setMaxValue(59);
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            // Total minutes: 2 h 15 min gives 2 * 60 + 15 = 135, and the largest result is 23 * 60
            // + 59 = 1439.
            if (listener1 != null) listener1.onClick(v, hour.getValue() * 60 + minute.getValue());
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener2 != null) listener2.onClick(v);
        });
        return view;
    }

    public interface OnSureViewClickListener {
        void onClick(View v, int minutes);
    }

    public interface OnCancelViewClickListener {
        void onClick(View v);
    }

    public void setOnSureViewClickListener(OnSureViewClickListener listener1) {
        this.listener1 = listener1;
    }

    public void setOnCancelViewClickListener(OnCancelViewClickListener listener2) {
        this.listener2 = listener2;
    }
}
