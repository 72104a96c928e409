/*
 * Shows a factory's customer evaluations as a paged list with pull-to-refresh. onCreateView reads
 * the factory id from the arguments, requests page 1 through FactoryOrderEvaluationListPresenter,
 * and wires up the RecyclerView and SmartRefreshLayout. Refresh resets currentPage to 1, and
 * load-more increments it before asking for that page. The presenter answers on the main thread
 * through onFactoryOrderEvaluationList, which appends rows (clearing first on page 1) and switches
 * load-more off once every row is loaded, or through onError, which rolls the page back.
 */
package com.zx.eselected.client.factory.detail.evaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.List;

public class FactoryEvaluateFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer, FactoryOrderEvaluationListView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FactoryOrderEvaluationListPresenter factoryOrderEvaluationListPresenter = null;
    private long mFactoryId = 0;
    private long mUID = 0;
    /**
     * The 1-based page number of the latest request; onFactoryOrderEvaluationList reads it to
     * decide between replacing and appending rows.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private TextView iv_empty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private FactoryOrderEvaluationListAdapter factoryOrderEvaluationListAdapter = null;

    public FactoryEvaluateFragment() {

    }

    public static FactoryEvaluateFragment newInstance(String param1, String param2) {
        FactoryEvaluateFragment fragment = new FactoryEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only this overload sets the keys that onCreateView reads. Bundle.getLong returns 0 for an
     * absent key.
     */
    public static FactoryEvaluateFragment newInstance(long factoryId, long uid) {
        FactoryEvaluateFragment fragment = new FactoryEvaluateFragment();
        Bundle args = new Bundle();
        args.putLong("factoryId", factoryId);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFactoryId = getArguments().getLong("factoryId");
        mUID = getArguments().getLong("uid");
        View view = inflater.inflate(R.layout.fragment_factory_evaluate, container, false);
        factoryOrderEvaluationListPresenter = new FactoryOrderEvaluationListPresenter(getContext(), this);
        // The first page is requested before the views below are found. This works because results
        // are observed on the main thread, which is busy running this method, so no callback can
        // arrive before it returns.
        factoryOrderEvaluationListPresenter.getFactoryOrderEvaluationpage(mFactoryId, pageSize, currentPage);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        iv_empty = (TextView) view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);
        this.factoryOrderEvaluationListAdapter = new FactoryOrderEvaluationListAdapter(getContext());
        GridLayoutManager evaluateImageAdapterGridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(evaluateImageAdapterGridLayoutManager);//创建布局管理
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(this.factoryOrderEvaluationListAdapter);
        // Pull-to-refresh restarts at page 1, so the result handler clears the old rows before
        // adding the new ones.
        pull_to_refresh_layout.setOnRefreshListener(layout -> {
            currentPage = 1;
            factoryOrderEvaluationListPresenter.getFactoryOrderEvaluationpage(mFactoryId, pageSize, currentPage);
        });
        // Load-more asks for the next page. If that fails, onError steps currentPage back so the
        // same page is requested again.
        pull_to_refresh_layout.setOnLoadMoreListener(layout -> {
            currentPage = currentPage + 1;
            factoryOrderEvaluationListPresenter.getFactoryOrderEvaluationpage(mFactoryId, pageSize, currentPage);
        });

        return view;
    }

    @Override
    public void onFactoryOrderEvaluationList(ReturnFactoryOrderEvaluationListBen returnFactoryOrderEvaluationListBen) {
        int total = returnFactoryOrderEvaluationListBen.getTotal();
        List<ReturnFactoryOrderEvaluationListBen.RowsBean> rows = returnFactoryOrderEvaluationListBen.getRows();
        if (total == 0) {
            iv_empty.setVisibility(View.VISIBLE);
        } else {
            iv_empty.setVisibility(View.GONE);
        }
        // On page 1 the old rows are dropped. Later pages are appended to the adapter's list
        // directly, and then one notifyDataSetChanged redraws everything.
        if (currentPage == 1) {
            factoryOrderEvaluationListAdapter.clearData();
        }
        factoryOrderEvaluationListAdapter.mData.addAll(rows);
        factoryOrderEvaluationListAdapter.notifyDataSetChanged();
        int count = factoryOrderEvaluationListAdapter.getItemCount();
        // Load-more stays on until the loaded row count reaches the server's total. Example with
        // pageSize 20 and total 45: after pages 1 and 2 the count is 40, so load-more stays on.
        // Page 3 brings the count to 45, so load-more is switched off and no-more-data is shown.
        if (count >= total) {
            pull_to_refresh_layout.setEnableLoadMore(false);
            pull_to_refresh_layout.setNoMoreData(true);
        } else {
            pull_to_refresh_layout.setEnableLoadMore(true);
            pull_to_refresh_layout.setNoMoreData(false);
        }
        // Both indicators are closed because the callback does not know whether a refresh or a
        // load-more started the request.
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(getContext(), msg);
        // Undoes the increment made by load-more so the next attempt asks for the same page; page
        // 1 is never stepped below 1.
        if (currentPage > 1) {
            currentPage = currentPage - 1;
        }
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no result reaches this fragment's views after it is
        // destroyed.
        factoryOrderEvaluationListPresenter.onDestroy();
    }
}
