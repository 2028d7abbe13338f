// A small replacement of Android-PickerView's options picker (com.bigkoo.pickerview): NumberPicker wheels in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * 选项选择器: a bottom dialog of up to three linked wheels (province, city, area; or one list). The
 * second wheel follows the first and the third the second; "确定" hands the chosen indices to the
 * listener and closes the dialog.
 */
public class OptionsPickerView {
    public final Dialog dialog;
    public final NumberPicker[] wheels = new NumberPicker[3];
    public final TextView confirmView;
    public List<String> options1 = Collections.emptyList();
    public List<List<String>> options2;
    public List<List<List<String>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setGravity(Gravity.END);
        confirmView.setPadding(30, 30, 30, 30);
        root.addView(confirmView);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fill(1));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2));
        root.addView(row);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        confirmView.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), view);
        });
    }

    /**
     * Sets the lists; options2 and options3 may be null for fewer wheels.
     */
    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0);
    }

    /**
     * Starts the wheels at the given indices (out-of-range ones start at 0).
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.length; i++) {
            if (options[i] >= wheels[i].getMinValue() && options[i] <= wheels[i].getMaxValue()) {
                wheels[i].setValue(options[i]);
            }
            fill(i + 1);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Refills wheel from index on with the lists under the current choice of the wheels before it.
     */
    public void fill(int from) {
        for (int i = from; i < wheels.length; i++) {
            List<String> values = i == 0 ? options1
                    : i == 1 ? (options2 == null ? null : options2.get(wheels[0].getValue()))
                    : (options3 == null ? null : options3.get(wheels[0].getValue()).get(wheels[1].getValue()));
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            boolean empty = values == null || values.isEmpty();
            wheel.setMaxValue(empty ? 0 : values.size() - 1);
            wheel.setDisplayedValues(empty ? new String[]{""} : values.toArray(new String[0]));
            wheel.setValue(0);
            wheel.setVisibility(values == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        }
    }
}
