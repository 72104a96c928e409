/*
 * Drives the paged works-record list. refreshList reloads page one, and appendList fetches the
 * page after the last one counted as loaded. Each request runs on an IO thread and its result
 * reaches the view on the main thread. mCurPage is the cursor the two methods share: refresh
 * resets it to 1, and only a successful append that is not the last page advances it. Every
 * subscription goes into one CompositeSubscription, which onDestroy unsubscribes so late responses
 * are not delivered to the view.
 */
package com.zx.eselected.client.mine.record.fragment.works;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecordWorksPresenter extends BasePresenter {
    private RecordWorksView mView = null;
    private RecordWorksManager mData = null;
    private Context mContext = null;
    /**
     * Page numbers start at 1. This holds the last page counted as loaded, and the next append
     * asks for mCurPage + 1.
     */
    private int mCurPage = 1;
    private int mPageSize = 30;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public RecordWorksPresenter(Context context, RecordWorksView view) {
        this.mView = view;
        this.mData = new RecordWorksManager();
        mContext = context;
    }

    public void refreshList() {
        // Reset before the request so that a later append continues from page 2.
        mCurPage = 1;

        mSubs.add(mData.getRecordsWorks(mPageSize, mCurPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<ReturnRecordsWorksBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped on failure as well, and the exception's
                        // toString text is shown as the tip.
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRecordsWorksBen ins) {
                        mView.finishRefreshing();
                        if(ins==null)
                            mView.showErrTip("无数据");
                        else if(ins.getRows() == null || ins.getRows().size() == 0) {
                            if (ins.getRows() != null)
                                mView.onRefreshList(ins);
                            mView.showErrTip("无数据");
                        }
                        else{
                            // Worked example with 30 rows per page: a total of 25 gives 30*1 >=
                            // 25, so load-more is set to no-more-data. A total of 45 leaves
                            // load-more enabled.
                            if(mPageSize*mCurPage>=ins.getTotal())
                                mView.finishLoadMore(true);
                            mView.onRefreshList(ins);
                        }
                    }
                })
        );
    }

    public void appendList() {
        mSubs.add(mData.getRecordsWorks(mPageSize, mCurPage+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnRecordsWorksBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnRecordsWorksBen ins) {
                        if (ins == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }
                        else if (ins.getRows() == null || ins.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        } else {
                            // Checks whether the page just fetched reaches the total. Fetching
                            // page 2 with a total of 55 gives 60 >= 55, which ends load-more and
                            // leaves mCurPage unchanged. With a total of 75, the cursor moves to 2
                            // and load-more stays open.
                            if(mPageSize*(mCurPage+1) >= ins.getTotal())
                                mView.finishLoadMore(true);
                            else {
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(ins);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is null after this, so refreshList and appendList must not be called once the
        // presenter is destroyed.
        if(mSubs != null){
            if(!mSubs.isUnsubscribed()){
                mSubs.unsubscribe();
                mSubs = null;
            }
        }
    }
}
