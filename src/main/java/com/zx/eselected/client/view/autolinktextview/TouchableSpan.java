/*
 * Subclasses supply onClick; the span only keeps two colours and a pressed flag that
 * updateDrawState reads.
 */
package com.zx.eselected.client.view.autolinktextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable link span that shows another colour while it is pressed (LinkTouchMovementMethod
 * sets the pressed state).
 */
abstract class TouchableSpan extends ClickableSpan {

    private boolean isPressed;
    private final int normalTextColor;
    private final int pressedTextColor;

    TouchableSpan(int normalTextColor, int pressedTextColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
    }

    void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    /**
     * Runs after ClickableSpan's default link styling and replaces its colour and underline; a new
     * setPressed value shows only once the text is redrawn.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(isPressed ? pressedTextColor : normalTextColor);
        textPaint.setUnderlineText(false);
    }
}
