/*
 * Shows a paged list of records in a RecyclerView inside a SmartRefreshLayout and serves as the
 * view for FactoryRecordsPresenter. setInitializeView builds the list, creates the presenter and
 * asks for the first page at once. After that, pull-down calls refreshList and pull-up calls
 * appendList. The presenter answers through the FactoryRecordsView callbacks: onRefreshList swaps
 * in new rows, onAppendList adds rows, and the finish methods end the layout's animations.
 */
package com.zx.eselected.client.mine.record.fragment.factory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.record.adapte.FactoryRecordsAdapter;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

public class FactoryRecordsFragment extends BaseFragment implements FactoryRecordsView {

    /**
     * Bundle key under which newInstance stores its argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private FactoryRecordsAdapter factoryRecordsAdapter = null;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;
    /**
     * Set only in setInitializeView, yet onDestroy dereferences it, so it relies on onCreateView
     * having run.
     */
    private FactoryRecordsPresenter factoryRecordsPresenter = null;

    /**
     * Puts param1 into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FactoryRecordsFragment newInstance(String param1) {
        FactoryRecordsFragment fragment = new FactoryRecordsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_records, container, false);
        setInitializeView(view);
        return view;
    }

    /**
     *
     * @param view
     * 初始化界面
     */
    private void setInitializeView(View view){
        // Callbacks arrive later on the main thread, after this method returns, so the adapter
        // below is in place before onRefreshList uses it.
        factoryRecordsPresenter = new FactoryRecordsPresenter(getContext(),this);
        rv_list = view.findViewById(R.id.rv_list);
        pull_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        //添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(divider);
        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(manager);
        //控制器
        factoryRecordsAdapter = new FactoryRecordsAdapter(getContext());
        rv_list.setAdapter(factoryRecordsAdapter);
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Second divider with the grey drawable; requireNonNull throws here if the drawable can't
        // be loaded, rather than later while drawing.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider_grey)));
        rv_list.addItemDecoration(itemDecoration);
        //添加底部间距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        // Once the decorations are added, the first page is requested before the listener is set,
        // so opening the screen loads data without a pull.
        rv_list.addItemDecoration(spaceItemDecoration);
        //获取数据
        factoryRecordsPresenter.refreshList();
        //刷新加载更多监听
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull-up asks for the page after the last one kept; pull-down starts again from page
            // 1.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                factoryRecordsPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                factoryRecordsPresenter.refreshList();
            }
        });
    }

    /**
     * 展示错误信息
     * @param errtip
     */
    @Override
    public void showErrTip(String errtip) {
        // The presenter passes either exception text or a no-data message.
        ToastUtils.ShowToast(getContext(),errtip);
    }

    /**
     * 刷新列表
     * @param returnFactoryRecordsBen
     */
    @Override
    public void onRefreshList(ReturnFactoryRecordsBen returnFactoryRecordsBen) {
        // Replaces all shown rows with the first page; an empty page clears them.
        factoryRecordsAdapter.setmData(returnFactoryRecordsBen.getRows());
        // The whole list is redrawn because the row set was replaced, not patched.
        factoryRecordsAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多后调用
     * @param returnFactoryRecordsBen
     */
    @Override
    public void onAppendList(ReturnFactoryRecordsBen returnFactoryRecordsBen) {
        // Ends the load-more animation before the new rows are drawn.
        finishLoadMore(false);
        //appendData getRows()
        factoryRecordsAdapter.appendData(returnFactoryRecordsBen.getRows());
        factoryRecordsAdapter.notifyDataSetChanged();
    }

    /**
     * 完成下拉刷新
     */
    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    /**
     * 完成加载更多请求
     * @param finishAll 是否已经全部请求完成
     */
    @Override
    public void finishLoadMore(boolean finishAll) {
        // true puts the footer in the no-more-data state; false only ends the current load.
        if(finishAll){
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        }else{
            pull_refresh_layout.finishLoadMore();
        }
    }


    /**
     * 显示下拉刷新
     */
    @Override
    public void showRefreshing() {
        pull_refresh_layout.autoRefresh();
    }
    /**
     * 界面销毁
     */
    @Override
    public void onDestroy() {
        // Cancels outstanding requests so their results no longer reach this fragment's views.
        super.onDestroy();
        //界面销毁移除订阅
        factoryRecordsPresenter.onDestroy();
    }
}
