/*
 * Collects priced line items into a list shown by QuotationAdapter, keeps a running total in the
 * footer, and on confirm posts the items to the server through Retrofit as either a valuation or a
 * quotation. Items arrive one at a time from PriceDetailActivity through onActivityResult, and
 * deletions come back through the adapter's listener. The "number" intent extra chooses the
 * request type. Order ids come from DesignCache, from a sticky DesignCommunicateEvent, or from
 * intent extras. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.zx.eselected.client.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.vo.MarketOrderQuotationResultSubmitReqVO;
import com.zx.eselected.client.chat.vo.MarketOrderQuotationSubmitReqVO;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuotationActivity extends AppCompatActivity {

    /**
     * Request code that ties the PriceDetailActivity launch to its result in onActivityResult.
     */
    private static final int REQ_ADD = 100;

    /**
     * This list is shared by reference with the adapter. Every change here must be followed by the
     * matching notify call and by updateFooter, or the rows and the total fall out of step.
     */
    private final List<QuotationItem> list = new ArrayList<>();
    private QuotationAdapter adapter;

    private TextView tvTotalPrice;
    private Button btnConfirm;

    private String quotationId;
    private String communicationId;
    private long memberId;
    private long factoryId;
    private long designerId;
    /**
     * Read from the "number" extra. A value of 1 sends a valuation and 2 sends a quotation. Any
     * other value, including the default 0, leaves the confirm button doing nothing.
     */
    private int number;

    // Retrofit
    private ApiService api;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation);
        // 注册 EventBus
        EventBus.getDefault().register(this);
        // Read once at creation and used only as the customization order id in submitValuation.
        communicationId = DesignCache.get().refId;
        // 顶部栏
        MaterialToolbar tb = findViewById(R.id.toolbar);
        tb.setNavigationOnClickListener(v -> finish());

        // RecyclerView
        RecyclerView rv = findViewById(R.id.rv_items);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuotationAdapter(list, new QuotationAdapter.Listener() {
            @Override public void onDelete(int pos) {
                // pos is the row's binding position at click time, so it indexes this list
                // directly.
                list.remove(pos);
                adapter.notifyItemRemoved(pos);
                updateFooter();
            }
            @Override public void onAdd() {
                startActivityForResult(new Intent(QuotationActivity.this, PriceDetailActivity.class), REQ_ADD);
            }
        });
        rv.setAdapter(adapter);
        number = getIntent().getIntExtra("number", 0);
        // Footer
        tvTotalPrice = findViewById(R.id.tv_total_price);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Runs before any items exist, so the footer starts at ¥0.00 and the confirm button stays
        // disabled until an item is added.
        updateFooter();
        // The slash is appended because Retrofit requires the base URL to end in "/".
        api = new Retrofit.Builder()
                .baseUrl(Constants.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        // 确认报价
        btnConfirm.setOnClickListener(v -> {
            // Both submit methods parse item strings into BigDecimal and int. A malformed value
            // throws NumberFormatException before any request is built, and it is shown as a toast
            // here instead of crashing the activity.
            try {
                if (number == 1) {
                    submitValuation();
                } else if (number == 2) {
                    submitQuotation();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(QuotationActivity.this,
                        "数据格式有误：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (req == REQ_ADD && res == RESULT_OK && data != null) {
            // 拿到 PriceDetailActivity 传回的单条记录并追加
            QuotationItem newItem = (QuotationItem) data.getSerializableExtra("item");
            if (newItem != null) {
                list.add(newItem);
                // The new item takes index size-1, which pushes the add-footer row down by one
                // position.
                adapter.notifyItemInserted(list.size()-1);
                updateFooter();
            }
        }
    }

    /**
     * Sums item totals as doubles for display only. The submitted amounts are parsed separately as
     * BigDecimal. Example: totals "12.5", "abc" and "7.5" display as ¥20.00, because "abc" is
     * skipped.
     */
    private void updateFooter() {
        double sum = 0;
        for (QuotationItem q : list) {
            // 无法解析的总价不计入合计
            try { sum += Double.parseDouble(q.getTotalPrice()); }
            catch (Exception ignore) {}
        }
        tvTotalPrice.setText(String.format(Locale.getDefault(), "¥%.2f", sum));
        // An empty list cannot be submitted, since the button is disabled.
        btnConfirm.setEnabled(!list.isEmpty());
    }

    /**
     * Sticky, so an event posted before this activity existed is still delivered when register
     * runs in onCreate. Removing it afterward stops a later registration from receiving the same
     * bean again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDesignCommunicateEvent(DesignCommunicateEvent event) {
        mDesignBean = event.bean;
        // 用完就移除
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Stays null unless a DesignCommunicateEvent was received. It decides where submitQuotation
     * takes its order ids from.
     */
    private DesignCommunicateBean mDesignBean;
    /**  提交报价明细到后台 */
    private void submitQuotation() {
        // 1. 构造明细列表 VO
        List<MarketOrderQuotationResultSubmitReqVO> resultList = new ArrayList<>();
        // Builds one result VO per item, in list order. Each string field is parsed here, so one
        // bad item aborts the whole submission.
        for (QuotationItem item : list) {
            MarketOrderQuotationResultSubmitReqVO vo = new MarketOrderQuotationResultSubmitReqVO();
            vo.setProductName(item.getProductName());
            // String→BigDecimal
            vo.setPrice(new BigDecimal(item.getUnitPrice()));
            // The item's size string is sent as the design area.
            vo.setProductDesignArea(new BigDecimal(item.getSize()));
            // 计算方式
            vo.setPricingMethod(item.getMode());// "面积"/"数量"/"套餐"
            // Quantity must be an integer string. For example, "2.5" throws NumberFormatException.
            vo.setQuantity(Integer.parseInt(item.getQuantity()));
            vo.setUnit(item.getUnit());
            vo.setProductPrice(new BigDecimal(item.getTotalPrice()));
            resultList.add(vo);
        }
        // 2. 构造顶层 SubmitVO
        MarketOrderQuotationSubmitReqVO req = new MarketOrderQuotationSubmitReqVO();
        // When a bean is present, only the customization order id is set and the design order id
        // stays unset.
        if(mDesignBean != null){
            req.setCustomizationOrderId(mDesignBean.customizationOrderId);
        }else {
            req.setDesignOrderId(getIntent().getStringExtra("designOrderId"));
            req.setCustomizationOrderId(getIntent().getStringExtra("customizationOrderId"));
        }
        // Device local time in this pattern, with no zone offset.
        String isoTime = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
        ).format(new Date());
        req.setCreateTime(isoTime);
        req.setResultList(resultList);

        // 3. 直接打印到日志
        Gson gson = new Gson();
        Log.d("QuotationActivity", "【报价请求体】" + gson.toJson(req));

        // 1. 拿本地 headers
        Map<String,String> headers = HeaderUtil.getHeaders(QuotationActivity.this);
        // 2. 显式补上 Content-Type
        headers.put("Content-Type", "application/json");
        // Retrofit on Android runs these callbacks on the main thread, so they can show toasts and
        // finish directly.
        api.submitQuotation(headers, req)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call,
                                                     Response<ResponseBody> resp) {
                        // Any 2xx status counts as success, and the response body is never read.
                        if (resp.isSuccessful()) {
                            Toast.makeText(QuotationActivity.this,
                                    "报价提交成功", Toast.LENGTH_SHORT).show();
                            // The activity finishes only on success, so after a failure the list
                            // stays intact and the user can tap confirm again.
                            finish();
                        } else {
                            Toast.makeText(QuotationActivity.this,
                                    "提交失败：" + resp.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(QuotationActivity.this,
                                "网络异常：" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Uses the same item conversion as submitQuotation. It differs in the endpoint, takes its
     * order id from DesignCache's refId, and clears DesignCache on success.
     */
    private void submitValuation() {
        // 1. 构造明细列表 VO
        List<MarketOrderQuotationResultSubmitReqVO> resultList = new ArrayList<>();
        for (QuotationItem item : list) {
            MarketOrderQuotationResultSubmitReqVO vo = new MarketOrderQuotationResultSubmitReqVO();
            vo.setProductName(item.getProductName());
            // String→BigDecimal
            vo.setPrice(new BigDecimal(item.getUnitPrice()));
            vo.setProductDesignArea(new BigDecimal(item.getSize()));
            // 计算方式
            vo.setPricingMethod(item.getMode());// "面积"/"数量"/"套餐"
            vo.setQuantity(Integer.parseInt(item.getQuantity()));
            vo.setUnit(item.getUnit());
            vo.setProductPrice(new BigDecimal(item.getTotalPrice()));
            resultList.add(vo);
        }
        // 2. 构造顶层 SubmitVO
        MarketOrderQuotationSubmitReqVO req = new MarketOrderQuotationSubmitReqVO();
        String isoTime = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
        ).format(new Date());
        req.setCreateTime(isoTime);
        req.setResultList(resultList);

        // 3. 直接打印到日志
        Gson gson = new Gson();
        Log.d("QuotationActivity", "【估价请求体】" + gson.toJson(req));

        // 1. 拿本地 headers
        Map<String,String> headers = HeaderUtil.getHeaders(QuotationActivity.this);
        // 2. 显式补上 Content-Type
        headers.put("Content-Type", "application/json");
        // This id is set after the body has been logged, so the debug log does not show it.
        req.setCustomizationOrderId(communicationId);
        api.submitValuation(headers, req)
                .enqueue(new Callback<ResponseBody>() {
                    @Override public void onResponse(Call<ResponseBody> call,
                                                     Response<ResponseBody> resp) {
                        if (resp.isSuccessful()) {
                            Toast.makeText(QuotationActivity.this,
                                    "估价提交成功", Toast.LENGTH_SHORT).show();
                            // The cache is cleared only after the server accepts the valuation, so
                            // a failed attempt keeps the refId for a retry.
                            DesignCache.clear();
                            finish();
                        } else {
                            Toast.makeText(QuotationActivity.this,
                                    "提交失败：" + resp.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(QuotationActivity.this,
                                "网络异常：" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop(); // 总是调用超类实现
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // 调用超类实现
        // Pairs with register in onCreate. Without it, EventBus would keep delivering to, and
        // holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
