/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): the plain row: the message's
 * display text (text messages, and custom messages without a registered holder).
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;

public class TextMessageHolder extends MessageContentHolder {
    private final TextView text;

    public TextMessageHolder(View itemView) {
        super(itemView);
        text = new TextView(itemView.getContext());
        text.setTextColor(Color.BLACK);
        text.setTextSize(15);
        if (msgContentFrame != null) {
            msgContentFrame.addView(text);
        }
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        String s = msg.onGetDisplayString();
        text.setText(s == null ? "" : s);
    }
}
