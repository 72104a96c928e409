/*
 * Drives the recommended video list for a RecommendVideoView. refreshList reloads page 1 and
 * appendList fetches the page after mCurPage; both request on the io scheduler and deliver to the
 * view on the main thread. Each result is checked in turn for null, a code other than 200 and
 * empty rows before the view receives the list. mCurPage is the shared paging state: refresh
 * resets it to 1, and a successful append advances it only while more pages remain. Every
 * subscription is added to mSubs so that onDestroy can cancel pending requests.
 */
package com.zx.eselected.client.found.recommend;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecommendVideoPresenter extends BasePresenter {
    private RecommendVideoView mView;
    private RecommendVideoManager mData;
    private CompositeSubscription mSubs;
    private Context mContext;
    /**
     * One-based index of the last page shown; appendList always asks for mCurPage + 1.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;
    public RecommendVideoPresenter(Context context, RecommendVideoView v){
        mSubs = new CompositeSubscription();
        mView = v;
        mData = new RecommendVideoManager();
        mContext = context;
    }

    public void refreshList(){
        mCurPage = 1;
        mSubs.add(mData.getRecommendList(mCurPage,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<RecommendResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped first on both the error and the success
                        // path, so it never stays spinning.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                        Log.e("报错",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(RecommendResult recommendResult) {
                        mView.finishRefreshing();
                        if (recommendResult == null){
                            mView.showErrTip("无数据");
                            return;
                        }

                        // Any code other than 200 counts as a server failure, and its msg is shown
                        // as the tip.
                        if (recommendResult.getCode() != 200) {
                            mView.showErrTip(recommendResult.getMsg());
                            return;
                        }

                        if (recommendResult.getRows() == null || recommendResult.getRows().isEmpty()) {
                            mView.showErrTip("无数据");
                            return;
                        }

                        // Example: page size 10 on page 1 with total 8 gives 10 >= 8, so load-more
                        // is hidden because no further page exists.
                        if (mPageSize * mCurPage >= recommendResult.getTotal()){
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(recommendResult);
                    }
                }));

    }

    public void appendList(){
        mSubs.add(mData.getRecommendList(mCurPage+1,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RecommendResult>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                    }

                    @Override
                    public void onNext(RecommendResult recommendResult) {
                        if (recommendResult == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }

                        if (recommendResult.getCode() != 200) {
                            mView.finishLoadMore(false);
                            mView.showErrTip(recommendResult.getMsg());
                            return;
                        }

                        // An empty page during append means the list has ended, so load-more is
                        // hidden rather than kept for a retry.
                        if (recommendResult.getRows() == null || recommendResult.getRows().isEmpty()) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }

                        // Example: page size 10 asking for page 3 with total 25 gives 30 >= 25, so
                        // load-more is hidden; with total 40, mCurPage becomes 3 and load-more
                        // stays available.
                        if (mPageSize * (mCurPage+1) >= recommendResult.getTotal()){
                            mView.finishLoadMore(true);
                        }else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(recommendResult);
                    }
                }));
    }

    /**
     * View层destroy，presenter层也需要销毁一些东西
     */
    @Override
    public void onDestroy(){
        // mSubs is set to null here, so refreshList and appendList must not be called after
        // onDestroy.
        if( null != mSubs && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
