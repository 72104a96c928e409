/*
 * Fragment for in-progress measuring orders and the sheet for confirming arrival at a customer's
 * home. onCreateView builds the presenter, the list and its adapter, and fills mStatusList with
 * four status values from Constants. When the presenter delivers an order through
 * onMeasurerOrderMeasure, DoorDialog shows a bottom sheet with the arrive time and the address.
 * Confirming in that sheet sends MeasurerOrderMeasureArrive with the order's id, and the reply
 * message is toasted in the arrive callback. Booking replies are also shown as toasts.
 */
package com.zx.eselected.measure.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
 * 进行中
 */
public class MeasuringOrderInProgressFragment extends BaseFragment implements IOrderListView {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Created in onCreateView and released in onDestroy, so onDestroy depends on onCreateView
     * having run.
     */
    private OrdersPresenter mPresenter = null;

    private MeasuringRulerOrdersListAdapter mAdapter = null;

    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private View bottomView = null;
    /**
     * At most one sheet at a time: DoorDialog dismisses the previous sheet before it replaces this
     * field.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen = null;

    /**
     * These sheet views are found again on each DoorDialog call and always point to the newest
     * sheet.
     */
    private ImageView btn_shutdown = null;
    private TextView tv_door_time = null;
    private TextView tv_addres = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;

    /**
     * Status codes stored as strings, in the order 待预约, 待上门, 待提交, 审核中.
     */
    private List<String> mStatusList = new ArrayList<>();


    public MeasuringOrderInProgressFragment() {
    }


    public static MeasuringOrderInProgressFragment newInstance(String param1) {
        MeasuringOrderInProgressFragment fragment = new MeasuringOrderInProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);

        // The fragment is the callback target for every presenter reply.
        mPresenter = new OrdersPresenter(getContext(), this);

        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        mAdapter = new MeasuringRulerOrdersListAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16); // 设置间距，单位：像素
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacing);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(mAdapter);

        //待预约
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待预约")));
        //待上门
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待上门")));
        //待提交
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待提交")));
        //审核中
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("审核中")));

        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        return view;
    }


    @Override
    public void onError(String errorMessage) {
        // Only shows a toast; this fragment keeps no paging state that would need rolling back.
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen measurerOrderMeasurePageBen) {

    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {
        // Toasts the server message from the arrive reply; getMsg must return non-null.
        ToastUtils.ShowToast(getContext(), measurerOrderMeasureArriveBen.getMsg().toString());
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {
        // Every order-detail reply opens a fresh arrival sheet for that order.
        DoorDialog(returnMeasurerOrderMeasureBen);

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {
        ToastUtils.ShowToast(getContext(), measurerOrderMeasureBespeakBen.getMsg().toString());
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
        mPresenter.onDestroy();
    }


    /**
     * 上门弹窗
     */
    private void DoorDialog(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {
        // Closes a sheet still open from an earlier reply, so two sheets never stack.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        // The final local is captured by the click lambdas, so each button closes its own sheet
        // even after the field points to a newer one.
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        bottomSheetDialog = dialog;
        // Inflated with no parent, because setContentView attaches the view to the sheet.
        bottomView = getLayoutInflater().inflate(R.layout.item_door, null);
        bottomSheetDialog.setContentView(bottomView);

        tv_door_time = bottomView.findViewById(R.id.tv_door_time);
        tv_addres = bottomView.findViewById(R.id.tv_addres);
        btn_cancel = bottomView.findViewById(R.id.btn_cancel);
        btn_submit = bottomView.findViewById(R.id.btn_submit);
        btn_shutdown = bottomView.findViewById(R.id.btn_shutdown);
        btn_shutdown.setOnClickListener(v -> {
            dialog.cancel();
        });

        btn_cancel.setOnClickListener(v -> {
            //关闭弹窗
            dialog.cancel();
        });

        btn_submit.setOnClickListener(v -> {
            // Reports arrival for the id of the order this sheet was built from, then closes the
            // sheet; the result comes back through the arrive callback.
            mPresenter.MeasurerOrderMeasureArrive(returnMeasurerOrderMeasureBen.getData().getId());

            dialog.cancel();
        });

        // data, its customization info and address info are read without checks and must be
        // present.
        ReturnMeasurerOrderMeasureBen.DataBean data = returnMeasurerOrderMeasureBen.getData();
        String arriveTime = data.getArriveTime();
        String fullAddress = data.getOrderCustomizationInfo().getAddressInfo().getFullAddress();
        tv_door_time.setText(arriveTime);
        tv_addres.setText(fullAddress);

        // Shown only after every listener and text is set.
        bottomSheetDialog.show();
    }
}
