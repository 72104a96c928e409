/*
 * Runs the collect toggle for the work detail screen. setMemberCollectToggle fetches through
 * CollectionManager on an io thread, delivers on the main thread, and routes the result to
 * CollectionView or a toast. Every request is added to mSubs, which onDestroy cancels and then
 * nulls, so no toggle may be started after onDestroy.
 */
package com.zx.eselected.client.designerwork.mycollection;

import android.content.Context;

import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionPresenter extends BasePresenter {
    private CollectionView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private CollectionManager mData;
    private Context mContext;

    public CollectionPresenter(Context context, CollectionView view) {
        mContext = context;
        mView = view;
        mData = new CollectionManager();
    }


    // 收藏或取消收藏作品
    public void setMemberCollectToggle(Long bizId) {
        mSubs.add(mData.getMemberCollectToggle(bizId).subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(
                        new Subscriber<ReturnMemberCollectToggleBen>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // toString includes the exception class as well as its message,
                                // unlike the getMessage used by DesignerWorkDetailPresenter.
                                mView.showErrTip(e.toString());
                            }

                            @Override
                            public void onNext(ReturnMemberCollectToggleBen memberCollectToggleBen) {
                                // A null result, for example from an empty body, is dropped
                                // without any feedback to the user.
                                if (memberCollectToggleBen == null) {
                                    return;
                                }
                                // Only code 200 counts as success; any other code shows the
                                // server's msg as a toast, and the + "" gives ShowToast a String
                                // even when getMsg returns null.
                                if (memberCollectToggleBen.getCode() == 200) {
                                    mView.onMemberCollectToggSuccess(memberCollectToggleBen);
                                } else
                                    ToastUtils.ShowToast(mContext, memberCollectToggleBen.getMsg() + "");
                            }

                        }));

    }

    @Override
    public void onDestroy() {
        // The guard makes a second call a no-op, since mSubs is null after the first.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
