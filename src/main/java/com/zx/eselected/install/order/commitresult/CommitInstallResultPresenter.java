/*
 * Runs the screen's two network calls on the io scheduler and reports back on the main thread
 * through ICommitInstallResultView. Both calls show loading when subscribed and hide it on an
 * error or a result. A null result or a code other than 200 becomes an error tip, and only code
 * 200 reaches onGetOrderDetail or onCommitResult. The subscriptions are pooled in mSubs so
 * onDestroy can cancel pending calls.
 */
package com.zx.eselected.install.order.commitresult;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.install.order.detail.InstallOrderDetailBean;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommitInstallResultPresenter extends BasePresenter {
    /**
     * Set to null by onDestroy, and both request methods add to it, so requests belong only before
     * that point.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private CommitInstallResultDataManager mData;
    private ICommitInstallResultView mView;
    private Context mContext;

    public CommitInstallResultPresenter(Context c, ICommitInstallResultView view) {
        mView = view;
        mData = new CommitInstallResultDataManager();
        mContext = c;
    }


    public void getInstallOrderDetail(String id) {
        mSubs.add(mData.getInstallOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<InstallOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // e.toString() shows the exception class together with its message.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(InstallOrderDetailBean bean) {
                        mView.hideLoading();
                        if (bean == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        // A parsed bean with any code other than 200 shows the server's msg
                        // instead of the detail.
                        if (bean.getCode() != 200) {
                            mView.showErrTip(bean.getMsg());
                            return;
                        }
                        mView.onGetOrderDetail(bean);
                    }
                }));
    }

    /**
     * Posts the built JSON. On code 200 the view's onCommitResult closes the screen.
     */
    public void commitResult(JSONObject obj) {
        mSubs.add(mData.commitResult(obj)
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
                        if (bean == null) {
                            mView.showErrTip("提交失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onCommitResult(bean);
                    }
                }));
    }



    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
