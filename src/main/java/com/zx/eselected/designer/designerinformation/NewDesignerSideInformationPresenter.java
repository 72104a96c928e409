/*
 * Drives two profile requests through DesignerSideInformationManager. One saves only the avatar
 * URL and the other saves the nickname, location and description without the avatar. Both run on
 * the io scheduler and deliver on the main thread. Both report success to the same view callback,
 * so the view cannot tell which save finished. Non-200 codes become a toast, errors go to onError,
 * and onDestroy cancels everything collected in mSubs.
 */
package com.zx.eselected.designer.designerinformation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewDesignerSideInformationPresenter extends BasePresenter {
    private Context mContext;
    private NewDesignerSideInformationView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignerSideInformationManager mData;

    public NewDesignerSideInformationPresenter(Context context, NewDesignerSideInformationView view) {
        this.mContext = context;
        this.mView = view;
        mData = new DesignerSideInformationManager();
    }

    /**
     * Called with the fileUrl returned by the upload. The body carries only the avatar key.
     */
    public void setAvatarData(String avatar) {
        mSubs.add(mData.getAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignerSideInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerSideInformationResult titleThemeChoiceResult) {
                        // Only code 200 is forwarded. The callback is shared with the profile
                        // save, so an activity that finishes on success also finishes after an
                        // avatar-only save.
                        if (titleThemeChoiceResult.getCode() == 200) {
                            mView.onDesignerSideInformation(titleThemeChoiceResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + titleThemeChoiceResult.getMsg());
                        }
                    }
                }));
    }

    /**
     * Coordinates are primitive doubles; the activity passes 0 when the details response has not
     * arrived yet.
     */
    public void getDesignerSideInformationData(  String nickname,
                                                 String address,
                                                 String area,
                                                 String city,
                                                 double lat,
                                                 double lon,
                                                 String province,
                                                 String workExperience) {
        // The arguments follow getOtherInformation's order exactly; the Strings share a type, so a
        // reordering would still compile.
        mSubs.add(mData.getOtherInformation(
                        nickname,
                        address,
                        area,
                        city,
                        lat,
                        lon,
                        province,
                        workExperience)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignerSideInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerSideInformationResult titleThemeChoiceResult) {
                        // Same filtering as setAvatarData: any code other than 200 is shown as a
                        // toast, and the view is not called.
                        if (titleThemeChoiceResult.getCode() == 200) {
                            mView.onDesignerSideInformation(titleThemeChoiceResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + titleThemeChoiceResult.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels both request types at once; after this, mSubs is null, so no request method
        // should be called again.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
