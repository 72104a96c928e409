/*
 * Screen where acceptance results for one order are recorded and submitted. onCreate reads the
 * order id that start put in the intent, wires the submit button and asks the presenter for the
 * order detail. onGetOrderDetail then builds one AcceptanceProductItemCtrl per non-null product.
 * Submitting validates every product, collects their ResultItems into a CommitAcceptanceResultBean
 * and posts its JSON through the presenter; onCommitResult closes the screen on success. Activity
 * results and onDestroy are forwarded to the product controllers.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CommitAcceptanceResultActivity extends BaseActivity implements ICommitAcceptanceResultView {

    private LinearLayout mProductContainer = null;
    private CommitAcceptanceResultPresenter mPresenter = null;
    /**
     * Filled only by onGetOrderDetail, so it stays empty until the detail request answers and
     * submit shows the no-content tip before then.
     */
    private List<AcceptanceProductItemCtrl> mProductCtrls = new ArrayList<>();
    //订单ID
    private String mOrderID = "";
    //上传图片
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    //订阅
    private CompositeSubscription mSubs = new CompositeSubscription();
    //提交验收结果
    private TextView mCommitBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_commit_result);
        initTitleBack();

        Intent launchIntent = getIntent();
        mOrderID = launchIntent.getStringExtra("orderID");

        mProductContainer = (LinearLayout) findViewById(R.id.products_container);

        mCommitBtn = (TextView)findViewById(R.id.btn_submit);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mProductCtrls == null || mProductCtrls.size() == 0){
                    showErrTip("无验收内容");
                    return;
                }
                //1>校验数据
                for(int i = 0; i < mProductCtrls.size(); i++){
                    if(mProductCtrls.get(i) != null){
                        if(!mProductCtrls.get(i).checkData()){
                            return;
                        }
                    }
                }
                // The request body is built only after every product has passed validation.
                CommitAcceptanceResultBean resultBean = new CommitAcceptanceResultBean();
                resultBean.id = mOrderID;
                if(mProductCtrls != null && mProductCtrls.size() != 0){
                    List<AcceptanceProductItemCtrl.ResultItem> rResult = new ArrayList<>();
                    for(int i = 0; i < mProductCtrls.size(); i++){
                        AcceptanceProductItemCtrl productCtrl = mProductCtrls.get(i);
                        if(productCtrl != null){
                            rResult.add(productCtrl.getResult());
                        }
                    }
                    resultBean.resultList = rResult;
                }
                try {
                    // commitResult is reached only when toObj completes without throwing.
                    mPresenter.commitResult(resultBean.toObj());
                }catch (Exception e){

                }

            }
        });

        // The presenter is created after the click listener is set, but the listener reads
        // mPresenter only when clicked, by which time it exists.
        mPresenter = new CommitAcceptanceResultPresenter(this, this);
        // The answer comes back on the main thread through onGetOrderDetail, or as a tip on
        // failure.
        mPresenter.getInstallOrderDetail(mOrderID);

    }

    //获取验收详情
    @Override
    public void onGetOrderDetail(AcceptanceOrderDetailBean mInstallOrderDetail) {
        // getData() is dereferenced without a check, so the presenter's code-200 check is what
        // this relies on.
        List<AcceptanceOrderDetailBean.DataBean.ResultListBean> resultListBeen = mInstallOrderDetail.getData().getResultList();
        if (resultListBeen != null && resultListBeen.size() != 0) {
            mProductContainer.removeAllViews();

            for (int i = 0; i < resultListBeen.size(); i++) {
                AcceptanceOrderDetailBean.DataBean.ResultListBean resultItem = resultListBeen.get(i);
                if (resultItem != null) {
                    // Product i gets base code 10000*i; for example, the third product (i = 2)
                    // gets 20000 and its first group 21000.
                    AcceptanceProductItemCtrl productCtrl = new AcceptanceProductItemCtrl(this, resultItem, 10000 * i);
                    mProductCtrls.add(productCtrl);
                    mProductContainer.addView(productCtrl.getView());
                }
            }

        }
    }

    //提交验收结果
    @Override
    public void onCommitResult(CommonResultBean resultBean) {
        // The success message also goes through showErrTip, and then the screen closes.
        showErrTip("提交验收成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every product, and each product forwards it to all of its groups.
        for(int i = 0; i < mProductCtrls.size(); i++){
            mProductCtrls.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for(int i = 0; i < mProductCtrls.size(); i++){
            if(mProductCtrls.get(i) != null) {
                mProductCtrls.get(i).onDestroy();
            }
        }
    }

    /**
     * The extra key must match the one read with getStringExtra in onCreate.
     */
    public static void start(Activity activity, String orderID){
        Intent intent = new Intent(activity, CommitAcceptanceResultActivity.class);
        intent.putExtra("orderID", orderID);
        activity.startActivity(intent);
    }
}
