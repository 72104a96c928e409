/*
 * Wires PublishManager calls to PublishView callbacks for five artwork requests. Each public
 * method passes its arguments straight to the matching manager method, subscribes once and adds
 * the subscription to the shared mSubs. Nothing is returned, so results reach the view only
 * through callbacks. Errors from all five requests arrive through the same onError, carrying only
 * a string. onDestroy cancels every pending request together.
 */
package com.zx.eselected.designer.publish.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkAddBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDeleteBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDetailsBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkOptionalBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.manager.PublishManager;
import com.zx.eselected.designer.publish.view.PublishView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles the artwork add, delete, optional, page and details requests. All five follow one flow:
 * request on an io thread, delivery on the main thread, code 200 to the view, anything else to its
 * onError.
 */
public class PublishPresenter extends BasePresenter {

    /**
     * Holds every pending request so onDestroy can cancel them together; it is set to null after
     * that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private PublishView mView;
    private PublishManager mData;

    private Context mContext;

    /**
     * Only the view is taken; the manager is built here, one per presenter.
     */
    public PublishPresenter(PublishView view){
        mView = view;
        mData = new PublishManager();
    }




    /**
     * Sends the five publish fields to the manager unchanged; no argument is checked here, so
     * nulls reach the request as given.
     */
    public void DesignMineArtworkAdd(String mediaContent, String mediaCover, Integer mediaType, String style, String type){
        mSubs.add(
                mData.getDesignMineArtworkAdd(mediaContent, mediaCover, mediaType, style, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnDesignMineArtworkAddBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parse failures arrive here, with the exception class
                                // and message from toString, separately from the server-code path
                                // below.
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkAddBen returnDesignMineArtworkAddBen) {
                                // Only 200 counts as success. For other codes the view's onError
                                // receives the server message.
                                if (returnDesignMineArtworkAddBen.getCode() == 200){
                                    mView.onDesignMineArtworkAdd(returnDesignMineArtworkAddBen);
                                }else {
                                    // Appending an empty string turns a null msg into the text
                                    // null, so the view never receives a null message.
                                    mView.onError(returnDesignMineArtworkAddBen.getMsg() + "");
                                }
                            }
                        })
        );
    }





    /**
     * Takes its ids as a single String and forwards it unchanged to the manager.
     */
    public void DesignMineArtworkDelete(String ids){
        mSubs.add(
                mData.getDesignMineArtworkDelete(ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnDesignMineArtworkDeleteBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkDeleteBen returnDesignMineArtworkDeleteBen) {
                                // Any code other than exactly 200, including other 2xx values,
                                // goes to onError.
                                if (returnDesignMineArtworkDeleteBen.getCode() == 200){
                                    mView.onDesignMineArtworkDelete(returnDesignMineArtworkDeleteBen);
                                }else {
                                    mView.onError(returnDesignMineArtworkDeleteBen.getMsg() + "");
                                }
                            }
                        })
        );
    }





    /**
     * Takes the id as a String, unlike the Long used by the details request, and forwards it
     * unchanged.
     */
    public void DesignMineArtworkOptional(String id){
        mSubs.add(
                mData.getDesignMineArtworkOptional(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnDesignMineArtworkOptionalBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkOptionalBen returnDesignMineArtworkOptionalBen) {
                                if (returnDesignMineArtworkOptionalBen.getCode() == 200){
                                    // The response object is handed to the view whole; its body is
                                    // not inspected here.
                                    mView.onDesignMineArtworkOptional(returnDesignMineArtworkOptionalBen);
                                }else {
                                    mView.onError(returnDesignMineArtworkOptionalBen.getMsg() + "");
                                }
                            }
                        })
        );
    }





    /**
     * Unlike DesignerWorksPresenter, this keeps no page counter: the caller supplies pageNum and
     * pageSize on every call and tracks paging itself.
     */
    public void DesignMineArtworkPage(Integer pageNum, Integer pageSize, Integer mediaType){
        mSubs.add(
                mData.getDesignMineArtworkPage(pageNum, pageSize, mediaType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnDesignMineArtworkPageBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure here changes no presenter state, since none is kept
                                // between page requests.
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkPageBen returnDesignMineArtworkPageBen) {
                                if (returnDesignMineArtworkPageBen.getCode() == 200){
                                    mView.onDesignMineArtworkPage(returnDesignMineArtworkPageBen);
                                }else {
                                    mView.onError(returnDesignMineArtworkPageBen.getMsg() + "");
                                }
                            }
                        })
        );
    }



    /**
     * Fetches one artwork by its Long id, with the same io-to-main-thread hand-off as the other
     * four requests.
     */
    public void DesignMineArtworkDetails(Long id){
        mSubs.add(
                mData.getDesignMineArtworkDetails(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnDesignMineArtworkDetailsBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkDetailsBen returnDesignMineArtworkDetailsBen) {
                                if (returnDesignMineArtworkDetailsBen.getCode() == 200){
                                    mView.onDesignMineArtworkDetails(returnDesignMineArtworkDetailsBen);
                                }else {
                                    // A null msg becomes the text null here, as in the other
                                    // requests.
                                    mView.onError(returnDesignMineArtworkDetailsBen.getMsg() + "");
                                }
                            }
                        })
        );
    }


    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels every request still in flight, so their callbacks
        // stop reaching the view; the null check makes a repeat call a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
