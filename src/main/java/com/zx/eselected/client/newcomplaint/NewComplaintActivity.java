/*
 * Collects a complaint and hands it to NewComplaintsPresenter: an order number picked from a
 * bottom sheet of orders the presenter loads, a complaint type picked from a fixed three-column
 * grid, notes, a phone number and one or more uploaded images. Both list taps post a Message to
 * the Handler, which stores order_number or complaint_type, and submit checks these fields before
 * calling the presenter. Images go from a permission check to a picker, then in onActivityResult
 * become UPLOADING grid items, are compressed on an io thread with RxJava, uploaded with
 * OkHttpUpUtil, and end as UPLOADED with a URL or are removed on failure. onDestroy stops the
 * presenter, every upload helper and the compression subscriptions.
 */
package com.zx.eselected.client.newcomplaint;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.complaints.ComplaintProgressActivity;
import com.zx.eselected.client.complaints.adapte.ComplaintSelectionAdapter;
import com.zx.eselected.client.complaints.adapte.OrderSelectionListAdapter;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.SpacesItemDecorationUpAndDown;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.designer.publishopt.PublishImgGridAdapter;
import com.zx.eselected.designer.publishopt.PublishImgItem;
import com.zx.eselected.designer.publishopt.PublishWorkPresenter;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the view the presenter calls back with order lists and the submit result, and as the
 * image grid's listener for add and delete taps.
 */
public class NewComplaintActivity extends BaseActivity implements NewComplaintsView, PublishImgGridAdapter.OnItemOptListener {
    private NewComplaintsPresenter newComplaintsPresenter=null;
    private ImageView btn_return=null;
    private RecyclerView list=null,rv_list=null;
    /**
     * order_number and complaint_type start null and are set only by the Handler, so submit is
     * rejected until both lists have been tapped.
     */
    private String order_number=null,complaint_type=null,upload_address=null;
    private ComplaintSelectionAdapter complaintSelectionAdapter=null;
    private   OrderSelectionListAdapter orderSelectionListAdapter=null;
    private LinearLayout btn_order_selection=null;
    private View bottomView = null;
    /**
     * Holds each compress-then-upload pipeline started in compressAndUploadImg so onDestroy can
     * unsubscribe them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Matched in onRequestPermissionsResult to tell this screen's storage and camera request from
     * any other.
     */
    private final int REQUEST_CODE_PERMISSION = 0x01;
    private BottomSheetDialog bottomSheetDialog=null;
    private SmartRefreshLayout pull_to_refresh_layout=null;
    private AllShowGridView mImgGridView =null;
    /**
     * Passed to the picker and matched in onActivityResult, together with RESULT_OK, before the
     * picked photos are read.
     */
    private static final int REQUEST_CODE_PICK_IMG = 0x0B;
    private EditText search_input=null;
    /**
     * Gets one helper per upload in uploadImg and is never cleared, so onDestroy can destroy every
     * upload started on this screen.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    private EditText input_notes=null,input_phone=null;
    private TextView btn_search=null,btn_submit=null,tv_select_id=null;
    private PublishImgGridAdapter mImgGridAdapter = null;
    private List<MediaEntity> add_lists=new ArrayList<MediaEntity>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_new_complaint);
        btn_return= findViewById(R.id.btn_return);
        btn_order_selection= findViewById(R.id.btn_order_selection);
        btn_submit= findViewById(R.id.btn_submit);
        input_phone= findViewById(R.id.input_phone);    //输入号码
        btn_return.setOnClickListener(view -> finish());
        newComplaintsPresenter=new NewComplaintsPresenter(this,this);
        list= findViewById(R.id.list);
        tv_select_id= findViewById(R.id.tv_select_id);
        input_notes= findViewById(R.id.input_notes);    //输入备注
        btn_order_selection.setOnClickListener(view -> setOrderSelection());
        // order_number is still null at this point, so the label starts empty until an order is
        // tapped in the bottom sheet.
        tv_select_id.setText(order_number);
        mImgGridView=findViewById(R.id.pic_grid);       //图片网格
        mImgUploadUtils=new ArrayList<>();
        // The activity is the adapter's listener, so tapping the add tile calls onSelecteImg and
        // deleting a tile calls onDeleteImg.
        mImgGridAdapter=new PublishImgGridAdapter(this);    //初始化图片
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);
        setSelectTypeData();        //初始化 选择类型数据
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交投诉
                if (TextUtils.isEmpty(order_number) ){
                    showErrTip(  "请选择订单");
                    return;
                }
                if (TextUtils.isEmpty(complaint_type) ){
                    showErrTip(  "请选择投诉类型");
                    return;
                }
                String notes=input_notes.getText().toString();     //投诉内容
                if (TextUtils.isEmpty(notes) ){
                    showErrTip(  "请输入内容");
                    return;
                }
                // Checked before the URL list is built, so images still compressing or uploading
                // block the submit instead of being silently left out.
                if (mImgGridAdapter.isImgUploading()) {
                    showErrTip(  "图片上传中，请稍后");
                    return;
                }
                List<PublishImgItem> imgItemList = mImgGridAdapter.getData();
                // Joins the URLs of UPLOADED items only; placeholder and in-flight items are
                // skipped. For example, items [UPLOADED "a", UPLOADED "b", placeholder] give
                // "a,b": index 0 adds "a" with no comma and index 1 adds ",b".
                String imgList ="";
                if (imgItemList != null && mImgGridAdapter.getData().size() != 0) {
                    for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                        if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED){
                            if (i==0) {
                                imgList = imgList + mImgGridAdapter.getData().get(i).uploadedImg;
                            }else{
                                imgList = imgList +","+mImgGridAdapter.getData().get(i).uploadedImg;
                            }
                        }
                    }
                }
                // An empty string here means no image finished uploading, so at least one uploaded
                // image is required.
                if (TextUtils.isEmpty(imgList) ){
                    showErrTip(  "请选择附件/图片");
                    return;
                }
                 String phone=input_phone.getText().toString();   //号码
                if (TextUtils.isEmpty(phone) ){
                    showErrTip(  "请输入号码");
                    return;
                }
                Logger.i("上传参数订单编号",order_number);
                Logger.i("上传参数请选择投诉类型",complaint_type);
                Logger.i("上传参数投诉内容",notes);
                Logger.i("上传参数附件图片",imgList);
                Logger.i("上传参数号码",phone);
                // Argument order is notes, order number, phone, complaint type, image URL list;
                // the result comes back through OnNewComplaints or onError.
                newComplaintsPresenter.setNewComplaintsAdded(notes,order_number,phone,complaint_type,imgList);
            }
        });
    }

    /**
     * Builds the complaint type grid from ShopClassificationData.getComplaintsData(): three
     * columns with vertical scrolling turned off, so all rows show within the page, plus spacing
     * and a white divider.
     */
    private void setSelectTypeData() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        list.setLayoutManager(layoutManager);
        SpacesItemDecorationUpAndDown spacesItemDecorationUpAndDown = new SpacesItemDecorationUpAndDown(10);
        list.addItemDecoration(spacesItemDecorationUpAndDown);
        complaintSelectionAdapter = new ComplaintSelectionAdapter(this, ShopClassificationData.getComplaintsData());

        list.setAdapter(complaintSelectionAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider_white));
        list.addItemDecoration(itemDecoration);
        complaintSelectionAdapter.setOnRecyclerViewItemClickListener((position, data) -> {
            // Moves the highlight to the tapped cell and redraws the grid before the chosen value
            // is stored.
            complaintSelectionAdapter.setThisPosition(position);//更改点击位置
            complaintSelectionAdapter.notifyDataSetChanged();
            // The value is posted, not assigned, so complaint_type changes when the Handler runs
            // the message on the main thread, just after this click callback returns.
            Message message=new Message();
            message.what=2;
            message.obj= data;
            handler.sendMessage(message);
        });
    }

    /**
     * Created while the activity is built on the main thread, so messages run there. what 1 stores
     * the order number, 2 the complaint type and 3 upload_address; other codes are ignored.
     */
    private final Handler handler= new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                order_number=msg.obj.toString();
            }else if (msg.what==2){
                complaint_type=msg.obj.toString();
            }else if (msg.what==3){
                upload_address=msg.obj.toString();
            }
        }
    };
    /**
     * Each call builds a new dialog, views and order adapter and asks the presenter for the first
     * page with an empty keyword. onRefreshList writes into orderSelectionListAdapter, which is
     * assigned further down in this method, so the answer has to arrive after this method returns.
     */
    public void setOrderSelection(){
        newComplaintsPresenter.refreshList("");
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomView = getLayoutInflater().inflate(R.layout.dialog_order_selection, null);
        // 400 dp is used both as the sheet's minimum height and as its peek height, so it opens
        // 400 dp tall; on a density of 2.0 that is 800 px.
        int windowHeight = dpToPx(400);//单位dp
        //设置bottomView的最小高度
        bottomView.setMinimumHeight(windowHeight);
        //设置显示内容为bottomView
        bottomSheetDialog.setContentView(bottomView);
        //使BottomSheet初始位置距离顶部有一个距离
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) bottomView.getParent());
        //设置bottomSheet距离
        mDialogBehavior.setPeekHeight(windowHeight);
        //设置bottomSheet不可隐藏
        mDialogBehavior.setHideable(false);
        ImageView view=bottomView.findViewById(R.id.btn_return);
        rv_list=bottomView.findViewById(R.id.rv_list);
        pull_to_refresh_layout= bottomView.findViewById(R.id.pull_to_refresh_layout);
        search_input=bottomView.findViewById(R.id.search_input);
        btn_search=bottomView.findViewById(R.id.btn_search);
        //订单列表
            orderSelectionListAdapter = new    OrderSelectionListAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(manager);
        int decorationMargin = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this,decorationMargin);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(orderSelectionListAdapter);
        // Search reloads from the first page with the typed keyword, but pull-to-refresh and
        // load-more below always pass an empty keyword, so they list orders without the search
        // text.
        btn_search.setOnClickListener(v->{
            newComplaintsPresenter.refreshList( search_input.getText().toString());
        });
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                newComplaintsPresenter.appendList("");

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                newComplaintsPresenter.refreshList( "");

            }
        });
        view.setOnClickListener(v->{
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.show();
    }

    /**
     * Converts with the screen's display metrics and truncates: 400 dp at density 2.0 gives 800
     * px, and 10 dp at density 1.5 gives 15 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Shows the server's message and opens the progress screen; this activity stays on the back
     * stack.
     */
    @Override
    public void OnNewComplaints(ReturnNewComplaintsAddedBen returnNewComplaintsAddedBen) {
        ToastUtils.ShowToast(this,returnNewComplaintsAddedBen.getMsg());
        ComplaintProgressActivity.start(this);
    }

    /**
     * Replaces the rows with the first page. The tap listener is set again on each refresh; a tap
     * posts the order number to the Handler, closes the sheet and shows the number at once, while
     * order_number itself changes only when the Handler runs.
     */
    @Override
    public void onRefreshList(ReturnInquireAboutCustomOrdersBen returnNewProductsBen) {
        orderSelectionListAdapter.setData(returnNewProductsBen.getRows());
        complaintSelectionAdapter.notifyDataSetChanged();
        orderSelectionListAdapter.setOnRecyclerViewItemClickListener((position, data) -> {
            Message message=new Message();
            message.what=1;
            message.obj= data;
            handler.sendMessage(message);
            bottomSheetDialog.cancel();
            tv_select_id.setText(data);
        });
    }

    @Override
    public void onAppendList(ReturnInquireAboutCustomOrdersBen returnNewProductsBen) {
        finishLoadMore(false);
        orderSelectionListAdapter.appendData(returnNewProductsBen.getRows());
        orderSelectionListAdapter.notifyDataSetChanged();
        orderSelectionListAdapter.setOnRecyclerViewItemClickListener((position, data) -> {
            Message message=new Message();
            message.what=1;
            message.obj= data;
            handler.sendMessage(message);
            bottomSheetDialog.cancel();
            tv_select_id.setText(data);
        });
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout .finishRefresh();
    }

    /**
     * true shows the no-more-data footer, which stops further load-more calls from the refresh
     * layout; false only ends the current load.
     */
    @Override
    public void finishLoadMore(boolean isNoMoreData) {
        if (isNoMoreData) {
            pull_to_refresh_layout .finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout .finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        pull_to_refresh_layout .autoRefresh();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(this,msg);
    }


    /**
     * Stops the presenter, destroys each upload helper that exists, and unsubscribes the pending
     * compressions so no result reaches the grid after the screen is gone. An upload cancelled
     * here ends in onFailure, which checks isCanceled and shows nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        newComplaintsPresenter.onDestroy();
        for (int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil httpUpUtil = mImgUploadUtils.get(i);
            if (httpUpUtil != null) {
                httpUpUtil.destroy();
            }
        }
        if (mSubs !=null&& !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs=null;
        }
    }

    /**
     * Called by the image grid adapter when its add tile is tapped.
     */
    @Override
    public void onSelecteImg() {
        getPermission();
    }
    private void getPermission(){
        // API level M and above ask at runtime. Lower levels open the picker straight away.
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0 as soon
        // as any one permission is denied.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//6.0及以上版本，需动态申请相关权限
            //未全部授权
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    + checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA
                }, REQUEST_CODE_PERMISSION);
            } else {
                // The picker is allowed only the free slots: MAX_IMG_COUNT minus getCurImgCount().
                // With two images in the grid, it may return at most MAX_IMG_COUNT minus 2 photos.
                PicUtil.selectImage(this,
                        (PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount()),
                        0,
                        false,
                        REQUEST_CODE_PICK_IMG);
            }
        }
        else{
            PicUtil.selectImage(this,
                    (PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount()),
                    0,
                    false,
                    REQUEST_CODE_PICK_IMG);
        }
    }

    /**
     * The picker opens only when every requested permission was granted; otherwise a tip is shown
     * and nothing else happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {//赋予了相关权限
                Logger.i( "tagss","onRequestPermissionsResult: PickImgDialog");
                PicUtil.selectImage(this,
                        (PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount()),
                        0,
                        false,
                        REQUEST_CODE_PICK_IMG);
            } else {                                                        //拒绝了动态权限申请
                Logger.i("tagss","onRequestPermissionsResult: 拒绝权限");
                showErrTip("您未授权相关权限，无法使用此功能");
            }
        }
    }

    /**
     * An empty result array, from an interrupted request, counts as not granted.
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Counts every item that is not the add placeholder, so images still uploading already take a
     * slot and the picker cannot return more than the free slots.
     */
    public int getCurImgCount() {
        int curImgCount = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                curImgCount++;
            }
        }
        return curImgCount;
    }
    /**
     * Removes the tapped item, then the first placeholder, then adds a new placeholder only if
     * fewer than six items remain, which keeps the add tile last. For example, [a, b, +] with
     * position 0 becomes [b, +], then [b], then [b, +].
     */
    @Override
    public void onDeleteImg(int position, PublishImgItem item) {
        List<PublishImgItem> imgItemList = mImgGridAdapter.getData();
        if (position >= 0 && position < imgItemList.size()) {
            // 移除指定位置的图片
            imgItemList.remove(position);

            // 查找并移除占位图项
            Iterator<PublishImgItem> iterator = imgItemList.iterator();
            while (iterator.hasNext()) {
                PublishImgItem imgItem = iterator.next();
                if (imgItem.status == PublishImgItem.Status.NOT_SELECTED) {
                    iterator.remove();
                    break;
                }
            }

            // 确保占位图在列表末尾
            if (imgItemList.size() < 6) {
                PublishImgItem placeholder = new PublishImgItem();
                imgItemList.add(placeholder);
            }

            mImgGridAdapter.notifyDataSetChanged();
        } else {
            Log.e("ProductAddActivity", "Invalid position: " + position);
        }
    }

    /**
     * 添加图片
     */
    public void addImg(PublishImgItem item) {
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            PublishImgItem img = mImgGridAdapter.getData().get(i);
            if (img.status == PublishImgItem.Status.NOT_SELECTED) {
                mImgGridAdapter.getData().remove(i);
                break;
            }
        }
        mImgGridAdapter.getData().add(item);
        if (mImgGridAdapter.getData().size()<6){
            mImgGridAdapter.getData().add(new PublishImgItem());
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If any picked photo's URI matches an image already in the grid, the whole batch is
        // rejected with a tip and nothing is added.
        if (requestCode ==REQUEST_CODE_PICK_IMG && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");//返回的参数
            List<PublishImgItem> list = mImgGridAdapter.getData();
            for (int j = 0; j < list.size(); j++) {
                PublishImgItem tmpImgItem = list.get(j);
                for (int i = 0; i < photos.size(); i++) {
                    if (TextUtils.equals(photos.get(i).uri.toString(),tmpImgItem.localImg)) {
                        showErrTip( "图片重复");
                        return;
                    }
                }
            }
            // Compression is started before the item is added, but its result is posted to the
            // main thread and so arrives after this loop ends; by then the UPLOADING item is in
            // the grid and its localImg matches the URI that the result looks up.
            for (int i = 0; i < photos.size(); i++) {
                PublishImgItem item = new PublishImgItem();
                item.localImg = photos.get(i).uri.toString();
                item.status = PublishImgItem.Status.UPLOADING;
                compressAndUploadImg(photos.get(i).uri);
                addImg(item);
            }
            mImgGridAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 图片压缩，完成之后上传
     */
    private void compressAndUploadImg(final Uri uri) {
        mSubs.add(Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        Logger.e("tagss", "path:" + uri.toString());
                        Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(NewComplaintActivity.this,uri), 512, 256 * 1024);
                        File dir = CacheDirManager.getPublishImgCacheDir(NewComplaintActivity.this);
                        // The file name is built from the current time in milliseconds under the
                        // publish cache directory.
                        String compressImgPath = new File(dir.getAbsolutePath(), ("publish_" + System.currentTimeMillis()) + " .png").getAbsolutePath();
                        boolean save = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                        Logger.e("tagss", "compressImgPath:" + compressImgPath);
                        if (save) {
                            return Observable.just(compressImgPath);
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrTip( getString(R.string.fail));
                        onItemUploadFail(uri);
                    }

                    @Override
                    public void onNext(String compressImgPath) {
                        // A null or empty path means the save failed, so the item is dropped
                        // instead of uploading a missing file.
                        if (TextUtils.isEmpty(compressImgPath)) {
                            showErrTip(getString(R.string.fail));
                            onItemUploadFail(uri);
                        } else {
                            uploadImg(compressImgPath, uri);
                        }
                    }
                }));
    }

    /**
     * Removes the first item whose localImg equals the URI, then the first placeholder, then adds
     * a placeholder if fewer than six items remain, so the add tile stays last. If the item was
     * already deleted, only the placeholder is rebuilt.
     */
    private void onItemUploadFail(Uri localImg) {
        List<PublishImgItem> list = mImgGridAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            PublishImgItem tmpImgItem = list.get(i);
            if (TextUtils.equals(tmpImgItem.localImg, localImg.toString())) {
                list.remove(i);
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            PublishImgItem tmpImgItem = list.get(i);
            if (tmpImgItem.status == PublishImgItem.Status.NOT_SELECTED) {
                list.remove(i);
                break;
            }
        }
        if (list.size()<6){
            list.add(new PublishImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * Posts one compressed file to Constants.FILE_UPLOAD with an empty parameter map, using a new
     * helper kept in mImgUploadUtils for onDestroy. The grid is changed only inside runOnUiThread.
     */
    private void uploadImg(String imgPath, final Uri img) {
        OkHttpUpUtil mImgUpUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(mImgUpUtil);
        File file = new File(imgPath);
        Map<String, String> map = new HashMap<>();
        mImgUpUtil.postUpRequest(Constants.FILE_UPLOAD, file,map, new OkHttpUpUtil.HttpUpListener() {


            @Override
            public void onFailure(Call call, Exception ex) {

                Log.e("tagss", "上传失败：" + ex.getMessage());
                // onDestroy cancels the upload; the screen is gone then and nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(img);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any failure here is caught and leaves value empty, whether it is a non-success
                // status thrown just below or a body that cannot be read.
                String value = "";
                try {
                    if (!response.isSuccessful()) {
                        response.code();
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        value = body.string();
                    }

                } catch (Exception e) {
                }
                Log.e("tagss", "上传成功：" + value);

                String picUrl = "";

                // An empty or non-JSON body, or one without a "data" object, throws and is caught,
                // and a missing fileUrl gives "" from optString; in each case picUrl stays empty
                // and the main thread treats the upload as failed.
                try {
                    JSONObject ob = new JSONObject(value);
                    JSONObject data = ob.getJSONObject("data");
                    if (data != null) {
                        picUrl = data.optString("fileUrl");
                        data.optString("fileName");
                    }

                } catch (Exception e) {

                }

                final String uploadedPicUrl = picUrl;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(uploadedPicUrl)) {
                            showErrTip(getString(R.string.fail));
                            onItemUploadFail(img);
                            return;
                        }
                        // Marks every item whose localImg matches the picked URI; if the user
                        // deleted that image while it uploaded, no item matches and the URL is
                        // dropped.
                        List<PublishImgItem> list = mImgGridAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            PublishImgItem tmpImgItem = list.get(i);
                            if (TextUtils.equals(tmpImgItem.localImg, img.toString())) {
                                tmpImgItem.status = PublishImgItem.Status.UPLOADED;
                                tmpImgItem.uploadedImg = uploadedPicUrl;
                            }

                        }
                        mImgGridAdapter.notifyDataSetChanged();

                    }
                });

            }

            // Upload progress is not shown; the tile stays in the UPLOADING state until success or
            // failure.
            @Override
            public void onUpFile(long total, long progress) {

            }
        });

    }



}
