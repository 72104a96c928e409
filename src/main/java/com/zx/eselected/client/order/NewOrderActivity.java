/*
 * Builds an order screen for one designer: it loads the designer's details by the ID passed to
 * start, lets the user pick a factory, a delivery address, plan images and rendering images, and
 * then submits the order. Factory and address come back from child activities, and images come
 * from the Phoenix picker. All of them return through onActivityResult, which hands each result to
 * its handler by request code. Each handler shows its choice right away. The factory ID, the
 * address ID and the path strings the server returns after uploading images are posted as Messages
 * to the Handler, which stores them in fields under what codes 1, 2, 88 and 99. The submit tap
 * checks those four fields and the designer ID, and calls the purchase presenter only when all
 * five are set.
 */
package com.zx.eselected.client.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.customized.FactorySelectionActivity;
import com.zx.eselected.client.customized.adapte.PlanViewAdapter;
import com.zx.eselected.client.customized.adapte.RenderingAdapter;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.home.stroll.detail.designer.presenter.DesignerPresenter;
import com.zx.eselected.client.home.stroll.detail.designer.view.DesignerView;
import com.zx.eselected.client.mine.address.AddressListActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.photoselect.ImageUploader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

//下单
public class NewOrderActivity extends BaseActivity implements DesignerView, PurchaseView, View.OnClickListener {

    /**
     * Launches FactorySelectionActivity, and handleSelectFactory handles its result. The four
     * request codes must stay distinct because onActivityResult dispatches on the code alone.
     */
    private static final int REQUEST_CODE_SELECT_FACTORY = 22; //工厂
    private static final int REQEUST_CODE_SELECT = 24; //地址
    /**
     * The values 88 and 99 are also written as literal what codes in the upload callbacks and the
     * Handler, so changing these constants does not change those message codes.
     */
    private static final int REQUEST_PLANE_SELECT = 88; //平面图
    private static final int REQUEST_EFFECT_SELECT = 99; //效果图

    private DesignerPresenter designerPresenter = null;

    private RelativeLayout btn_factory_selection = null; //选工厂
    private RoundedImageView iv_pic = null; //设计师头像
    private TextView tv_user_name = null; //设计师名字
    private TextView tv_introduce = null; //设计师简介
    private TextView tv_score = null; //设计师评分
    private TextView btn_submit = null; //发起定制
    private ImageView btn_close = null; //关闭按钮
    private TextView tv_factory_name = null; //工厂名

    private RecyclerView rl_pic_plan_view = null; //平面图
    private RecyclerView rl_pic_rendering = null; //效果图
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Read from the "ID" extra with a default of 0; submit refuses to place an order while it is
     * still 0.
     */
    private long id = 0; //设计师ID

    private RelativeLayout btn_add_address = null; //选地址
    /**
     * Stays null until the Handler processes a what == 1 message; submit checks for null.
     */
    private Long factory_id = null; //工厂ID
    /**
     * Stays null until the Handler processes a what == 2 message; submit checks for null.
     */
    private Long address_id = null; //地址ID

    private TextView tv_name = null; //收货人名字
    private TextView tv_phone_number = null; //收货人电话
    private TextView tv_user_address = null; //收货人收货地址
    private TextView tv_placeholder = null; //地址占位符
    private LinearLayout ly_placeholder = null; //地址占位以及内容

    private ClientPurchasePresenter purchasePresenter = null;

    private PlanViewAdapter planViewAdapter = null;//平面图
    private RenderingAdapter renderingAdapter = null;//效果图

    /**
     * Shared by the plan adapter and the picker's pre-selected list; each picker result replaces
     * its contents.
     */
    private ArrayList<MediaEntity> imagePlanViewPaths = new ArrayList<>(); //平面图
    /**
     * Shared by the rendering adapter and the picker's pre-selected list; each picker result
     * replaces its contents.
     */
    private ArrayList<MediaEntity> imagerenderingPaths = new ArrayList<>(); //效果图

    /**
     * Holds the string the upload callback returns for the plan images, kept as-is and sent
     * unchanged to AddNewOrder.
     */
    private String plane = null;
    /**
     * Holds the string the upload callback returns for the rendering images, kept as-is and sent
     * unchanged to AddNewOrder.
     */
    private String effect = null;

    public static void start(Activity context, Long ID){
        Intent intent = new Intent(context, NewOrderActivity.class);
        // The boxed Long is stored as a Serializable extra, and onCreate reads it back with
        // getLongExtra, which falls back to 0 when the extra is absent or null.
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        //设置标题
        initTitleBack();

        id = getIntent().getLongExtra("ID", 0);
        Log.d("设计师id_2",id+"");
        designerPresenter = new DesignerPresenter(this, this);
        purchasePresenter = new ClientPurchasePresenter(this, this);
        // The response arrives in ondesignDesignerPageListDetailsSuccess, which writes into the
        // designer views looked up below.
        designerPresenter.DesignDesignerPageListDetails(id);

        btn_factory_selection = (RelativeLayout) findViewById(R.id.btn_factory_selection);
        btn_add_address = (RelativeLayout) findViewById(R.id.btn_add_address);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_pic = (RoundedImageView) findViewById(R.id.iv_pic);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);

        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        tv_factory_name = (TextView) findViewById(R.id.tv_factory_name);

        tv_placeholder = (TextView) findViewById(R.id.tv_placeholder);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        ly_placeholder = (LinearLayout) findViewById(R.id.ly_placeholder);

        rl_pic_plan_view = (RecyclerView) findViewById(R.id.rl_pic_plan_view);
        rl_pic_rendering = (RecyclerView) findViewById(R.id.rl_pic_rendering);

        btn_add_address.setOnClickListener(this);
        btn_factory_selection.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // 平面图
        planViewAdapter = new PlanViewAdapter(this);
        rl_pic_plan_view.setLayoutManager(new GridLayoutManager(this, 4));
        rl_pic_plan_view.setAdapter(planViewAdapter);
        planViewAdapter.updateItems(imagePlanViewPaths);
        // The listener receives the item position as data. Only a position at or past the list
        // size opens the picker. For example, with 2 images chosen, position 2 opens it, while
        // positions 0 and 1 do nothing.
        planViewAdapter.setOnItemClickListenerData((view, data) -> {
            int pos = (int) data;
            if (pos >= imagePlanViewPaths.size()) {
                callPlanViewUpSelecter(1, REQUEST_PLANE_SELECT);
            }

        });
        // 效果图
        renderingAdapter = new RenderingAdapter(this);
        rl_pic_rendering.setLayoutManager(new GridLayoutManager(this, 4));
        rl_pic_rendering.setAdapter(renderingAdapter);
        renderingAdapter.updateItems(imagerenderingPaths);
        // Uses the same position rule as the plan grid, checked against the rendering list.
        renderingAdapter.setOnItemClickListenerData((view, data) -> {
            int pos = (int) data;
            if (pos >= imagerenderingPaths.size()) {
                callRenderingSelecter(1, REQUEST_EFFECT_SELECT);
            }

        });

    }

    /**
     * Opens the image picker with the current plan list pre-selected, so the user edits the
     * earlier choice rather than adding to it. It allows up to 9 images, and the result comes back
     * to onActivityResult under the given code.
     */
    private void callPlanViewUpSelecter(int i, int code) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_BLUE)// 主题
                .fileType(MimeType.ofImage())// 显示的文件类型图片、视频、图片和视频
                .maxPickNumber(9)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(5)// 每行显示个数
                .enablePreview(false)// 是否开启预览
                .enableCamera(false)// 是否开启拍照
                .enableAnimation(true)// 选择框动画
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(300)// 多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)// 多少kb以下的视频不压缩
                .thumbnailHeight(160)// 选择框高度
                .thumbnailWidth(160)// 选择框宽度
                .enableClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览框架图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .pickedMediaList(imagePlanViewPaths)// 图片预选中的列表
                .videoFilterTime(0)//显示多少秒以内的视频or音频也可适用
                .mediaFilterSize(0)//显示多少kb以内的图片||视频
                .start(this, i, code);
    }

    /**
     * Uses the same picker settings as the plan picker, except that the minimum pick is 1 and the
     * rendering list is pre-selected.
     */
    private void callRenderingSelecter(int i, int code) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_BLUE)// 主题
                .fileType(MimeType.ofImage())// 显示的文件类型图片、视频、图片和视频
                .maxPickNumber(9)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(5)// 每行显示个数
                .enablePreview(false)// 是否开启预览
                .enableCamera(false)// 是否开启拍照
                .enableAnimation(true)// 选择框动画
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(300)// 多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)// 多少kb以下的视频不压缩
                .thumbnailHeight(160)// 选择框高度
                .thumbnailWidth(160)// 选择框宽度
                .enableClickSound(false)// 是否开启点击声音
                .pickedMediaList(imagerenderingPaths)// 图片预选中的列表
                .previewEggs(true)// 预览框架图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .videoFilterTime(0)//显示多少秒以内的视频or音频也可适用
                .mediaFilterSize(0)//显示多少kb以内的图片||视频
                .start(this, i, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with no data, is ignored, so every field keeps its earlier
        // value.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_FACTORY: // 工厂
                    handleSelectFactory(data);
                    break;
                case REQEUST_CODE_SELECT: // 选择地址
                    handleSelect(data);
                    break;
                case REQUEST_PLANE_SELECT://平面图
                    handlePlaneSelect(data);
                    break;
                case REQUEST_EFFECT_SELECT://效果图
                    handleEffectSelect(data);
                    break;
            }
        }
    }


    /**
     * The factory ID travels as text: String.valueOf turns a Long 17 into "17", and the Handler
     * parses it back to 17L. The name is shown at once, but factory_id is set only when the queued
     * message is handled.
     */
    private void handleSelectFactory(Intent data) {
        Serializable factory_id = data.getSerializableExtra("factory_id");
        Serializable factory_name = data.getSerializableExtra("factory_name");

        String factory_id_string = String.valueOf(factory_id);
        Message message = new Message();
        message.what = 1; //工厂
        message.obj = factory_id_string;
        handler.sendMessage(message);
        tv_factory_name.setText(String.valueOf(factory_name));
    }

    private void handleSelect(Intent data) {
        AddressItem addressItem = (AddressItem) data.getSerializableExtra("address");

        // A null address only makes the placeholder visible; address_id and the address text views
        // keep whatever they held before.
        if (addressItem == null) {
            tv_placeholder.setVisibility(View.VISIBLE);
        } else {
            Message message = new Message();
            message.what = 2; //地址
            message.obj = addressItem.id;
            handler.sendMessage(message);
            tv_placeholder.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_phone_number.setVisibility(View.VISIBLE);
            ly_placeholder.setVisibility(View.VISIBLE);
            tv_user_address.setVisibility(View.VISIBLE);

            tv_name.setText(addressItem.name);
            tv_phone_number.setText(String.valueOf(addressItem.phone));
            // An empty area still takes its slot in the format. For example, province A, city B,
            // an empty area and detail D give "A B  D", with two spaces.
            tv_user_address.setText(String.format("%s %s %s %s", addressItem.province, addressItem.city, TextUtils.isEmpty(addressItem.area) ? "" : addressItem.area, addressItem.detailAddress));
        }
    }

    /**
     * Replaces the plan list with the picker result, refreshes the grid, and uploads every
     * non-empty local path in one request.
     */
    private void handlePlaneSelect(Intent data) {
        List<MediaEntity> result = Phoenix.result(data);
        Log.e(TUIConversationService.TAG, "返回的数据: " + result.toString());
        imagePlanViewPaths.clear();
        imagePlanViewPaths.addAll(result);
        planViewAdapter.updateItems(imagePlanViewPaths);
        ArrayList<String> imagePaths = extractImagePaths(result);
        // If no usable path comes back, no upload runs and plane is cleared.
        if (!imagePaths.isEmpty()) {
            pLaneMultiImageUpload(imagePaths);
        } else {
            plane = null;
        }
    }

    /**
     * Works like handlePlaneSelect, except that when no usable path comes back, effect keeps its
     * earlier value.
     */
    private void handleEffectSelect(Intent data) {
        List<MediaEntity> result = Phoenix.result(data);
        Log.e(TUIConversationService.TAG, "返回的数据: " + result.toString());
        imagerenderingPaths.clear();
        imagerenderingPaths.addAll(result);
        renderingAdapter.updateItems(imagerenderingPaths);
        ArrayList<String> imagePaths = extractImagePaths(result);
        if (!imagePaths.isEmpty()) {
            upEffectImageUpload(imagePaths);
        }
    }

    /**
     * Keeps the picker's order and drops entities whose local path is null or empty. For example,
     * three entities where one has an empty path give two strings.
     */
    private ArrayList<String> extractImagePaths(List<MediaEntity> result) {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (MediaEntity mediaEntity : result) {
            if (mediaEntity instanceof MediaEntity) {
                String imagePath = mediaEntity.getLocalPath();
                if (!TextUtils.isEmpty(imagePath)) {
                    imagePaths.add(imagePath);
                }
            }
        }
        return imagePaths;
    }

    private void pLaneMultiImageUpload(ArrayList<String> imagePaths) {
        // All paths go up in one call. On success, the returned string is posted to the Handler as
        // what 88. On failure, a toast is shown and plane keeps its earlier value.
        ImageUploader.uploadImages(Constants.FILE_UPLOAD, imagePaths, new ImageUploader.UploadImagesCallback() {
            @Override
            public void onResponse(String imagePaths) {
                // 处理成功的返回
                // imagePaths 是服务器返回的多图路径
                Log.d("服务器多图上传结果：", imagePaths);
                Message message = new Message();
                message.what = 88; //平面图
                message.obj = imagePaths;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String errorMessage) {
                // 处理失败的返回
                // errorMessage 包含失败原因
                ToastUtils.ShowToast(NewOrderActivity.this, errorMessage);
                Log.d("服务器多图上传结果：", errorMessage);
            }
        });
    }

    private void upEffectImageUpload(ArrayList<String> imagePaths) {
        // Mirrors the plan upload, but posts the returned string as what 99 into effect.
        ImageUploader.uploadImages(Constants.FILE_UPLOAD, imagePaths, new ImageUploader.UploadImagesCallback() {
            @Override
            public void onResponse(String imagePaths) {
                // 处理成功的返回
                // imagePaths 是服务器返回的多图路径
                Log.d("服务器多图上传结果：", imagePaths);
                Message message = new Message();
                message.what = 99; //效果图
                message.obj = imagePaths;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String errorMessage) {
                // 处理失败的返回
                // errorMessage 包含失败原因
                ToastUtils.ShowToast(NewOrderActivity.this, errorMessage);
                Log.d("服务器多图上传结果：", errorMessage);
            }
        });
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the activity. The four selection fields are written only here, after the message is
     * dequeued. Any other what value is ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Parses the text posted by handleSelectFactory, so "17" becomes 17L.
                factory_id = Long.valueOf(msg.obj.toString()); //工厂
            } else if (msg.what == 2) {
                // The address ID is boxed into msg.obj, and toString followed by Long.valueOf
                // turns it back into a Long.
                address_id = Long.valueOf(msg.obj.toString()); //地址
            } else if (msg.what == 88) {
                plane = msg.obj.toString(); //平面图
            } else if (msg.what == 99) {
                effect = msg.obj.toString();//效果图
            }
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.btn_add_address) {
                // The picked AddressItem returns under REQEUST_CODE_SELECT and is handled in
                // handleSelect.
                startActivityForResult(new Intent(this, AddressListActivity.class), REQEUST_CODE_SELECT);
        } else if (viewId == R.id.btn_factory_selection) {
                // The picked factory ID and name return under REQUEST_CODE_SELECT_FACTORY and are
                // handled in handleSelectFactory.
                startActivityForResult(new Intent(this, FactorySelectionActivity.class), REQUEST_CODE_SELECT_FACTORY);
        } else if (viewId == R.id.btn_submit) {
            // 在这里处理提交按钮的逻辑
                if (factory_id == null) {
                    // The checks run in order (factory, address, plan, rendering, designer), and
                    // the first missing value shows its toast and stops the submit.
                    ToastUtils.ShowToast(this, "工厂不为空！");
                    return;
                }

                if (address_id == null) {
                    ToastUtils.ShowToast(this, "地址不为空！");
                    return;
                }

                // TextUtils.isEmpty covers both cases: no upload has succeeded yet (null) and the
                // server returned an empty string.
                if (TextUtils.isEmpty(plane)) {
                    ToastUtils.ShowToast(this, "平面图不为空！");
                    return;
                }

                if (TextUtils.isEmpty(effect)) {
                    ToastUtils.ShowToast(this, "效果图不为空！");
                    return;
                }

                if (id == 0) {
                    ToastUtils.ShowToast(this, "设计师不为空！");
                    return;
                }

                // Argument order is address, designer, factory, rendering, plan. onAddNewOrder
                // does nothing with the result.
                purchasePresenter.AddNewOrder(address_id,id,factory_id,effect,plane);
        }
    }

    @Override
    public void onDesignDesignerPageListSuccess(DesignDesignerPageListBen designDesignerPageListBen) {

    }

    @Override
    public void ondesignDesignerPageListDetailsSuccess(DesignDesignerPageListDetailsBen designDesignerPageListDetailsBen) {
        // Fills the designer header from the details response; the score is turned into text by
        // appending "".
        Glide.with(this).load(designDesignerPageListDetailsBen.getData().getAvatar()).into(iv_pic);
        tv_user_name.setText(designDesignerPageListDetailsBen.getData().getNickname());
        tv_introduce.setText(designDesignerPageListDetailsBen.getData().getWorkExperience());
        tv_score.setText(designDesignerPageListDetailsBen.getData().getScore() + "");
    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    public void onError(String error) {
        // Any error reported to this callback is shown to the user as a toast.
        ToastUtils.ShowToast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the designer presenter is released here.
        designerPresenter.onDestroy();
    }
}
