/*
 * Connects the commit-result screen to its data manager. Each request is subscribed on an IO
 * thread, its results are delivered on the Android main thread, and the outcome is reported
 * through the view. Both requests follow one pattern: show loading on subscribe, hide it on any
 * outcome, show an error tip on failure or a non-200 code, and call the success callback
 * otherwise. All subscriptions go into one CompositeSubscription so onDestroy can cancel whatever
 * is still pending.
 */
package com.zx.eselected.measure.order.commitresult;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailBean;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommitResultPresenter extends BasePresenter {

    private ICommitResultView mView;
    private CommitResultDataManager mData;
    private Context mContext;
    /**
     * Request methods must be called before onDestroy, which sets this field to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public CommitResultPresenter(Context Context, ICommitResultView view) {
        mView = view;
        mData = new CommitResultDataManager();
        mContext = Context;
    }

    /**
     * 查看订单详情
     */
    public void getMeasurerOrderDetail(String orderID) {

        mSubs.add(mData.getMeasurerOrderDetail(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<MeasureOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(MeasureOrderDetailBean detailBean) {
                        // Hiding comes first so the indicator is cleared on every path, including
                        // the null and non-200 returns below.
                        mView.hideLoading();
                        if (detailBean == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }

                        // A parsed reply whose code is not 200 counts as a failure and shows the
                        // server's message; a reply with code 500, for example, never reaches
                        // onGetOrderDetail.
                        if (detailBean.getCode() != 200) {
                            mView.showErrTip(detailBean.getMsg());
                            return;
                        }

                        mView.onGetOrderDetail(detailBean);
                    }
                }));
    }

    //提交结果
    public void commitResult(JSONObject json) {
        mSubs.add(mData.commitResult(json)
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
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("提交失败，请重试");
                            return;
                        }

                        // Same rule as the detail request: only code 200 is passed on as a
                        // successful commit.
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }

                        mView.onCommitResult(resultBean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Because the field is nulled afterwards, a second onDestroy call does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
