/*
 * Inflates the deposit layout, reads the communicationId extra into a local and shows a fixed
 * deposit amount string. The pay button's click listener has an empty body.
 */
package com.zx.eselected.client.chat.page;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zx.eselected.R;

/* 简版支付页：只演示流程 */
public class PayDepositActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_pay_deposit);


        // 拿到从聊天页传过来的 communicationId
        String communicationId = getIntent().getStringExtra("communicationId");


        TextView tvAmount = findViewById(R.id.tv_amount);
        Button  btnPay  = findViewById(R.id.btn_pay);

        // 固定显示金额（示例 300）
        tvAmount.setText("定金：¥300.00");

        // 支付逻辑尚未接入
        btnPay.setOnClickListener(v -> {
        });
    }
}
