/*
 * Displays a single platform notice: the notice id arrives in the launching Intent,
 * NoticeListPresenter requests its details, and the onNoticeDetails callback fills the title,
 * creation time and HTML body views. The request is issued in onCreate before the views are looked
 * up, and the presenter is released in onDestroy.
 */
package com.zx.eselected.client.mine.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.mine.publicity.detail.NoticeDetailView;
import com.zx.eselected.client.mine.publicity.detail.NoticeListPresenter;
import com.zx.eselected.client.mine.publicity.detail.ReturnClientPlatformNoticeDetailsBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ArticleDetailsActivity extends BaseActivity implements NoticeDetailView {

    private ImageView btn_return = null ;
    private  TextView tv_article_title = null ;
    private  TextView tv_release_time = null ;
    private HtmlTextView tv_publishing_content = null ;
    private NoticeListPresenter noticeListPresenter = null ;
    private LinearLayout details_bg = null ;
    /**
     * The notice id read from the Intent; boxed, so it can hold null until onCreate assigns it.
     */
    private  Long id =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        noticeListPresenter = new NoticeListPresenter(this,this);

         // When the Intent has no "id" extra this yields -1, and that value is still sent to the
         // presenter.
         id =  getIntent().getLongExtra("id" ,-1);

        noticeListPresenter.setNotificationDetailsDta(id);

        btn_return = findViewById(R.id.btn_return);

        btn_return.setOnClickListener(v -> finish());

        /**
         *   公告详情
         *
         *  返回 文本
         */
         tv_article_title = findViewById(R.id.tv_article_title);

        /**
         *   公告详情
         *
         *  返回 创建时间
         */
        tv_release_time =findViewById(R.id.tv_release_time);

        /**
         *   公告详情
         *
         *  返回 内容
         */
        tv_publishing_content = findViewById(R.id.tv_publishing_content);
        details_bg = findViewById(R.id.details_bg);


        //黑色字体
        StatusBarUtils.initStatusBar(getWindow(), details_bg, Color.BLACK, true);

    }

    /**
     * Stores the id under the same "id" key that onCreate reads back.
     */
    public  static void start(Context context,Long id ){
        Intent intent = new Intent(context, ArticleDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    public void onNoticeDetails(ReturnClientPlatformNoticeDetailsBen returnClientPlatformNoticeDetailsBen) {

        // Uses getData without a null check, so the callback expects the data section to be
        // present.
        tv_article_title.setText(returnClientPlatformNoticeDetailsBen.getData().getTitle());

        tv_release_time.setText(returnClientPlatformNoticeDetailsBen.getData().getCreateTime());

        // setHtml renders the content as formatted HTML instead of showing raw markup.
        tv_publishing_content.setHtml(returnClientPlatformNoticeDetailsBen.getData().getContent());


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity's own teardown.
        noticeListPresenter.onDestroy();
    }
}
