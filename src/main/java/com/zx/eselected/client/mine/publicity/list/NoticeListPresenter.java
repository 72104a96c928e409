/*
 * Drives a paged notice list: refreshList reloads page 1 and appendList fetches the page after
 * mCurPage. Each request runs on the io scheduler, with results delivered on the main thread.
 * mCurPage is the last page shown; refresh resets it, and only an append that leaves more pages
 * advances it. Every outcome tells the view, through finishRefreshing or finishLoadMore, whether
 * to stop its indicator and whether more pages remain. Subscriptions pool in mSubs and are
 * cancelled together in onDestroy.
 */
package com.zx.eselected.client.mine.publicity.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoticeListPresenter extends BasePresenter{

    private Context mContext;
    private NoticeListView mView;
    private NoticeListManager mData;
    /**
     * Last page shown, starting at 1; the next append asks for mCurPage + 1.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public NoticeListPresenter(Context context, NoticeListView view) {
        mContext = context;
        mView = view;
        mData = new NoticeListManager();
    }




    public void refreshList(){
        mCurPage = 1;
        // The page is reset before the request, so a refresh made after some appends starts paging
        // from 1 again.
        mSubs.add(mData.getNoticePage(1,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnClientPlatformNoticePageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnClientPlatformNoticePageBen returnNoticePageEntity) {
                        // finishRefreshing runs first on each success path, as it does in onError,
                        // so the indicator stops whatever the response holds.
                        mView.finishRefreshing();
                        if(returnNoticePageEntity == null){
                            mView.showErrTip("无数据");
                            return;
                        }
                        List<ReturnClientPlatformNoticePageBen.RowsBean> rows_data= returnNoticePageEntity.getRows();
                        // Null or empty rows end with the error tip, and the view's list is left
                        // as it was.
                        if(rows_data == null || rows_data.size()==0){
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Here mCurPage is 1, so the page size is compared with the total. For
                        // example, size 10 and total 8 give 10 >= 8, so load-more is marked
                        // finished, but the rows are still shown below.
                        if(mPageSize * mCurPage >= returnNoticePageEntity.getTotal()){
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(returnNoticePageEntity);
                    }
                }));
    }

    public void appendList(){
        mSubs.add(mData.getNoticePage(mCurPage+1,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnClientPlatformNoticePageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed append passes false, so loading is not marked finished and
                        // mCurPage is unchanged for a retry.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnClientPlatformNoticePageBen returnNoticePageEntity) {
                        if(returnNoticePageEntity == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }List<ReturnClientPlatformNoticePageBen.RowsBean> rows_data= returnNoticePageEntity.getRows();
                        if(rows_data == null || rows_data.size()==0){
                            // An empty page is treated as the end of the list.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }else{
                            // This test uses the page just loaded, mCurPage + 1. For example, with
                            // size 10, total 25 and mCurPage 1, 20 >= 25 is false, so mCurPage
                            // becomes 2 and loading stays enabled.
                            if(mPageSize * (mCurPage + 1) >=returnNoticePageEntity.getTotal()){
                                mView.finishLoadMore(true);
                            }else{
                                // This is the only place mCurPage advances; when the loaded page
                                // is the last one, it stays put.
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(returnNoticePageEntity);
                        }

                    }
                }));
    }
    @Override
    public void onDestroy() {
        // Cancels all pending page requests so no callback reaches the view after it is destroyed.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
