/*
 * Runs the help-text request for its view. OtherServiceDataManager supplies the Observable, which
 * is subscribed on the io scheduler and delivered on the Android main thread. The Subscriber then
 * routes the result to onGetContent or showErrTip. Each subscription goes into mSubs so that
 * onDestroy can cancel all pending requests at once.
 */
package com.zx.eselected.client.product.detail.otherservice;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OtherServicePresenter extends BasePresenter {

    private Context mContext = null;
    private IOtherServiceView mView = null;
    private OtherServiceDataManager mData = null;
    /**
     * Holds every request subscription. onDestroy sets it to null, so getNotice must not be called
     * after that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public OtherServicePresenter(Context context, IOtherServiceView view) {
        mView = view;
        mContext = context;
        mData = new OtherServiceDataManager();
    }

    public void getNotice(int type) {
        mSubs.add(mData.getNotice(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{
                })
                .subscribe(new Subscriber<OtherServiceBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        mView.showErrTip(throwable.toString());
                    }

                    @Override
                    public void onNext(OtherServiceBean refreshAccessTokenBean) {
                        // A null bean comes from an empty response body.
                        if (refreshAccessTokenBean == null) {
                            mView.showErrTip("查询出错，请重试");
                            return;
                        }
                        // Only code 200 counts as success; any other code shows the server's msg.
                        if (refreshAccessTokenBean.code != 200) {
                            mView.showErrTip(refreshAccessTokenBean.msg);
                            return;
                        }
                        mView.onGetContent(refreshAccessTokenBean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
    @Override
    public void onDestroy() {
        // These checks make a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
