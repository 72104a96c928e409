/*
 * Drives paging for followed factories. It requests pages from FactoryAttentionManager on the io
 * scheduler, receives results on the Android main thread, and turns them into FactoryAttentionView
 * calls. mCurPage holds the last page accepted. refreshList resets it to 1, while appendList asks
 * for mCurPage+1 and advances it only when more pages remain. Each subscription is kept in mSubs
 * so that onDestroy can cancel all of them together. Refresh and append calls are expected before
 * onDestroy, which drops that set.
 */
package com.zx.eselected.client.mine.regard.fragment.factory;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 工厂关注业务类
 */
public class FactoryAttentionPresenter extends BasePresenter {
    /**
     * One-based page number; with a page size of 30, page n covers items 30(n-1)+1 to 30n.
     */
    private int mCurPage = 1;//第几页
    private Context mContext = null;
    private int mPageSize = 30;//每次获取数据条数
    private FactoryAttentionView mView;
    private FactoryAttentionManager mData;
    /**
     * Collects every request subscription so that onDestroy can cancel them in one call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public FactoryAttentionPresenter(Context context, FactoryAttentionView view){
        mView = view;
        mData = new FactoryAttentionManager();
        mContext = context;
    }



    /**
     * 刷新数据
     */
    public void refreshList(){
        // The reset must come before the request, because the request and the end-of-data check
        // below both read mCurPage.
        mCurPage = 1;
        // The network work runs on the io scheduler, and the results are delivered on the main
        // thread, because the callbacks touch views.
        Subscription subscription = mData.getFactoryConcern(mPageSize,mCurPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnFactoryConcernBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        // toString gives the exception class name followed by its message.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryConcernBen returnFactoryConcernBen) {
                        // The refresh animation is ended before any branch, so every outcome stops
                        // it.
                        mView.finishRefreshing();
                        // On a null response only a tip is shown, and the adapter is not touched;
                        // an empty row list also clears the adapter.
                        if(returnFactoryConcernBen == null){
                            mView.showErrTip("无数据");
                        }else{
                            if (returnFactoryConcernBen.getRows() == null || returnFactoryConcernBen.getRows().size() == 0) {
                                if (returnFactoryConcernBen.getRows() != null) {
                                    mView.onRefreshList(returnFactoryConcernBen);
                                }
                                mView.showErrTip("无数据");
                            } else {
                                // For example, with page size 30 on page 1 and a total of 25, 30
                                // >= 25 marks no more data and disables load-more; with a total of
                                // 45, load-more stays enabled.
                                if (mPageSize * mCurPage >= returnFactoryConcernBen.getTotal()) {
                                    mView.finishLoadMore(true);

                                }
                                mView.onRefreshList(returnFactoryConcernBen);
                            }
                        }
                    }
                });
        mSubs.add(subscription);
    }

    /**
     * 加载更多
     */
    public void appendList(){
        // Asks for the next page without changing mCurPage, which advances only after a successful
        // page that leaves more to load.
        Subscription subscription = mData.getFactoryConcern(mPageSize,mCurPage+1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryConcernBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error load-more stays available, so the same page number can be
                        // requested again.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnFactoryConcernBen returnFactoryConcernBen) {
                        if(returnFactoryConcernBen == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }else{
                            if (returnFactoryConcernBen.getRows() == null || returnFactoryConcernBen.getRows().size() == 0) {
                                // An empty page marks the end of the data.
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            } else {
                                // For example, with mCurPage at 1 (requesting page 2) and a total
                                // of 55, 60 >= 55 means this is the last page and mCurPage stays
                                // 1; with a total of 100, mCurPage becomes 2 and the next request
                                // is for page 3.
                                if (mPageSize * (mCurPage+1)>= returnFactoryConcernBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                } else {
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                mView.onAppendList(returnFactoryConcernBen);
                            }
                        }
                    }
                });
        mSubs.add(subscription);
    }


    @Override
    public void onDestroy() {
        if(mSubs != null){
            if(!mSubs.isUnsubscribed()){
                // Unsubscribing the composite cancels every request it holds; after that the field
                // is null.
                mSubs.unsubscribe();
                mSubs = null;
            }
        }
    }
}
