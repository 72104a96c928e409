/** Stand-in for the unserved RichText library: only the members the app calls. */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The settings of one rendering; {@link #into(TextView)} renders. */
public class RichTextConfig {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    private final String html;
    private boolean autoFix = true;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.fit_xy;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;
    private boolean clickable;

    RichTextConfig(String html) {
        this.html = html == null ? "" : html;
    }

    /** Images fill the view's width, keeping their proportions. */
    public RichTextConfig autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    /** Kept (images are drawn still). */
    public RichTextConfig autoPlay(boolean autoPlay) {
        // The argument is ignored in this stub, and every image, GIF included, is decoded into one
        // still bitmap; in the RichText library, autoPlay(true) makes GIF images play when they
        // show.
        return this;
    }

    public RichTextConfig scaleType(ImageHolder.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Image size in px; Integer.MAX_VALUE / Integer.MIN_VALUE leave that side to the image. */
    public RichTextConfig size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Whether links can be tapped. */
    public RichTextConfig clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public void into(final TextView textView) {
        final Handler main = new Handler(Looper.getMainLooper());
        Html.ImageGetter getter = source -> {
            final ImageSpanDrawable drawable = new ImageSpanDrawable();
            drawable.setBounds(0, 0, 0, 0);
            LOADER.execute(() -> {
                Bitmap bitmap = load(source);
                if (bitmap != null) {
                    main.post(() -> {
                        int[] size = sizeFor(textView, bitmap);
                        BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
                        image.setBounds(0, 0, size[0], size[1]);
                        drawable.image = image;
                        drawable.setBounds(0, 0, size[0], size[1]);
                        textView.setText(textView.getText());
                    });
                }
            });
            return drawable;
        };
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null));
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private int[] sizeFor(TextView view, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (autoFix && viewWidth > 0) {
            h = Math.round(h * (viewWidth / (float) w));
            w = viewWidth;
        } else if (scaleType == ImageHolder.ScaleType.fit_xy) {
            if (width > 0 && width != Integer.MAX_VALUE) {
                w = width;
            }
            if (height > 0 && height != Integer.MAX_VALUE) {
                h = height;
            }
        }
        return new int[]{Math.max(1, w), Math.max(1, h)};
    }

    /** The image's bytes from the disk cache, or from the network (then cached). */
    private static Bitmap load(String source) {
        File dir = RichText.cacheDir();
        File cached = dir == null ? null : new File(dir, Integer.toHexString(source.hashCode()) + "_" + source.length());
        try {
            byte[] bytes;
            if (cached != null && cached.isFile()) {
                bytes = readAll(new FileInputStream(cached));
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                try {
                    bytes = readAll(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
                if (cached != null) {
                    try (FileOutputStream out = new FileOutputStream(cached)) {
                        out.write(bytes);
                    }
                }
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Empty until its image has arrived. */
    private static class ImageSpanDrawable extends BitmapDrawable {

        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
