/*
 * Yes/no dialog with a fixed title and question. It only forwards the sure and cancel taps to the
 * listeners the host set and places no call itself. Neither button dismisses the dialog here, so
 * closing it is left to those listeners.
 */
package com.melvivex.familyguardian.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.R;

/**
 * Asks whether to call the child's phone; the caller places the call on sure.
 */
public class CallDialog extends DialogFragment {

    private OnSureViewClickListener listener1;
    private OnCancelViewClickListener listener2;

    public static CallDialog newInstance() {
        return new CallDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar, since the layout supplies its own title
        // view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sure, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.tip);
        ((TextView) view.findViewById(R.id.des)).setText("是否拨打孩子的电话？");
        // While the listener is null the tap is a no-op; the tapped View is passed through
        // unchanged.
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            if (listener1 != null) listener1.onClick(v);
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener2 != null) listener2.onClick(v);
        });
        return view;
    }

    public interface OnSureViewClickListener {
        void onClick(View v);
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
