/*
 * A form for one quotation line: product name, size, unit price, pricing mode, quantity and unit.
 * Each edit to size, price, quantity or name, and each spinner selection, runs
 * updateTotalAndButton. That method computes size × price × quantity rounded to two decimals, and
 * enables confirm only when the total parses and the name is non-empty. Choosing a mode fills in
 * the unit. Confirm packs the trimmed fields, including the displayed total, into a QuotationItem
 * and returns it as the "item" extra with RESULT_OK.
 */
package com.zx.eselected.client.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zx.eselected.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceDetailActivity extends AppCompatActivity {

    private static final String MODE_AREA = "投影面积";
    private static final String MODE_LENGTH = "长度";

    private Toolbar toolbar;
    private EditText etProductName, etSize, etUnitPrice, etQuantity, etUnit;
    private Spinner spnPriceMode;
    private TextView tvTotal;
    private Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);

        toolbar = findViewById(R.id.toolbar);
        etProductName = findViewById(R.id.et_product_name);
        etSize = findViewById(R.id.et_size);
        etUnitPrice = findViewById(R.id.et_unit_price);
        spnPriceMode = findViewById(R.id.spn_price_mode);
        etQuantity = findViewById(R.id.et_quantity);
        etUnit = findViewById(R.id.et_unit);
        tvTotal = findViewById(R.id.tv_total);
        btnConfirm = findViewById(R.id.btn_confirm);

        toolbar.setNavigationOnClickListener(v -> finish());

        // ① 输入过滤：最多 2 位小数
        DecimalDigitsInputFilter dec2 = new DecimalDigitsInputFilter(2);
        // Only size and unit price are limited to two decimals; quantity has no filter here, so
        // input that does not parse is caught only by the NumberFormatException branch in
        // updateTotalAndButton.
        etSize.setFilters(new InputFilter[]{dec2});
        etUnitPrice.setFilters(new InputFilter[]{dec2});

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAndButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        etSize.addTextChangedListener(new SimpleTextWatcher(this::updateTotalAndButton));
        etUnitPrice.addTextChangedListener(new SimpleTextWatcher(this::updateTotalAndButton));
        etQuantity.addTextChangedListener(new SimpleTextWatcher(this::updateTotalAndButton));
        // Name edits also recompute, because the confirm button depends on the name being
        // non-empty.
        etProductName.addTextChangedListener(new SimpleTextWatcher(this::updateTotalAndButton));

        // 初始化计算
        updateTotalAndButton();

        spnPriceMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The item label is compared with the mode constants; any other label clears the
                // unit.
                String mode = parent.getItemAtPosition(pos).toString();
                if (MODE_AREA.equals(mode)) {
                    etUnit.setText("㎡");
                } else if (MODE_LENGTH.equals(mode)) {
                    etUnit.setText("m");
                } else {
                    etUnit.setText("");
                }
                updateTotalAndButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 默认未选中时清空
                etUnit.setText("");
                updateTotalAndButton();
            }
        });

        btnConfirm.setOnClickListener(v -> {
        QuotationItem quotationItem = new QuotationItem();
        quotationItem.setProductName(etProductName.getText().toString().trim());
        quotationItem.setSize(etSize.getText().toString().trim());
        quotationItem.setUnitPrice(etUnitPrice.getText().toString().trim());
        quotationItem.setMode(spnPriceMode.getSelectedItem().toString());
        quotationItem.setQuantity(etQuantity.getText().toString().trim());
        quotationItem.setUnit(etUnit.getText().toString().trim());
        // The total is copied from the displayed text, so it is the rounded two-decimal string;
        // confirm is only enabled while that text is non-empty.
        quotationItem.setTotalPrice(tvTotal.getText().toString().trim());
            Intent data = new Intent();
            // putExtra accepts this object only because QuotationItem is Serializable or
            // Parcelable, so that type must stay one of them.
            data.putExtra("item", quotationItem);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * 计算总价并控制按钮
     */
    private void updateTotalAndButton() {
        String sizeStr = etSize.getText().toString().trim();
        String priceStr = etUnitPrice.getText().toString().trim();
        String qtyStr = etQuantity.getText().toString().trim();

        // If any of the three numeric fields is blank, the total is cleared and confirm disabled,
        // whatever the name holds.
        if (sizeStr.isEmpty() || priceStr.isEmpty() || qtyStr.isEmpty()) {
            tvTotal.setText("");
            btnConfirm.setEnabled(false);
            return;
        }

        try {
            // Text the filter allows can still fail to parse: "." passes the two-decimal pattern
            // but throws here and lands in the catch below.
            BigDecimal size = new BigDecimal(sizeStr);
            BigDecimal price = new BigDecimal(priceStr);
            BigDecimal qty = new BigDecimal(qtyStr);

            // 总价 = 尺寸 × 单价 × 数量
            BigDecimal total = size
                    .multiply(price)
                    .multiply(qty)
                    .setScale(2, RoundingMode.HALF_UP);

            // Example: size 1.25, price 3.5, quantity 3 gives 13.125, which HALF_UP rounds to
            // 13.13.
            tvTotal.setText(total.toPlainString());

            // 总价有效且产品名称不为空时允许提交
            btnConfirm.setEnabled(!etProductName.getText().toString().trim().isEmpty());
        } catch (NumberFormatException e) {
            tvTotal.setText("");
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * 仅在必填字段都输入后启用按钮
     */
    private void checkEnableConfirm() {
        // A spinner with nothing selected reports position -1, which this check treats as
        // incomplete.
        boolean ok = !etProductName.getText().toString().trim().isEmpty()
                && !etSize.getText().toString().trim().isEmpty()
                && !etUnitPrice.getText().toString().trim().isEmpty()
                && spnPriceMode.getSelectedItemPosition() >= 0
                && !etQuantity.getText().toString().trim().isEmpty();
        btnConfirm.setEnabled(ok);
    }

    // ---------- 内部工具 ----------
    private static class SimpleTextWatcher implements TextWatcher {
        private final Runnable action;

        SimpleTextWatcher(Runnable action) {
            this.action = action;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The action runs on every change, before afterTextChanged, so the total follows each
            // keystroke.
            action.run();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class DecimalDigitsInputFilter implements InputFilter {
        private final Pattern mPattern;

        /**
         * With digitsAfterZero 2, "12.34", ".5", "7." and "" match, while "12.345" does not.
         */
        public DecimalDigitsInputFilter(int digitsAfterZero) {
            // 匹配：整数部分 + 可选小数点 + 小数部分(最多 digitsAfterZero 位)
            mPattern = Pattern.compile("^\\d*(?:\\.\\d{0," + digitsAfterZero + "})?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The text is built as it would look after the edit, with dest's dstart..dend range
            // replaced by the new characters, and then checked whole, so pastes and inserts in the
            // middle are covered. Example: dest "3.1" plus a typed "4" gives "3.14", which is
            // accepted; a further "5" would give "3.145", which is rejected.
            String new_str = new StringBuilder(dest)
                    .replace(dstart, dend, source.subSequence(start, end).toString())
                    .toString();
            Matcher m = mPattern.matcher(new_str);
            return m.matches() ? null : "";   // null 表示接受，"" 表示拒绝
        }
    }
}
