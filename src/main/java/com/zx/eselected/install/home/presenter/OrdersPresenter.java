/*
 * Drives the installer order screens. Each public method asks OrdersManager for an Observable,
 * runs it on the io scheduler, delivers the result on the Android main thread and passes it to
 * OrdersView. A response with code 200 goes to the view's matching success callback. Any other
 * code sends its message to the view's onError, and so does the text of any stream error. Every
 * subscription goes into one shared CompositeSubscription, so onDestroy cancels all outstanding
 * requests at once and must be the last call made on the presenter.
 */
package com.zx.eselected.install.home.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;
import com.zx.eselected.install.home.manager.OrdersManager;
import com.zx.eselected.install.home.view.OrdersView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrdersPresenter extends BasePresenter {
    /**
     * Target of every success and error callback, which use it without a null check, so a null
     * view fails on the first response.
     */
    private OrdersView mView;
    /**
     * Source of the request Observables, created in the constructor so each presenter owns its own
     * manager.
     */
    private OrdersManager mData;
    private Context mContext;
    /**
     * Holds the subscription of each request so they can be cancelled together; it is set to null
     * by onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * Only the view is supplied; the manager is built here, so no request can start before
     * construction finishes.
     */
    public OrdersPresenter(OrdersView view) {
        this.mView = view;
        mData = new OrdersManager();
    }

    /**
     * Reports arrival for one order; only a response with code 200 reaches the view, and any other
     * code's message goes to the view's onError.
     */
    public void InstallOrderInstallArrive(String orderId){

        // subscribeOn puts the request on the io scheduler and observeOn moves the callbacks below
        // onto the main thread, so the view may update widgets from them; the empty doOnSubscribe
        // hook adds no behavior.
        mSubs.add(mData.getInstallOrderInstallArrive(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallOrderInstallArriveBen>() {

                    // Completion needs no handling, because the whole result is dealt with in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request or of parsing end up here; toString gives the
                        // exception's class name plus its message when there is one.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallOrderInstallArriveBen returnInstallOrderInstallArriveBen) {
                        // A code of 200 is the only success signal; any other value, such as 401
                        // or 500, takes the else branch even though the call itself finished.
                        if (returnInstallOrderInstallArriveBen.getCode() == 200) {
                            mView.onInstallOrderInstallArrive(returnInstallOrderInstallArriveBen);
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" rather than passing null to the view.
                            mView.onError(""+ returnInstallOrderInstallArriveBen.getMsg());
                        }
                    }
                }));

    }

    /**
     * Assigns the referenced item to an installer; the three ids are passed through unchanged and
     * follow the same 200-or-onError handling.
     */
    public void InstallerOrderInstallAssign(String installerId,String refId ,String refType){

        mSubs.add(mData.getInstallerOrderInstallAssign(installerId,refId,refType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallAssignBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallAssignBen returnInstallerOrderInstallAssignBen) {
                        if (returnInstallerOrderInstallAssignBen.getCode() == 200) {
                            mView.onInstallerOrderInstallAssign(returnInstallerOrderInstallAssignBen);
                        } else {
                            // The view gets no separate failure callback for assignment, only this
                            // message through onError.
                            mView.onError(""+ returnInstallerOrderInstallAssignBen.getMsg());
                        }
                    }
                }));

    }

    /**
     * Books an installation time for one order; bespeakTime is passed on as the given string with
     * no parsing or format check here, and the result follows the same 200-or-onError split.
     */
    public void InstallerOrderInstallespeak(String bespeakTime, String orderId){

        mSubs.add(mData.getInstallerOrderInstallespeak(bespeakTime,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallespeakBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallespeakBen returnInstallerOrderInstallespeakBen) {
                        if (returnInstallerOrderInstallespeakBen.getCode() == 200) {
                            mView.onInstallerOrderInstallespeak(returnInstallerOrderInstallespeakBen);
                        } else {
                            mView.onError(""+ returnInstallerOrderInstallespeakBen.getMsg());
                        }
                    }
                }));

    }

    /**
     * Deletes by ids, which is a single string passed unchanged to OrdersManager, so its format is
     * set by the caller; the result follows the 200-or-onError split.
     */
    public void InstallerOrderInstallDelete(String ids){

        mSubs.add(mData.getInstallerOrderInstallDelete(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallDeleteBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallDeleteBen returnInstallerOrderInstallDeleteBen) {
                        if (returnInstallerOrderInstallDeleteBen.getCode() == 200) {
                            mView.onInstallerOrderInstallDelete(returnInstallerOrderInstallDeleteBen);
                        } else {
                            mView.onError(""+ returnInstallerOrderInstallDeleteBen.getMsg());
                        }
                    }
                }));

    }

        /**
         * Requests one page of orders filtered by statusList; the boxed pageNum and pageSize and
         * the list are passed as given, so nulls are not replaced with defaults here and each
         * further page needs another call.
         */
        public void InstallerOrderInstallPage( Integer pageNum, Integer pageSize,  List<String> statusList) {

        mSubs.add(mData.getInstallerOrderInstallPage(
                pageNum ,
                pageSize,
                statusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallPageBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallPageBen returnInstallerOrderInstallPageBen) {
                        // Each call delivers at most one page through onInstallerOrderInstallPage;
                        // a rejected page reaches the view only as a message.
                        if (returnInstallerOrderInstallPageBen.getCode() == 200) {
                            mView.onInstallerOrderInstallPage(returnInstallerOrderInstallPageBen);
                        } else {
                            mView.onError("" + returnInstallerOrderInstallPageBen.getMsg());
                        }

                    }
                }));
    }

    /**
     * Fetches the order summary; takes no arguments and reports through the same 200-or-onError
     * split as the other requests.
     */
    public void InstallerOrderInstallSummary() {

        // Unlike the other requests, this one takes no argument, so repeated calls all fetch the
        // same summary request.
        mSubs.add(mData.getInstallerOrderInstallSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallSummaryBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallSummaryBen returnInstallerOrderInstallSummaryBen) {
                        if (returnInstallerOrderInstallSummaryBen.getCode() == 200) {
                            mView.onInstallerOrderInstallSummary(returnInstallerOrderInstallSummaryBen);
                        } else {
                            mView.onError("" + returnInstallerOrderInstallSummaryBen.getMsg());
                        }
                    }
                }));
    }

    /**
     * Submits the installation record; all four strings are forwarded unchanged, and a non-200
     * code only reaches the view's onError.
     */
    public void InstallerOrderInstallSubmit(String ids, String filePath, String orderProductIds, String remark) {
        mSubs.add(mData.getInstallerOrderInstallSubmit(ids,filePath,orderProductIds,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallSubmitBen>() {

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable t) {
                        mView.onError(t.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallSubmitBen installerOrderInstallSubmit) {

                        // Any non-200 code skips onInstallerOrderInstallSubmit, so the view learns
                        // of a rejected submission only through the message passed to onError.
                        if (installerOrderInstallSubmit.getCode() == 200) {
                            mView.onInstallerOrderInstallSubmit(installerOrderInstallSubmit);
                        } else {
                            mView.onError(""+installerOrderInstallSubmit.getMsg());
                            return;
                        }

                    }
                }));

    }

    /**
     * Loads one order's details by id, with the same 200-or-onError handling.
     */
    public void InstallerOrderInstallDetail(String id) {
        // The id is passed through unchanged, and a non-200 detail response leaves the view with
        // just the message text.
        mSubs.add(mData.getInstallerOrderInstallDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInstallerOrderInstallDetailBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInstallerOrderInstallDetailBen returnInstallerOrderInstallDetailBen) {
                        if (returnInstallerOrderInstallDetailBen.getCode() == 200) {
                            mView.onInstallerOrderInstallDetail(returnInstallerOrderInstallDetailBen);
                        } else {
                            mView.onError("" + returnInstallerOrderInstallDetailBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The null check covers a second onDestroy call, since mSubs is cleared below; the
        // isUnsubscribed check skips a composite that is already cancelled.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            // Unsubscribing cancels every pending request, so none of them calls back into mView
            // after the screen is gone.
            mSubs.unsubscribe();
            // From here on the presenter cannot start new requests, because each request method
            // calls mSubs.add and would throw a NullPointerException.
            mSubs = null;
        }
    }
}
