/*
 * Runs the chat screen's server requests: each public method takes a call from C2CChatDataManager,
 * runs it on the io scheduler, delivers the result on the Android main thread and hands it to
 * IC2CChatView callbacks. Every subscription goes into one shared CompositeSubscription, so
 * onDestroy can cancel all pending requests at once. Errors from any request go to showErrTip with
 * the throwable's message. The request methods must be called before onDestroy, which sets the
 * subscription set to null.
 */
package com.zx.eselected.client.chat;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientC2CChatPresenter extends BasePresenter {
    private IC2CChatView mView;
    private Context mContext;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private C2CChatDataManager mData;

    public ClientC2CChatPresenter(IC2CChatView v, Context c) {
        mView = v;
        mContext = c;
        mData = new C2CChatDataManager();
    }

    /**
     * Unlike getUserRoleID, onNext forwards the bean without checking it for null or its code, so
     * the view must handle both.
     */
    public void getDesignCommunicateDetailByUser(long id) {
        mSubs.add(mData.getDesignCommunicateDetailByUser(id)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<DesignCommunicateBean>() {
                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onError(Throwable e) {
                               // getMessage can be null, for example for an exception built
                               // without a message, and the view receives it as is.
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(DesignCommunicateBean resultBean) {
                               mView.onGetDesignCommunicateDetail(resultBean);
                           }
                       }));
    }

    /**
     * Designer-side counterpart of the method above; both feed the same view callback.
     */
    public void getDesignCommunicateDetailByDesigner(long id) {
        mSubs.add(mData.getDesignCommunicateDetailByDesigner(id)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<DesignCommunicateBean>() {
                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onError(Throwable e) {
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(DesignCommunicateBean resultBean) {
                               mView.onGetDesignCommunicateDetail(resultBean);
                           }
                       }));
    }

    public void getUserRoleID(long id) {
        // The first argument is always the fixed value 22; only the id comes from the caller.
        mSubs.add(mData.getUserRoleID(22, id)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<UserRoleIDBean>() {
                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onError(Throwable e) {
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(UserRoleIDBean resultBean) {
                               // A null bean or any code other than 200 is dropped silently:
                               // neither onGetUserDesignerID nor showErrTip is called, so the view
                               // gets no reply.
                               if (resultBean == null) {
                                   return;
                               }
                               if (resultBean.code != 200) {
                                   return;
                               }

                               mView.onGetUserDesignerID(resultBean);
                           }
                       }));
    }

    public void putUrgeMessage(String id) {
        mSubs.add(mData.putUrgeMessage(id)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<DesignerDetailsBen>() {
                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onError(Throwable e) {
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(DesignerDetailsBen resultBean) {
                               // Only null is filtered here; the code is not checked, so a bean
                               // carrying an error code still reaches onPutUrgeMessage.
                               if (resultBean == null) {
                                   return;
                               }
                               mView.onPutUrgeMessage(resultBean);
                           }
                       }));
    }

    @Override
    public void onDestroy() {
        // The null check keeps a second onDestroy call from failing: after the first call mSubs is
        // null and isUnsubscribed is never reached.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
