// Stand-in for Android-PickerView 4.1.9: the options picker, one wheel per list; setPicker links the second wheel to
// the first, setNPicker keeps them independent. Submit hands the chosen indices to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheel = new NumberPicker[3];
    private List<List<T>> linked;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /** Two linked wheels: the second shows options2Items.get(first wheel's index). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        linked = options2Items;
        setWheels(options1Items, options2Items == null || options2Items.isEmpty() ? null : options2Items.get(0), null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = null;
        setWheels(options1Items, options2Items, options3Items);
    }

    private void setWheels(List<?>... items) {
        wheels.removeAllViews();
        for (int i = 0; i < 3; i++) {
            wheel[i] = null;
            if (items[i] != null) {
                wheel[i] = addWheel();
                // setItems shows String.valueOf of each item, unlike the library's wheel, which
                // shows getPickerViewText() for items that implement IPickerViewData.
                setItems(wheel[i], items[i]);
                final int column = i;
                wheel[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column));
            }
        }
        applySelection();
    }

    private void onWheelChanged(int column) {
        if (column == 0) {
            refillLinked();
        }
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2));
        }
    }

    private void refillLinked() {
        if (linked != null && wheel[0] != null && wheel[1] != null && wheel[0].getValue() < linked.size()) {
            setItems(wheel[1], linked.get(wheel[0].getValue()));
        }
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        applySelection();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelection();
    }

    private void applySelection() {
        select(0, mPickerOptions.option1);
        refillLinked();
        select(1, mPickerOptions.option2);
        select(2, mPickerOptions.option3);
    }

    private void select(int column, int index) {
        NumberPicker w = wheel[column];
        if (w != null && index >= w.getMinValue() && index <= w.getMaxValue()) {
            w.setValue(index);
        }
    }

    private int current(int column) {
        return wheel[column] == null ? 0 : wheel[column].getValue();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), btnSubmit);
        }
    }
}
