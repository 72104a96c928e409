/*
 * Builds a full-screen image viewer in code on each call: a black dialog holding a pager of
 * images, with a page counter laid over its bottom edge. The single-address form wraps its
 * argument in a one-element list and opens at index 0. The pager creates one image view per page
 * on demand, loads the address into it with Glide and removes the view when the page is dropped.
 * Tapping any image dismisses the dialog.
 */
package com.zx.eselected.client.bigimg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查看大图：全屏黑底对话框，左右滑动翻页，底部显示 "当前/总数"，点击图片关闭
 */
public class BigImgUtil {

    public static void showBigImg(Context context, String url) {
        showBigImg(context, Collections.singletonList(url), 0);
    }

    public static void showBigImg(Context context, List<String> urls, int position) {
        // A null or empty list opens nothing, so callers need no check of their own.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Works on a copy of the list, so the page count stays fixed even if the caller changes
        // its list while the dialog is open.
        final List<String> images = new ArrayList<>(urls);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels using the screen density; at density 2.0 the margin is 48
        // pixels.
        indicatorParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                Glide.with(container.getContext()).load(images.get(position)).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 1 for display: position 2 of 5 images shows 3/5.
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        // Clamps the start index into the list. With 3 images, a position of 7 opens index 2
        // (shown as 3/3) and -1 opens index 0 (shown as 1/3).
        int current = Math.max(0, Math.min(position, images.size() - 1));
        pager.setCurrentItem(current, false);
        // The counter is set directly for the start page, since the listener reacts only to
        // selection changes and page 0 is already current.
        indicator.setText((current + 1) + "/" + images.size());

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Stretches the dialog window to full width and height, alongside the full-screen
            // theme chosen above.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }
}
