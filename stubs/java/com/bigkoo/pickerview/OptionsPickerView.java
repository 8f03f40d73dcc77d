package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for PickerView's com.bigkoo.pickerview.OptionsPickerView: one or two linked option
 * columns (Android's NumberPicker) in a Dialog with a title and a "确定" button, which hands the
 * picked indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private String title;
    private boolean cyclic1;
    private boolean cyclic2;
    private int select1;
    private int select2;
    private OnOptionsSelectListener listener;
    private Dialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    /**
     * The linkage flag is ignored in this stub: the second column always follows the first,
     * whereas the library keeps the two columns apart when linkage is false.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    /**
     * cyclic3 is dropped here and the third index is always reported as 0, since this stub has no
     * third column.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    public void setSelectOptions(int option1, int option2) {
        this.select1 = option1;
        this.select2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private static <T> void setValues(NumberPicker picker, ArrayList<T> items, int selected, boolean cyclic) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.min(Math.max(selected, 0), values.length - 1));
        picker.setWrapSelectorWheel(cyclic);
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            root.addView(titleView);
        }
        LinearLayout columns = new LinearLayout(context);
        final NumberPicker picker1 = new NumberPicker(context);
        setValues(picker1, options1Items, select1, cyclic1);
        columns.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker picker2 = options2Items == null ? null : new NumberPicker(context);
        if (picker2 != null) {
            setValues(picker2, column2(picker1.getValue()), select2, cyclic2);
            columns.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setValues(picker2, column2(newVal), 0, cyclic2);
                }
            });
        }
        root.addView(columns);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(picker1.getValue(), picker2 == null ? 0 : picker2.getValue(), 0);
                }
            }
        });
        root.addView(sure);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    private ArrayList<T> column2(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
