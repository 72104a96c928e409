/*
 * Shows a full-screen photo viewer built in code, with no layout file: a black FrameLayout holds a
 * ViewPager and a counter TextView centred at the top. The photo list read from the intent is
 * shared by the adapter and the page listener. The adapter builds one ImageView per page and loads
 * it with Glide, and the listener rewrites the counter. The start position is clamped and applied
 * after the adapter is set. The counter is also written directly, because the listener runs only
 * on a page change and the start page may already be the selected one.
 */
package com.zx.eselected.client.toools.photoselect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看 "extra_photos" 里的图片，顶部显示 "当前/总数"，点击图片关闭。
 * "extra_current_item" 为起始位置（默认 0）。
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read twice. A missing extra gives an empty list, so the pager has no pages
        // and the counter stays blank.
        final ArrayList<String> photos = getIntent().getStringArrayListExtra("extra_photos") != null
                ? getIntent().getStringArrayListExtra("extra_photos") : new ArrayList<>();
        int current = getIntent().getIntExtra("extra_current_item", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // This padding is in pixels, not dp.
        indicator.setPadding(0, 32, 0, 0);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        // Pages are created and removed on demand. The key object for each page is its own
        // ImageView, which is why isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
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
                // Tapping any image closes the whole viewer.
                imageView.setOnClickListener(v -> finish());
                // Glide.with(activity) ties the load to this activity's lifecycle.
                Glide.with(PhotoPreviewActivity.this).load(photos.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added; without this the container keeps
                // pages that have scrolled away.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is 0-based and the counter is 1-based, so position 2 of 5 photos reads
                // "3/5".
                indicator.setText((position + 1) + "/" + photos.size());
            }
        });
        if (!photos.isEmpty()) {
            // Clamp example: current 7 with 3 photos gives min(7, 2) = 2, shown as "3/3". Current
            // -1 gives max(0, -1) = 0.
            int start = Math.max(0, Math.min(current, photos.size() - 1));
            pager.setCurrentItem(start, false);
            indicator.setText((start + 1) + "/" + photos.size());
        }
    }
}
