/** Stand-in for the unserved AndroidPicker library (CalendarPicker): only the members the app calls. */
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month-by-month calendar in a dialog at the bottom of the screen. Days from today up to the end
 * of the last month of the range can be tapped; a tap hands that day to the
 * {@link OnSingleDatePickListener} and closes the picker. Each day cell's tag is its date as
 * "yyyy-MM-dd".
 */
public class CalendarPicker {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Activity activity;
    private int futureMonths = 12;
    private long selectedMillis = System.currentTimeMillis();
    private OnSingleDatePickListener listener;
    private Dialog dialog;

    public CalendarPicker(Activity activity) {
        this.activity = activity;
    }

    /** The range runs from today to the end of the month this many months ahead. */
    public void setRangeDateOnFuture(int months) {
        futureMonths = Math.max(0, months);
    }

    /** The day shown as selected. */
    public void setSelectedDate(long timeInMillis) {
        selectedMillis = timeInMillis;
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout months = new LinearLayout(activity);
        months.setOrientation(LinearLayout.VERTICAL);
        months.setBackgroundColor(Color.WHITE);
        scroll.addView(months);

        Calendar first = startOfDay(Calendar.getInstance());
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.MONTH, futureMonths);
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(selectedMillis);
        startOfDay(selected);

        // Every month of the range is built up front as rows of plain text views inside a
        // ScrollView, whereas the library's calendar lists its months in a RecyclerView that binds
        // them as they scroll.
        Calendar month = (Calendar) first.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m <= futureMonths; m++) {
            addMonth(months, (Calendar) month.clone(), first, last, selected);
            month.add(Calendar.MONTH, 1);
        }

        dialog.setContentView(scroll);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
        dialog.show();
    }

    private void addMonth(LinearLayout parent, Calendar month, Calendar first, Calendar last, Calendar selected) {
        TextView header = new TextView(activity);
        header.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()));
        header.setTextSize(16);
        header.setGravity(Gravity.CENTER);
        int pad = dp(10);
        header.setPadding(pad, pad, pad, pad);
        parent.addView(header);

        LinearLayout week = row();
        for (String day : WEEK) {
            week.addView(cell(day, Color.GRAY), cellParams());
        }
        parent.addView(week);

        SimpleDateFormat tagFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout line = row();
        for (int i = 0; i < offset; i++) {
            line.addView(cell("", Color.TRANSPARENT), cellParams());
        }
        for (int day = 1; day <= days; day++) {
            final Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            boolean enabled = !date.before(first) && !date.after(last);
            boolean isSelected = date.equals(selected);
            TextView cell = cell(String.valueOf(day), enabled ? Color.BLACK : Color.LTGRAY);
            cell.setTag(tagFormat.format(date.getTime()));
            cell.setEnabled(enabled);
            if (isSelected) {
                cell.setBackgroundColor(0xFFFE7E00);
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> pick(date.getTime()));
            line.addView(cell, cellParams());
            if (line.getChildCount() == 7) {
                parent.addView(line);
                line = row();
            }
        }
        if (line.getChildCount() > 0) {
            while (line.getChildCount() < 7) {
                line.addView(cell("", Color.TRANSPARENT), cellParams());
            }
            parent.addView(line);
        }
    }

    private void pick(Date date) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onSingleDatePicked(date);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(activity);
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, dp(8), 0, dp(8));
        return cell;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private static Calendar startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
