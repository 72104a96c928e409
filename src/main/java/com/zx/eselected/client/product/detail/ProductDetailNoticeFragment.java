/*
 * Shows a product's customization notice, an HTML string, in a text view inside a ScrollView, and
 * exposes that ScrollView through ScrollableHelper.ScrollableContainer. The owner creates the
 * fragment with newInstance and, once its view exists, passes the loaded detail to setNoticeData,
 * which renders the HTML with an image getter. The getter returns a tiny gray placeholder at once
 * and lets Glide fetch each image in the background. It then swaps in a copy scaled to the text
 * width and re-sets the text so the layout grows to fit.
 */
package com.zx.eselected.client.product.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zx.eselected.R;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;

public class ProductDetailNoticeFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    private ScrollView mScrollView;
    private TextView mNoticeText;

    public static ProductDetailNoticeFragment newInstance() {
        ProductDetailNoticeFragment fragment = new ProductDetailNoticeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail_notice, container, false);
        mScrollView = view.findViewById(R.id.notice_scroll);
        mNoticeText = view.findViewById(R.id.notice_text);
        return view;
    }


    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    /**
     * Must run after onCreateView, because it writes to mNoticeText, and while the fragment is
     * attached, because requireContext throws otherwise. A null bean or null data returns early
     * and leaves the text untouched. A description with empty content also leaves it unchanged.
     * Only a missing description shows the fixed fallback text.
     */
    public void setNoticeData(ProductDetailBean mData) {
        if (mData == null || mData.getData() == null)
            return;
        ProductDetailBean.DataBean.Description description = mData.getData().getDescription();
        if (description != null) {

            String html = description.getContent();
            // Html.fromHtml with a flags argument exists only from API 24 (N). Older devices use
            // the older overload, which has the legacy behaviour.
            if (!TextUtils.isEmpty(html))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    mNoticeText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new URLImageGetter(mNoticeText, requireContext()), null));
                else
                    mNoticeText.setText(Html.fromHtml(html, new URLImageGetter(mNoticeText, requireContext()), null));
        } else {
            mNoticeText.setText("暂无定制须知");
        }
    }

    private static class URLImageGetter implements Html.ImageGetter {
        private final TextView textView;
        private final Context context;

        URLImageGetter(TextView textView, Context context) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Html sizes the image span from the drawable's bounds at the moment this returns. So
            // a 1x1 gray placeholder is given now as level 0, and the real image is added later as
            // level 1 of the same object.
            final LevelListDrawable drawable = new LevelListDrawable();
            drawable.addLevel(0, 0, new ColorDrawable(Color.LTGRAY));
            drawable.setBounds(0, 0, 1, 1);

            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // Usable width is the view width minus horizontal padding. Before
                            // layout, getWidth is 0, so this comes out at zero or less and the
                            // screen width is used instead.
                            int textViewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                            if (textViewWidth <= 0) {
                                textViewWidth = context.getResources().getDisplayMetrics().widthPixels
                                        - textView.getPaddingLeft() - textView.getPaddingRight();
                            }

                            int originalWidth = resource.getWidth();
                            int originalHeight = resource.getHeight();

                            float scale = 1.0f;
                            // Images are only shrunk, never enlarged. Example: a 1080x1500 bitmap
                            // in a 720 px content width gives scale 720/1080 ≈ 0.667, so 720x1000.
                            // A 600 px wide image keeps scale 1.
                            if (originalWidth > textViewWidth) {
                                scale = (float) textViewWidth / originalWidth;
                            }

                            int scaledWidth = (int) (originalWidth * scale);
                            int scaledHeight = (int) (originalHeight * scale);

                            Drawable image = new BitmapDrawable(context.getResources(),
                                    Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, true));

                            // Adding level 1, widening the bounds and switching the level all
                            // change the drawable that Html already holds, so the existing span
                            // shows the image without building a new one.
                            drawable.addLevel(1, 1, image);
                            drawable.setBounds(0, 0, scaledWidth, scaledHeight);
                            drawable.setLevel(1);

                            // Re-set the text so the view picks up the new drawable bounds
                            textView.setText(textView.getText());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

            return drawable;
        }
    }
}
