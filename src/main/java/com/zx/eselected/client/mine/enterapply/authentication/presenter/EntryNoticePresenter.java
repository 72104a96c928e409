/*
 * Loads the entry notice content for a given id and passes it to the view. getNotice runs the
 * manager's request on the IO scheduler and delivers on the main thread. It shows loading on
 * subscribe and hides it before any outcome is handled. A null bean and a network error both show
 * the same fixed retry text, while a non-200 code shows the server's msg. onDestroy cancels the
 * request and nulls the subscription holder, so getNotice must not be called afterwards.
 */
package com.zx.eselected.client.mine.enterapply.authentication.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.entity.EntryNoticeBean;
import com.zx.eselected.client.mine.enterapply.authentication.manager.EnterNoticeDataManager;
import com.zx.eselected.client.mine.enterapply.authentication.view.IEntryNoticeView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 入驻须知：按平台帮助条目 id 取内容，结果为 200 时回调 onGetNotice，否则 showErrTip
 */
public class EntryNoticePresenter extends BasePresenter {
    private final Context mContext;
    private final IEntryNoticeView mView;
    private final EnterNoticeDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public EntryNoticePresenter(Context context, IEntryNoticeView view) {
        mContext = context;
        mView = view;
        mData = new EnterNoticeDataManager();
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones still in flight, so
     * repeated calls can deliver several results.
     */
    public void getNotice(int id) {
        mSubs.add(mData.getNotice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<EntryNoticeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip("获取入驻须知失败，请重试");
                    }

                    @Override
                    public void onNext(EntryNoticeBean bean) {
                        mView.hideLoading();
                        if (bean == null) {
                            mView.showErrTip("获取入驻须知失败，请重试");
                            return;
                        }
                        // code and msg are read as fields directly rather than through getters.
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onGetNotice(bean);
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
