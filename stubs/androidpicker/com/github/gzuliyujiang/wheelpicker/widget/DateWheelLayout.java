/** Stand-in for the unserved AndroidPicker library (WheelPicker): only the members the app calls. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/** Year, month and day wheels kept inside a date range. */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearWheel = wheel(context);
        monthWheel = wheel(context);
        dayWheel = wheel(context);
        OnValueChangeListenerImpl relimit = new OnValueChangeListenerImpl();
        yearWheel.setOnValueChangedListener(relimit);
        monthWheel.setOnValueChangedListener(relimit);
        setRange(start, end, today());
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static DateEntity today() {
        Calendar c = Calendar.getInstance();
        return DateEntity.target(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Which wheels show; YEAR_MONTH_DAY shows all three. */
    public void setDateMode(int dateMode) {
        // Any mode other than YEAR_MONTH_DAY only hides the day wheel here, and the year and month
        // wheels always stay visible; the library's own layout also has a month-and-day mode,
        // which hides the year wheel instead.
        int visibility = dateMode == DateMode.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE;
        dayWheel.setVisibility(visibility);
    }

    public void setDateFormatter(DateFormatter formatter) {
        yearWheel.setFormatter(formatter::formatYear);
        monthWheel.setFormatter(formatter::formatMonth);
        dayWheel.setFormatter(formatter::formatDay);
    }

    /** The earliest and latest date that can be picked, and the date shown first. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(Math.max(start.getYear(), end.getYear()));
        DateEntity value = defaultValue != null ? defaultValue : start;
        yearWheel.setValue(value.getYear());
        limitMonths();
        monthWheel.setValue(value.getMonth());
        limitDays();
        dayWheel.setValue(value.getDay());
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void limitMonths() {
        int year = yearWheel.getValue();
        int min = year == start.getYear() ? start.getMonth() : 1;
        int max = year == end.getYear() ? end.getMonth() : 12;
        int value = monthWheel.getValue();
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(Math.max(min, max));
        monthWheel.setMinValue(min);
        monthWheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private void limitDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) {
            max = Math.min(max, end.getDay());
        }
        int value = dayWheel.getValue();
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(Math.max(min, max));
        dayWheel.setMinValue(min);
        dayWheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private class OnValueChangeListenerImpl implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            limitMonths();
            limitDays();
        }
    }
}
