/*
 * Shows acceptance orders in a pull-to-refresh list filtered by four status codes, and lets the
 * user open an order, confirm arrival on site, or book a visit date. onCreateView builds the list
 * and its item callbacks, and every network action goes to an AcceptanceOrderListPresenter. The
 * presenter answers through the IAcceptanceOrderListView callbacks implemented below. The list
 * reloads page 1 on each onResume, on pull-down, and after a successful reservation or arrival;
 * pull-up asks the presenter for the next page. The same status list is passed with every list
 * request, so refreshing and paging use the same filter.
 */
package com.zx.eselected.acceptance.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailActivity;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AcceptanceOrderListFragment extends BaseFragment implements IAcceptanceOrderListView {

    /**
     * Created anew in each onCreateView. It holds this screen's open requests, which are cancelled
     * in onDestroy.
     */
    private AcceptanceOrderListPresenter mPresenter = null;
    private AcceptanceOrderListAdapter mAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;

    private View bottomView = null;
    private ImageView btn_shutdown = null;
    private TextView tv_door_time = null;
    private TextView tv_addres = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;
    /**
     * Status codes sent with every list request. They are filled in onCreateView.
     */
    private List<String> mStatusList = new ArrayList<>();
    public AcceptanceOrderListFragment() {
    }

    public static AcceptanceOrderListFragment newInstance() {
        AcceptanceOrderListFragment fragment = new AcceptanceOrderListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acceptance_order_list, container, false);
        // When the view is recreated, the old presenter's pending requests are cancelled first, so
        // they stop delivering results before a new presenter takes over.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = new AcceptanceOrderListPresenter(getContext(), this);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);

        mAdapter = new AcceptanceOrderListAdapter( getActivity() );
        // Item actions: detail opens the detail screen by order id. Arrival and reservation first
        // ask for confirmation, and only the confirm button goes further.
        mAdapter.setOnRecyclerViewItemClickListener(new AcceptanceOrderListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(AcceptanceOrderListBean.RowsBean orderItem) {
                AcceptanceOrderDetailActivity.start(getActivity(), orderItem.getId());
            }

            @Override
            public void onDoorToDoor(AcceptanceOrderListBean.RowsBean orderItem) {
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.show("提示", "确认到达客户现场量房？", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.doorToDoor( orderItem.getId() );
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }

            @Override
            public void onReservation(AcceptanceOrderListBean.RowsBean orderItem) {
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.show("提示", "请先跟客户确认好上门时间后再提交预约", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // Booking continues in the date picker, and the request is sent only after
                        // a second confirmation there.
                        showTimePicker( orderItem );
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        });
        // A one-column grid stacks the rows vertically, with px16 spacing added between them by
        // the decoration.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacing);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(mAdapter);

        // Cleared before filling, so a recreated view does not add the four codes again and repeat
        // them in each request.
        mStatusList.clear();
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待预约")));
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待上门")));
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待提交")));
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("审核中")));

        // Pull-up asks for the page after the presenter's current one, while pull-down restarts
        // from page 1.
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendList( mStatusList );
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList( mStatusList );
            }
        });
        return view;
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(AcceptanceOrderListBean orders) {
        // Replaces all rows. This includes an empty first page, which empties the list.
        mAdapter.setData( orders.getRows() );
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(AcceptanceOrderListBean orders) {
        finishLoadMore( false );
        // Adds the new page's rows after the rows already shown.
        mAdapter.appendData( orders.getRows() );
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        if (noMore)
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        else
            pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment returns to the foreground, including the first
        // time it is shown.
        mPresenter.refreshList( mStatusList );
    }



    public void showTimePicker(AcceptanceOrderListBean.RowsBean orderItem)
    {
        CalendarPicker datePicker = new CalendarPicker(getActivity());
        datePicker.setRangeDateOnFuture(3);
        // Opens the picker on today's date.
        datePicker.setSelectedDate(System.currentTimeMillis());
        datePicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {
                // The dialog shows only the day, while the value sent is that same day at
                // midnight: the yyyy-MM-dd text followed by 00:00:00.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // Zeroes the time fields on the picked Date itself, so formatcommit ends in
                // 00:00:00 whatever time of day the Date carried.
                date.setHours( 0 );
                date.setMinutes(0);
                date.setSeconds(0);
                String formatcommit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.show("提示", "确定跟客户预约 "+ format + " 上门验收么?", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.reservation(formatcommit, orderItem.getId());
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        });
        datePicker.show();
    }

    @Override
    public void onReservation(CommonResultBean resultBean) {
        TipDialog tipDialog = new TipDialog(getActivity());
        // Only the confirm button reloads the list. Cancelling leaves the current rows until the
        // next refresh or resume.
        tipDialog.show("提示", "提交预约成功，请按时给客户上门验收", new TipDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                mPresenter.refreshList( mStatusList );
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    public void onDoorToDoorResult(CommonResultBean resultBean) {
        // Success is reported through the same toast used for errors, and then page 1 is reloaded.
        showErrTip("确认上门成功");
        mPresenter.refreshList( mStatusList );
    }

    @Override
    public void showRefreshing() {
        // Starts the layout's refresh, which fires the onRefresh listener and so calls
        // refreshList.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request so no result reaches the destroyed view.
        mPresenter.onDestroy();
    }
}
