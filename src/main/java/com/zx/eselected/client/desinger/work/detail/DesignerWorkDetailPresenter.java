/*
 * Fetches a work's detail and its designer record for IDesignerWorkDetailView, doing the network
 * work on an io thread and delivering each result on the main thread. getDetail wraps its request
 * in showLoading and hideLoading, and getDesignerInfo shows no loading. Both sort a result the
 * same way, as a null bean, a code other than 200, or success. Both add to one
 * CompositeSubscription that onDestroy cancels and then nulls, so no fetch may follow onDestroy.
 */
package com.zx.eselected.client.desinger.work.detail;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerWorkDetailPresenter extends BasePresenter {
    private IDesignerWorkDetailView mView = null;
    private DesignerWorkDetailDataManager mData = null;
    private Context mContext = null;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerWorkDetailPresenter(IDesignerWorkDetailView view, Context context) {
        mView = view;
        mContext = context;
        mData = new DesignerWorkDetailDataManager();
    }

    /**
     * 获取作品详情
     *
     * @param id
     */
    public void getDetail(long id) {
        // doOnSubscribe runs at subscribe time on the calling thread, so the loading view appears
        // before the request starts.
        mSubs.add(mData.getDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mView.showLoading();
            }
        }).subscribe(new Subscriber<DesignerWorkDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden in onError and in onNext, before the result is checked, rather
                // than in onCompleted.
                mView.hideLoading();
                mView.showErrTip(e.getMessage());
            }

            @Override
            public void onNext(DesignerWorkDetailBean detailBean) {
                mView.hideLoading();
                // The parser returns null for an empty body; a non-200 code shows the server's msg
                // instead.
                if (detailBean == null) {
                    mView.showErrTip("作品数据获取失败");
                } else if (detailBean.code != 200) {
                    mView.showErrTip(detailBean.msg);
                } else {
                    mView.onGetDetail(detailBean);
                }
            }


        }));
    }


    /**
     * 获取设计师信息
     *
     * @param i 设计师ID
     */
    public void getDesignerInfo(int i) {

        // The id is the int designerId from the work detail.
        mSubs.add(mData.getDesignDesignerPageListDetails(i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->
                {
                })
                .subscribe(new Subscriber<DesignDesignerPageListDetailsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and then shown with getMessage, the same as
                        // getDetail's error path.
                        Log.d("获取设计师详情报错:", e.toString());
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignDesignerPageListDetailsBen designDesignerPageListDetailsBen) {
                        if (designDesignerPageListDetailsBen == null) {
                            mView.showErrTip("获取设计师信息失败");
                        } else {
                            if (designDesignerPageListDetailsBen.getCode() != 200) {
                                mView.showErrTip(designDesignerPageListDetailsBen.getMsg());
                            } else {
                                mView.onGetDesignerInfo(designDesignerPageListDetailsBen);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels requests of both kinds still in flight; the null check makes a
        // repeated call a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
