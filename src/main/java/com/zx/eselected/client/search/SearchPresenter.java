/*
 * Runs each history operation of the search page as an RxJava Observable: the SearchHistoryManager
 * call runs on the io scheduler and its result reaches ISearchView on the main thread. Every
 * subscription goes into one CompositeSubscription, so onDestroy can cancel them all at once.
 * Calls are independent, so a quick add followed by a clear may finish in either order.
 */
package com.zx.eselected.client.search;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives the search page's history: reads, adds and clears the cached history through
 * SearchHistoryManager off the main thread and reports back to ISearchView on the main thread.
 */
public class SearchPresenter extends BasePresenter {

    private ISearchView mView;
    private SearchHistoryManager mHistoryManager;
    /**
     * Once onDestroy unsubscribes this composite, RxJava unsubscribes anything added later at
     * once, so calls made after destroy never report back.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public SearchPresenter(Context context, ISearchView view) {
        mView = view;
        mHistoryManager = new SearchHistoryManager(context);
    }

    /**
     * 读取搜索历史：无历史时回调 onNoHistory
     */
    public void getSearchHistory() {
        // fromCallable defers the cache read until subscription and runs it on the io scheduler,
        // keeping the manager call off the UI thread.
        mSubs.add(Observable.fromCallable(() -> mHistoryManager.getCachedHistory())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchHistoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A read failure is reported as an empty history, not as an error tip.
                        mView.onNoHistory();
                    }

                    @Override
                    public void onNext(SearchHistoryBean bean) {
                        // A null bean, a null list and an empty list are all treated alike as no
                        // history.
                        if (bean == null || bean.historyList == null || bean.historyList.isEmpty()) {
                            mView.onNoHistory();
                        } else {
                            mView.onShowHistory(bean.historyList);
                        }
                    }
                }));
    }

    /**
     * 添加一条搜索历史
     */
    public void addSearchHistory(SearchHistoryBean.HistoryItem item) {
        mSubs.add(Observable.fromCallable(() -> mHistoryManager.addHistory(item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message goes to the tip as it is, so it may be null.
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        // A false result is silent: the view gets neither a success nor an error
                        // callback.
                        if (ok) {
                            mView.onAddHistorySuccess();
                        }
                    }
                }));
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        mSubs.add(Observable.fromCallable(() -> mHistoryManager.clearHistory())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        // onClearHistory fires whatever boolean the manager returned; only an
                        // exception skips it.
                        mView.onClearHistory();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The isUnsubscribed check makes a repeated onDestroy do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
        }
    }
}
