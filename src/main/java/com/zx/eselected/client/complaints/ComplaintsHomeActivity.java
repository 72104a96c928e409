/*
 * Lets the user file a complaint by picking an order from a bottom-sheet list, tapping a complaint
 * category, typing notes and a phone number, and picking images that are uploaded as soon as they
 * are chosen. The chosen order number and the upload address returned by the server reach their
 * fields only through the handler's messages, so the submit check sees them whichever thread
 * delivered them. Submitting needs all five values to be non-empty, then passes them to
 * ComplaintsPresenter, whose success callback opens the progress screen. OrderSelectionPresenter
 * feeds the order dialog through OnOrderSelection.
 */
package com.zx.eselected.client.complaints;

import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.complaints.adapte.BaseRecyclerAdapter;
import com.zx.eselected.client.complaints.adapte.ComplaintSelectionAdapter;
import com.zx.eselected.client.complaints.adapte.OrderSelectionListAdapter;
import com.zx.eselected.client.complaints.adapte.UpLoadMorePicAdapter;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;
import com.zx.eselected.client.complaints.entity.ReturnDeleteComplaintBen;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.complaints.presenter.ComplaintsPresenter;
import com.zx.eselected.client.complaints.presenter.OrderSelectionPresenter;
import com.zx.eselected.client.complaints.view.ComplaintsView;
import com.zx.eselected.client.complaints.view.OrderSelectionView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.newcomplaint.NewComplaintActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.SpacesItemDecorationUpAndDown;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.photoselect.ImageUploader;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsHomeActivity extends BaseActivity implements OrderSelectionView, ComplaintsView {
    private static final String TAG = "";
    private OrderSelectionPresenter orderSelectionPresenter = null;
    private ComplaintsPresenter complaintsPresenter = null;
    private ImageView btn_return = null;
    private ComplaintSelectionAdapter complaintSelectionAdapter = null;
    private RecyclerView rv_classification = null;
    private TextView btn_submit = null;//提交
    private ArrayList<String> imagePaths = new ArrayList<>();
    private LinearLayout btn_order_selection = null;
    /**
     * Holds the object passed by the tapped category cell; it stays null until a cell is tapped,
     * and the submit check rejects that.
     */
    private String complaint_type = null;
    /**
     * Written only by the handler's what == 1 message, which is sent when an order row in the
     * bottom sheet is tapped.
     */
    private String order_number = null;
    private TextView btn_search = null;
    private EditText input_notes = null;
    private EditText input_phone = null;
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;
    private RecyclerView rv_list = null;
    private OrderSelectionListAdapter orderSelectionListAdapter = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    /**
     * Never changed in this activity, so the order dialog always asks for and shows the first page
     * of pageSize rows.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 20;
    private EditText search_input = null;
    private TextView tv_select_id = null;
    private RecyclerView rl_pic;
    private UpLoadMorePicAdapter adapter;
    /**
     * The picked media; it is replaced as a whole on each picker result and passed back to the
     * picker so the current picks open preselected.
     */
    private List<MediaEntity> add_lists = new ArrayList<>();
    /**
     * 图片上传后服务器返回的地址
     */
    private String upload_address;
    /**
     * Created while the activity is constructed, so it posts to the main looper; what == 1 carries
     * the picked order id and what == 2 carries the server's upload result string.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                order_number = msg.obj.toString();
            } else if (msg.what == 2) {
                //服务器上传返回的地址
                upload_address = msg.obj.toString();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_home);
        InitializeView();
    }


    /**
     * 初始化View
     */
    private void InitializeView() {
        // Both presenters get this activity as context and as the view that receives their
        // callbacks.
        complaintsPresenter = new ComplaintsPresenter(this, this);
        orderSelectionPresenter = new OrderSelectionPresenter(this, this);
        btn_order_selection = (LinearLayout) findViewById(R.id.btn_order_selection);
        btn_order_selection.setOnClickListener((View view) -> setOrderSelection());
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        input_notes = (EditText) findViewById(R.id.input_notes);
        tv_select_id = (TextView) findViewById(R.id.tv_select_id);
        rv_classification = (RecyclerView) findViewById(R.id.list);
        input_phone = (EditText) findViewById(R.id.input_phone);
        rl_pic=(RecyclerView)findViewById(R.id.rl_pic) ;

        //图片上传
        adapter = new UpLoadMorePicAdapter(this);
        rl_pic.setLayoutManager(new GridLayoutManager(this, 4));
        rl_pic.setAdapter(adapter);
        adapter.updateItems(add_lists);
        adapter.setOnItemClickListenerData(new BaseRecyclerAdapter.OnRecyclerViewItemClickListenerData() {
            @Override
            public void onItemClickData(View view, Object positon) {
                // Only a position at or past the picked count opens the picker; with 2 images
                // picked, tapping position 2 opens it, while positions 0 and 1 do nothing.
                if (((Integer) positon) >= add_lists.size()) {
                    callUpSelecter(1, 889);
                }
            }
        });
        btn_return.setOnClickListener((View view) -> {
            finish();
        });
        btn_submit.setOnClickListener((View view) -> {
            ComplaintProgressActivity.start(this);
        });


        // Three columns, and vertical scrolling is turned off so the category grid never scrolls
        // by itself.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_classification.setLayoutManager(layoutManager1);
        SpacesItemDecorationUpAndDown spacesItemDecorationUpAndDown = new SpacesItemDecorationUpAndDown(10);
        rv_classification.addItemDecoration(spacesItemDecorationUpAndDown);
        complaintSelectionAdapter = new ComplaintSelectionAdapter(this, ShopClassificationData.getComplaintsData());
        rv_classification.setAdapter(complaintSelectionAdapter);
        DividerItemDecoration spaceItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // 设置透明分割线
        spaceItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white));
        rv_classification.addItemDecoration(spaceItemDecoration);
        // The new position is stored, then every cell is redrawn so the adapter can move its
        // highlight, and the cell's object becomes the complaint type.
        complaintSelectionAdapter.setOnRecyclerViewItemClickListener((position, object) -> {
            complaintSelectionAdapter.setThisPosition(position);
            complaintSelectionAdapter.notifyDataSetChanged();
            complaint_type = object;
        });

        //添加投诉
        btn_submit.setOnClickListener((View view) -> {
            // Checks run in a fixed order (order, type, content, attachment, phone) and the first
            // empty one shows its toast and stops. An attachment counts only once an upload has
            // returned an address, so picking images and submitting before the upload finishes is
            // refused.
            String input = input_notes.getText().toString();
            String inputPhone = input_phone.getText().toString();
            if (TextUtils.isEmpty(order_number)) {
                ToastUtils.ShowToast(this, "投诉订单不为空！");
            } else if (TextUtils.isEmpty(complaint_type)) {
                ToastUtils.ShowToast(this, "投诉类型不为空！");
            } else if (TextUtils.isEmpty(input)) {
                ToastUtils.ShowToast(this, "投诉内容不为空！");
            } else if (TextUtils.isEmpty(upload_address)) {
                ToastUtils.ShowToast(this, "投诉附件不为空！");
            } else if (TextUtils.isEmpty(inputPhone)) {
                ToastUtils.ShowToast(this, "联系电话不为空！");
            } else {
                Log.d("投诉单号：", order_number);
                Log.d("投诉类型：", complaint_type);
                Log.d("投诉的内容：", input);
                Log.d("附件地址：", upload_address);
                Log.d("投诉的联系电话：", inputPhone);
                // Only reached when all five values are non-empty; the result comes back in
                // OnNewComplaintsAdded or onError.
                complaintsPresenter.NewComplaintsAdded(input, order_number, inputPhone, complaint_type, upload_address);
            }
        });
    }

    /**
     * Opens the image picker (up to 9 images, no camera, compression on). The type and
     * REQUEST_CODE are passed straight to start(), and onActivityResult only handles code 889, the
     * one the add slot uses.
     */
    private void callUpSelecter(int type, int REQUEST_CODE) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_BLUE)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(9)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(false)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(300)//多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .pickedMediaList(add_lists)// 已选图片数据
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(0)//显示多少kb以下的图片/视频
                .start(this, type, REQUEST_CODE);
    }

    /**
     * 选择订单的弹窗
     */
    public void setOrderSelection() {

        // The first page is requested with an empty keyword before the dialog is built; its rows
        // are shown by OnOrderSelection.
        orderSelectionPresenter.ComplaintPage("", pageNum, pageSize);
        // Each call builds a new dialog and new list views and overwrites the dialog fields, so
        // OnOrderSelection always fills the dialog that was opened last.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomView = getLayoutInflater().inflate(R.layout.dialog_order_selection, null);
        int desiredHeight = dpToPx(400); // 将 400dp 转换为 px
        bottomView.setMinimumHeight(desiredHeight);
        bottomSheetDialog.setContentView(bottomView);
        // 获取 BottomSheetBehavior 并设置高度
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) bottomView.getParent());
        behavior.setPeekHeight(desiredHeight);
        behavior.setHideable(false); // 设置为不可隐藏
        ImageView btn_return = (ImageView) bottomView.findViewById(R.id.btn_return);
        rv_list = (RecyclerView) bottomView.findViewById(R.id.rv_list);
        pull_to_refresh_layout = (SmartRefreshLayout) bottomView.findViewById(R.id.pull_to_refresh_layout);
        search_input = (EditText) bottomView.findViewById(R.id.search_input);
        btn_search = (TextView) bottomView.findViewById(R.id.btn_search);
        orderSelectionListAdapter = new OrderSelectionListAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16); // 定义间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, spacing);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(orderSelectionListAdapter);
        // Searching reuses pageNum, which stays 1 here, so each search replaces the list with the
        // first page of matches.
        btn_search.setOnClickListener((View view) -> orderSelectionPresenter.ComplaintPage(search_input.getText().toString(), pageNum, pageSize));
        btn_return.setOnClickListener((View view) -> {
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.show();
    }


    /**
     * Converts density-independent pixels to pixels for the current screen; at a density of 2.0,
     * 400dp becomes 800px, and the cast drops any fraction.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * 图片选择结果回调
     *
     * @param requestCode 自定义请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests other than the picker's 889, and cancelled picks, leave the current images and
        // upload address unchanged.
        if (requestCode == 889 && resultCode == RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            Log.e("返回的数据", result.toString());
            // The picker returns the full selection, including images that were preselected, so
            // the list is replaced rather than appended to.
            add_lists.clear();
            add_lists.addAll(result);
            adapter.updateItems(add_lists);
            // Cleared so the submit check refuses to go ahead until the upload of this new
            // selection returns an address.
            upload_address = null;
            //上传图片并获取返回的URL
            ArrayList<String> imagePaths = new ArrayList<>();
            // 添加多个图片路径
            for (MediaEntity media : result) {
                // Entries that are null or have no local path are skipped; of 3 picked images
                // where one has an empty path, only 2 paths are uploaded.
                if (media != null) {
                    String path = media.getLocalPath();
                    // 验证路径有效性
                    if (path != null && !path.isEmpty()) {
                        imagePaths.add(path);
                    }
                }
            }

            // 验证图片列表
            if (!imagePaths.isEmpty()) {
                // With no usable path no upload starts, and upload_address stays null, which
                // blocks submitting.
                MultiImageUpload(imagePaths);
            }

        }
    }


    private void MultiImageUpload(ArrayList<String> imagePaths) {
        // Uploads all paths to Constants.FILE_UPLOAD as one call, and the callback receives a
        // single result string for the whole batch.
        ImageUploader.uploadImages(Constants.FILE_UPLOAD, imagePaths, new ImageUploader.UploadImagesCallback() {
            @Override
            public void onResponse(String urlResult) {
                // 处理返回的URL
                Log.d("服务器多图上传结果：", urlResult);
                // The result is posted to the handler instead of being assigned here, so
                // upload_address is written on the main thread.
                Message message = new Message();
                message.what = 2;
                message.obj = urlResult;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String errorMessage) {
                // 处理错误
                ToastUtils.ShowToast(ComplaintsHomeActivity.this, errorMessage);
                Log.d("服务器多图上传结果：", errorMessage);
            }


        });
    }


    public static void start(Context context) {
        // The 投诉 entries (after-sales, order detail) open the newer form, NewComplaintActivity.
        Intent intent = new Intent(context, NewComplaintActivity.class);
        context.startActivity(intent);
    }

    //添加新的投诉进度单
    @Override
    public void OnNewComplaintsAdded(ReturnNewComplaintsAddedBen returnNewComplaintsAddedBen) {
        // Shows the server's message and moves on to the complaint progress screen; this screen
        // stays open beneath it.
        ToastUtils.ShowToast(this, returnNewComplaintsAddedBen.getMsg());
        ComplaintProgressActivity.start(this);
    }

    /**
     * The remaining ComplaintsView callbacks are left empty; this screen reacts only to a
     * successful add and to errors.
     */
    @Override
    public void OnComplaintDetails(ReturnComplaintDetailsBen returnComplaintDetailsBen) {

    }

    @Override
    public void OnComplaintPage(ReturnComplaintPageBen returnComplaintPageBen) {

    }

    @Override
    public void OnDeleteComplaint(ReturnDeleteComplaintBen returnDeleteComplaintBen) {

    }

    @Override
    public void OnOrderSelection(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        //选择订单数据
        if (returnInquireAboutCustomOrdersBen != null && returnInquireAboutCustomOrdersBen.getRows() != null) {
            if (pageNum == 1) {
                //第一页
                orderSelectionListAdapter.setData(returnInquireAboutCustomOrdersBen.getRows());
            } else {
                //第N页
                orderSelectionListAdapter.setData(returnInquireAboutCustomOrdersBen.getRows());
            }
            // Both indicators are finished whichever gesture started the load.
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // A full page suggests more may follow: with pageSize 20, a page of 20 rows turns
            // load-more on, while 12 rows or none turn it off.
            if (returnInquireAboutCustomOrdersBen.getRows().isEmpty() || returnInquireAboutCustomOrdersBen.getRows().size() < pageSize) {
                //没有更多数据了
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
            // The listener is set again on each response. Tapping a row sends its object as the
            // order number through the handler, shows it in tv_select_id and closes the sheet.
            orderSelectionListAdapter.setOnRecyclerViewItemClickListener((position, object) -> {
                Log.d(TAG, "选择的订单id：" + object);
                Message message = new Message();
                message.what = 1;
                message.obj = object;
                handler.sendMessage(message);
                tv_select_id.setText(object);
                bottomSheetDialog.cancel(); // 关闭弹窗
            });
        }
    }

    @Override
    public void onError(String error) {
        // Errors from both presenters end up here and are shown as a toast.
        ToastUtils.ShowToast(ComplaintsHomeActivity.this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released when the activity is destroyed, since each was given this
        // activity as its view.
        orderSelectionPresenter.onDestroy();
        complaintsPresenter.onDestroy();
    }
}
