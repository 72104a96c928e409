/*
 * Shows a customization order's quotation lines, goods total and deposit hint. For role 22 it
 * hides the contract checkbox, the contract text and the pay button. For other roles, the pay
 * button follows the checkbox and opens SignContractActivity. onCreate reads the role, wires the
 * views, resolves communicationId and customizationOrderId from intent extras with DesignCache as
 * fallback, builds Retrofit and calls loadQuotation. loadQuotation fetches the quotation
 * asynchronously and passes it to render only when it has at least one line; render rebuilds the
 * list behind QuotationConfirmAdapter and fills the two text views.
 */
package com.zx.eselected.client.chat.page;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.ApiService;
import com.zx.eselected.client.chat.DesignCache;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.vo.QuotationShowResp;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.network.NResult;
import com.zx.eselected.client.contract.sign.SignContractActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuotationConfirmActivity extends AppCompatActivity {

    /* ===== UI ===== */
    private Button btnConfirm;
    private TextView tvTotal, tvHint;

    /* ===== 数据 ===== */
    private final List<QuotationComfirmItem> list = new ArrayList<>();
    /**
     * Holds the same list instance as the field above; render mutates that list in place and then
     * notifies this adapter.
     */
    private QuotationConfirmAdapter adapter;
    private double total = 0;
    private ApiService api;
    /**
     * Taken from the intent extra, or from the cached bean when the extra is absent; null if both
     * are missing.
     */
    private String communicationId;
    /**
     * Sent to SignContractActivity on pay; loadQuotation resolves its own local copy in the same
     * way.
     */
    private String customizationOrderId;
    // 记录用户角色，22 为设计师
    private int roleType = 0;
    /**
     * Set once the contract area and pay button have been hidden for role 22.
     */
    private boolean uiHidden = false;

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_quotation_confirm);

        // 获取角色信息
        UserInfoBean userInfo = User.getInstance(this).getUserInfo();
        // Without user info or loginRole, roleType stays 0 and the contract area and pay button
        // stay visible.
        if (userInfo != null && userInfo.loginRole != null) {
            roleType = userInfo.loginRole.type;
        }

        /* ---------- 视图 ---------- */
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        RecyclerView rv = findViewById(R.id.rv_products);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuotationConfirmAdapter(list);
        rv.setAdapter(adapter);

        tvTotal = findViewById(R.id.tv_total);
        btnConfirm = findViewById(R.id.btn_pay);
        tvHint = findViewById(R.id.tv_hint);

        //    设计师隐藏协议区域
        CheckBox cbContract = findViewById(R.id.cb_contract);
        // Refers to the same view as btnConfirm, since both are looked up by R.id.btn_pay.
        Button   btnPay     = findViewById(R.id.btn_pay);
        TextView tvContract = findViewById(R.id.tv_contract);
        // uiHidden is still false at this point in onCreate, so in practice only the role decides.
        if (roleType == 22 && !uiHidden) {
            cbContract.setVisibility(View.GONE);
            tvContract.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            uiHidden = true;
        }
        // A view keeps only its last listener of each kind, so the checkbox and click listeners
        // set again after loadQuotation replace these with the same behavior.
        if (roleType != 22) {
            // 复选框变化时启用/禁用按钮
            cbContract.setOnCheckedChangeListener((buttonView, isChecked) -> btnPay.setEnabled(isChecked));
            // 立即支付按钮点击事件
            btnPay.setOnClickListener(v -> {
                // The checkbox is checked again on click because the button's initial enabled
                // state comes from the layout, not from this code.
                if (!cbContract.isChecked()) {
                    Toast.makeText(this, "请先勾选并阅读《采购合同》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 跳转到签署合同页
                SignContractActivity.start(QuotationConfirmActivity.this, customizationOrderId);
            });
            // 点击合同链接暂无处理
            tvContract.setOnClickListener(v -> {

            });
        }

        /* ---------- 读取 IntentExtra ---------- */
        communicationId = getIntent().getStringExtra("communicationId");
        // The extra wins; the cached bean is only a fallback, and with neither the value stays
        // null.
        if (communicationId == null) {
            DesignCommunicateBean bean = DesignCache.get();
            if (bean != null) communicationId = bean.id;
        }
        customizationOrderId = getIntent().getStringExtra("customizationOrderId");
        // Same fallback order as for communicationId, using the bean's customizationOrderId.
        if (customizationOrderId == null) {
            DesignCommunicateBean bean = DesignCache.get();
            if (bean != null) customizationOrderId = bean.customizationOrderId;
        }

        /* ---------- Retrofit ---------- */
        Retrofit r = new Retrofit.Builder()
                .baseUrl(Constants.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = r.create(ApiService.class);

        // Must run after api is created, because loadQuotation uses it immediately.
        loadQuotation();

        /* ---------- 初始化视图 ---------- */
        cbContract.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking the box enables pay and unchecking disables it; the click handler below
            // guards again.
            btnPay.setEnabled(isChecked);
        });

        // 立即支付点击事件
        btnPay.setOnClickListener(v -> {
            if (!cbContract.isChecked()) {
                Toast.makeText(this, "请先勾选并阅读《采购合同》", Toast.LENGTH_SHORT).show();
                return;
            }
            //    跳转到 SignContractActivity
            SignContractActivity.start(QuotationConfirmActivity.this, customizationOrderId);
        });

        // 点击合同链接暂无处理
        tvContract.setOnClickListener(v -> {
        });
    }
    /**
     * Resolves customizationOrderId into a local the same way onCreate does (extra first, then
     * DesignCache) and requests the quotation. render runs only for a 2xx reply whose NResult data
     * holds at least one line; every other case ends in a toast, and the list keeps what it showed
     * before.
     */
    private void loadQuotation() {
        Map<String, String> headers = HeaderUtil.getHeaders(this);
        String customizationOrderId = getIntent().getStringExtra("customizationOrderId");

        if (customizationOrderId == null) {
            DesignCommunicateBean bean = DesignCache.get();
            if (bean != null) customizationOrderId = bean.customizationOrderId;
        }

        // Asynchronous; Retrofit on Android runs these callbacks on the main thread.
        api.getQuotationShow(headers, customizationOrderId).enqueue(new Callback<NResult<QuotationShowResp>>() {
            @Override
            public void onResponse(Call<NResult<QuotationShowResp>> call,
                                   Response<NResult<QuotationShowResp>> response) {
                // An HTTP error shows its status code, e.g. "服务器错误：500".
                if (!response.isSuccessful()) {
                    // 服务器返回非 2xx 状态码
                    Toast.makeText(QuotationConfirmActivity.this, "服务器错误：" + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }

                NResult<QuotationShowResp> body = response.body();
                // Covers both an empty HTTP body and an NResult whose data is null.
                if (body == null || body.getData()  == null) {
                    // 接口返回数据为空
                    Toast.makeText(QuotationConfirmActivity.this, "接口返回为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                QuotationShowResp data = body.getData() ;
                if (data.quotationResult == null || data.quotationResult.isEmpty()) {
                    // 明细为空
                    Toast.makeText(QuotationConfirmActivity.this, "暂无报价明细", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 正常渲染
                render(data);
            }

            @Override
            public void onFailure(Call<NResult<QuotationShowResp>> call, Throwable t) {
                // Transport failures show the exception message next to the network-error text.
                Toast.makeText(QuotationConfirmActivity.this, "网络异常：" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* ---------- 渲染 ---------- */
    private void render(QuotationShowResp d) {
        // Rebuilds the shared list in place. Null fields fall back to defaults: both prices to
        // "0", quantity to "1", and area, pricing method and unit to empty text. toPlainString
        // avoids exponent notation, e.g. a BigDecimal 1E+3 prints as "1000".
        list.clear();
        if (d.quotationResult != null) {
            for (QuotationShowResp.ProductItem p : d.quotationResult) {
                QuotationComfirmItem item = new QuotationComfirmItem();
                item.setProductName(p.productName);
                item.setUnitPrice(p.price != null ? p.price.toPlainString() : "0");
                item.setTotalPrice(p.productPrice != null ? p.productPrice.toPlainString() : "0");
                item.setQuantity(p.quantity != null ? String.valueOf(p.quantity) : "1");
                item.setSize(p.productDesignArea != null ? p.productDesignArea.toPlainString() : "");
                item.setMode(p.pricingMethod != null ? p.pricingMethod : "");
                item.setUnit(p.unit != null ? p.unit : "");
                list.add(item);
            }
        }
        // Needed because the adapter reads the same list object and does not observe changes by
        // itself.
        adapter.notifyDataSetChanged();

        // Server values are appended as they are, with "0.00" only when null; no rounding or
        // formatting is applied here.
        tvTotal.setText("¥" + (d.goodsTotalPrice != null ? d.goodsTotalPrice : "0.00"));
        // The hint combines the order amount and the deposit already deducted, each falling back
        // to "0.00".
        tvHint.setText(
                "货款总价为¥"
                        + (d.orderAmount != null ? d.orderAmount : "0.00")
                        + "，定金已抵扣¥"
                        + (d.earnestMoney != null ? d.earnestMoney : "0.00"));
    }
}
