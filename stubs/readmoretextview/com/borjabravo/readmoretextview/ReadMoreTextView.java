/** Stand-in for the unserved ReadMoreTextView library: only the members the app calls. */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows long text cut short with a "更多" link; tapping the link shows the whole
 * text with a "收起" link that cuts it short again.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LENGTH = 120;
    private static final String MORE = "...更多";
    private static final String LESS = " 收起";
    private static final int LINK_COLOR = 0xFF1E88E5;

    // no initializers: the super constructor already calls setText with the layout's text
    private CharSequence fullText;
    private BufferType bufferType;
    private boolean expanded;
    private boolean updating;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (updating) {
            super.setText(text, type);
            return;
        }
        fullText = text;
        bufferType = type;
        show();
    }

    private void show() {
        updating = true;
        super.setText(displayText(), bufferType != null ? bufferType : BufferType.NORMAL);
        updating = false;
    }

    private CharSequence displayText() {
        if (fullText == null || fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        SpannableStringBuilder builder;
        String link;
        if (!expanded) {
            builder = new SpannableStringBuilder(fullText, 0, TRIM_LENGTH);
            link = MORE;
        } else {
            builder = new SpannableStringBuilder(fullText);
            link = LESS;
        }
        int start = builder.length();
        builder.append(link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
