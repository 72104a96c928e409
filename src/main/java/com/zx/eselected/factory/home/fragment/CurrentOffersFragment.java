/*
 * Shows a paged, pull-to-refresh list of quotes limited to the single status code that
 * Constants.QuoteStatus returns for "待报价". initializeView creates the presenter, list and
 * listeners, then asks for page 1. Refresh sets pageNum back to 1 and load-more raises it, and
 * both then call RefreshData. Results come back through the QuotationView callbacks:
 * onequestQuotation replaces or appends rows and decides whether another page may exist, while
 * onError shows a toast and steps pageNum back. pageNum is shared between the request side and the
 * callbacks, and it decides whether rows are appended or replaced; the other callbacks do nothing
 * here.
 */
package com.zx.eselected.factory.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.home.adapte.FactoryNewspaperListAdapter;
import com.zx.eselected.factory.home.entity.ReturnDeleteQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.home.presenter.QuotationPresenter;
import com.zx.eselected.factory.home.view.QuotationView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前报价
 */
public class CurrentOffersFragment extends BaseFragment implements QuotationView {
    private QuotationPresenter quotationPresenter = null;//报价管理
    /**
     * Used both as the requested page size and as the threshold in onequestQuotation: a page with
     * fewer than 20 rows turns load-more off.
     */
    private Integer pageSize = 20;//页面大小
    /**
     * Starts at 1. The listeners change it before each request, and onequestQuotation reads it
     * when the result arrives, so it must still hold the requested page at that point.
     */
    private Integer pageNum = 1;//页码
    private RecyclerView rv_list = null;//列表
    private ImageView mIvEmpty = null;//空白布局
    private SmartRefreshLayout pull_to_refresh_layout = null;//刷新加载布局
    private FactoryNewspaperListAdapter factoryOrdersListAdapter = null;

    public CurrentOffersFragment() {
    }

    private static final String ARG_PARAM1 = "param1";

    /**
     * Puts param1 into the arguments Bundle instead of a constructor, because Android keeps
     * fragment arguments when it re-creates the fragment.
     */
    public static CurrentOffersFragment newInstance(String param1) {
        CurrentOffersFragment fragment = new CurrentOffersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_current_offers, container, false);
        initializeView(view);
        return view;
    }

    /**
     * Each listener only adjusts pageNum and calls RefreshData; whether the list is replaced or
     * extended is decided later from pageNum.
     */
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
                // For example, after the first page pageNum goes from 1 to 2; if that request
                // fails, onError brings it back to 1.
                pageNum=pageNum+1;
                //获取数据
                RefreshData();
            }
        });
    }


    private void initializeView(View view) {
        quotationPresenter=new QuotationPresenter(this);
        rv_list=view.findViewById(R.id.rv_list);
        mIvEmpty=view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout=view.findViewById(R.id.pull_to_refresh_layout);
        factoryOrdersListAdapter = new FactoryNewspaperListAdapter(getContext());
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        //允许实现滚动
        rv_list.setLayoutManager(manager);
        //设置中间间距16
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(factoryOrdersListAdapter);
        setUpListeners();
        // The first load runs with pageNum 1, so its result replaces the adapter data rather than
        // extending it.
        RefreshData();
    }

    /**
     * The status list is rebuilt on every call and holds one status code, sent as a string.
     */
    private void RefreshData(){
        List<String>statusList=new ArrayList<>();
        statusList.add(String.valueOf(Constants.QuoteStatus("待报价")));
        quotationPresenter.RequestQuotation(pageNum,pageSize,statusList);
    }

    /**
     * Rolling pageNum back makes the next load-more ask for the same page again. For example, if
     * page 3 fails, pageNum returns to 2 and the next load-more requests 3 again. Passing false to
     * both finish calls marks the refresh or load as failed.
     */
    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(getContext(),message);
        if(pageNum>1){
            pageNum=pageNum-1;
        }
        //结束刷新
        pull_to_refresh_layout.finishRefresh(false);
        //结束加载
        pull_to_refresh_layout.finishLoadMore(false);
    }

    @Override
    public void onequestQuotation(ReturnRequestQuotationBen bean) {
        // If the bean or its rows are null, the list, the empty image and the refresh layout are
        // all left unchanged.
        if(bean!=null&&bean.getRows()!=null){
            // Load-more adds its page to the rows shown; page 1 starts the list again.
            if(pageNum>1){
                // Appends to the adapter's own mData and then hands that same list back to
                // setData.
                factoryOrdersListAdapter.mData.addAll(bean.getRows());
                factoryOrdersListAdapter.setData(factoryOrdersListAdapter.mData);
            }
            else {
                factoryOrdersListAdapter.setData(bean.getRows());
            }
            // Uses the adapter's total count, not this page's, so an empty later page keeps the
            // empty image hidden while earlier rows remain.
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
            // Load-more stays on only for a full page. For example, 20 rows keep it on, while 7
            // rows or 0 rows turn it off.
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
    public void onQuoteDetails(ReturnQuoteDetailsBen bean) {

    }

    @Override
    public void onQuote(ReturnQuoteBen bean) {

    }

    @Override
    public void onDeleteQuote(ReturnDeleteQuoteBen bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the presenter after the base class teardown.
        quotationPresenter.onDestroy();
    }
}
