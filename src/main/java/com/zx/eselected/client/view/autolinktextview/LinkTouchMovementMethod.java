/*
 * Routes touches on a TextView's text to the TouchableSpan under the finger. On press it marks
 * that span pressed and selects its text. Moving off that span clears the press. Any other action
 * releases the span, and an up that the base movement method did not consume is passed on as a
 * click to the parent view. The pressedSpan field carries the span from the press through the
 * later events of the same gesture.
 */
package com.zx.eselected.client.view.autolinktextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

class LinkTouchMovementMethod extends LinkMovementMethod {

    /**
     * Span pressed by the current gesture, or null when nothing is pressed or the finger has left
     * it.
     */
    private TouchableSpan pressedSpan;

    /**
     * Maps the touch point to a character offset by removing the padding and adding the scroll,
     * then finding the line and the offset within it; for example x=50 with left padding 10 and
     * scrollX 0 gives layout x 40. Returns the first TouchableSpan covering that offset, or null.
     */
    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        TouchableSpan[] spans = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = spans.length > 0 ? spans[0] : null;
        return touchedSpan;
    }

    @Override
    public boolean onTouchEvent(TextView textView, final Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        // The base class sees every event first, and its result is what this method returns.
        boolean res = super.onTouchEvent(textView, spannable, event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = getPressedSpan(textView, spannable, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan),
                            spannable.getSpanEnd(pressedSpan));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                TouchableSpan touchedSpan = getPressedSpan(textView, spannable, event);
                // Only leaving the pressed span cancels it; moving within the same span keeps it
                // pressed.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(spannable);
                }
                break;
            // Up, cancel and any other action end the gesture, so the press and selection are
            // always cleared here.
            default:
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    textView.setClickable(false);
                }
                pressedSpan = null;
                Selection.removeSelection(spannable);
                // Only an up that the base class did not handle reaches the parent, so taps on
                // plain text still click the containing layout.
                if (!res && event.getAction() == MotionEvent.ACTION_UP) {
                    ViewParent parent = textView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).performClick();
                    }
                }
                break;
        }
        return res;
    }
}
