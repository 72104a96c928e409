/*
 * Shows a paged, pull-to-refresh list of past quotes, requesting the three status codes that
 * Constants.QuoteStatus returns for "已报价", "已取消" and "已关闭". initializeView creates the presenter,
 * list and listeners, then requests page 1. Refresh sets pageNum to 1 and load-more raises it, and
 * both then call RefreshData. The QuotationView callbacks then either replace or append rows based
 * on pageNum, or show a toast and step pageNum back. onQuoteDetails, onQuote and onDeleteQuote
 * have empty bodies here.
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
 * 历史报价代码片段
 */

public class HistoricalQuotesFragment extends BaseFragment implements QuotationView {
    private QuotationPresenter quotationPresenter = null;//报价管理
    /**
     * Serves both as the request size and as the "full page" test: fewer than 20 returned rows
     * turns load-more off.
     */
    private Integer pageSize = 20;//页面大小
    /**
     * A 1-based page index. It is set by the listeners before a request and read by
     * onequestQuotation to choose between append and replace.
     */
    private Integer pageNum = 1;//页码
    private RecyclerView rv_list = null;//列表
    private ImageView mIvEmpty = null;//空白布局
    private SmartRefreshLayout pull_to_refresh_layout = null;//刷新加载布局
    private FactoryNewspaperListAdapter factoryOrdersListAdapter = null;

    private static final String ARG_PARAM1 = "param1";

    public HistoricalQuotesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HistoricalQuotesFragment.
     */
    public static HistoricalQuotesFragment newInstance(String param1) {
        // Passes param1 through the arguments Bundle, which Android restores when it re-creates
        // the fragment.
        HistoricalQuotesFragment fragment = new HistoricalQuotesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_historical_quotes, container, false);
        // initializeView also starts the first request, so data loading begins as the view is
        // created.
        initializeView(view);
        return view;

    }

    /**
     * The listeners only change pageNum and call RefreshData; the list update happens when the
     * result callback runs.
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
                // For example, after page 1 this requests page 2; a failure sends pageNum back to
                // 1 in onError.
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
        // A span count of 1 gives one item per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        //允许实现滚动
        rv_list.setLayoutManager(manager);
        //设置中间间距16
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(factoryOrdersListAdapter);
        setUpListeners();
        // The initial request runs with pageNum 1, so the first result replaces the adapter
        // contents.
        RefreshData();
    }

    /**
     * The status list is rebuilt on each call, so every page is requested with the same three
     * codes in the same order.
     */
    private void RefreshData(){
        List<String>statusList=new ArrayList<>();
        statusList.add(String.valueOf(Constants.QuoteStatus("已报价")));
        statusList.add(String.valueOf(Constants.QuoteStatus("已取消")));
        statusList.add(String.valueOf(Constants.QuoteStatus("已关闭")));

        quotationPresenter.RequestQuotation(pageNum,pageSize,statusList);
    }

    /**
     * Unlike the other quote list, the refresh and load are finished here with the no-argument
     * calls, so they are not marked as failed. Rolling pageNum back means the next load-more
     * retries the page that failed: for example, a failed page 4 leaves pageNum at 3.
     */
    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(getContext(),message);
        //结束刷新
        pull_to_refresh_layout.finishRefresh();
        //结束加载
        pull_to_refresh_layout.finishLoadMore();
        if(pageNum>1){
            pageNum=pageNum-1;
        }
    }

    @Override
    public void onequestQuotation(ReturnRequestQuotationBen bean) {
        // Nothing is updated when the bean or its rows are null.
        if(bean!=null&&bean.getRows()!=null){
            // Load-more adds its page to the rows shown; page 1 starts the list again.
            if(pageNum>1){
                // Extends the adapter's existing mData in place and passes that list back to
                // setData so the adapter redraws.
                factoryOrdersListAdapter.mData.addAll(bean.getRows());
                factoryOrdersListAdapter.setData(factoryOrdersListAdapter.mData);
            }
            else {
                factoryOrdersListAdapter.setData(bean.getRows());
            }
            // The empty image follows the adapter's total item count, not the size of the latest
            // page.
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
            // For example, 20 rows keep load-more on, while 12 rows or an empty page turn it off,
            // so the list stops asking once a short page arrives.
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
        // Releases the presenter once the base fragment has been destroyed.
        quotationPresenter.onDestroy();
    }


}
