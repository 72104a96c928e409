/*
 * Plays one video and shows its details. The ID extra passed to start is parsed and handed to
 * DesignerVideoPresenter. Its success callback fills the title and the expandable description,
 * sets up the JzvdStd player with the URL, loads the cover as the player's poster with Picasso and
 * starts playback at once. onPause releases every player, onDestroy tears down the presenter, and
 * failures only show a network-error toast.
 */
package com.zx.eselected.designer.publish.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.squareup.picasso.Picasso;
import com.zx.eselected.R;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.publish.presenter.DesignerVideoPresenter;
import com.zx.eselected.designer.publish.view.DesignerVideoView;

public class VideoDetailsActivity extends BaseActivity implements DesignerVideoView {

    private DesignerVideoPresenter designerVideoPresenter = null;
    private ImageView btn_return = null; //返回按钮
    private ImageView btn_more = null;  //更多按钮
    private TextView tv_name = null;   //名称
    private ReadMoreTextView tv_video_presentation = null;   //视频介绍这个文本
    private JzvdStd jzvd = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        initializeView();
    }

    private void initializeView() {
        designerVideoPresenter = new DesignerVideoPresenter(this);
        // A missing extra skips the request and leaves the page empty; a non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        String id = getIntent().getStringExtra("ID");
        if (id != null) {
            designerVideoPresenter.VideoDetails(Long.valueOf(id));
        }

        // Views are looked up after the request starts, and VideoPlayback relies on them being
        // assigned by the time the details arrive.
        btn_return = findViewById(R.id.btn_return);   //返回按钮
        /**
         * 返回按钮，结束当前页面
         */
        btn_return.setOnClickListener(view -> finish());

        tv_name = findViewById(R.id.tv_name);
        btn_more = findViewById(R.id.btn_more);
        jzvd = findViewById(R.id.jzvd);
        tv_video_presentation = findViewById(R.id.tv_video_presentation);
    }

    /**
     * 启动页面并传递视频id
     */
    public static void start(Context context, String ID) {
        Intent i = new Intent(context, VideoDetailsActivity.class);
        i.putExtra("ID", ID);
        context.startActivity(i);
    }

    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this, "网络错误，请重试！");
    }


    @Override
    public void onVideoDetailsSuccess(ReturnVideoDetailsBen returnVideoDetailsBen) {
        VideoPlayback(returnVideoDetailsBen);
    }

    /**
     * 给控件赋值
     * @param returnVideoDetailsBen
     */
    private void VideoPlayback(ReturnVideoDetailsBen returnVideoDetailsBen) {
        ReturnVideoDetailsBen.DataBean data = returnVideoDetailsBen.getData();
        String name = data.getName();  //名称
        String descr = data.getDescr();
        String url = data.getUrl();
        String cover = data.getCover();
        tv_name.setText(name);
        tv_video_presentation.setText(descr);
        // Passing null as the second argument gives the player no title.
        jzvd.setUp(url, null);
        // HIGH priority asks Picasso to fetch the poster ahead of other queued loads. startVideo
        // then begins playback without a user tap.
        Picasso.get().load(cover).priority(Picasso.Priority.HIGH).into(jzvd.posterImageView);
        jzvd.startVideo();
    }

    @Override
    public void onQueryVideoPagingListSuccess(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen) {

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback and frees the player whenever the page goes to the
        // background, not only when it closes.
        JzvdStd.releaseAllVideos();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        designerVideoPresenter.onDestroy(); //请求类销毁
    }

}
