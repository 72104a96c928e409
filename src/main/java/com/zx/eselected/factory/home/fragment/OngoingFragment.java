/*
 * Shows a paged, pull-to-refresh list of production orders in the three statuses that
 * Constants.ProductionOrderStatus returns for "待生产", "待发货" and "待收货". Paging follows a shared
 * pattern: the listeners set pageNum, RefreshData requests that page, and
 * onQuotationOrderProductionOrderList replaces or appends rows. The fragment also builds a bottom
 * sheet for entering a tracking number with a courier company. deliveryCompany is shared state
 * here: the spinner listener set up in onExpressCompanyPage writes it, and the submit button reads
 * it. onExpressCompanyPage fills sp_one, which is only looked up inside AddOrderNumber, so the
 * dialog must be built before courier data arrives. Callbacks from the three view interfaces
 * arrive on this fragment, and several of them have empty bodies.
 */
package com.zx.eselected.factory.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;
import com.zx.eselected.client.logistics.entity.ReturnExpressInfoContentBen;
import com.zx.eselected.client.logistics.view.LogisticsView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.home.adapte.AddOrderNumberAdapter;
import com.zx.eselected.factory.home.adapte.CustomAdapter;
import com.zx.eselected.factory.home.adapte.FactoryOrdersListAdapter;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;
import com.zx.eselected.factory.home.entity.ReturnTrackingnumberEnteredBen;
import com.zx.eselected.factory.home.presenter.AddOddNumbersPresenter;
import com.zx.eselected.factory.home.presenter.ProductionOrderPresenter;
import com.zx.eselected.factory.home.view.AddOddNumbersView;
import com.zx.eselected.factory.home.view.ProductionOrderView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产代码片段
 */
public class OngoingFragment extends BaseFragment implements ProductionOrderView, LogisticsView, AddOddNumbersView {
    private ArrayList<String> itemList;//新增单号列表
    private ProductionOrderPresenter productionOrderPresenter = null;//生产订单
    private AddOddNumbersPresenter addOddNumbersPresenter = null;//添加单号
    /**
     * Both the request size and the full-page threshold: fewer returned rows turn load-more off.
     */
    private Integer pageSize = 20;//页面大小
    /**
     * A 1-based page index. It is set before each request and read in the list callback to decide
     * between appending and replacing.
     */
    private Integer pageNum = 1;//页码
    private RecyclerView rv_list = null;//列表
    private ImageView mIvEmpty = null;//空白布局
    private SmartRefreshLayout pull_to_refresh_layout = null;//刷新加载布局
    private FactoryOrdersListAdapter factoryOrdersListAdapter = null;
    private BottomSheetDialog bottomSheetDialog = null;//添加单号底部弹窗
    private View bottomView = null;//底部view
    private Integer BatchQuantity = 10;//批量单號數量
    private RecyclerView list = null;//快递单号列表
    private RelativeLayout btn_add = null;//添加按钮
    private AddOrderNumberAdapter addOrderNumberAdapter = null;//添加快递单号配置器
    private TextView btn_cancel = null;//取消按钮
    private TextView btn_submit = null;//提交按钮
    private Spinner sp_one = null;//快递公司1
    private Spinner sp_two = null;//快递公司2
    private Spinner sp_three = null;//快递公司3
    private EditText input_number_one = null;//快递单号输入框1
    private EditText input_number_two = null;//快递单号输入框2
    private EditText input_number_three = null;//快递单号输入框3
    /**
     * The id of the courier last picked in sp_one. It stays null until a selection event fires,
     * and submit sends it as it stands.
     */
    private Long deliveryCompany = null;//快递公司编号

    private static final String ARG_PARAM1 = "param1";

    public OngoingFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment OngoingFragment.
     */
    public static OngoingFragment newInstance(String param1) {
        // Uses the arguments Bundle so param1 survives when Android re-creates the fragment.
        OngoingFragment fragment = new OngoingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);
        // InitializeView also sends the first list request.
        InitializeView(view);
        return view;
    }

    private void setUpListeners(){
        //刷新
        pull_to_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum=1;
                //获取数据
                RefreshData();
            }
        });
        //加载
        pull_to_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, after the first page this asks for page 2; onError rolls it back if
                // that load fails.
                pageNum=pageNum+1;
                //获取数据
                RefreshData();
            }
        });
    }

    /**
     * Both presenters are created before any request, because RefreshData and the dialog's submit
     * button call them.
     */
    private void InitializeView(View view) {
        addOddNumbersPresenter = new AddOddNumbersPresenter(this);
        productionOrderPresenter = new ProductionOrderPresenter(this);
        rv_list=view.findViewById(R.id.rv_list);
        mIvEmpty=view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout=view.findViewById(R.id.pull_to_refresh_layout);
        factoryOrdersListAdapter = new FactoryOrdersListAdapter(getContext());
        // A single span makes the grid behave as a one-column list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        //允许实现滚动
        rv_list.setLayoutManager(manager);
        //设置中间间距16
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(factoryOrdersListAdapter);
        setUpListeners();
        // The first request uses pageNum 1, so its result replaces the adapter data.
        RefreshData();
    }

    /**
     * Rebuilds the status list on each call, so every page is filtered by the same three codes.
     */
    private void RefreshData(){
        List<String>statusList=new ArrayList<>();
        statusList.add(String.valueOf(Constants.ProductionOrderStatus("待生产")));
        statusList.add(String.valueOf(Constants.ProductionOrderStatus("待发货")));
        statusList.add(String.valueOf(Constants.ProductionOrderStatus("待收货")));
        productionOrderPresenter.QuotationOrderProductionOrderList(pageNum,pageSize,statusList);
    }

    @Override
    public void onQuotationOrderProductionOrderList(ReturnQuotationOrderProductionOrderListBen bean) {
        if(bean!=null&&bean.getRows()!=null){
            // Load-more adds its page to the rows shown; page 1 starts the list again.
            if(pageNum>1){
                // Appends the new page to the adapter's mData and passes that same list back to
                // setData.
                factoryOrdersListAdapter.mData.addAll(bean.getRows());
                factoryOrdersListAdapter.setData(factoryOrdersListAdapter.mData);
            }
            else {
                factoryOrdersListAdapter.setData(bean.getRows());
            }
            // The check uses the adapter's total, so an empty later page does not bring the empty
            // image back while earlier rows are still listed.
            if(factoryOrdersListAdapter.getItemCount()>0){
                mIvEmpty.setVisibility(View.GONE);
            }
            else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            //结束刷新
            pull_to_refresh_layout.finishRefresh();
            //结束加载
            pull_to_refresh_layout.finishLoadMore();
            // For example, 20 rows leave load-more enabled, while 5 rows or 0 rows disable it.
            if(!bean.getRows().isEmpty()){
                if(bean.getRows().size()>=pageSize){
                    pull_to_refresh_layout.setEnableLoadMore(true);
                }
                else {
                    pull_to_refresh_layout.setEnableLoadMore(false);
                }
            }
            else {
                pull_to_refresh_layout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(getContext(),message);
        // pageNum is only rolled back when a load-more is in progress. A failed pull-to-refresh
        // leaves it alone, and refresh has already set it to 1. For example, a failed load of page
        // 3 returns pageNum to 2.
        if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        //结束刷新
        pull_to_refresh_layout.finishRefresh(false);
        //结束加载
        pull_to_refresh_layout.finishLoadMore(false);
    }

    @Override
    public void onQuotationOrderProductionOrderDetails(ReturnQuotationOrderProductionOrderDetailsBen bean) {

    }

    @Override
    public void onExpressCompanyPage(ReturnExpressCompanyPageBen bean) {
        // The spinner adapter and the selection listener both use bean.getRows(), so a spinner
        // position indexes the same row list.
        CustomAdapter adapter = new CustomAdapter(getContext(), R.layout.custom_list_item, bean.getRows());
        sp_one.setAdapter(adapter);
        sp_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 当选中某个项时记录快递公司编号
                ReturnExpressCompanyPageBen.RowsBean selectedItem = bean.getRows().get(position);
                deliveryCompany = selectedItem.getId();
            }
        });
    }

    @Override
    public void onExpressInfoContent(ReturnExpressInfoContentBen bean) {

    }

    @Override
    public void onTrajectoryLogistics(ReturnExpressInfoContentBen bean) {

    }

    /**
     * Builds a new dialog and fresh view references on every call. The fields then point at the
     * newest dialog, and sp_one from this dialog is what onExpressCompanyPage later fills.
     */
    private void AddOrderNumber(String orderId) {
        bottomSheetDialog = new BottomSheetDialog(getContext());
        // A null root is passed because setContentView gives the view its container.
        bottomView = getLayoutInflater().inflate(R.layout.dialog_add_tracking_number, null);
        bottomSheetDialog.setContentView(bottomView);
        list = bottomView.findViewById(R.id.list);
        btn_cancel = bottomView.findViewById(R.id.btn_cancel);
        btn_submit = bottomView.findViewById(R.id.btn_submit);
        btn_add = bottomView.findViewById(R.id.btn_add);
        sp_one = bottomView.findViewById(R.id.sp_one);
        sp_two = bottomView.findViewById(R.id.sp_two);
        sp_three = bottomView.findViewById(R.id.sp_three);
        input_number_one = bottomView.findViewById(R.id.input_number_one);
        input_number_two = bottomView.findViewById(R.id.input_number_two);
        input_number_three = bottomView.findViewById(R.id.input_number_three);
        // Only a layout manager is set on the list here.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        btn_cancel.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });
        btn_add.setOnClickListener(v -> {
            itemList.add("New Item");
        });
        btn_submit.setOnClickListener(v -> {
            // Only the first number field is checked and sent; for example, "" shows the toast and
            // keeps the dialog open.
            String input1 = input_number_one.getText().toString();
            if (TextUtils.isEmpty(input1)) {
                ToastUtils.ShowToast(getContext(), "单号不为空！");
                return;
            }
            // Sends the order id captured when the dialog was built, together with the current
            // deliveryCompany.
            addOddNumbersPresenter.TrackingnumberEntered(deliveryCompany, input1, orderId);
            // The dialog closes as soon as the request is sent; the server's reply is shown later
            // by onTrackingnumberEntered.
            bottomSheetDialog.cancel();
        });

        bottomSheetDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are released after the base class has been torn down.
        productionOrderPresenter.onDestroy();
        addOddNumbersPresenter.onDestroy();
    }

    @Override
    public void onTrackingnumberEntered(ReturnTrackingnumberEnteredBen bean) {
        // Shows the server's message as a toast, converting it with toString.
        ToastUtils.ShowToast(getContext(), bean.getMsg().toString());
    }

}
