/*
 * Shows one designer work: it reads the work id from the launching intent, asks
 * DesignerWorkDetailPresenter for the detail, and then fills an image banner, the designer header,
 * the texts, the favorite icon and the follow label from the result. The detail callback also
 * requests designer info, which is kept for the chat and order buttons. It passes the work id and
 * the designer id through a handler so later taps can use them. Favorite and follow taps go
 * through CollectionPresenter and ConcernPresenter; each success updates its own control at once
 * and then reloads the whole detail. onDestroy releases all three presenters.
 */
package com.zx.eselected.client.designerwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ichaos.dm.networklib.utils.Logger;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.designerwork.collection.ConcernBen;
import com.zx.eselected.client.designerwork.collection.ConcernPresenter;
import com.zx.eselected.client.designerwork.collection.ConcernView;
import com.zx.eselected.client.designerwork.mycollection.CollectionPresenter;
import com.zx.eselected.client.designerwork.mycollection.CollectionView;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailBean;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailPresenter;
import com.zx.eselected.client.desinger.work.detail.IDesignerWorkDetailView;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.NewOrderActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewDesignerWorkDetailActivity extends BaseActivity implements View.OnClickListener, IDesignerWorkDetailView, CollectionView, ConcernView {
    private DesignerWorkDetailPresenter designerWorkDetailPresenter = null;
    private CollectionPresenter collectionPresenter = null;
    private ConcernPresenter concernPresenter = null;
    private XBanner banner = null;                      //banner
    private ImageView btn_return = null;                //返回按钮
    private ImageView btn_favorites =null;
    private CircleImageView head_img =null;             //头像
    private TextView subs_btn =null;                    //关注按钮
    private TextView designer_name =null;               //设计师名字
    private TextView publish_time =null;                //发布的时间
    private TextView style =null;
    private TextView type =null;
    private TextView tv_content =null;
    /**
     * Work id read from the launching intent, 0 when the extra is missing, and reused for every
     * detail reload.
     */
    private long mWordID =0;
    /**
     * Boxed ids filled only by the handler; both stay null until onGetDetail has run and its
     * queued messages have been handled.
     */
    private Long artwork_id;
    private Long designer_id;
    private LinearLayout bg =null;
    private TextView chat_btn =null;
    private TextView design_btn =null;

    /**
     * Set by onGetDesignerInfo; the chat and order buttons do nothing while it is null.
     */
    private DesignDesignerPageListDetailsBen mDesignerInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_designer_work_detail);
        // Lets the status and navigation bars draw translucently over the layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        concernPresenter = new ConcernPresenter(this,this);
        collectionPresenter = new CollectionPresenter(this,this);
        designerWorkDetailPresenter = new DesignerWorkDetailPresenter(this,this);
        // Same key and long type that start() writes.
        mWordID = getIntent().getLongExtra("id", 0);
        // The request goes out before the views below are bound; onGetDetail writes to those
        // views, so its result must not be delivered before onCreate returns.
        designerWorkDetailPresenter.getDetail(mWordID);
        banner = findViewById(R.id.banner);
        btn_return = findViewById(R.id.btn_return);
        btn_favorites = findViewById(R.id.btn_favorites);
        designer_name = findViewById(R.id.designer_name);
        head_img = findViewById(R.id.head_img);
        subs_btn = findViewById(R.id.subs_btn);
        publish_time = findViewById(R.id.publish_time);
        tv_content = findViewById(R.id.tv_content);
        chat_btn = findViewById(R.id.chat_btn);
        style = findViewById(R.id.style);
        type = findViewById(R.id.type);
        design_btn = findViewById(R.id.design_btn);
        btn_return.setOnClickListener(this);
        btn_favorites.setOnClickListener(this);
        head_img.setOnClickListener(this);
        subs_btn.setOnClickListener(this);
        chat_btn.setOnClickListener(this);
        design_btn.setOnClickListener(this);
    }

    /**
     * Launches this screen with the work id under extra "id", the key onCreate reads.
     */
    public static void start(Activity activity,long id){
        Intent intent = new Intent(activity,NewDesignerWorkDetailActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }


    /**
     * Built with the looper of the thread that constructs the activity, so messages sent from
     * onGetDetail are handled in a later loop pass, not during the send. what 3 carries the work
     * id and what 9 the designer id, both as strings parsed back with Long.valueOf; other codes
     * are consumed and ignored.
     */
    private final Handler handler = new Handler(msg ->{
            if(msg.what==3){
                artwork_id =Long.valueOf(msg.obj.toString());
            }
        if(msg.what==9){
            designer_id =Long.valueOf(msg.obj.toString());
        }
        return true;
    });

    @Override
    public void onGetDetail(DesignerWorkDetailBean designerWorkDetailBean) {
        // Fires a separate request whose answer arrives in onGetDesignerInfo; each detail reload
        // repeats it.
        designerWorkDetailPresenter.getDesignerInfo(designerWorkDetailBean.designerId);
        List<BannerBean.XBannerItem> bannerItemList = new ArrayList<>();
        // Media content is a comma separated list, and each piece becomes one banner item, so
        // "a.jpg,b.jpg" gives two pages. Empty or null content leaves the list empty, yet the
        // banner is still made visible.
        if(!TextUtils.isEmpty(designerWorkDetailBean.mediaContent)){
            String[] split = designerWorkDetailBean.mediaContent.split(",");

                for(int i=0;i<split.length;i++){
                bannerItemList.add(new BannerBean.XBannerItem(0,"","",split[i],"","",true,false,1,false));
                }
        }
        banner.setVisibility(View.VISIBLE);
        banner.setBannerData(bannerItemList);
        // The loader reads the item by page position from the list captured here, which is the
        // same list handed to setBannerData.
        banner.loadImage((banner, model, view, position) -> {
            RequestOptions bitmapTransform= RequestOptions.bitmapTransform(new RoundedCornersTransformation(0, 0));
            // Glide decodes into a CustomTarget instead of straight into the view, so the drawable
            // and the outline are applied only once the image is ready.
            Glide.with(banner.getContext()).load(bannerItemList.get(position).picUrl).apply(bitmapTransform).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ((ImageView)view).setImageDrawable(resource);
                    view.setClipToOutline(true);
                    view.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            Path tempPath = new Path();
                            tempPath.moveTo(0, view.getHeight());
                            tempPath.lineTo(0, 0);
                            tempPath.lineTo(view.getWidth(), 0);
                            tempPath.lineTo(view.getWidth(), view.getHeight());
                            tempPath.lineTo(view.getWidth() - 16, view.getHeight());
                            RectF rect = new RectF(view.getWidth() - 32, view.getHeight() - 32, view.getWidth(), view.getHeight());
                            tempPath.arcTo(rect, 0, 90);
                            tempPath.close();
                            outline.setConvexPath(tempPath);
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0);
                        }
                    });

                }

                // When Glide clears the request, the placeholder replaces the shown drawable so
                // the page stops using the released resource.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    ((ImageView)view).setImageDrawable(placeholder);
                }
            });
        });
        banner.setPageTransformer(Transformer.Default);

        Glide.with(this).load(designerWorkDetailBean.designerInfo.avatar).into(head_img);
        designer_name.setText(designerWorkDetailBean.designerInfo.nickname);
        publish_time.setText("发布于"+designerWorkDetailBean.publishTime);
        style.setText(designerWorkDetailBean.styleText);
        type.setText(designerWorkDetailBean.typeText);
        if(!TextUtils.isEmpty(designerWorkDetailBean.descr)) {
            tv_content.setText(designerWorkDetailBean.descr);
        }
        // collectStatus 1 shows R.mipmap.yishoucxiao and 2 shows R.mipmap.baixin; any other value
        // keeps the current icon. onMemberCollectToggSuccess uses the same mapping.
        if(1==designerWorkDetailBean.collectStatus){
            btn_favorites.setImageResource(R.mipmap.yishoucxiao);
        }else if (2==designerWorkDetailBean.collectStatus){
            btn_favorites.setImageResource(R.mipmap.baixin);
        }

        Logger.d("作品id",designerWorkDetailBean.id+"");
        // The ids reach artwork_id and designer_id only when the handler runs, so a tap in between
        // still sees the previous values, or null on the first load.
        Message message = new Message();
        message.what = 3;
        message.obj = designerWorkDetailBean.id+"";
        handler.sendMessage(message);

        int id = designerWorkDetailBean.designerInfo.id;
        Message message2 = new Message();
        message2.what = 9;
        message2.obj = id+"";
        handler.sendMessage(message2);

        // subscribe 1 labels the button "已关注" and 2 labels it "关注"; other values leave the text as
        // it is. onConcern uses the same codes.
        if(1==designerWorkDetailBean.designerInfo.subscribe){
            subs_btn.setText("已关注");
        }else if(2==designerWorkDetailBean.designerInfo.subscribe){
            subs_btn.setText("关注");
        }
    }

    @Override
    public void onGetDesignerInfo(DesignDesignerPageListDetailsBen designDesignerPageListDetailsBen) {
        mDesignerInfo = designDesignerPageListDetailsBen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_return:
                finish();
                break;
            case R.id.btn_favorites:
               // Sends artwork_id as set by the handler, not mWordID.
               collectionPresenter.setMemberCollectToggle(artwork_id);
                break;
            case R.id.head_img:
                // Guards against a tap before the first detail has been handled.
                if(designer_id!=null) {
                    NewDesignerDetailsActivity.start(this,designer_id);
                }
                break;
            case R.id.subs_btn:
                // designer_id is sent as it is; it is null until the what 9 message has been
                // handled.
                concernPresenter.setConcernDta(designer_id);
                break;
            case R.id.chat_btn:
                if(mDesignerInfo!=null) {
                    // Opens chat with the designer's nickname, the id as text and the IM id, all
                    // taken from the designer info response.
                    ChatActivity.start(this,mDesignerInfo.getData().getNickname(),mDesignerInfo.getData().getId()+"",mDesignerInfo.getData().getMemberInfo().getImId());
                }
                break;
            case R.id.design_btn:
                if(mDesignerInfo!=null) {
                    NewOrderActivity.start(this,mDesignerInfo.getData().getId());
                }
                break;
        }
    }

    @Override
    public void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen returnMemberCollectToggleBen) {
        int status = returnMemberCollectToggleBen.getData().getStatus();
        // The reload runs alongside the immediate icon change; when it returns, onGetDetail sets
        // the icon, banner and texts again from the server's state.
        designerWorkDetailPresenter.getDetail(mWordID);

        if(1==status){
            btn_favorites.setImageResource(R.mipmap.yishoucxiao);
        }else if (2==status){
            btn_favorites.setImageResource(R.mipmap.baixin);

        }
    }

    @Override
    public void onConcern(ConcernBen concernBen) {
        designerWorkDetailPresenter.getDetail(mWordID);

        // status is a Long, so the comparisons below unbox it.
        Long status = concernBen.getData().getStatus();
        if(1==status){
            subs_btn.setText("已关注");
        }else if(2==status){
            subs_btn.setText("关注");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every presenter created in onCreate.
        designerWorkDetailPresenter.onDestroy();
        collectionPresenter.onDestroy();
        concernPresenter.onDestroy();
    }
}
