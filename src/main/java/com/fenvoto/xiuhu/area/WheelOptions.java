/*
 * Lays out three equal-width NumberPickers and fills them from nested lists: items2 is indexed by
 * the first wheel's value, items3 by the first two. setCurrentItems is the only path that refills
 * the wheels, used by setPicker, by the linkage listeners and by callers restoring a selection.
 * The cyclic flag is kept in a field because each refill changes the picker range and must reapply
 * wrapping.
 */
package com.fenvoto.xiuhu.area;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (e.g. province, city, district): each item shows its toString(). With
 * linkage, turning a wheel refills the wheels below it with the chosen item's children.
 */
public class WheelOptions<T> {

    public interface OnWheelListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }

    private LinearLayout view;
    private NumberPicker wv_option1, wv_option2, wv_option3;
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean cyclic;

    public WheelOptions(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        wv_option1 = addPicker(context);
        wv_option2 = addPicker(context);
        wv_option3 = addPicker(context);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the pickers' inner text field from taking focus, so a tap does not open the
        // keyboard and values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        view.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public View getView() {
        return view;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        if (linkage) {
            wv_option1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Wheels two and three drop back to their first entry, since their old indexes
                    // pointed into a different parent's children.
                    setCurrentItems(newVal, 0, 0);
                }
            });
            wv_option2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The first wheel's current value picks the parent lists, and wheel three
                    // restarts at 0.
                    setCurrentItems(wv_option1.getValue(), newVal, 0);
                }
            });
        }
        // Initial fill at the first entry of each wheel; any selection made before this is lost.
        setCurrentItems(0, 0, 0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wv_option1.setWrapSelectorWheel(cyclic);
        wv_option2.setWrapSelectorWheel(cyclic);
        wv_option3.setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        fill(wv_option1, items1, option1);
        // get returns null when items2 is null or option1 is past its end, and fill then shows one
        // blank entry.
        fill(wv_option2, get(items2, option1), option2);
        fill(wv_option3, get(get(items3, option1), option2), option3);
    }

    /**
     * The selected index of each wheel.
     */
    public int[] getCurrentItems() {
        return new int[]{wv_option1.getValue(), wv_option2.getValue(), wv_option3.getValue()};
    }

    private static <E> List<E> get(List<? extends List<E>> lists, int index) {
        // Only indexes from 0 up are expected; an index at or past the end, or a null outer list,
        // yields null.
        return lists != null && index < lists.size() ? lists.get(index) : null;
    }

    private <E> void fill(NumberPicker picker, List<E> items, int selected) {
        int size = items == null ? 0 : items.size();
        // At least one slot, so the range is never empty: size 0 gives values [""] and range 0..0.
        String[] values = new String[Math.max(size, 1)];
        // Overwritten by item 0 whenever the list has items.
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // Cleared before the range changes, because setMaxValue reads the displayed array; growing
        // from 2 entries to 5 with the old array still set would index past its end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamped to the last entry, e.g. selecting 7 on a 3-item list shows index 2.
        picker.setValue(Math.min(selected, values.length - 1));
        // Reapplied after the range change so a refill keeps the wrap setting from setCyclic.
        picker.setWrapSelectorWheel(cyclic);
    }
}
