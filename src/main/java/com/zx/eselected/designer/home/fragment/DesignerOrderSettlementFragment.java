/*
 * Shows the designer's orders whose status matches the completed label, as a one-column list
 * fetched from DesignerOrderPresenter 20 rows at a time, and turns row taps into other screens.
 * initializeView wires the presenter, list and pull-to-refresh listeners, then requests page 1.
 * Pull-down resets pageNum to 1 and load-more raises it before refreshData asks for that page.
 * OnDesignerOrderDesignPage logs the response, merges or replaces rows depending on pageNum, and
 * sets the adapter's click listener. onError and a null response both go through finishFailedLoad,
 * which ends the spinners and rolls a later page back.
 */
package com.zx.eselected.designer.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.assess.TicketInformationActivity;
import com.zx.eselected.designer.confirm.OrderConfirmationActivity;
import com.zx.eselected.designer.home.adapte.DesignerOrdersListAdapter;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.designer.home.view.DesignerOrderView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师已结算订单
 */
public class DesignerOrderSettlementFragment extends BaseFragment implements DesignerOrderView {

    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Created in initializeView with this fragment as its view, so page results and errors arrive
     * in the callbacks below.
     */
    private DesignerOrderPresenter designerOrderPresenter = null;
    /**
     * Rows asked for per request; a response shorter than this is taken as the last page and turns
     * load-more off.
     */
    private Integer pageSize = 20;
    /**
     * 1-based number of the page last requested; a value of 1 means a response replaces the list,
     * and a higher value means it is appended.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;

    private SmartRefreshLayout pull_to_refresh_layout = null;
    private DesignerOrdersListAdapter designerOrdersListAdapter = null;
    private RecyclerView rv_list = null;

    public DesignerOrderSettlementFragment() {
    }

    public static DesignerOrderSettlementFragment newInstance(String param1) {
        DesignerOrderSettlementFragment fragment = new DesignerOrderSettlementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(rootView);
        return rootView;
    }

    /**
     * 初始化view
     *
     * @param rootView
     */

    private void initializeView(View rootView) {
        // The presenter must exist before refreshData at the end of this method sends the first
        // request.
        designerOrderPresenter = new DesignerOrderPresenter(this);
        rv_list = rootView.findViewById(R.id.rv_list);
        mIvEmpty = rootView.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = rootView.findViewById(R.id.pull_to_refresh_layout);
        designerOrdersListAdapter = new DesignerOrdersListAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(layoutManager);
        // The px16 dimension is read as whole pixels and handed to SpaceItemDecoration as the gap
        // between rows.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(designerOrdersListAdapter);
        setUpListeners();
        refreshData();
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down starts over from page 1, so the response replaces the whole list and
                // decides again whether load-more is enabled.
                pageNum = 1;
                refreshData();
            }
        });
        pull_to_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before asking for it; finishFailedLoad steps back if that
                // request fails or comes back null.
                pageNum = pageNum + 1;
                refreshData();
            }
        });
    }


    private void refreshData() {
        if (pageNum == 1) {
            rv_list.removeAllViews();
        }
        // Item animations are turned off before every request; a fresh one-column layout manager is
        // set only for the first page.
        rv_list.setItemAnimator(null);
        if (pageNum == 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rv_list.setLayoutManager(layoutManager);
        }
        List<String> status = new ArrayList<>();
        // The filter is a one-element list holding, as a string, the value
        // Constants.DesignerOrderStatus returns for the completed label.
        status.add(String.valueOf(Constants.DesignerOrderStatus("已完成")));
        designerOrderPresenter.DesignerOrderDesignPage(pageNum, pageSize, status);
    }


    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(getContext(), message);
        finishFailedLoad();
    }

    /**
     * Shared by onError and a null response; both finish calls run because either gesture may have
     * started the request, and a later page is rolled back, for example pageNum 4 becomes 3.
     */
    private void finishFailedLoad() {
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void OnDeleteOrder(ReturnDeleteOrderBen deleteOrderBen) {

    }

    @Override
    public void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen designerOrderDesignPageBen) {
        // Writes the whole response, serialized to JSON by fastjson, to the debug log, including a
        // null response.
        Log.d("已结算：",JSON.toJSONString(designerOrderDesignPageBen));
        // A null page or a null row list only stops the spinners, and no click listener is set for
        // that response.
        if (designerOrderDesignPageBen != null && designerOrderDesignPageBen.getRows() != null) {
            // Counted before the merge below, so the load-more decision looks only at the size of
            // this page.
            int pageRows = designerOrderDesignPageBen.getRows().size();
            // A later page is added after the rows already shown.
            if (pageNum > 1) {
                // Inserts the adapter's current rows at the front of this response's list, so
                // setData receives old rows followed by new ones; for example, 20 shown plus a
                // page of 7 gives 27.
                designerOrderDesignPageBen.getRows().addAll(0, designerOrdersListAdapter.mData);
            }
            // The empty image is shown while no rows are loaded and hidden again once a page has
            // rows.
            if (designerOrderDesignPageBen.getRows().size() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // An empty first page still reaches setData, so a list shown earlier is replaced by an
            // empty one.
            designerOrdersListAdapter.setData(designerOrderDesignPageBen.getRows());
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // Judged on this page alone: an empty later page gives 0 < 20 and turns load-more off,
            // while the merged list keeps the earlier rows and the image stays hidden.
            if (pageRows < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
            // A listener is set on every non-null response, even an empty one, so row taps only
            // work once a first response has arrived.
            designerOrdersListAdapter.setOnRecyclerViewItemClickListener(new DesignerOrdersListAdapter.OnItemClickListener() {
                @Override
                public void onEvaluatedClick(int position, String OrderDI) {
                    // Opens the ticket information screen for the order id string the adapter
                    // passes with the tap.
                    TicketInformationActivity.start(getContext(),OrderDI);
                }
                @Override
                public void onToDesigned(int position, RerturnDesignerOrderDesignPageBen.RowsBean rowsBean) {
                    // Opens the order confirmation screen with the id taken from the tapped row's
                    // bean.
                    OrderConfirmationActivity.start(getContext(),rowsBean.getId());
                }
            });
        } else {
            // A null page is handled like a failed request and rolls pageNum back, whereas an
            // empty page counts as loaded.
            finishFailedLoad();
        }
    }

    @Override
    public void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen designerOrderDesignSummaryBen) {

    }


    @Override
    public void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen designerOrderDesignSubmitBen) {

    }

    @Override
    public void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen) {

    }


    @Override
    public void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen returnOrderDesignEvaluateBen) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the end of the fragment's life on to the presenter after the base class has run
        // its own teardown.
        designerOrderPresenter.onDestroy();
    }

}
