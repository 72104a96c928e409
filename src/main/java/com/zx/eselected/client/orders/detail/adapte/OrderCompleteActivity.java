/*
 * Shows the details of a finished order. The launching screen passes an order ID as a string
 * extra, and the activity asks ClientPurchasePresenter for that order's details. The presenter
 * answers through the PurchaseView callbacks, but only two of them do anything here.
 * onCustomizeOrderDetails fills in the recipient's name, phone and address and lists the ordered
 * products through ProductionInformationlistAdapter. onError shows a toast.
 */
package com.zx.eselected.client.orders.detail.adapte;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.orders.detail.OrderShippingActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.List;

public class OrderCompleteActivity extends BaseActivity implements PurchaseView {

    private ProductionInformationlistAdapter productionInformationlistAdapter=null;
    private ClientPurchasePresenter purchasePresenter=null;


    private TextView tv_user_address=null;
    private TextView tv_phone_number=null;
    private TextView tv_user_name=null;
    private ImageView status_img=null;
    private ImageView btn_return=null;
    private RecyclerView rv_list=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        InitializeView();
    }


    private void InitializeView() {
        purchasePresenter=new ClientPurchasePresenter(this,this);
        // start stores the "ID" extra as a String, and Long.valueOf parses it here. If the extra
        // is missing or not numeric, this throws NumberFormatException before any view is looked
        // up.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(getIntent().getStringExtra("ID")));
        btn_return=(ImageView)findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });

        tv_user_address=(TextView)findViewById(R.id.tv_user_address);

        status_img=(ImageView)findViewById(R.id.status_img);

        rv_list=(RecyclerView)findViewById(R.id.rv_list);

        tv_phone_number=(TextView)findViewById(R.id.tv_phone_number);
        tv_user_name=(TextView)findViewById(R.id.tv_user_name);
    }


    /**
     * Launch helper that keeps the extra key in one place. Callers pass the order ID as text, for
     * example "1024", which InitializeView later parses to the long 1024.
     */
    public static void start(Context context, String ID) {
        Intent detailsIntent=new Intent(context,OrderCompleteActivity.class);
        detailsIntent.putExtra("ID",ID);
        context.startActivity(detailsIntent);
    }


    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        // All three texts come from the order's address info, so a null data or address object
        // throws NullPointerException before any text is set.
        ReturnCustomizeOrderDetailsBen.DataBean order=returnCustomizeOrderDetailsBen.getData();
        String address=order.getAddressInfo().getDetailAddress();
        String userName=order.getAddressInfo().getName();
        String phoneNumber=order.getAddressInfo().getPhone();
        tv_user_address.setText(address);
        tv_user_name.setText(userName);
        tv_phone_number.setText(phoneNumber);

        // The adapter and layout manager are created each time a details response arrives. A
        // one-column GridLayoutManager lays the products out as a vertical list.
        productionInformationlistAdapter=new ProductionInformationlistAdapter(this  );
        rv_list.setAdapter(productionInformationlistAdapter);
        GridLayoutManager linearLayoutManager=new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(linearLayoutManager);
        // setmData replaces the adapter's list and refreshes every row. A null or empty product
        // list shows no rows, because the adapter's getItemCount returns 0 for both.
        List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productListBeans=order.getProductList();
        productionInformationlistAdapter.setmData(productListBeans);

        //获取分隔线尺寸
        Resources resources=getResources();
        // The divider thickness reuses the fab_margin dimension, read as whole pixels for the
        // current screen density.
        int dividerSize=resources.getDimensionPixelSize(R.dimen.fab_margin);
        //列表设置分隔线
        rv_list.addItemDecoration(new CustomItemDecoration(dividerSize));
    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    public void onError(String msg) {
        // Every presenter error shows the same fixed network-error toast, and the msg text is not
        // displayed.
        ToastUtils.ShowToast(this,"网络错误！");
    }
}
