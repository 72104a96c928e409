/*
 * Shows a report form with a notes field and a submit button; submitting with empty notes shows a
 * prompt and keeps the screen open, otherwise a success toast appears and the screen closes.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;

public class ChatReportActivity extends BaseLightActivity {
    private EditText mInput = null;
    private TextView mConfirmBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_report);
        mInput = findViewById(R.id.input_notes);
        mConfirmBtn = findViewById(R.id.btn_submit);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so notes made only of spaces count as content and
                // pass.
                if(TextUtils.isEmpty(mInput.getText().toString())){
                    ToastUtil.toastShortMessage("请输入举报内容");
                }else{
                    ToastUtil.toastShortMessage("提交成功");
                    finish();
                }
            }
        });
    }

    /**
     * Opens the report screen from the given Context with no extras and no result expected back.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChatReportActivity.class);
        context.startActivity(starter);
    }
}
