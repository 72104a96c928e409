/*
 * Loads pages of artwork search results through DesignerPiecesManager and reports them to a
 * DesignerPiecesView on the main thread. refreshList always asks for page 1. appendList asks for
 * the page after mCurPage and advances mCurPage only while more pages remain. Both compare page
 * size times page number with the server's total to decide when load-more ends. Every request's
 * subscription goes into mSubs. onDestroy unsubscribes mSubs and sets it to null, so neither load
 * method may be called after it.
 */
package com.zx.eselected.client.search.details.fragment.works;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerPiecesPresenter extends BasePresenter {
    private DesignerPiecesManager mData;
    private Context mContext;
    private DesignerPiecesView mView;

    /**
     * The last page handed to the view, counting from 1.
     */
    private int mCurPage = 1;
    /**
     * Used both as the request's page size and in the end-of-list checks.
     */
    private int mPageSize = 20;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerPiecesPresenter(DesignerPiecesView view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mData = new DesignerPiecesManager();
    }

    public void refreshList(String searchValue) {
        // The reset happens before the response arrives, so even after a failed refresh the next
        // appendList asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getDesignArtworkList(searchValue,mPageSize,mCurPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnDesignArtworkListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped on failure as well as on success, so
                        // the pull-down spinner never stays open.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignArtworkListBen returnDesignArtworkListBen) {
                        mView.finishRefreshing();
                        // A null body shows a tip and leaves the current rows in place.
                        if (returnDesignArtworkListBen == null) {
                            mView.showErrTip("无数据");
                        } else {
                            if (returnDesignArtworkListBen.getRows() == null || returnDesignArtworkListBen.getRows().size() == 0) {
                                // An empty row list clears the rows of the previous search.
                                if (returnDesignArtworkListBen.getRows() != null)
                                    mView.onRefreshList(returnDesignArtworkListBen);
                                mView.showErrTip("无数据");
                            } else {
                                // With size 20 and total 15, 20 >= 15 closes load-more right after
                                // the first page. With total 50, 20 < 50 leaves it open.
                                if (mPageSize * mCurPage >= returnDesignArtworkListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(returnDesignArtworkListBen);
                            }
                        }
                    }
                })
        );
    }

    public void appendList(String searchValue) {
        mSubs.add(mData.getDesignArtworkList(searchValue, mPageSize,mCurPage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDesignArtworkListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignArtworkListBen returnDesignArtworkListBen) {
                        if (returnDesignArtworkListBen == null) {
                            // A null page ends the load-more without marking the end, so the user
                            // can pull up again to retry.
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else {
                            if (returnDesignArtworkListBen.getRows() == null || returnDesignArtworkListBen.getRows().size() == 0) {
                                // An empty page is treated as the end of the results, and mCurPage
                                // is not advanced.
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            } else {
                                // mCurPage still holds the previous page here, so the page just
                                // received is mCurPage + 1. With size 20 and total 35, receiving
                                // page 2 compares 40 with 35 and closes load-more.
                                if (mPageSize * (mCurPage + 1) >= returnDesignArtworkListBen.getTotal()) {
                                    // On the last page mCurPage stays unchanged; load-more is
                                    // closed instead.
                                    mView.finishLoadMore(true);
                                } else {
                                    // Advancing only after a successful non-final page keeps
                                    // mCurPage equal to the last page actually shown.
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                // The rows are appended whether or not this was the last page.
                                mView.onAppendList(returnDesignArtworkListBen);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        // The check makes a second onDestroy do nothing, since mSubs is null after the first one.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
