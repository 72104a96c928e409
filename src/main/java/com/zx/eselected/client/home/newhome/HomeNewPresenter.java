/*
 * Drives the new home screen: it loads banners and a paged recommendation list through
 * HomeNewDataManager and reports the results to IHomeNewView. Network work runs on the io
 * scheduler and results arrive on the Android main thread. refreshRecommend and appendRecommend
 * share the page counter mCurPage: refresh resets it to 1, and append asks for the page after it
 * and advances it only when more pages remain. Every request subscription goes into one
 * CompositeSubscription, so onDestroy can cancel all pending requests.
 */
package com.zx.eselected.client.home.newhome;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.newhome.banner.BannerBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeNewPresenter extends BasePresenter {

    private HomeNewDataManager mData;
    private IHomeNewView mView;
    private Context mContext;
    /**
     * onDestroy unsubscribes this and then sets it to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Last page shown to the view, counted from 1; the next append asks for mCurPage + 1.
     */
    private int mCurPage = 1;
    /**
     * Items per page; multiplied by the page number to check whether the server's total has been
     * reached.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    public HomeNewPresenter(IHomeNewView view, Context context) {
        mView = view;
        mContext = context;
        mData = new HomeNewDataManager();
    }

    /**
     * 获取轮播图
     */
    public void getHomeBanners() {
        // Every failure path passes null to onGetBannersSuccess, so the view must read null as no
        // banners; a null bean from the parser leads to no view call at all.
        mSubs.add(
                mData.getHomeBanner()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Banners are hidden as soon as the request is subscribed, before
                                // any response, so old banners are not shown while loading.
                                mView.hideBanners();
                            }
                        })
                        .subscribe(new Subscriber<BannerBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onGetBannersSuccess(null);
                            }

                            @Override
                            public void onNext(BannerBean bannerBean) {
                                if (bannerBean != null) {
                                    // Any code other than 200 is shown as no banners, the same as
                                    // a network error.
                                    if (bannerBean.code != 200) {
                                        mView.onGetBannersSuccess(null);
                                    } else {
                                        mView.onGetBannersSuccess(bannerBean);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * 刷新推荐列表
     */
    public void refreshRecommend() {
        // Reset before the request so that the no-more check below, and later appends, count from
        // page 1.
        mCurPage = 1;
        mSubs.add(
                mData.getRecommendList(1, DEFAULT_PAGE_SIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // The list is cleared when the request starts; if the response
                                // then fails or is empty, the list stays empty.
                                mView.onClearList();
                            }
                        })
                        .subscribe(new Subscriber<HomeRecommendListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.finishRefreshing();
                                // The exception's own message is shown as the tip.
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(HomeRecommendListBean listBean) {
                                mView.finishRefreshing();
                                if (listBean == null) {
                                    mView.showErrTip("无数据");
                                } else {
                                    // An empty page returns before onRefreshList, so the cleared
                                    // list stays empty and only the tip shows.
                                    if (listBean.list == null || listBean.list.size() == 0) {
                                        mView.showErrTip("无数据");
                                        return;
                                    }

                                    // With 20 per page and a total of 15, 1 * 20 >= 15 tells the
                                    // view there is nothing more to load; with a total of 35
                                    // nothing is called here.
                                    if (mCurPage * DEFAULT_PAGE_SIZE >= listBean.total) {
                                        mView.finishLoadMore(true);
                                    }
                                    mView.onRefreshList(listBean);
                                }
                            }
                        })
        );
    }

    /**
     * Loads the page after mCurPage and appends it; unlike refresh, it does not clear the view
     * first.
     */
    public void appendRecommend() {
        mSubs.add(
                mData.getRecommendList(mCurPage + 1, DEFAULT_PAGE_SIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HomeRecommendListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.finishLoadMore(false);
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(HomeRecommendListBean listBean) {
                                if (listBean == null) {
                                    mView.finishLoadMore(false);
                                    mView.showErrTip("无数据");
                                } else {
                                    if (listBean.list == null || listBean.list.size() == 0) {
                                        // An empty page is taken as the end of the list, so
                                        // loading more is switched off.
                                        mView.finishLoadMore(true);
                                        mView.showErrTip("无数据");
                                        return;
                                    }

                                    // Example with a total of 50: while mCurPage is 1, 40 >= 50 is
                                    // false, so mCurPage becomes 2 and loading more stays on. On
                                    // the next append, 60 >= 50 is true, so loading stops and
                                    // mCurPage stays 2.
                                    if ((mCurPage + 1) * DEFAULT_PAGE_SIZE >= listBean.total) {
                                        mView.finishLoadMore(true);
                                    } else {
                                        mCurPage++;
                                        mView.finishLoadMore(false);
                                    }
                                    mView.onAppendList(listBean);
                                }
                            }
                        })
        );
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
