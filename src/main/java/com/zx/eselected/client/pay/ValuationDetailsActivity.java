/*
 * Shows the price estimate for one customization order and lets the user move on to payment.
 * onCreate reads the order id, designer and member ids, intent money and a status number from the
 * launching Intent, then builds a Retrofit client and fetches the valuation. render() fills the
 * shared item list behind the RecyclerView and the price texts. Meanwhile the presenter's
 * getMessage result arrives in onGetMessage and is shown as HTML in the WebView. The pay button
 * forwards the stored ids and amounts to PlaceOrderV2Activity. Stopping the screen always finishes
 * it.
 */
package com.zx.eselected.client.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.chat.ApiService;
import com.zx.eselected.client.chat.DesignCache;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.page.QuotationComfirmItem;
import com.zx.eselected.client.chat.page.QuotationConfirmAdapter;
import com.zx.eselected.client.chat.vo.ValuationShowResp;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.network.NResult;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.placeorderv2.PlaceOrderV2Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ValuationDetailsActivity extends AppCompatActivity implements IPayView {
    private WebView webView  ;
    private PayPresenter mPresenter;
    private ImageView btn_back;
    private ApiService api;
    private Button btn_pay;

    private TextView text_totalPrice, text_earnest;
    /**
     * Both stay null until render() runs on a successful response, so pressing pay earlier sends
     * null amounts.
     */
    private String toTalPrice, earnestMoney;

    private double  intent_money;//意向金

    /**
     * Final because the adapter keeps this same instance; render() clears and refills it in place
     * rather than replacing it.
     */
    private final List<QuotationComfirmItem> list = new ArrayList<>();

    private QuotationConfirmAdapter adapter;

    private int roleType = 0;                 // 登录角色类型
    private boolean uiHidden = false;         // 记录隐藏状态

    private String customizationOrderId; // 订单ID
    private long designerId; // 设计师ID
    private long memberId; // 会员ID
    /**
     * Value 3 hides and disables the pay button in onCreate; any other value, including the
     * default 0, shows it.
     */
    private int number = 0;//根据状态判断是否显示支付按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuation_details);
        initView();
        initListener();

        UserInfoBean u = User.getInstance(this).getUserInfo();
        if (u != null && u.loginRole != null) {
            roleType = u.loginRole.type;
        }

        // 1. 拿到意向订单号
         designerId = getIntent().getLongExtra("designerId",0);
         // Missing long extras default to 0 and a missing intent_money defaults to 0.0; none of
         // them is checked before use.
         memberId = getIntent().getLongExtra("memberId",0);
        customizationOrderId = getIntent().getStringExtra("customizationOrderId");
        intent_money = getIntent().getDoubleExtra("intent_money",0);
        number = getIntent().getIntExtra("number",0);
        // The cached id is used only when the extra is absent (null); an empty string does not
        // fall back, and if the cache is also null the request goes out with a null id.
        if (customizationOrderId == null) {
            DesignCommunicateBean cache = DesignCache.get();
            if (cache != null) customizationOrderId = cache.customizationOrderId;
        }

        if (number == 3){//进入订单页面
            btn_pay.setEnabled(false);
            btn_pay.setVisibility(View.GONE);
        }else{
            btn_pay.setEnabled(true);
            btn_pay.setVisibility(View.VISIBLE);
        }

        // 2. Retrofit
        Retrofit r = new Retrofit.Builder()
                .baseUrl(Constants.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit requires the base URL to end in "/", hence the appended slash; api must exist
        // before loadQuotation() is called below.
        api = r.create(ApiService.class);

        // 3. 拉取估价数据
        loadQuotation();
    }

    /**
     * init
     */
    private void initView() {
        text_totalPrice = findViewById(R.id.tv_total_price);

        text_earnest = findViewById(R.id.tv_earnest);

        btn_pay = findViewById(R.id.btn_pay);
        btn_back = findViewById(R.id.comeback);
        webView = findViewById(R.id.web_view_valuation);
        // JavaScript and DOM storage are turned on for the HTML that onGetMessage loads, while
        // every zoom option is turned off so the content keeps a fixed scale.
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setBuiltInZoomControls(false); // 不显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webView.getSettings().setSupportZoom(false); // 禁用缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setNestedScrollingEnabled(true);

        mPresenter = new PayPresenter(this, this);

        // The call is asynchronous and its result comes back through onGetMessage, which writes
        // into webView, so the WebView is configured before this request.
        mPresenter.getMessage(138L);

        RecyclerView rv = findViewById(R.id.quotation_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuotationConfirmAdapter(list);
        rv.setAdapter(adapter);

        // 角色化：摄影师-设计（22）只隐藏一次
        if (roleType == 22 && !uiHidden) {
            uiHidden = true;
        }

        if (roleType != 22) {
            btn_pay.setEnabled(true);
        }
    }



    private void initListener() {
        btn_back.setOnClickListener(v -> finish());
        // 进支付页
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras go out under the next screen's own key names: the appraisal amount
                // travels as "TotalPay" and the earnest amount as "EarnestMoney".
                Intent intent = new Intent(ValuationDetailsActivity.this, PlaceOrderV2Activity.class);
                intent.putExtra("designerID", designerId);
                intent.putExtra("userID", memberId);
                intent.putExtra("orderId", customizationOrderId);
                intent.putExtra("intent_money", intent_money);
                intent.putExtra("TotalPay", toTalPrice);
                intent.putExtra("EarnestMoney", earnestMoney);
                startActivity(intent);
                // Finishing here means Back from the order screen does not return to this
                // estimate.
                finish();
            }
        });
    }

    private void loadQuotation() {
        Map<String,String> headers = HeaderUtil.getHeaders(this);

        // On Android, Retrofit delivers enqueue callbacks on the main thread, which lets these
        // branches show Toasts and let render() touch views directly.
        api.getValuationShow(headers, customizationOrderId)
                .enqueue(new Callback<NResult<ValuationShowResp>>() {
                    @Override public void onResponse(Call<NResult<ValuationShowResp>> c, Response<NResult<ValuationShowResp>> r) {
                        // A non-2xx status, for example 500, shows "服务器错误：500" and leaves the
                        // screen and stored amounts unchanged.
                        if (!r.isSuccessful()) {
                            Toast.makeText(ValuationDetailsActivity.this, "服务器错误：" + r.code(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NResult<ValuationShowResp> body = r.body();
                        if (body == null || body.getData() == null) {
                            Toast.makeText(ValuationDetailsActivity.this, "接口返回为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ValuationShowResp data = body.getData();
                        // An empty item list also skips render(), so the price texts and
                        // toTalPrice keep their previous values.
                        if (data.quotationResult == null || data.quotationResult.isEmpty()) {
                            Toast.makeText(ValuationDetailsActivity.this, "暂无估价明细", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        render(data);
                    }
                    @Override public void onFailure(Call<NResult<ValuationShowResp>> c, Throwable t) {
                        Toast.makeText(ValuationDetailsActivity.this, "网络异常：" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void render(ValuationShowResp data) {
        list.clear();
        if (data.quotationResult != null) {
            for (ValuationShowResp.ProductItem it : data.quotationResult) {
                QuotationComfirmItem q = new QuotationComfirmItem();
                q.setProductName(it.productName);
                // toPlainString writes the number without an exponent, so 1E+3 shows as "1000". A
                // missing price or total shows "0", a missing quantity shows "1", and missing
                // size, mode or unit show "".
                q.setUnitPrice(it.price != null ? it.price.toPlainString() : "0");
                q.setTotalPrice(it.productPrice != null ? it.productPrice.toPlainString() : "0");
                q.setQuantity(it.quantity != null ? String.valueOf(it.quantity) : "1");
                q.setSize(it.productDesignArea != null ? it.productDesignArea.toPlainString() : "");
                q.setMode(it.pricingMethod != null ? it.pricingMethod : "");
                q.setUnit(it.unit != null ? it.unit : "");
                list.add(q);
            }
        }
        // The adapter holds the same list object, so it only sees the refill after this
        // notification.
        adapter.notifyDataSetChanged();

        // 顶部展示：定金 & 估价说明

        text_totalPrice.setText("¥" + (data.earnestMoney == null ? "0.00" : data.earnestMoney));

        // The 5% here is fixed text; the earnest figure comes straight from the server. For
        // example, appraisal "2000.00" with earnest "100.00" reads "估价为¥2000.00，定金为其5%， 即¥100.00".
        // Note that tv_total_price above shows the earnest, not the appraisal.
        text_earnest.setText("估价为¥" + (data.appraisalMoney == null ? "0.00":data.appraisalMoney) +"，定金为其5%， 即¥"+(data.earnestMoney == null ? "0.00":data.earnestMoney));

        // Kept for the pay button, which passes them on unchanged.
        toTalPrice = data.appraisalMoney;
        earnestMoney = data.earnestMoney;

    }

    @Override
    public void onGetMessage(MessageBean bean) {
        new MessageBean.DataBean();
        // The content is an HTML string, not a URL, so it goes through loadDataWithBaseURL.
        String h5Url = bean.getData().getContent();
        // A null base URL gives the page no origin for resolving relative links.
        webView.loadDataWithBaseURL(null, h5Url, "text/html", "UTF-8", null);
    }

    /**
     * The only presenter request this screen makes is getMessage, so the payment callbacks below
     * are empty.
     */
    @Override
    public void onOrderCustomizationPayIntent(ReturnOrderPaymentBen bean) {

    }

    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen bean) {

    }

    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen bean) {
    }

    @Override
    public void onPrepayResult(PrepayResult preOrderAliPayBen) {
    }

    @Override
    public void onPaymentResult(ReturnPaymentResultQueryBen queryBean) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop, including opening the order screen or going to the background, closes this
        // screen, so it is never resumed.
        finish();

    }

    @Override
    public void showErrTip(String str) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds for this view when the activity goes away.
        mPresenter.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

    }

}
