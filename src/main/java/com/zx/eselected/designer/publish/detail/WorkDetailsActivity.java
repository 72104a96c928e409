/*
 * Shows one design work's detail page. On create it reads the ID extra, asks PublishPresenter for
 * that work's details, and prepares an XBanner with a white background rounded only at the top and
 * autoplay turned off. getBannerImages turns a banner response into XBanner items, and
 * setImageData installs a Glide loader that draws each item into its page by position. Of the
 * PublishView callbacks, only onError acts, showing a network-error toast.
 */
package com.zx.eselected.designer.publish.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.zx.eselected.R;
import com.zx.eselected.client.banner.entity.ReturnBannerBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.banner.GlideRoundTransform;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkAddBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDeleteBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDetailsBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkOptionalBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.presenter.PublishPresenter;
import com.zx.eselected.designer.publish.view.PublishView;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailsActivity extends BaseActivity implements PublishView {
    private PublishPresenter publishPresenter= null;
    private XBanner xBanner= null;//轮播图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_details);
        initializeView();
    }

    private void initializeView() {
        publishPresenter = new PublishPresenter(this);
        // The extra must be present and numeric, since Long.valueOf throws on null or non-digit
        // text, so start is the expected way in.
        String ID = getIntent().getStringExtra("ID");
        publishPresenter.DesignMineArtworkDetails(Long.valueOf(ID));

        xBanner = (XBanner) findViewById(R.id.banner);
        xBanner.setBackgroundColor(0xffffffff);
        // Replaces the solid background set just above with a drawable of the same colour plus
        // corner radii.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(0xffffffff);

        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // two top corners are rounded by 20 pixels and the bottom ones stay square.
        gradientDrawable.setCornerRadii(new float[]{20, 20, 20, 20, 0, 0, 0, 0});
        xBanner.setBackground(gradientDrawable);

        xBanner.setAutoPlayAble(false); //关闭自动

    }

    public static void start(Context context, String ID) {
        Intent i = new Intent(context, WorkDetailsActivity.class);
        i.putExtra("ID", ID);
        context.startActivity(i);
    }

    private List<BaseBannerInfo> getBannerImages(ReturnBannerBen returnBannerBen) {
        // getData is called again for each element; an empty data list gives an empty banner list.
        int num = returnBannerBen.getData().size();

        List<BaseBannerInfo> images = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            String imgUrl = returnBannerBen.getData().get(i).getPicUrl();
            // Copied into a final local so the anonymous class can capture it.
            final String picUrl = imgUrl;
            images.add(new BaseBannerInfo() {
                @Override
                public Object getXBannerUrl() {
                    return picUrl;
                }

                @Override
                public String getXBannerTitle() {
                    // No title text is supplied for any page.
                    return null;
                }
            });
        }
        return images;
    }

    private void setImageData(List<BaseBannerInfo> imagesUrl) {
        // The loader reads imagesUrl by banner position, so it must get the same list, in the same
        // order, as the banner's own data. Otherwise positions point at the wrong image or past
        // the end of the list.
        xBanner.loadImage((banner, model, view, position) -> {
            /**
             *glide加载图片设置圆角
             */
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(this, 0));
            Glide.with(WorkDetailsActivity.this).load(imagesUrl.get(position).getXBannerUrl()).apply(requestOptions)
                    .into((ImageView) view);
        });
    }

    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this, "网络错误，请重试！");
    }

    @Override
    public void onDesignMineArtworkPage(ReturnDesignMineArtworkPageBen returnDesignMineArtworkPageBen) {

    }

    @Override
    public void onDesignMineArtworkAdd(ReturnDesignMineArtworkAddBen returnDesignMineArtworkAddBen) {

    }

    @Override
    public void onDesignMineArtworkDelete(ReturnDesignMineArtworkDeleteBen returnDesignMineArtworkDeleteBen) {

    }

    @Override
    public void onDesignMineArtworkOptional(ReturnDesignMineArtworkOptionalBen returnDesignMineArtworkOptionalBen) {

    }

    @Override
    public void onDesignMineArtworkDetails(ReturnDesignMineArtworkDetailsBen returnDesignMineArtworkDetailsBen) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the presenter is released as the page goes away.
        publishPresenter.onDestroy(); //请求类销毁
    }

}
