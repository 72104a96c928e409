/*
 * Shows the user's saved addresses in a single-column pull-to-refresh list and hands a tapped
 * address back to whoever started the screen. onCreate builds everything in setInitializeView,
 * which creates the AddressPresenter, the adapter and the listeners. After that, pull-down,
 * load-more, onResume and row deletion all ask the presenter for data. Results come back through
 * the AddressView callbacks: onRefreshList replaces the adapter's rows, onAppendList extends them,
 * and the finish methods close the SmartRefreshLayout indicators. The presenter must exist before
 * onResume and onDestroy use it, which holds because onCreate builds it first.
 */
package com.zx.eselected.client.mine.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.address.adapte.AddressListAdapter;
import com.zx.eselected.client.mine.address.presenter.AddressPresenter;
import com.zx.eselected.client.mine.address.view.AddressView;
import com.zx.eselected.client.mine.newaddress.add.AddsActivity;
import com.zx.eselected.client.mine.newaddress.administrate.AdministrateActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.toools.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class AddressListActivity extends BaseActivity implements AddressView, View.OnClickListener {
    /**
     * Created in setInitializeView and released in onDestroy; onResume and every list callback
     * depend on it being set.
     */
    private AddressPresenter addressPresenter = null;
    private RecyclerView rv_list = null;
    private ImageView btn_return = null;
    private AddressListAdapter addressListAdapter = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private TextView btn_manage = null;
    private TextView btn_add = null;
    /**
     * Kept so the spacing decoration can be removed before a new one is added, which prevents
     * stacked offsets if the setup runs again.
     */
    private SpacesItemDecoration mCurrentDecoration = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_modifications);
        setInitializeView();
    }

    /**
     * 初始化 View
     */
    private void setInitializeView(){
        rv_list = findViewById(R.id.rv_list);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        btn_add = findViewById(R.id.btn_add);
        btn_manage = findViewById(R.id.btn_manage);
        btn_return = findViewById(R.id.btn_return);
        // The activity is passed twice; it implements AddressView, whose callbacks below receive
        // the presenter's results.
        addressPresenter = new AddressPresenter(this,this);
        btn_add.setOnClickListener(this);
        btn_manage.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        addressListAdapter = new AddressListAdapter(this);
        rv_list.setAdapter(addressListAdapter);
        // A span count of 1 makes the grid behave as a vertical list, one address per row.
        GridLayoutManager  gridLayoutManager = new GridLayoutManager(this,1);
        rv_list.setLayoutManager(gridLayoutManager);
        if (mCurrentDecoration != null) {
            rv_list.removeItemDecoration(mCurrentDecoration);
        }
        mCurrentDecoration = new SpacesItemDecoration( UnitUtils.dp2px( this,8));
        rv_list.addItemDecoration(mCurrentDecoration);
        // Both decorations stay attached, so each row gets the 8 dp spacing plus whatever offset
        // VerticalSpaceItemDecoration applies with the item_spacing size.
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        // 添加自定义间隔装饰器
        rv_list.addItemDecoration(new VerticalSpaceItemDecoration(spacing));
        addressListAdapter.setOnRecyclerViewItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, AddressItem addressItem) {
                // Selecting a row ends the screen with RESULT_OK and puts the tapped AddressItem
                // under the "address" extra. A caller that used startForResult reads it in
                // onActivityResult.
                Log.d("选择地址：",JSON.toJSONString(addressItem));
                Intent data = new Intent();
                data.putExtra("address", addressItem);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onDeleteAddressClick(int position, AddressItem addressItem) {
                // Reloads the whole list from the presenter rather than removing the row locally.
                addressPresenter.refreshList();
            }
        });
        // Initial load when the screen is built; onResume, which follows onCreate, also requests a
        // refresh.
        addressPresenter.refreshList();

        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next batch, which is delivered to onAppendList; pull-down
                // starts over via refreshList and onRefreshList.
                addressPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                addressPresenter.refreshList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add) {
            AddsActivity.start(this);
        } else if (id == R.id.btn_manage) {
            AdministrateActivity.start(this);
        } else if (id == R.id.btn_return) {
            finish();
        }
    }

    /**
     * Plain launch with no result expected; tapping a row still calls setResult and finish.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AddressListActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so addresses added in AddsActivity
        // or changed in AdministrateActivity show up without a manual pull.
        addressPresenter.refreshList();
    }

    @Override
    public void onReturnOperationSuccessful(ModifyDefaultBen modifyDefaultBen) {
        ToastUtils.ShowToast(this,modifyDefaultBen.getMsg().toString());
    }

    @Override
    public void onNewAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onDeleteAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onReturnAddressDetails(ReturnAddressDetailsBen returnAddressDetailsBen) {

    }

    @Override
    public void onAddressModificationSuccessful(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onModifyAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void clearList() {
        // Swaps in a fresh empty list and redraws, leaving no rows on screen.
        addressListAdapter.setmData(new ArrayList<>());
        addressListAdapter.notifyDataSetChanged();
    }

    public static void startForResult(Activity activity,int requestCode) {
        // The "mode" extra of 2 is sent only on this result-launch path; start() sends none. The
        // address picked in the item listener is returned to the calling activity under
        // requestCode.
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("mode", 2);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRefreshList(AddressListBean addressListBean) {
        // Replaces the adapter's rows with the loaded addressItems, dropping any rows appended
        // earlier.
        addressListAdapter.setmData(addressListBean.addressItems);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(AddressListBean addressListBean) {
        // Closes the load-more footer with further loading still allowed, then adds the rows after
        // the existing ones.
        finishLoadMore(false);
        addressListAdapter.appendData(addressListBean.addressItems);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        if(noMore){
            // Marks the footer as having no more data, which stops the layout from requesting
            // more; the false branch only ends the current spinner.
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        }else{
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this,errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is being destroyed; this is the last call made on it here.
        addressPresenter.onDestroy();
    }
}
