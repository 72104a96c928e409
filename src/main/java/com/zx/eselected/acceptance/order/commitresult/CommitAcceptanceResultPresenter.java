/*
 * Presenter that runs the screen's two requests and reports back through
 * ICommitAcceptanceResultView. Both requests subscribe on the io scheduler, deliver on the Android
 * main thread and show loading when subscribed. onError and onNext both hide loading first. onNext
 * then rejects a null bean or a code other than 200 before calling the view's success callback.
 * Each subscription is added to mSubs, and onDestroy unsubscribes them together.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.content.Context;

import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommitAcceptanceResultPresenter extends BasePresenter {
    private ICommitAcceptanceResultView mView = null;
    private CommitAcceptanceResultDataManager mData = null;
    private Context mContext = null;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public CommitAcceptanceResultPresenter(Context context, ICommitAcceptanceResultView view) {
        mView = view;
        mData = new CommitAcceptanceResultDataManager();
        mContext = context;
    }
    //获取验收的详情
    public void getInstallOrderDetail(String orderId){
        // doOnSubscribe sits below subscribeOn in the chain, so showLoading runs on the thread
        // that calls this method rather than on io.
        mSubs.add(mData.getAcceptanceOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<AcceptanceOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceOrderDetailBean bean) {
                        mView.hideLoading();
                        if(bean == null){
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        // Only code 200 counts as success; any other code shows the server's
                        // message instead.
                        if(bean.getCode() != 200){
                            mView.showErrTip(bean.getMsg());
                            return;
                        }
                        mView.onGetOrderDetail(bean);
                    }
                }));
    }

    //提交验收结果
    public void commitResult(JSONObject resultObj){
        mSubs.add(mData.commitResult(resultObj)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(() -> mView.showLoading())
            .subscribe(new Subscriber<CommonResultBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.hideLoading();
                    mView.showErrTip(e.toString());
                }

                @Override
                public void onNext(CommonResultBean bean) {
                    mView.hideLoading();
                    if(bean == null){
                        mView.showErrTip("提交失败，请重试");
                        return;
                    }
                    // Same rule as the detail request: a null bean or a non-200 code stops before
                    // onCommitResult.
                    if(bean.code != 200){
                        mView.showErrTip(bean.msg);
                        return;
                    }
                    mView.onCommitResult(bean);
                }
            })
        );
    }

    @Override
    public void onDestroy() {
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
