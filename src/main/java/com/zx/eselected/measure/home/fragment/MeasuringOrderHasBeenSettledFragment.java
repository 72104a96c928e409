/*
 * Fragment for the completed measuring orders list, paged with pull-to-refresh and load-more.
 * initializeView creates the presenter and the list, sets the listeners and then calls
 * refreshData. Refreshing resets pageNum to 1 and loading more increments it; the page reply
 * replaces the rows on page 1 and appends them on later pages. pageNum is shared by the listeners,
 * the page callback and onError, and a failed reply or one with no rows steps it back by one.
 * Load-more stays enabled only while a full page of pageSize rows comes back.
 */
package com.zx.eselected.measure.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.measure.home.adapte.MeasuringRulerOrdersListAdapter;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.presenter.OrdersPresenter;
import com.zx.eselected.measure.home.view.IOrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */
public class MeasuringOrderHasBeenSettledFragment extends BaseFragment implements IOrderListView {
    /**
     * Bundle key for the single string argument that newInstance stores.
     */
    private static final String ARG_PARAM1 = "param1";
    private OrdersPresenter ordersPresenter = null;

    private MeasuringRulerOrdersListAdapter measuringRulerOrdersListAdapter = null;
    /**
     * Rows per page; a reply with fewer rows than this turns load-more off.
     */
    private Integer pageSize = 20;
    /**
     * 1-based page index, shared by the two listeners, onError and the page callback.
     */
    private Integer pageNum = 1;

    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;

    /**
     * The framework needs an empty public constructor to recreate the fragment; callers use
     * newInstance instead.
     */
    public MeasuringOrderHasBeenSettledFragment() {
    }

    public static MeasuringOrderHasBeenSettledFragment newInstance(String param1) {
        MeasuringOrderHasBeenSettledFragment fragment = new MeasuringOrderHasBeenSettledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);

        initializeView(view);

        return view;
    }

    /**
     * 获取控件(findViewById)
     * @param view
     */
    private void initializeView(View view) {
        // The fragment is the presenter's callback target; onDestroy releases the presenter.
        ordersPresenter = new OrdersPresenter(getContext(), this);

        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        measuringRulerOrdersListAdapter = new MeasuringRulerOrdersListAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16); // 设置间距，单位：像素
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacing);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(measuringRulerOrdersListAdapter);

        // The listeners are attached before the first refreshData call.
        setUpListeners();

        refreshData();
    }

    /**
     * 设置监听事件
     */
    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // A pull-down always restarts at page 1, so the next page reply replaces the list
            // instead of appending to it.
            this.pageNum = 1;
            refreshData();
        });

        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Loading more moves to the next page; onError and an empty-body reply undo this step.
            this.pageNum = pageNum + 1;
            refreshData();
        });


    }

    /**
     * 刷新数据页面
     */
    private void refreshData() {
        // Each call clears the child views, turns off item animation and installs a fresh
        // one-column layout manager, which also starts the scroll position over.
        rv_list.removeAllViews();
        rv_list.setItemAnimator(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);

        // Builds a status list that holds only the completed-status value from Constants.
        List<String> strings = new ArrayList<>();
        strings.add(String.valueOf(Constants.MeasuringRulerOrderStatus("已完成")));
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(), errorMessage);
        // A failed load-more steps back, e.g. a failure on page 3 leaves pageNum at 2, so the next
        // load-more asks for page 3 again; page 1 is never decremented.
        if (pageNum > 1) {
            this.pageNum = pageNum - 1;
        }
        // Both indicators are finished, because the failure may come from either gesture.
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen measurerOrderMeasurePageBen) {
        // With a null response or null rows, the list stays as it is, the refresh and load-more
        // indicators are finished and a load-more steps back to the page still shown.
        if (measurerOrderMeasurePageBen == null || measurerOrderMeasurePageBen.getRows() == null) {
            if (pageNum > 1) {
                this.pageNum = pageNum - 1;
            }
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            return;
        }

        // Page 1 replaces the rows and later pages are appended.
        if (pageNum == 1) {
            measuringRulerOrdersListAdapter.setData(measurerOrderMeasurePageBen.getRows());
        } else {
            measuringRulerOrdersListAdapter.appendData(measurerOrderMeasurePageBen.getRows());
        }
        // The empty image depends on the adapter's total count, not on this page, so an empty
        // later page keeps the earlier rows visible.
        if (measuringRulerOrdersListAdapter.getItemCount() > 0) {
            //隐藏空数据图片
            mIvEmpty.setVisibility(View.GONE);
        } else {
            //显示空数据图片
            mIvEmpty.setVisibility(View.VISIBLE);
        }
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();

        //返回条数达到一页时才开启上滑加载
        if (measurerOrderMeasurePageBen.getRows().isEmpty() || measurerOrderMeasurePageBen.getRows().size() < pageSize) {
            // With pageSize 20, a reply of 20 rows keeps load-more on, while 7 or 0 rows turn it
            // off until a later pull-down brings back a full page.
            pull_to_refresh_layout.setEnableLoadMore(false);
        } else {
            pull_to_refresh_layout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {

    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {

    }

    @Override
    public void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen) {

    }

    @Override
    public void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen) {

    }

    @Override
    public void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter that initializeView created.
        ordersPresenter.onDestroy();
    }
}
