/*
 * Loads the video collection list page by page for a VideoCollectionsView. refreshList fetches
 * page 1 and replaces the list, while appendList fetches the page after mCurPage and appends it.
 * Each request runs on the io scheduler, delivers on the main thread and is held in mSubs until
 * onDestroy unsubscribes it. The last page is reached when page size times page number is at least
 * the response total, and that ends load-more on the view.
 */
package com.zx.eselected.client.mine.collect.fragment.videos;

import android.content.Context;

import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideoCollectionsPresenter extends BasePresenter {
    private VideoCollectionsView mView = null;
    private VideoCollectionsManager mData = null;
    /**
     * Holds every request subscription so onDestroy can cancel them together; it is null after
     * onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * 1-based number of the last page shown. A refresh resets it, and only a non-final appended
     * page advances it.
     */
    private int mCurPage = 1;
    private int mPageSize = 30;
    private Context mContext = null;

    public VideoCollectionsPresenter(Context context, VideoCollectionsView view) {
        mView = view;
        mData = new VideoCollectionsManager();
        mContext = context;
    }

    public void refreshList() {
        // Reset before the request so the next appendList asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getVideoCollectionsList(mPageSize, mCurPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnVideoCollectionsListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh animation before showing the exception text, so the
                        // spinner does not stay on after a failure.
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnVideoCollectionsListBen returnVideoCollectionsListBen) {
                        mView.finishRefreshing();
                        // A null body and empty rows both show "no data"; a null body leaves the
                        // current list unchanged, empty rows clear it.
                        if (returnVideoCollectionsListBen == null) {
                            mView.showErrTip("无数据");
                            return;
                        } else {
                            if (returnVideoCollectionsListBen.getRows() == null || returnVideoCollectionsListBen.getRows().size() == 0) {
                                if (returnVideoCollectionsListBen.getRows() != null) {
                                    mView.onRefreshList(returnVideoCollectionsListBen);
                                }
                                mView.showErrTip("无数据");
                                return;
                            } else {
                                // Example: 30 rows on page 1 with a total of 25 gives 30 >= 25, so
                                // load-more is closed. A total of 45 gives 30 < 45, and the
                                // load-more state is left as it was.
                                if ((mPageSize * mCurPage) >= returnVideoCollectionsListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(returnVideoCollectionsListBen);
                            }
                        }

                    }
                }));
    }

    public void appendList() {
        // Asks for mCurPage + 1 without advancing it; the counter moves only after a successful
        // non-final page.
        mSubs.add(mData.getVideoCollectionsList(mPageSize, mCurPage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnVideoCollectionsListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends load-more without marking the end, so the user can pull again to
                        // retry the same page.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnVideoCollectionsListBen returnVideoCollectionsListBen) {
                        if (returnVideoCollectionsListBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        } else {
                            if (returnVideoCollectionsListBen.getRows() == null
                                    || returnVideoCollectionsListBen.getRows().size() == 0) {
                                // An empty page is treated as the end of the data.
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                                return;
                            } else {
                                // Example with mCurPage 1: page 2 covers 60 rows. A total of 50
                                // closes load-more and mCurPage stays 1; a total of 100 sets
                                // mCurPage to 2, so the next pull asks for page 3.
                                if ((mPageSize * (mCurPage + 1)) >= returnVideoCollectionsListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                } else {
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                mView.onAppendList(returnVideoCollectionsListBen);
                            }
                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes repeated calls do nothing, because mSubs is null after the first call.
        if (mSubs != null && (!mSubs.isUnsubscribed())) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
