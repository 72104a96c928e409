/*
 * Hosts the collections screen, which has three tabs that each swap a fragment into R.id.content
 * and recolor the tab labels. Clicks go through onClick to tabDesigner, tabFactory or tabDecor.
 * mCurType records the active tab, so the video and decor handlers skip repeat taps. The works and
 * video tabs also ask MyCollectionPresenter for a list page, and the presenter answers through
 * onDesignerCollectionListSuccess or onVideoCollectionsListSuccess, which write the total into the
 * matching label. Setup happens once in onCreate, and the presenter is told of teardown in
 * onDestroy.
 */
package com.zx.eselected.client.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.collect.presenter.MyCollectionPresenter;
import com.zx.eselected.client.collect.view.MyCollectionView;
import com.zx.eselected.client.mine.collect.fragment.decor.DecorFragment;
import com.zx.eselected.client.mine.collect.fragment.videos.VideoCollectFragment;
import com.zx.eselected.client.mine.collect.fragment.works.WorkCollectFragment;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtils;
import com.zx.eselected.client.toools.ToastUtils;

public class MyCollectionActivity extends BaseActivity implements MyCollectionView, View.OnClickListener {
    private MyCollectionPresenter myCollectionPresenter = null;
    private ImageView btn_return = null;
    private RelativeLayout btn_designer = null;
    private RelativeLayout btn_decor = null;
    private TextView tv_designer = null;
    private TextView tv_factory = null;
    private TextView tv_decor = null;
    private RelativeLayout btn_factory = null;
    /**
     * Tab identifiers compared against mCurType; the label texts show that designer means works
     * and factory means videos.
     */
    private static final int TYPE_DESIGNER = 1;//作品
    private static final int TYPE_FACTORY = 2;//视频
    private static final int TYPE_DECOR = 3;
    /**
     * Active tab. It starts at TYPE_DESIGNER to match the works tab opened during setup, and only
     * tabFactory and tabDecor compare against it to ignore repeat taps.
     */
    private int mCurType = TYPE_DESIGNER;
    /**
     * When true, the labels that carry counts show only their plain names instead of name(total).
     */
    private boolean debugMode=false;
    /**
     * Both values are 1 and never change here, so every list request sends the same pair (1, 1).
     */
    private   Integer pageSize=1;
    private   Integer pageNum=pageSize;
    private LinearLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setInitializeView();
    }

    private void setInitializeView() {
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_designer = (RelativeLayout) findViewById(R.id.btn_designer);
        btn_factory = (RelativeLayout) findViewById(R.id.btn_factory);
        tv_designer = (TextView) findViewById(R.id.tv_designer);
        tv_factory = (TextView) findViewById(R.id.tv_factory);
        tv_decor = (TextView) findViewById(R.id.tv_decor);
        btn_decor = (RelativeLayout) findViewById(R.id.btn_decor);
        bg = findViewById(R.id.bg);

        StatusBarUtils.initStatusBar(getWindow(),bg,Color.BLACK,true);

        // Created before tabDesigner runs, because that first tab issues a list request through it
        // at once.
        myCollectionPresenter = new MyCollectionPresenter(this);

        btn_return.setOnClickListener(this);
        btn_designer.setOnClickListener(this);
        btn_factory.setOnClickListener(this);
        btn_decor.setOnClickListener(this);
        //初始化作品
        tabDesigner();
    }


    /**
     * Always reloads: there is no mCurType check, so tapping works again re-requests the list and
     * replaces the fragment with a new WorkCollectFragment.
     */
    private void tabDesigner() {
        resetTabTexts();
        //加载作品列表
        myCollectionPresenter.DesignerCollectionList(pageSize,pageNum);
        mCurType = TYPE_DESIGNER;
        // The selected label gets #333333 and the others get #ff646464; bold stays off for all
        // three in every tab method.
        tv_designer.setTextColor(Color.parseColor("#333333"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#ff646464"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_decor.setTextColor(Color.parseColor("#ff646464"));
        tv_decor.getPaint().setFakeBoldText(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new WorkCollectFragment());
        transaction.commit();
    }


    /**
     * resetTabTexts runs before the guard, so a repeat tap on videos still drops the count from
     * the works label while changing nothing else.
     */
    private void tabFactory() {
        resetTabTexts();
        if (mCurType == TYPE_FACTORY) {
            return;
        }
        mCurType = TYPE_FACTORY;
      // The reply arrives in onVideoCollectionsListSuccess, which puts the total into the video
      // label.
      myCollectionPresenter.VideoCollectionsList(pageSize,pageNum);
        tv_designer.setTextColor(Color.parseColor("#ff646464"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#333333"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_decor.setTextColor(Color.parseColor("#ff646464"));
        tv_decor.getPaint().setFakeBoldText(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new VideoCollectFragment());
        transaction.commit();
    }

    /**
     * Unlike the other tabs, decor makes no presenter request, so its label never shows a count.
     */
    private void tabDecor() {
        resetTabTexts();
        if (mCurType == TYPE_DECOR) {
            return;
        }
        mCurType = TYPE_DECOR;
        tv_designer.setTextColor(Color.parseColor("#ff646464"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#ff646464"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_decor.setTextColor(Color.parseColor("#333333"));
        tv_decor.getPaint().setFakeBoldText(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new DecorFragment());
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_designer:
                tabDesigner();
                break;
            case R.id.btn_factory:
                tabFactory();
                break;
            case R.id.btn_decor:
                tabDecor();
                break;
            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only the works label is reset; the video label keeps whatever text its last reply set.
     */
    private void resetTabTexts() {
        tv_designer.setText("作品");

    }

    /**
     * Launches this screen with an intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    public void onVideoCollectionsListSuccess(ReturnVideoCollectionsListBen returnVideoCollectionsListBen) {
        // Example: a total of 12 with debugMode off gives the label 视频(12).
        int total=returnVideoCollectionsListBen.getTotal();
        if (debugMode){

            tv_factory.setText("视频");
        }else {
            tv_factory.setText("视频("+total+")");

        }
    }

    @Override
    public void onDesignerCollectionListSuccess(ReturnDesignerCollectionListBen returnDesignerCollectionListBen) {
        // The total comes from the reply to the request made in tabDesigner; for example, a total
        // of 3 gives 作品(3).
        int total=returnDesignerCollectionListBen.getTotal();
        if (debugMode){
            tv_designer.setText("作品");
        }else {
            tv_designer.setText("作品("+total+")");

        }
    }

    @Override
    public void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen returnMemberCollectToggleBen) {

    }

    @Override
    public void onError(String msg) {
        // Error text from the presenter is shown as a toast, and the tab state is left as it was.
        ToastUtils.ShowToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told of destruction after the superclass teardown. It was created in
        // setInitializeView, so it is non-null here once onCreate has run.
        super.onDestroy();
        myCollectionPresenter.onDestroy();
    }
}
