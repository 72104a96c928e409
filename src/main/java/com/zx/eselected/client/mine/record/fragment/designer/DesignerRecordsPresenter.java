/*
 * Loads designer records page by page through DesignerRecordsManager and reports each outcome to a
 * DesignerRecordsView. mCurPage holds the last page merged into the view. refreshList resets it to
 * 1 and replaces the list, while appendList asks for the next page and advances the counter only
 * when more pages remain. Requests run on the io scheduler, results arrive on the main thread, and
 * every subscription is kept in one CompositeSubscription that onDestroy cancels.
 */
package com.zx.eselected.client.mine.record.fragment.designer;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerRecordsPresenter extends BasePresenter {

   private DesignerRecordsView mView;
   private DesignerRecordsManager mData;
   private Context mContext;
   private int mCurPage = 1;//页码
   private int mPageSize = 30;//页数据条数
   /**
    * Becomes null after onDestroy, so refreshList and appendList must not be called once the
    * presenter is destroyed.
    */
   private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerRecordsPresenter(Context context, DesignerRecordsView view) {
        mView=view;
        mData=new DesignerRecordsManager();
        mContext=context;
    }

    public void refreshList(){
        mCurPage=1;
        // subscribeOn moves the request off the main thread and observeOn brings the callbacks
        // back to it, where the view may touch its widgets.
        mSubs.add(mData.getDesignerRecording(mPageSize,mCurPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
            .subscribe(new Subscriber<ReturmDesignerRecordBen>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.finishRefreshing();
                    mView.showErrTip(e.toString());
                }

                @Override
                public void onNext(ReturmDesignerRecordBen returmDesignerRecordBen) {
                    // The refresh indicator is stopped first so that it ends on every outcome
                    // below.
                    mView.finishRefreshing();
                    if (returmDesignerRecordBen == null) {
                        mView.showErrTip("无数据");
                        return;
                    } else if (returmDesignerRecordBen.getRows() == null || returmDesignerRecordBen.getRows().size() == 0) {
                        // An empty page is still passed on so the view can clear rows left from an
                        // earlier load.
                        mView.onRefreshList(returmDesignerRecordBen);
                        mView.showErrTip("无数据");
                        return;
                    } else {
                        // Example: with 30 per page and a total of 20, 30 * 1 >= 20, so the footer
                        // is set to no more data right after the first page.
                        if (mPageSize * mCurPage >= returmDesignerRecordBen.getTotal()) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(returmDesignerRecordBen);
                    }
                }
            })
        );
    }

    public void appendList(){
        mSubs.add(mData.getDesignerRecording(mPageSize, mCurPage+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturmDesignerRecordBen>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }
                    @Override
                    public void onNext(ReturmDesignerRecordBen returmDesignerRecordBen) {
                        // A null result ends the load normally and leaves load-more available,
                        // while an empty page marks that no more data exists.
                        if (returmDesignerRecordBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        } else if (returmDesignerRecordBen.getRows() == null || returmDesignerRecordBen.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        } else {
                            // Example with 30 per page and a total of 75: page 2 gives 60 < 75, so
                            // mCurPage becomes 2; page 3 gives 90 >= 75, so the footer is marked
                            // finished and mCurPage stays 2.
                            if (mPageSize * (mCurPage + 1) >= returmDesignerRecordBen.getTotal()) {
                                mView.finishLoadMore(true);
                            } else {
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(returmDesignerRecordBen);
                        }
                    }
                })
        );
    }
    @Override
    public void onDestroy() {
        // The guard makes a second call do nothing.
        if (mSubs!=null&&!mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
