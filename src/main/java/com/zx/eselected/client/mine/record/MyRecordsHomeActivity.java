/*
 * Hosts the "my records" screen with four tabs (designer, factory, video, works). Each tab swaps
 * its own fragment into R.id.content and asks RecordPresenter for the matching records. onCreate
 * inflates the layout and calls setInitializeView, which builds the presenter, wires the four tab
 * buttons and the return button to onClick, and opens the designer tab. Every tab method resets
 * the labels, records the tab in mCurType, starts the presenter request, recolours the labels and
 * replaces the fragment. Results come back through the RecordView callbacks, and errors are shown
 * as a toast.
 */
package com.zx.eselected.client.mine.record;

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
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnDeleteUserRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;
import com.zx.eselected.client.mine.record.fragment.designer.DesignerRecordingFragment;
import com.zx.eselected.client.mine.record.fragment.factory.FactoryRecordsFragment;
import com.zx.eselected.client.mine.record.fragment.video.VideoRecordingFragment;
import com.zx.eselected.client.mine.record.fragment.works.WorkRecordFragment;
import com.zx.eselected.client.mine.record.presenter.RecordPresenter;
import com.zx.eselected.client.mine.record.view.RecordView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtils;
import com.zx.eselected.client.toools.ToastUtils;

public class MyRecordsHomeActivity extends BaseActivity  implements RecordView, View.OnClickListener {

    /**
     * Created in setInitializeView before tabDesigner runs, because every tab method calls it;
     * onDestroy hands teardown to it.
     */
    private RecordPresenter recordPresenter = null;
    private LinearLayout bg;
    private RelativeLayout btn_designer = null;
    private RelativeLayout btn_factory = null;
    private RelativeLayout btn_videos = null;
    private RelativeLayout btn_work = null;
    private TextView tv_designer = null;
    private TextView tv_factory = null;
    private TextView tv_videos = null;
    private TextView tv_work = null;
    private ImageView btn_return = null;
    private boolean debugMode = false;
    /**
     * 设计师
     */
    private static final int TYPE_DESIGNER = 1;
    /**
     * 工厂
     */
    private static final int TYPE_FACTORY = 2;
    /**
     * 视频
     */
    private static final int TYPE_VIDEOS = 3;
    /**
     * 作品
     */
    private static final int TYPE_WORK = 4;
    /**
     * Currently selected tab, one of the TYPE_ constants. tabFactory, tabVideo and tabWork compare
     * against it to skip reselecting the open tab. It starts as TYPE_DESIGNER, so the first
     * tabDesigner call only confirms it.
     */
    private int mCurType = TYPE_DESIGNER;

    /**
     * Paging arguments sent with every presenter call. pageNum is initialized from pageSize, so
     * both are 1, and in the code shown they stay 1, meaning each tab sends (1, 1).
     */
    private Integer pageSize =1;
    private Integer pageNum =  pageSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_records);
        // Must follow setContentView, since setInitializeView looks up views in this layout.
        setInitializeView();
    }

    private void setInitializeView() {
        // The presenter is built first because tabDesigner, called at the end of this method,
        // immediately requests data through it.
        recordPresenter = new RecordPresenter(this);

        this.btn_return = (ImageView) findViewById(R.id.btn_return);
        this.btn_designer = (RelativeLayout) findViewById(R.id.btn_designer);
        this.btn_factory = (RelativeLayout) findViewById(R.id.btn_factory);
        this.btn_videos = (RelativeLayout) findViewById(R.id.btn_videos);
        this.btn_work = (RelativeLayout) findViewById(R.id.btn_work);
        this.tv_designer = (TextView) findViewById(R.id.tv_designer);
        this.tv_factory = (TextView) findViewById(R.id.tv_factory);
        this.tv_videos = (TextView) findViewById(R.id.tv_videos);
        this.tv_work = (TextView) findViewById(R.id.tv_work);
        this.bg = (LinearLayout) findViewById(R.id.bg);

        // All five views share this activity as their listener; onClick tells them apart by view
        // id.
        this.btn_return.setOnClickListener(this);
        this.btn_designer.setOnClickListener(this);
        this.btn_factory.setOnClickListener(this);
        this.btn_videos.setOnClickListener(this);
        this.btn_work.setOnClickListener(this);


        // Uses the bg root view looked up above, so it has to stay after the findViewById calls.
        StatusBarUtils.initStatusBar(this.getWindow(), this.bg, Color.BLACK, true);


        // Opens the designer tab on start. tabDesigner has no already-selected check, so it loads
        // even though mCurType already equals TYPE_DESIGNER.
        tabDesigner();
    }


    /**
     * 跳转
     * @param mContext
     */
    public static void  start (Context mContext){
        // Plain explicit intent with no extras; the screen takes no arguments.
        Intent intent =new Intent(mContext,MyRecordsHomeActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void onReturmDesignerRecord(ReturmDesignerRecordBen returmDesignerRecordBen) {
        returmDesignerRecordBen.getTotal();
    }

    @Override
    public void onReturnDeleteUserRecord(ReturnDeleteUserRecordBen returnDeleteUserRecordBen) {

    }

    @Override
    public void onReturnFactoryRecords(ReturnFactoryRecordsBen returnFactoryRecordsBen) {
        returnFactoryRecordsBen.getTotal();
    }

    @Override
    public void onReturnRecordsWorks(ReturnRecordsWorksBen returnRecordsWorksBen) {
        returnRecordsWorksBen.getTotal();
    }

    @Override
    public void onReturnVideoRecording(ReturnVideoRecordingBen returnVideoRecordingBen) {
        returnVideoRecordingBen.getTotal();
    }

    @Override
    public void onError(String message) {
        // Presenter failures surface only as a toast with the message it supplies; the current
        // fragment is left as it is.
        ToastUtils.ShowToast(MyRecordsHomeActivity.this,message);

    }

    //设计师
    private void tabDesigner() {
        // Labels are reset before anything else, so every tab method starts from the same four
        // texts.
        resetTabTexts();

        mCurType = TYPE_DESIGNER;


        // Unlike the other tab methods there is no early return on mCurType here, so tapping the
        // designer tab again re-requests data and rebuilds the fragment.
        recordPresenter.DesignerRecording(pageSize,pageNum);

        // The selected tab's label gets #333333 and the other three get #ff646464. Fake bold is
        // turned off on all four, so only colour marks the selection.
        tv_designer.setTextColor(Color.parseColor("#333333"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#ff646464"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_videos.setTextColor(Color.parseColor("#ff646464"));
        tv_videos.getPaint().setFakeBoldText(false);
        tv_work.setTextColor(Color.parseColor("#ff646464"));
        tv_work.getPaint().setFakeBoldText(false);
        // replace removes whatever fragment is in R.id.content and adds a fresh instance, so
        // switching tabs does not keep the previous fragment's state.
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new DesignerRecordingFragment());
        transaction.commit();
    }


    //工厂
    private void tabFactory() {
        // The reset runs before the mCurType check, so even a repeated tap on the open factory tab
        // rewrites the label texts before returning.
        resetTabTexts();
        // Tapping the tab that is already open returns here without a new request or fragment.
        if (mCurType == TYPE_FACTORY){
            return;
        }


        mCurType = TYPE_FACTORY;
        //设置工厂
        recordPresenter.FactoryRecords(pageSize,pageNum);
        tv_designer.setTextColor(Color.parseColor("#ff646464"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#333333"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_videos.setTextColor(Color.parseColor("#ff646464"));
        tv_videos.getPaint().setFakeBoldText(false);
        tv_work.setTextColor(Color.parseColor("#ff646464"));
        tv_work.getPaint().setFakeBoldText(false);
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new FactoryRecordsFragment());
        transaction.commit();
    }

    //视频
    private  void tabVideo(){
        // Same order as tabFactory: reset the labels, return if video is already selected, then
        // set mCurType, request, recolour and swap in VideoRecordingFragment.
        resetTabTexts();
        if (mCurType == TYPE_VIDEOS){
            return;
        }


        mCurType = TYPE_VIDEOS;
        recordPresenter.VideoRecording(pageSize,pageNum);
        tv_designer.setTextColor(Color.parseColor("#ff646464"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#ff646464"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_videos.setTextColor(Color.parseColor("#333333"));
        tv_videos.getPaint().setFakeBoldText(false);
        tv_work.setTextColor(Color.parseColor("#ff646464"));
        tv_work.getPaint().setFakeBoldText(false);
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new VideoRecordingFragment());
        transaction.commit();
    }

    //作品
    private void tabWork(){
        // Same flow for the works tab. Its selected colour #ff333333 is the same colour as #333333
        // with an explicit opaque alpha.
        resetTabTexts();
        if (mCurType == TYPE_WORK){
            return;
        }


        mCurType = TYPE_WORK;
        recordPresenter.RecordsWorks(pageSize,pageNum);
        tv_designer.setTextColor(Color.parseColor("#ff646464"));
        tv_designer.getPaint().setFakeBoldText(false);
        tv_factory.setTextColor(Color.parseColor("#ff646464"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_videos.setTextColor(Color.parseColor("#ff646464"));
        tv_videos.getPaint().setFakeBoldText(false);
        tv_work.setTextColor(Color.parseColor("#ff333333"));
        tv_work.getPaint().setFakeBoldText(false);
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new WorkRecordFragment());
        transaction.commit();
    }

    /**
     * Writes the fixed label texts onto the four tab TextViews. In the code shown, these are the
     * only texts the labels ever get.
     */
    private void resetTabTexts() {
        tv_designer.setText("设计师");
        tv_factory.setText("工厂");
        tv_videos.setText("视频");
        tv_work.setText("作品");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the teardown on to the presenter after the activity's own onDestroy.
        this.recordPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. btn_return closes the screen with finish, and the four tab
        // buttons go to their tab methods.
        switch (v.getId()){
            case R.id.btn_designer:
                tabDesigner();
                break;
            case R.id.btn_factory:
                tabFactory();
                break;
            case R.id.btn_work:
                tabWork();
                break;
            case R.id.btn_videos:
                tabVideo();
                break;
            case R.id.btn_return:
                finish();
                break;

        }
    }
}
