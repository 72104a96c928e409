/*
 * Drives the v4 home screen. Each public method subscribes to a ClientHomeNewV4Data request on the
 * io scheduler, receives results on the Android main thread and reports them to IClientHomeV4View.
 * Every subscription goes into one CompositeSubscription that onDestroy unsubscribes. Factory
 * lists are paged separately for each source: getHomeFactoryByTag always loads page 1, while
 * appendHomeFactoryByTag requests the page after the counter kept for the unfiltered list or for
 * tags 1 to 4, and advances that counter only when rows come back. resetPages sets every counter
 * back to 1.
 */
package com.zx.eselected.client.homev4;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.homev2.ClientHomeCateBean;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientHomeV4Presenter extends BasePresenter {
    private IClientHomeV4View mView;
    private Context mContext;

    //数据
    private ClientHomeNewV4Data mData;

    //标签数据的page信息
    private int noTagPage = 1;
    /**
     * Each counter holds the last page loaded for its list, the unfiltered one here and tags 1 to
     * 4 below; page 1 counts as already loaded by getHomeFactoryByTag.
     */
    private int allfactory_page = 1;
    private int tag_1_page = 1;
    private int tag_2_page = 1;
    private int tag_3_page = 1;
    private int tag_4_page = 1;

    private int tag = 0;

    /**
     * Collects the subscription of each request so onDestroy can cancel them all together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    //当前所处于的列表分页
    //刷新时置为1，加载更多时取对应标签已加载的页
    private int mCurPage = 1;

    /**
     * The data source is created here, so the presenter's own state is only its page counters and
     * subscriptions.
     */
    public ClientHomeV4Presenter(IClientHomeV4View view, Context context) {
        mView = view;
        mContext = context;
        mData = new ClientHomeNewV4Data();
    }

    /**
     * 获取首页banner
     */
    public void getHomeBanners() {
        mSubs.add(mData.getHomeBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<BannerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure gives the view null, the same signal as a non-200
                        // response.
                        mView.onGetBannersSuccess(null);
                    }

                    @Override
                    public void onNext(BannerBean resp) {
                        // A null response produces no callback at all; code 200 passes the bean
                        // on, and any other code passes null.
                        if (resp != null) {
                            if (resp.code != 200) {
                                mView.onGetBannersSuccess(null);
                            } else {
                                mView.onGetBannersSuccess(resp);
                            }
                        }

                    }
                })
        );
    }


    /**
     * 获取所有大分类品类
     */
    public void getCateList() {
        mSubs.add(mData.getCateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ClientHomeCateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ClientHomeCateBean resp) {
                        // A null bean and an empty list both show the same "no data" tip and skip
                        // onGetCates, so the grid keeps its previous items.
                        if (resp == null) {
                            mView.showErrTip("无数据");
                        } else if (resp.list == null || resp.list.size() == 0) {
                            mView.showErrTip("无数据");
                        } else {
                            mView.onGetCates(resp);
                        }
                    }
                })
        );
    }

    /**
     *
     * @param allfactory false为标签查询
     * @param tag 加工商标签
     */
    public void getHomeFactoryByTag(boolean allfactory, int tag) {
        // A first load always asks for page 1 with 6 items and leaves the per-tag counters
        // unchanged.
        mCurPage = 1;
        mSubs.add(mData.getHomeFactoryByTag(allfactory, mCurPage, 6, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ClientHomeFactoryListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error first clears the view's list for that tag by passing null, then
                        // shows the exception message.
                        mView.onGetFactoryByTag(null, tag);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ClientHomeFactoryListBen resp) {
                        // The refresh indicator is closed on every response, including empty ones,
                        // before the view gets the result.
                        mView.finishRefreshing();
                        // Null responses, missing rows and empty rows all reach the view as null,
                        // so it needs only one empty check.
                        if (resp == null) {
                            mView.onGetFactoryByTag(null, tag);
                        } else if (resp.getRows() == null || resp.getRows().isEmpty()) {
                            mView.onGetFactoryByTag(null, tag);
                        } else {
                            mView.onGetFactoryByTag(resp, tag);
                        }
                    }
                })
        );
    }

    public void appendHomeFactoryByTag(boolean allfactory, int tag) {
        // Picks the stored counter for the chosen list; when allfactory is false and the tag is
        // not 1 to 4, mCurPage keeps its previous value. Example: after two successful appends for
        // tag 2, tag_2_page is 3, so the next request asks for page 4.
        if(allfactory) {
            mCurPage = allfactory_page;
        } else if(tag == 1) {
            mCurPage = tag_1_page;
        } else if(tag == 2) {
            mCurPage = tag_2_page;
        } else if(tag == 3) {
            mCurPage = tag_3_page;
        } else if(tag == 4) {
            mCurPage = tag_4_page;
        }
        // Requests the page after the last one loaded, with 6 items per page.
        mSubs.add(mData.getHomeFactoryByTag(allfactory, mCurPage + 1, 6, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ClientHomeFactoryListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAppendFactoryByTag(null, tag);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ClientHomeFactoryListBen resp) {
                        mView.finishRefreshing();
                        if (resp == null) {
                            mView.onAppendFactoryByTag(null, tag);
                        } else if (resp.getRows() == null || resp.getRows().isEmpty()) {
                            mView.onAppendFactoryByTag(null, tag);
                        } else {
                            // The counter advances only when rows came back, so a failed or empty
                            // page is requested again at the same number next time.
                            if(allfactory) {
                                allfactory_page++;
                            } else { //标签查询
                                if(tag == 1) {
                                    tag_1_page++;
                                } else if(tag == 2) {
                                    tag_2_page++;
                                } else if(tag == 3) {
                                    tag_3_page++;
                                } else if(tag == 4) {
                                    tag_4_page++;
                                }
                            }
                            mView.onAppendFactoryByTag(resp, tag);
                        }
                    }
                })
        );
    }

    /**
     * After this, the next append for any list asks for page 2.
     */
    public void resetPages() {
        mCurPage = 1;
        allfactory_page = 1;
        tag_1_page = 1;
        tag_2_page = 1;
        tag_3_page = 1;
        tag_4_page = 1;
    }

    /**
     * 获取首页热门产品
     */
    public void getHotProduct() {
        // Only the first page of 3 hot products is requested.
        mSubs.add(mData.getHotProduct(1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<HotProductList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetHotProduct(null);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(HotProductList resp) {
                        // A null response, missing rows and empty rows all reach the view as null.
                        if (resp == null) {
                            mView.onGetHotProduct(null);
                        } else if (resp.rows == null || resp.rows.isEmpty()) {
                            mView.onGetHotProduct(null);
                        } else {
                            mView.onGetHotProduct(resp);
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels all pending requests so no callback reaches the destroyed view.
        // mSubs is then null, so this presenter must not start requests after onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }


}
