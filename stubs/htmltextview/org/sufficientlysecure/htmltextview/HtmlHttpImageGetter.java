/** Stand-in for the unserved HtmlTextView library: only the members the app calls. */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Supplies the images of an HTML text: each img's url is fetched over HTTP in the background and,
 * once decoded, drawn in place (scaled to the view's width), after which the text is laid out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    private final TextView container;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable drawable = new UrlDrawable();
        drawable.setBounds(0, 0, 0, 0);
        LOADER.execute(() -> {
            Bitmap bitmap = fetch(source);
            if (bitmap == null) {
                return;
            }
            main.post(() -> {
                int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (width <= 0 || width > bitmap.getWidth() * 4) {
                    width = bitmap.getWidth();
                }
                int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
                BitmapDrawable image = new BitmapDrawable(container.getResources(), bitmap);
                image.setBounds(0, 0, width, height);
                drawable.image = image;
                drawable.setBounds(0, 0, width, height);
                container.setText(container.getText());
            });
        });
        return drawable;
    }

    private static Bitmap fetch(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Empty until its image has arrived. */
    private static class UrlDrawable extends BitmapDrawable {

        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
