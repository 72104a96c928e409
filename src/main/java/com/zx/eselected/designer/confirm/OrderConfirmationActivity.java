/*
 * Shows one designer order. start passes the order id as the ID extra, onCreate loads the layout,
 * and initializeView asks DesignerOrderPresenter for the order details. The presenter answers
 * through the DesignerOrderView callbacks, and only the details callback does any work: it fills
 * the contact, address, order number and time views and loads the plan image URLs into the list.
 * Tapping a list row downloads that file into a folder under the app's external cache and reports
 * the outcome with a toast. The presenter is released in onDestroy.
 */
package com.zx.eselected.designer.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.download.httpdownload.DownInfo;
import com.zx.eselected.client.download.httpdownload.DownState;
import com.zx.eselected.client.download.httpdownload.HttpDownManager;
import com.zx.eselected.client.download.listener.HttpProgressOnNextListener;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ImageUrlParser;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.home.adapte.ProductListAdapter;
import com.zx.eselected.designer.home.adapte.RenderingFilesAdapter;
import com.zx.eselected.designer.home.entity.RenderingBen;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.designer.home.view.DesignerOrderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmationActivity extends BaseActivity implements DesignerOrderView {
    /**
     * Created in initializeView and released in onDestroy; its results arrive in the callbacks
     * below.
     */
    private DesignerOrderPresenter designerOrderPresenter = null;

    //返回按钮
    private ImageView btn_return = null;
    //用户姓名
    private TextView tv_name = null;
    //联系电话
    private TextView tv_phone = null;
    //服务地址
    private TextView tv_addres = null;
    //创建时间
    private TextView tv_creation_time = null;
    //订单编号
    private TextView tv_order_number = null;
    //订单创建时间
    private TextView tv_create_time = null;
    //订单金额
    private TextView tv_orderAmount = null;
    /**
     * Shows one row per plan image URL through renderingFilesAdapter.
     */
    private RecyclerView list = null;

    private RenderingFilesAdapter renderingFilesAdapter = null;
    private ProductListAdapter productListAdapter = null;

    private DownInfo downInfo = null;
    private String AppPath = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        initializeView();
    }

    /**
     * The id travels as the string extra ID, which initializeView reads back; a missing extra
     * gives null.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    private void initializeView() {
        //获取订单编号
        String orderId = getIntent().getStringExtra("ID");
        designerOrderPresenter = new DesignerOrderPresenter(this);
        // the rendering files' click listener is set on it in OnDesignerOrderDesignDetails
        renderingFilesAdapter = new RenderingFilesAdapter(this);
        //网络请求：获取订单详情
        designerOrderPresenter.DesignerOrderDesignDetails(orderId);

        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(renderingFilesAdapter);
        btn_return = findViewById(R.id.btn_return);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_addres = findViewById(R.id.tv_addres);
        tv_creation_time = findViewById(R.id.tv_creation_time);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_create_time = findViewById(R.id.tv_create_time);

        btn_return.setOnClickListener(v -> finish());
    }

    /**
     * 根据返回值，提示结果
     *
     * @param result
     */
    private void showResult(int result) {
        // Code 1 logs that the folder was created, 2 that it already existed and 3 that creation
        // failed. Any other value logs nothing.
        switch (result) {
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
    public void onError(String errorMessage) {
        // Shows the error text the presenter passes as a toast.
        ToastUtils.ShowToast(this, errorMessage);
    }

    /**
     * The screen issues only the details request, so these other callbacks are left empty.
     */
    @Override
    public void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen returnDesignerOrderDesignSummaryBen) {

    }

    @Override
    public void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen returnDesignerOrderDesignSubmitBen) {

    }

    @Override
    public void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen rerturnDesignerOrderDesignPageBen) {

    }

    @Override
    public void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen returnOrderDesignEvaluateBen) {

    }

    /**
     * Assumes the response, its data, the customization info and its address info are all
     * non-null. A null at any of these levels throws a NullPointerException before any view is
     * filled.
     */
    @Override
    public void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen) {
        //获取数据总
        ReturnDesignerOrderDesignDetailsBen.DataBean data = returnDesignerOrderDesignDetailsBen.getData();
        //订单预约人信息
        ReturnDesignerOrderDesignDetailsBen.DataBean.OrderCustomizationInfoBean orderCustomizationInfo = data.getOrderCustomizationInfo();
        //联系人姓名
        String contactsName = orderCustomizationInfo.getName();
        //联系人电话
        String contactsPhone = orderCustomizationInfo.getPhone();
        //详细地址
        String addressInfo = orderCustomizationInfo.getAddressInfo().getFullAddress();
        //服务单价
        data.getServiceUnitPrice();
        //订单编号
        String oid = data.getId();
        //订单金额
        data.getOrderAmount();
        //订单创建时间
        String createTime = data.getCreateTime();
        //订单渲染文件
        List<RenderingBen> renderingBens = new ArrayList<>();
        // Plan images may be absent, which leaves the list empty. parseImages turns each image's
        // file URL field into a list of URLs, and each URL becomes one row, so one image can yield
        // zero, one or several rows.
        if (data.getOrderCustomizationInfo().getPlanImage() != null) {
            for (ReturnDesignerOrderDesignDetailsBen.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean image : data.getOrderCustomizationInfo().getPlanImage()) {
                for (String url : ImageUrlParser.parseImages(image.getFileUrl())) {
                    renderingBens.add(new RenderingBen(url));
                }
            }
        }
        renderingFilesAdapter.setmData(renderingBens);

        tv_name.setText(contactsName);
        tv_phone.setText(contactsPhone);
        tv_addres.setText(addressInfo);
        tv_creation_time.setText(createTime);
        // Both time views show the same createTime value.
        tv_create_time.setText(createTime);
        tv_order_number.setText(oid);

        // The listener is replaced on each details response. data1 is the clicked row's value, and
        // it becomes the download source.
        renderingFilesAdapter.setOnRecyclerViewItemClickListener((view1, data1) -> {
            // The field points only at the latest download; each tap builds a new DownInfo.
            downInfo = new DownInfo(data1);

            //下载文件夹：APP外部缓存目录下以应用名命名的文件夹
            File file = new File(this.getExternalCacheDir(), getString(R.string.app_name));

            //设置文件保存地址
            downInfo.setSavePath(file.getAbsolutePath());
            downInfo.setState(DownState.START);

            // Inside the anonymous listener, this refers to the listener, so the toasts use
            // OrderConfirmationActivity.this as their context. Progress updates are ignored; only
            // completion and errors are shown.
            HttpDownManager.getInstance().startDown(downInfo, new HttpProgressOnNextListener<DownInfo>() {
                @Override
                public void onNext(DownInfo downInfo) {
                    ToastUtils.ShowToast(OrderConfirmationActivity.this, "下载完成!");
                }

                @Override
                public void updateProgress(long readLength, long countLength) {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.ShowToast(OrderConfirmationActivity.this, "下载出错!" + e.toString());
                }

            });
        });

        //商品信息
        data.getResultList();
    }

    @Override
    public void OnDeleteOrder(ReturnDeleteOrderBen deleteOrderBen) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is non-null here because initializeView runs in every onCreate.
        designerOrderPresenter.onDestroy();
    }

}
