/*
 * Lists saved addresses for editing, with per-row actions to edit, delete or mark one as the
 * default, plus a button to add a new one. onCreate wires the AddressPresenter, the
 * ModifyAddressListAdapter and the SmartRefreshLayout, then requests the first load. Row actions
 * go to the presenter, and its results arrive through the AddressView callbacks. Delete and
 * set-default responses show their message and, on code 200, trigger a fresh refreshList. Refresh
 * results replace the adapter data, load-more results extend it, and onRestart reloads when the
 * user comes back from the add or edit screens.
 */
package com.zx.eselected.client.mine.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.address.adapte.ModifyAddressListAdapter;
import com.zx.eselected.client.mine.address.presenter.AddressPresenter;
import com.zx.eselected.client.mine.address.view.AddressView;
import com.zx.eselected.client.mine.newaddress.add.AddsActivity;
import com.zx.eselected.client.mine.newaddress.edit.EditActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.toools.VerticalSpaceItemDecoration;

public class ManageAddressActivity extends BaseActivity implements AddressView {
    private AddressPresenter addressPresenter = null;
    private RecyclerView rv_list = null;
    private ImageView btn_return = null;
    private ModifyAddressListAdapter modifyAddressListAdapter = null;
    private TextView btn_complete = null;
    private SpacesItemDecoration mCurrentDecoration = null;
    private TextView btn_add = null;
    private SmartRefreshLayout pull_refresh_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        // Created before any listener is attached, since every click and refresh handler below
        // calls it.
        addressPresenter = new AddressPresenter(this,this);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());
        btn_add = findViewById(R.id.btn_add);
        btn_complete = findViewById(R.id.btn_complete);
        pull_refresh_layout = findViewById(R.id.pull_refresh_layout);
        rv_list = findViewById(R.id.rv_list);
        btn_add.setOnClickListener(view -> {
            AddsActivity.start(this);
        });
        modifyAddressListAdapter = new ModifyAddressListAdapter(this);
        rv_list.setAdapter(modifyAddressListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        rv_list.setLayoutManager(gridLayoutManager);
        // Guards against stacking spacing decorations; both the 8 dp SpacesItemDecoration and the
        // item_spacing VerticalSpaceItemDecoration end up attached.
        if (mCurrentDecoration != null) {
            rv_list.removeItemDecoration(mCurrentDecoration);
        }
        mCurrentDecoration = new SpacesItemDecoration( UnitUtils.dp2px( this,8));
        rv_list.addItemDecoration(mCurrentDecoration);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        // 添加自定义间隔装饰器
        rv_list.addItemDecoration(new VerticalSpaceItemDecoration(spacing));
        // The only load on first display, because onRestart, which handles later reloads, does not
        // run when the activity first starts.
        addressPresenter.refreshList();
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                addressPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                addressPresenter.refreshList();
            }
        });
        // Each adapter callback passes the row position and a Long named platform; only platform
        // is forwarded, either to EditActivity or to the presenter.
        modifyAddressListAdapter.setOnRecyclerViewItemClickListener(new ModifyAddressListAdapter.OnItemClickListener() {
            @Override
            public void ModifyonClick(int position, Long platform) {
                // Editing happens in a separate screen; its changes appear when onRestart reloads
                // the list on return.
                EditActivity.start(ManageAddressActivity.this,platform);
            }

            @Override
            public void DeleteonClick(int position, Long platform) {
                // The outcome arrives in onDeleteAddress, which reloads only on success.
                addressPresenter.DeleteAddres(platform);
            }

            @Override
            public void SetdefaultYes(int position, Long platform) {
                // The response comes back through onReturnOperationSuccessful, which refreshes the
                // list so the new default shows.
                addressPresenter.getModifyDefaultData(platform);
            }

            @Override
            public void SetdefaultNO(int position, Long platform) {
            }
        });
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,ManageAddressActivity.class));
    }


    @Override
    public void onNewAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onDeleteAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // The message is shown for success and failure alike. The list is reloaded only when
        // getCode() is 200, so a failed delete leaves the rows as they were.
        ToastUtils.ShowToast(this,returnOperationSuccessfulBen.getMsg().toString());
        if(returnOperationSuccessfulBen.getCode() == 200){
            addressPresenter.refreshList();
        }
    }

    @Override
    public void onReturnAddressDetails(ReturnAddressDetailsBen returnAddressDetailsBen) {

    }

    @Override
    public void onAddressModificationSuccessful(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {}

    @Override
    public void onReturnOperationSuccessful(ModifyDefaultBen modifyDefaultBen) {
        // Same pattern as onDeleteAddress: show the toast first, then reload on code 200.
        ToastUtils.ShowToast(this,modifyDefaultBen.getMsg().toString());
        if(modifyDefaultBen.getCode() == 200){
            addressPresenter.refreshList();
        }
    }

    @Override
    public void onModifyAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void clearList() {

    }

    @Override
    public void onRefreshList(AddressListBean addressListBean) {
        modifyAddressListAdapter.setmData(addressListBean.addressItems);
        modifyAddressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(AddressListBean addressListBean) {
        // Ends the load-more spinner with further loading still allowed, then adds the new rows
        // after the existing ones.
        finishLoadMore(false);
        modifyAddressListAdapter.appendData(addressListBean.addressItems);
        modifyAddressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        if(noMore){
            // The no-more-data state locks the footer so the layout stops calling onLoadMore;
            // otherwise only the current spinner is closed.
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        }else{
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh shows the header and fires onRefresh, which leads to refreshList.
        pull_refresh_layout.autoRefresh();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from AddsActivity or EditActivity, picking up changes made
        // there.
        addressPresenter.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last call on the presenter, made once the activity is destroyed.
        addressPresenter.onDestroy();
    }
}
