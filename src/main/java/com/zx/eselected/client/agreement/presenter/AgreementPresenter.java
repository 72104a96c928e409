/*
 * Owns one AgreementManager and one view for its whole life and turns each public call into one
 * subscribed request. Results come back on the main thread, so view callbacks can touch widgets
 * directly. Every subscription sits in a single CompositeSubscription, which lets onDestroy cancel
 * all outstanding requests in one step. Requests are expected only between construction and
 * onDestroy, because onDestroy leaves mSubs null.
 */
package com.zx.eselected.client.agreement.presenter;

import android.content.Context;

import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpDetailsBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpListTypeBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpPageBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpllistbBen;
import com.zx.eselected.client.agreement.manager.AgreementManager;
import com.zx.eselected.client.agreement.view.AgreementView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs AgreementManager requests and forwards code-200 responses to the view's callbacks, other
 * codes' msg to its onError. Every method follows the same io-then-main-thread pipeline and
 * registers its subscription in mSubs.
 */
public class AgreementPresenter extends BasePresenter {
    /**
     * Created in the constructor and shared by every request method. It only builds requests and
     * keeps no other state.
     */
    private AgreementManager mData;

    private AgreementView mView;
    private Context mContext;
    /**
     * Collects every request's subscription so onDestroy can unsubscribe them together, which
     * stops results reaching mView after the screen is gone.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    public AgreementPresenter(AgreementView mView) {
        this.mView = mView;
        mData = new AgreementManager();
    }

    /**
     * pageNum and pageSize go to the manager unchanged and end up as query text. A successful
     * result goes to onPlatformPlatformHelpllistb.
     */
    public void PlatformPlatformHelpllistb(Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getPlatformPlatformHelpllistb(pageNum, pageSize)
                .subscribeOn(Schedulers.io()) //访问后台在子线程
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示
                .doOnSubscribe(()->{

                }).subscribe(new Subscriber<ReturnPlatformPlatformHelpllistbBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Transport and parse failures land here. toString gives the exception class
                    // followed by its message, so a timeout shows as
                    // java.net.SocketTimeoutException and then its text.
                    @Override
                    public void onError(Throwable t) {
                        //显示异常
                        mView.onError(t.toString());
                    }

                    // A response that parses but carries a code other than 200 never reaches the
                    // success callback. Its msg goes to onError instead, and + "" turns a null msg into "null".
                    @Override
                    public void onNext(ReturnPlatformPlatformHelpllistbBen b) {
                        //成功的时候
                        if (b.getCode() == 200) {
                            mView.onPlatformPlatformHelpllistb(b);
                        } else {
                            mView.onError(b.getMsg() + "");
                        }
                    }
                }));
    }

    /**
     * Takes no input, and a code-200 result goes to onPlatformPlatformHelpListType.
     */
    public void PlatformPlatformHelpListType() {
        mSubs.add(mData.getPlatformPlatformHelpListType()
                .subscribeOn(Schedulers.io()) //访问后台在子线程
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示
                .doOnSubscribe(()->{

                }).subscribe(new Subscriber<ReturnPlatformPlatformHelpListTypeBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        //显示异常
                        mView.onError(t.toString());
                    }

                    @Override
                    public void onNext(ReturnPlatformPlatformHelpListTypeBen b) {
                        //成功的时候
                        if (b.getCode() == 200) {
                            mView.onPlatformPlatformHelpListType(b);
                        } else {
                            mView.onError(b.getMsg() + "");
                        }
                    }
                }));
    }

    /**
     * Takes the same paging inputs as PlatformPlatformHelpllistb, but results go to
     * onPlatformPlatformHelpPage.
     */
    public void PlatformPlatformHelpPage(Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getPlatformPlatformHelpPage(pageNum, pageSize)
                .subscribeOn(Schedulers.io()) //访问后台在子线程
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示
                .doOnSubscribe(()->{

                }).subscribe(new Subscriber<ReturnPlatformPlatformHelpPageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        //显示异常
                        mView.onError(t.toString());
                    }

                    @Override
                    public void onNext(ReturnPlatformPlatformHelpPageBen b) {
                        //成功的时候
                        if (b.getCode() == 200) {
                            mView.onPlatformPlatformHelpPage(b);
                        } else {
                            mView.onError(b.getMsg() + "");
                        }
                    }
                }));
    }
    /**
     * The manager appends the id to the details URL. AgreementDetailsActivity calls this once,
     * from onCreate.
     */
    public void PlatformPlatformHelpDetails(Long id) {
        mSubs.add(mData.getPlatformPlatformHelpDetails(id)
                .subscribeOn(Schedulers.io()) //访问后台在子线程
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示
                .doOnSubscribe(()->{

                }).subscribe(new Subscriber<ReturnPlatformPlatformHelpDetailsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        //显示异常
                        mView.onError(t.toString());
                    }

                    @Override
                    public void onNext(ReturnPlatformPlatformHelpDetailsBen b) {
                        //成功的时候
                        if (b.getCode() == 200) {
                            // In AgreementDetailsActivity this fills the title, the release time
                            // and the HTML body.
                            mView.onPlatformPlatformHelpDetails(b);
                        } else {
                            mView.onError(b.getMsg() + "");
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The null check makes a repeated onDestroy do nothing, because the first call clears
        // mSubs.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            // Cancels every request still in flight at once, so Subscriber callbacks no longer
            // reach mView.
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
