/*
 * Builds the client home screen: a category grid and a two-column staggered factory list inside a
 * pull-to-refresh container, fed by a ClientHomeNewV2Presenter that reports back through
 * IClientHomeNewV2View. onCreateView creates the presenter, starts loading categories and the
 * first factory page, and then wires the views. The callbacks onGetCates, onRefreshList and
 * onAppendList fill the adapters and close the refresh or load-more indicators. Taps open product
 * lists, factory details or search, and the message button is handed to the host activity through
 * OnDataPassListener, which onAttach requires the host to implement.
 */
package com.zx.eselected.client.homev3;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.homev2.ClientHomeCateBean;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;
import com.zx.eselected.client.homev2.ClientHomeNewV2Presenter;
import com.zx.eselected.client.homev2.HomeCateGridAdapter;
import com.zx.eselected.client.homev2.HomeFactoryListAdapter;
import com.zx.eselected.client.homev2.IClientHomeNewV2View;
import com.zx.eselected.client.product.list.ProductListActivity;
import com.zx.eselected.client.search.SearchActivity;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;

public class ClientHomeNewV3Fragment extends BaseFragment implements IClientHomeNewV2View {

    private ClientHomeNewV2Presenter mPresenter = null;
    private LinearLayout mSearchLayout = null;

    //品类列表
    private AllShowGridView mCateGrid = null;
    //下拉刷新框架
    private SmartRefreshLayout mPullRefreshLayout = null;
    //品类列表数据适配
    private HomeCateGridAdapter mCateAdapter = null;

    //工厂列表排序模式
    private int mCurPriceSort = 0;
    //首页工厂列表
    private RecyclerView mHomeFactoryList = null;
    private HomeFactoryListAdapter mHomeFactoryListAdapter = null;

    //消息按钮的父布局
    private RelativeLayout btn_message = null;

    //Fragment与Activity通信接口
    private OnDataPassListener mDataPassListener;

    /**
     * Takes no arguments, so the fragment carries no Bundle; all screen data is loaded later by
     * the presenter.
     */
    public static ClientHomeNewV3Fragment newInstance() {
        ClientHomeNewV3Fragment fragment = new ClientHomeNewV3Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_client_home_new_v3, container, false);
        // The presenter gets this fragment as its view, so its results come back through
        // onGetCates, onRefreshList and onAppendList, which use the adapters assigned further down
        // in this method.
        mPresenter = new ClientHomeNewV2Presenter(this, getContext());

        mSearchLayout = fragment.findViewById(R.id.search_layout);

        //界面初始化数据
        mPresenter.getCateList();
        // mCurPriceSort is passed to every list request and is still 0 here; nothing in this class
        // reassigns it.
        mPresenter.refreshFactoryList(mCurPriceSort);


        mCateGrid = fragment.findViewById(R.id.cate_grid);
        mCateAdapter = new HomeCateGridAdapter(getActivity());
        mCateGrid.setAdapter(mCateAdapter);
        mCateGrid.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter item at the tapped position is cast to ClientHomeCateBean.ProductCate,
            // and its id selects the category whose product list opens.
            ProductListActivity.start(getActivity(), ((ClientHomeCateBean.ProductCate) mCateAdapter.getItem(position)).id);
        });

        //设置下拉刷新监听
        mPullRefreshLayout = fragment.findViewById(R.id.pull_to_refresh_layout);
        // Pulling down reloads both the categories and the first factory page. Pulling up asks the
        // presenter to append the next page with the same sort value.
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendFactoryList(mCurPriceSort);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getCateList();
                mPresenter.refreshFactoryList(mCurPriceSort);
            }
        });

        mHomeFactoryList = fragment.findViewById(R.id.list);
        mHomeFactoryListAdapter = new HomeFactoryListAdapter(getActivity());
        mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
        // Two vertical columns whose items can differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomeFactoryList.setLayoutManager(staggeredGridLayoutManager);
        float hSpaceDp = 6;
        float vSpaceDp = 6;
        // The 6 dp gaps are converted to pixels for the current screen before being handed to the
        // decoration.
        int hSpace = UnitUtils.dp2px(getContext(), hSpaceDp);
        int vSpace = UnitUtils.dp2px(getContext(), vSpaceDp);
        // The horizontal gap fills the first two spacing arguments and the vertical gap fills the
        // last two.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), hSpace, hSpace, vSpace, vSpace);
        mHomeFactoryList.addItemDecoration(spaceItemDecoration);

        //列表条目被点击的响应
        mHomeFactoryListAdapter.setListener(factory -> {
            // Null items are ignored; otherwise the factory's id and uid together open its detail
            // page.
            if (factory != null) {
                FactoryDetailActivity.start(getActivity(), factory.getId(), factory.getUid());
            }
        });

        //搜索栏被点击的响应事件
        mSearchLayout.setOnClickListener(v -> {
            SearchActivity.start(getContext());
        });

        //消息按钮的响应
        btn_message = fragment.findViewById(R.id.btn_messages);
        btn_message.setOnClickListener(v -> {
            // Depends on onAttach having stored the host activity as mDataPassListener.
            mDataPassListener.goMessage();
        });

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Saves the current layout manager's scroll state, installs a fresh two-column manager
        // with the adapter reattached, and restores the saved state into it, so the list reopens
        // at the same position.
        Parcelable listState = mHomeFactoryList.getLayoutManager().onSaveInstanceState();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
        mHomeFactoryList.setLayoutManager(staggeredGridLayoutManager);
        staggeredGridLayoutManager.onRestoreInstanceState(listState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter so it can drop its pending work.
        mPresenter.onDestroy();
    }

    @Override
    public void onGetCates(ClientHomeCateBean resp) {
        // Replaces the grid data and closes the pull-to-refresh indicator, because category
        // loading is part of every refresh.
        mCateAdapter.setData(resp.list);
        mCateAdapter.notifyDataSetChanged();
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshList(ClientHomeFactoryListBen factoryListBen) {
        // There are three outcomes: a null response shows a generic failure tip, a non-200 code
        // shows the server's message, and otherwise the refresh closes and the list is replaced.
        if (factoryListBen == null) {
            showErrTip("获取列表失败");
        } else if (factoryListBen.getCode() != 200) {
            showErrTip(factoryListBen.getMsg());
        } else {
            finishRefreshing();
            // Missing or empty rows clear the adapter with a new empty list and show a "no items"
            // tip, so the old page is not left on screen.
            if (factoryListBen.getRows() == null || factoryListBen.getRows().size() == 0) {
                mHomeFactoryListAdapter.setData(new ArrayList<>());
                showErrTip("暂无商品哦~");
            } else {
                mHomeFactoryListAdapter.setData(factoryListBen.getRows());
            }
            mHomeFactoryListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAppendList(ClientHomeFactoryListBen factoryListBen) {
        // Passing false keeps load-more available. The response rows are added after the items
        // already shown.
        finishLoadMore(false);
        mHomeFactoryListAdapter.appendData(factoryListBen.getRows());
        mHomeFactoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isFinish) {
        // true marks the end of the data so pulling up stops loading more; false only closes the
        // loading footer.
        if (isFinish) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the refresh animation from code, which also triggers the onRefresh listener set
        // above and so reloads the data.
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnDataPassListener; otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            mDataPassListener = (OnDataPassListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " 必须实现 OnDataPassListener 接口");
        }
    }

    /**
     * Implemented by the host activity to open the message screen when the fragment's message
     * button is tapped.
     */
    public interface OnDataPassListener {
        void goMessage();
    }
}
