/*
 * Runs bank card requests for a BankCardsView: it loads the user's bound card and adds a new one.
 * Each call takes the matching observable from BankCardsManager, subscribes on the io scheduler
 * and observes on the Android main thread, so view callbacks can touch the UI. A reply is passed
 * to the view only when its code is 200; any other code sends its msg to onError, and a stream
 * error sends its toString(). Every subscription goes into one CompositeSubscription, which
 * onDestroy unsubscribes and discards.
 */
package com.zx.eselected.acceptance.mine.purse.presenter;

import com.zx.eselected.acceptance.mine.purse.entity.RetrnMinBankcardAddBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardInfoBen;
import com.zx.eselected.acceptance.mine.purse.manager.BankCardsManager;
import com.zx.eselected.acceptance.mine.purse.view.BankCardsView;
import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/*银行卡管理*/
public class BankCardsPresenter extends BasePresenter {
    private BankCardsView mView;
    private BankCardsManager mData;
    /**
     * Collects every running request so onDestroy can cancel them together. Calling a request
     * method after onDestroy hits a null field and throws a NullPointerException.
     */
    private CompositeSubscription mSubs;

    public BankCardsPresenter(BankCardsView view) {
        this.mView = view;
        this.mData = new BankCardsManager();
        this.mSubs = new CompositeSubscription();
    }

    /*获取用户绑定的银行卡信息*/
    public void BankcardInfo() {
        // getMineBankcardInfo builds the request, and this subscription runs it. Adding it to
        // mSubs ties it to the presenter's lifecycle.
        mSubs.add(mData.getMineBankcardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnMineBankcardInfoBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure reaches the view as the exception's
                        // toString(), which includes the class name as well as the message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMineBankcardInfoBen o) {
                        // Only code 200 counts as success. Any other server code, even when the
                        // reply carries data, goes to onError instead.
                        if (o.getCode() == 200) {
                            mView.onMineBankcardInfo(o);
                        } else {
                            // Prefixing an empty string turns a null msg into the text "null"
                            // instead of passing null to the view.
                            mView.onError("" + o.getMsg());
                        }
                    }
                }));
    }

    /*新增银行卡*/
    public void MinBankcardAdd(String bank, String bankcard, String branch, String province, String realName) {
        // The five arguments go to the manager in the order listed, and this method does no
        // validation of its own, so empty or null values reach the request as they are.
        mSubs.add(mData.getMinBankcardAdd(bank, bankcard, branch, province, realName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RetrnMinBankcardAddBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(RetrnMinBankcardAddBen o) {
                        if (o.getCode() == 200) {
                            mView.onMinBankcardAdd(o);
                        } else {
                            mView.onError("" + o.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The check stops a second onDestroy from touching a null or already unsubscribed field.
        // Unsubscribing cancels any request still running, so no callback reaches the destroyed
        // view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
