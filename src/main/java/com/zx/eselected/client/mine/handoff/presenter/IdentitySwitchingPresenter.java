/*
 * Drives the identity switch view. Each public method subscribes to one IdentitySwitchingManager
 * request on the io scheduler, receives the result on the Android main thread and forwards it to
 * IdentitySwitchingView. Replies with code 200 go to the view's success callbacks. For other
 * codes, the role-list and switch calls toast the reply message, while the member-info call drops
 * the reply silently. All subscriptions share one CompositeSubscription, so onDestroy can cancel
 * any pending request.
 */
package com.zx.eselected.client.mine.handoff.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.mine.handoff.entity.ReturnMemberInfoSwitchRoleBen;
import com.zx.eselected.client.mine.handoff.entity.ReturnSwitchableRoleListBen;
import com.zx.eselected.client.mine.handoff.manager.IdentitySwitchingManager;
import com.zx.eselected.client.mine.handoff.view.IdentitySwitchingView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IdentitySwitchingPresenter extends BasePresenter {
    private IdentitySwitchingManager mData;
    private IdentitySwitchingView mView;
    private Context mContext;

    /**
     * Holds every live request so onDestroy can cancel them together; it is null after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public IdentitySwitchingPresenter(IdentitySwitchingView view) {
        this.mView = view;
        mData = new IdentitySwitchingManager();
        // the toasts of non-200 replies show in the view (an activity)
        mContext = view instanceof Context ? (Context) view : null;
    }

    /**
     * Loads the roles for the adapter; unlike the other two calls, it shows no loading indicator.
     */
    public void SwitchableRoleList() {
        mSubs.add(mData.getReturnSwitchableRoleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnSwitchableRoleListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString gives the exception class name and its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnSwitchableRoleListBen i) {
                        if (i.getCode() == 200) {
                            mView.onSwitchableRoleList(i);
                        } else {
                            // The "" + prefix turns a null message into the text "null" instead of
                            // passing null.
                            ToastUtils.ShowToast(mContext, "" + i.getMsg());
                        }
                    }
                }));
    }

    //  切换所选角色
    public void MemberInfoDestroy(Integer type, Long id) {
        mSubs.add(mData.getReturnMemberInfoSwitchRole(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
                    // doOnSubscribe sits below subscribeOn, so this runs on the thread that calls
                    // subscribe, before the request starts.
                    mView.showLoading();

                })
                .subscribe(new Subscriber<ReturnMemberInfoSwitchRoleBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();

                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMemberInfoSwitchRoleBen i) {
                        // Loading is hidden before the code check, so it ends on failure codes as
                        // well as on success.
                        mView.hideLoading();

                        if (i.getCode() == 200) {
                            mView.onReturnMemberInfoSwitchRole(i);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + i.getMsg());

                        }
                    }
                }));

    }

    public void getVipDetails() {
        mSubs.add(mData.getVipDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
                    mView.showLoading();
                }).subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed member-info request only hides loading; the view gets no error
                        // message.
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(UserInfoBean i) {
                        mView.hideLoading();
                        // A null body or a code other than 200 leaves the view unchanged apart
                        // from hiding loading.
                        if (i == null) {
                            return;
                        }
                        if (i.code == 200) {
                            mView.onMemberDetailsSuccess(i);
                        }

                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy do nothing, since mSubs is cleared after
        // unsubscribing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
