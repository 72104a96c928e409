/*
 * Shows a paged list of designer rows in a SmartRefreshLayout and serves as the view for
 * DesignerAttentionPresenter. onCreateView builds the list, adapter and decorations, then asks the
 * presenter for page one. Pull-down calls refreshList and pull-up calls appendList. The presenter
 * replies through the DesignerAttentionView callbacks, which replace or extend the adapter rows
 * and end the header or footer animations. onDestroy hands cleanup to the presenter so its pending
 * requests stop.
 */
package com.zx.eselected.client.mine.regard.fragment.designer;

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
import com.zx.eselected.client.mine.regard.adapte.DesignerListAdapter;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

public class DesignerAttentionFragment extends BaseFragment implements  DesignerAttentionView {

    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";

    private DesignerListAdapter designerListAdapter = null;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;
    private DesignerAttentionPresenter designerAttentionPresenter = null;

    /**
     * @param param1 Parameter 1.
     * @return A new instance of DesignerAttentionFragment.
     */
    public static DesignerAttentionFragment newInstance(String param1) {
        // Arguments go through setArguments, so the system can hand them back when it recreates
        // the fragment.
        DesignerAttentionFragment fragment = new DesignerAttentionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_factory_records, container, false);
        // The inflated fragment_factory_records layout must contain rv_list and
        // pull_to_refresh_layout, because setInitializeView looks both up.
        setInitializeView(view);
        return view;
    }

    private void setInitializeView(View view){
        // The presenter is created first because refreshList is called on it later in this method.
        designerAttentionPresenter = new DesignerAttentionPresenter(getContext(), this);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        pull_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);
        //1.添加分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Three decorations stack in the order added: a default divider, a grey-drawable divider
        // and a 16 spacing decoration. Each adds its own offsets and drawing.
        rv_list.addItemDecoration(dividerItemDecoration);
        //2.创建LayoutManager对象 是 RecyclerView独特存在
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);
        //3.定义Adapter
        designerListAdapter = new DesignerListAdapter(getContext());
        //5.绑定Adapter
        rv_list.setAdapter(designerListAdapter);
        //2.自定义分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a failed drawable lookup throw here instead of passing null on to
        // setDrawable.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider_grey)));
        rv_list.addItemDecoration(itemDecoration);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(spaceItemDecoration);

        // The first page is requested directly, not through autoRefresh, so the header animation
        // is not started for the initial load.
        designerAttentionPresenter.refreshList();
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The presenter asks for the page after the last shown one and advances its
                // counter only if more pages remain.
                designerAttentionPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                designerAttentionPresenter.refreshList();
            }
        });

    }


    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }


    @Override
    public void onRefreshList(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {
        // Replaces the adapter's rows with the response's row list; setmData already redraws the
        // list.
        designerListAdapter.setmData(returnDesignersPayAttentionBen.getRows());
        designerListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onAppendList(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {
        finishLoadMore(false);
        // appendData does not redraw, so the next line refreshes the list.
        designerListAdapter.appendData(returnDesignersPayAttentionBen.getRows());
        designerListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // True puts the footer into its no-more-data state; false just ends the loading animation.
        if (noMore) {
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh animates the header and fires the onRefresh listener, which calls
        // refreshList.
        pull_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter unsubscribe, so no response reaches this fragment's views after it is
        // destroyed.
        designerAttentionPresenter.onDestroy();
    }
}
