package com.zx.eselected.client.mine.enterapply.authentication.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.entity.DesignerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.FactoryApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InspectionApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InstallerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.SurveyStatioonApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.manager.IdentitySeleteDataManager;
import com.zx.eselected.client.mine.enterapply.authentication.view.IIdentitySelectView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 身份选择：查询各角色入驻申请的最近一条记录，结果为 200 时回调对应方法，否则 showErrTip
 */
public class IdentirySeletePresenter extends BasePresenter {
    private final Context mContext;
    private final IIdentitySelectView mView;
    private final IdentitySeleteDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public IdentirySeletePresenter(Context context, IIdentitySelectView view) {
        mContext = context;
        mView = view;
        mData = new IdentitySeleteDataManager();
    }

    /**
     * 工厂入驻申请的最近一条记录
     */
    public void getFactoryApplyRecord() {
        mSubs.add(mData.getFactoryApplyRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FactoryApplyRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip("查询申请记录失败，请重试");
                    }

                    @Override
                    public void onNext(FactoryApplyRecordBean bean) {
                        if (bean == null) {
                            mView.showErrTip("查询申请记录失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onGetFactoryApplyRecord(bean);
                    }
                }));
    }

    /**
     * 设计师入驻申请的最近一条记录
     */
    public void getDesignerApplyRecord() {
        mSubs.add(mData.getDesignerApplyRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignerApplyRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip("查询申请记录失败，请重试");
                    }

                    @Override
                    public void onNext(DesignerApplyRecordBean bean) {
                        if (bean == null) {
                            mView.showErrTip("查询申请记录失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onGetDesignerApplyRecord(bean);
                    }
                }));
    }

    /**
     * 测量师入驻申请的最近一条记录
     */
    public void getSurveyStationApplyRecord() {
        mSubs.add(mData.getSurveyStationApplyRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SurveyStatioonApplyRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip("查询申请记录失败，请重试");
                    }

                    @Override
                    public void onNext(SurveyStatioonApplyRecordBean bean) {
                        if (bean == null) {
                            mView.showErrTip("查询申请记录失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onGetSurveyStationApplyRecord(bean);
                    }
                }));
    }

    /**
     * 安装师傅入驻申请的最近一条记录
     */
    public void getInstallerApplyRecord() {
        mSubs.add(mData.getInstallerApplyRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InstallerApplyRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip("查询申请记录失败，请重试");
                    }

                    @Override
                    public void onNext(InstallerApplyRecordBean bean) {
                        if (bean == null) {
                            mView.showErrTip("查询申请记录失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onGetInstallerApplyRecord(bean);
                    }
                }));
    }

    /**
     * 验房师入驻申请的最近一条记录
     */
    public void getInspectingApplyRecord() {
        mSubs.add(mData.getInspectingApplyRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InspectionApplyRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip("查询申请记录失败，请重试");
                    }

                    @Override
                    public void onNext(InspectionApplyRecordBean bean) {
                        if (bean == null) {
                            mView.showErrTip("查询申请记录失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onGetInspectingAppylRecord(bean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
