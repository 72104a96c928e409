/*
 * Shows a paged list of followed factories in a RecyclerView inside a SmartRefreshLayout, and
 * serves as the view side of FactoryAttentionPresenter. onCreateView inflates the layout and
 * builds the presenter, list and adapter. It then asks for the first page and wires
 * pull-to-refresh and load-more gestures to presenter calls. The presenter calls back through the
 * FactoryAttentionView methods on the main thread to replace or extend the adapter rows and to end
 * the refresh or load-more animations. onDestroy passes on to the presenter so that pending
 * requests are cancelled.
 */
package com.zx.eselected.client.mine.regard.fragment.factory;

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
import com.zx.eselected.client.mine.regard.adapte.FactoryListAdapter;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

public class FactoryAttentionFragment extends BaseFragment implements FactoryAttentionView {

    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String ARG_PARAM1 = "param1";

    private FactoryListAdapter factoryListAdapter = null;//适配器
    private FactoryAttentionPresenter factoryAttentionPresenter = null;//业务

    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;//刷新控件


    public FactoryAttentionFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the argument through a Bundle, so the framework can restore it when it recreates the
     * fragment through the empty public constructor.
     */
    public static FactoryAttentionFragment newInstance(String param1) {
        FactoryAttentionFragment fragment = new FactoryAttentionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_factory_records, container, false);
        // Must run before the view is returned, because every callback below uses the presenter,
        // list and refresh-layout fields it assigns.
        setInitializeView(view);
        return view;
    }

    private void setInitializeView(View view){
        // A new presenter is created for each view, with this fragment as its callback target.
        factoryAttentionPresenter = new FactoryAttentionPresenter(getContext(),this);
        rv_list = view.findViewById(R.id.rv_list);
        pull_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        // Decorations draw in the order they are added, so this default divider, the grey divider
        // and the spacing below all apply to every row.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(itemDecoration); // 添加分割线
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);

        factoryListAdapter = new FactoryListAdapter(getContext());
        rv_list.setAdapter(factoryListAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws NullPointerException if the grey divider drawable cannot be
        // loaded, instead of passing null to setDrawable.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider_grey)));
        rv_list.addItemDecoration(divider);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(spaceItemDecoration);

        // The first page is requested before the gesture listener is attached; its result arrives
        // later on the main thread.
        factoryAttentionPresenter.refreshList();



        // Both gestures only forward to the presenter, which decides which page number to request.
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多
                factoryAttentionPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新
                factoryAttentionPresenter.refreshList();
            }
        });
    }


    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }



    @Override
    public void onRefreshList(ReturnFactoryConcernBen returnFactoryConcernBen) {
        // Replaces all rows with the first page, and notifyDataSetChanged redraws the whole list.
        factoryListAdapter.setmData(returnFactoryConcernBen.getRows());
        factoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnFactoryConcernBen returnFactoryConcernBen) {
        finishLoadMore(false);
        // Rows of the new page are added after the rows already shown.
        factoryListAdapter.appendData(returnFactoryConcernBen.getRows());
        factoryListAdapter.notifyDataSetChanged();
    }



    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // With noMore true the layout enters its no-more-data state instead of simply stopping the
        // load-more animation.
        if (noMore) {
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh starts the refresh animation from code, which also invokes the onRefresh
        // listener set above.
        pull_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its pending requests, so that their results do not reach a
        // destroyed fragment.
        factoryAttentionPresenter.onDestroy();
    }


}
