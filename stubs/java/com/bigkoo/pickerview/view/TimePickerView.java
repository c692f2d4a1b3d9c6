// Stand-in for Android-PickerView 4.1.9: the date/time picker, one wheel per column of setType (year, month, day,
// hours, minutes, seconds); hidden columns keep the set date's values. Submit hands the Date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheel = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // Only the year wheel takes the range: month and day wheels always show their full span,
        // and a pick outside the range is pulled back to the limit day, whereas the library
        // narrows the month and day wheels at the range's ends.
        int[][] ranges = {{pickerOptions.startDate == null ? 1900 : pickerOptions.startDate.get(Calendar.YEAR),
                pickerOptions.endDate == null ? 2100 : pickerOptions.endDate.get(Calendar.YEAR)},
                {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            wheel[i] = addWheel();
            range(i, ranges[i][0], ranges[i][1]);
            wheel[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            final int column = i;
            wheel[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (column < 2) {
                    updateDays();
                }
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
        }
        setDate(Calendar.getInstance());
    }

    private void range(int column, int min, int max) {
        NumberPicker w = wheel[column];
        w.setDisplayedValues(null);
        w.setMinValue(min);
        w.setMaxValue(max);
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (min + i) + LABELS[column];
        }
        w.setDisplayedValues(values);
        w.setWrapSelectorWheel(false);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheel[0].getValue(), wheel[1].getValue() - 1, 1);
        range(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        Calendar c = clamp(date.getTime());
        wheel[0].setValue(c.get(Calendar.YEAR));
        wheel[1].setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        for (int i = 2; i < 6; i++) {
            wheel[i].setValue(c.get(FIELDS[i]));
        }
    }

    /** The range holds the year, month and day wheels only; the time of day stays as picked. */
    private Calendar clamp(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        for (Calendar limit : new Calendar[]{mPickerOptions.startDate, mPickerOptions.endDate}) {
            int diff = limit == null ? 0 : Integer.compare(day(c), day(limit));
            if (limit == mPickerOptions.startDate ? diff < 0 : diff > 0) {
                c.set(limit.get(Calendar.YEAR), limit.get(Calendar.MONTH), limit.get(Calendar.DAY_OF_MONTH));
            }
        }
        return c;
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheel[0].getValue(), wheel[1].getValue() - 1, wheel[2].getValue(), wheel[3].getValue(),
                wheel[4].getValue(), wheel[5].getValue());
        return clamp(c.getTime()).getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), btnSubmit);
        }
    }
}
