/*
 * Screen where the user types report text and taps submit. The click handler checks only that the
 * text is not empty; if it is not, it shows a success tip and closes the screen. The static start
 * method opens the screen from any Context.
 */
package com.zx.eselected.client.chat.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class ChatReportActivity extends BaseActivity {

    private EditText mInput = null;
    private TextView mConfirmBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_report);

        mInput = (EditText) findViewById(R.id.input_notes);
        mConfirmBtn = (TextView) findViewById(R.id.btn_submit);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = ChatReportActivity.this.mInput.getText().toString();
                // TextUtils.isEmpty treats both null and "" as empty, so text made only of spaces
                // passes the check.
                if (TextUtils.isEmpty(content)) {
                    ChatReportActivity.this.showErrTip("请输入举报内容");
                    return;
                }

                ChatReportActivity.this.showErrTip("提交成功");
                ChatReportActivity.this.finish();
            }
        });
    }

    public static void start(Context context) {
        // No extras are put on the Intent, and the screen reads nothing from it.
        Intent intent = new Intent(context, ChatReportActivity.class);
        context.startActivity(intent);
    }
}
