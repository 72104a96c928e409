/*
 * Shows one design order: the customer's name, phone and address, the service unit price, the
 * order id, the creation time, and lists of plan and effect image URLs. onCreate wires up the
 * views and asks DesignerOrderPresenter for the order whose ID arrived in the Intent extra "ID".
 * The presenter answers through OnDesignerOrderDesignDetails, which fills the text views and both
 * adapters. The submit button passes the same ID on to AreaEstimationActivity. Failures show up as
 * a toast, and the other DesignerOrderView callbacks do nothing here.
 */
package com.zx.eselected.designer.assess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.download.httpdownload.DownInfo;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.FileUtils;
import com.zx.eselected.client.toools.ImageUrlParser;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.home.adapte.PlanViewFilesAdapter;
import com.zx.eselected.designer.home.adapte.RenderingFilesAdapter;
import com.zx.eselected.designer.home.entity.PlaneBen;
import com.zx.eselected.designer.home.entity.RenderingBen;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.designer.home.view.DesignerOrderView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TicketInformationActivity extends BaseActivity implements DesignerOrderView {
    private DesignerOrderPresenter designerOrderPresenter = null;
    private ImageView btn_return = null;
    private TextView tv_name = null;
    private TextView tv_phone = null;
    private TextView tv_addres = null;
    private TextView tv_unit_price = null;
    private TextView tv_creation_time = null;
    private TextView tv_order_number = null;
    private TextView tv_create_time = null;
    private RecyclerView list_rendering = null;
    private RecyclerView list_plan_view = null;
    private TextView btn_submit = null;
    private RenderingFilesAdapter renderingFilesAdapter = null;
    private PlanViewFilesAdapter planViewFilesAdapter = null;
    private DownInfo downInfo = null;
    private String AppPath = null;
    /**
     * The details callback appends to this list and never clears it. renderingBens, by contrast,
     * is rebuilt as a local list on every call.
     */
    private List<PlaneBen> planeBens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_information);
        initializeView();

    }

    private void initializeView() {
        designerOrderPresenter = new DesignerOrderPresenter(this);
        // the plan and effect files of the order are handed to them in OnDesignerOrderDesignDetails
        planViewFilesAdapter = new PlanViewFilesAdapter(this);
        renderingFilesAdapter = new RenderingFilesAdapter(this);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_addres = (TextView) findViewById(R.id.tv_addres);
        tv_unit_price = (TextView) findViewById(R.id.tv_unit_price);
        tv_creation_time = (TextView) findViewById(R.id.tv_creation_time);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        list_plan_view = (RecyclerView) findViewById(R.id.list_plan_view);
        list_plan_view.setLayoutManager(new LinearLayoutManager(this));
        list_plan_view.setAdapter(planViewFilesAdapter);
        list_rendering = (RecyclerView) findViewById(R.id.list_rendering);
        list_rendering.setLayoutManager(new LinearLayoutManager(this));
        list_rendering.setAdapter(renderingFilesAdapter);
        btn_return.setOnClickListener(view -> {
            finish();
        });
        // start() puts the order id under this key. If the activity is launched without it, the
        // value is null and is passed to the presenter as it is.
        String ID = getIntent().getStringExtra("ID");
        designerOrderPresenter.DesignerOrderDesignDetails(ID);
        // FileUtils.createDir reports its outcome as a numeric flag. That flag is only logged
        // through showResult and does not stop the screen from loading.
        showResult(FileUtils.createDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/"));
        AppPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
        btn_submit.setOnClickListener(view -> {
            AreaEstimationActivity.start(this, ID);
        });
    }

    /**
     * Maps the createDir flag to a log line: 1 means the folder was created, 2 means it already
     * existed, and 3 means creation failed. Any other value logs nothing.
     */
    private void showResult(int flag) {
        switch (flag) {
            case 1:
                Logger.d("文件路径", "文件夹创建成功");
                break;
            case 2:
                Logger.d("文件路径", "文件夹已经存在");
                break;
            case 3:
                Logger.d("文件路径", "文件夹创建失败");
                break;
        }
    }


    @Override
    public void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen designerOrderDesignDetailsBen) {
        // No getter in this chain is null-checked, so the response must carry data, customization
        // info and address info. Otherwise a NullPointerException is thrown on the main thread.
        ReturnDesignerOrderDesignDetailsBen.DataBean dataBean = designerOrderDesignDetailsBen.getData();
        ReturnDesignerOrderDesignDetailsBen.DataBean.OrderCustomizationInfoBean customizationInfoBean = dataBean.getOrderCustomizationInfo();
        String name = customizationInfoBean.getName();
        String phone = customizationInfoBean.getPhone();
        String addres = customizationInfoBean.getAddressInfo().getFullAddress();
        BigDecimal unit_price = dataBean.getServiceUnitPrice();
        String order_number = dataBean.getId();
        String create_time = dataBean.getCreateTime();
        List<ReturnDesignerOrderDesignDetailsBen.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean> measureImageBeans = dataBean.getOrderCustomizationInfo().getPlanImage();
        List<ReturnDesignerOrderDesignDetailsBen.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean> RenderingImageBeans = dataBean.getOrderCustomizationInfo().getEffectImage();
        for (int i = 0; i < measureImageBeans.size(); i++) {
            // A single fileUrl entry can expand into several URLs through
            // ImageUrlParser.parseImages, and each one becomes its own PlaneBen row. For example,
            // two entries that yield 3 and 1 URLs produce 4 plan rows.
            List<String> imageUrlStrings = ImageUrlParser.parseImages(measureImageBeans.get(i).getFileUrl());
            for (String url:imageUrlStrings){
                PlaneBen planeBen = new PlaneBen(url);
                planeBens.add(planeBen);
            }
        }

        Log.d("定制平面图：",JSON.toJSONString(planeBens));
        planViewFilesAdapter.setmData(planeBens);

        List<RenderingBen> renderingBens = new ArrayList<>();
        for (int j = 0; j < RenderingImageBeans.size(); j++) {
            // Effect images follow the same expansion as the plan images, with each parsed URL
            // becoming one RenderingBen.
            List<String> imageUrlStrings = ImageUrlParser.parseImages(RenderingImageBeans.get(j).getFileUrl());
            for (String url:imageUrlStrings){
                RenderingBen renderingBen = new RenderingBen(url);
                renderingBens.add(renderingBen);
                Log.d("效果图：",url);
            }

        }
        renderingFilesAdapter.setmData(renderingBens);
        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_addres.setText(addres);
        // String concatenation uses BigDecimal.toString, so a price of 12.50 shows as "￥12.50". A
        // null price shows as "￥null".
        tv_unit_price.setText("￥" + unit_price);
        // The same createTime value fills both time fields on the layout.
        tv_creation_time.setText(create_time);
        tv_create_time.setText(create_time);
        tv_order_number.setText(order_number);



    }

    /**
     * Builds the launch Intent, storing the order id under "ID" so that initializeView can read it
     * back.
     */
    public static void start(Context context,String ID){
        Intent intent = new Intent(context,TicketInformationActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);

    }

    /**
     * This screen only requests order details, so the page, submit, summary, delete and evaluate
     * callbacks are left empty.
     */
    @Override
    public void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen designerOrderDesignPageBen) {

    }

    @Override
    public void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen designerOrderDesignSubmitBen) {

    }

    @Override
    public void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen designerOrderDesignSummaryBen) {

    }

    @Override
    public void OnDeleteOrder(ReturnDeleteOrderBen deleteOrderBen) {

    }

    @Override
    public void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen orderDesignEvaluateBen) {

    }

    @Override
    public void onError(String message) {
        // Both presenter-reported failures and failed response codes reach this method as plain
        // text, which is shown to the user and logged.
        ToastUtils.ShowToast(this,message);
        Log.d("处理后出错了：",message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        designerOrderPresenter.onDestroy();
    }
}
