// Stand-in for LoopView 0.2.x: a wheel of strings on the platform NumberPicker. onItemSelected fires when a scroll
// comes to rest or a tap moves the wheel by one; totalScrollY is not tracked (0).
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemScrollListener onItemScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public LoopView(Context context) {
        this(context, null);
    }

    /**
     * The layout attributes go to NumberPicker, so LoopView's own styled attributes (text size,
     * visible item count, looping) take no effect in this stub.
     */
    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemScrollListener != null) {
                onItemScrollListener.onItemScrolling(this, newVal, scrollState, 0);
            }
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                itemSelected();
            }
        });
        setOnScrollListener((view, state) -> {
            int oldState = scrollState;
            scrollState = state;
            if (onItemScrollListener != null) {
                onItemScrollListener.onItemScrollStateChanged(this, getValue(), oldState, state, 0);
            }
            if (state == OnScrollListener.SCROLL_STATE_IDLE) {
                itemSelected();
            }
        });
    }

    private void itemSelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getValue());
        }
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
    }

    /** Moves the wheel to this index; an index outside the items is ignored. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position <= getMaxValue()) {
            setValue(position);
        }
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        onItemScrollListener = listener;
    }
}
