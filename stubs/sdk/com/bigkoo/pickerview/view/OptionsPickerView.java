// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (bigkoo; not served
// by any registry): one to three linked wheels (NumberPickers) showing the items' toString(); a later
// column lists the children of the item chosen before it. OK reports the three indices.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setVisibility(View.GONE);
            wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = p;
        }
        pickers[0].setOnValueChangedListener((picker, oldVal, newVal) -> refillFrom(1));
        pickers[1].setOnValueChangedListener((picker, oldVal, newVal) -> refillFrom(2));
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(pickers[0], options1);
        refillFrom(1);
    }

    private void refillFrom(int column) {
        int i1 = pickers[0].getValue();
        if (column <= 1) {
            fill(pickers[1], options2 == null || i1 >= options2.size() ? null : options2.get(i1));
        }
        int i2 = pickers[1].getValue();
        List<List<T>> third = options3 == null || i1 >= options3.size() ? null : options3.get(i1);
        fill(pickers[2], third == null || i2 >= third.size() ? null : third.get(i2));
    }

    private static void fill(NumberPicker picker, List<?> items) {
        if (items == null || items.isEmpty()) {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null && options1 != null && !options1.isEmpty()) {
            listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
        }
    }
}
