/** Stand-in for the unserved pickerviewlibrary module: only the members the app calls. */
package com.example.pickerviewlibrary.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.pickerviewlibrary.picker.entity.PickerData;
import com.example.pickerviewlibrary.picker.listener.OnPickerClickListener;

import java.util.List;

/**
 * A one-level list picker shown as a dialog at the bottom of the screen: the prompt on top and
 * one row per choice. Tapping a row stores it as the data's first text and tells the
 * {@link OnPickerClickListener} (which dismisses the picker when it is done).
 */
public class TeaPickerView {

    private final Activity activity;
    private final PickerData data;
    private OnPickerClickListener listener;
    private int screenH = 2;
    private boolean discolourHook;
    private int radius;
    private boolean contentLine;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout rows;

    public TeaPickerView(Activity activity, PickerData data) {
        this.activity = activity;
        this.data = data;
    }

    /** The list takes 1/screenH of the screen's height. */
    public TeaPickerView setScreenH(int screenH) {
        this.screenH = Math.max(1, screenH);
        return this;
    }

    /** Whether the picked row is coloured and ticked. */
    public TeaPickerView setDiscolourHook(boolean discolourHook) {
        this.discolourHook = discolourHook;
        return this;
    }

    /** Radius (px) of the panel's top corners. */
    public TeaPickerView setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Whether rows are separated by lines. */
    public TeaPickerView setContentLine(boolean contentLine) {
        this.contentLine = contentLine;
        return this;
    }

    /** Builds the panel with the settings above. */
    public void build() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        panel.setBackground(background);

        titleView = new TextView(activity);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        int pad = dp(14);
        titleView.setPadding(pad, pad, pad, pad);
        panel.addView(titleView);

        ScrollView scroll = new ScrollView(activity);
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        int height = activity.getResources().getDisplayMetrics().heightPixels / screenH;
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    /** Shows the picker over the screen the view belongs to. */
    public void show(View anchor) {
        if (dialog == null) {
            build();
        }
        fillRows();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void fillRows() {
        String picked = data.getFirstText();
        titleView.setText(picked != null ? picked : data.getInitSelectText());
        rows.removeAllViews();
        List<String> choices = data.getFirstDatas();
        for (int i = 0; i < choices.size(); i++) {
            final String choice = choices.get(i);
            TextView row = new TextView(activity);
            boolean isPicked = discolourHook && choice != null && choice.equals(picked);
            row.setText(isPicked ? choice + "  ✓" : choice);
            row.setTextSize(15);
            row.setTextColor(isPicked ? 0xFFFE7E00 : Color.DKGRAY);
            row.setGravity(Gravity.CENTER);
            int pad = dp(12);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                data.setFirstText(choice);
                titleView.setText(choice);
                if (listener != null) {
                    listener.OnPickerClick(data);
                }
            });
            rows.addView(row);
            if (contentLine && i < choices.size() - 1) {
                View line = new View(activity);
                line.setBackgroundColor(0xFFE5E5E5);
                rows.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
