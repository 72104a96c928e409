/*
 * Runs the record screen's five server requests and routes each outcome to a RecordView. Every
 * public method takes an Observable from RecordManager, does the network work on the io scheduler,
 * delivers on the Android main thread, and splits results: code 200 goes to the matching view
 * callback, while any other code or a thrown error goes to the view's onError as text. All
 * subscriptions collect in one CompositeSubscription that onDestroy cancels, so no request method
 * may be called after onDestroy.
 */
package com.zx.eselected.client.mine.record.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnDeleteUserRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;
import com.zx.eselected.client.mine.record.manager.RecordManager;
import com.zx.eselected.client.mine.record.view.RecordView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecordPresenter extends BasePresenter {

    private Context mContext;

    private RecordView mView;
    private RecordManager mData;

    /**
     * Shared by all five request methods; onDestroy unsubscribes it, which stops any response
     * still in flight from reaching mView.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * Stores the view as the single receiver of all results and creates its own RecordManager;
     * mView is never cleared, not even by onDestroy.
     */
    public RecordPresenter(RecordView view) {
        mView = view;
        mData = new RecordManager();
    }


    /**
     * Sends the delete for one record identified by bizType and bizId; the result arrives later on
     * the main thread through onReturnDeleteUserRecord or onError.
     */
    public void DeleteUserRecord(Long bizType, Long bizId) {
        // subscribeOn moves the request off the main thread and observeOn brings the callbacks
        // back to it, so the view may touch widgets directly; the empty doOnSubscribe does
        // nothing.
        mSubs.add(mData.geteleteUserRecord(bizType, bizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnDeleteUserRecordBen>() {
                    // Left empty because the single response is fully handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures land here; the view gets the exception's
                        // toString, so the text starts with the exception class name followed by
                        // its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDeleteUserRecordBen benBen) {
                        // Only code 200 counts as success. Any other code passes the server message
                        // to the view's onError. The + "" turns a null message
                        // into the text "null".
                        if (benBen.getCode() == 200) {
                            mView.onReturnDeleteUserRecord(benBen);
                        } else {
                            mView.onError(benBen.getMsg() + "");
                        }
                    }
                })
        );
    }

    /**
     * Requests one page of designer records; pageSize and pageNum go to RecordManager unchanged,
     * with the same threading and 200 check as DeleteUserRecord.
     */
    public void DesignerRecording(Integer pageSize, Integer pageNum) {
        mSubs.add(mData.getDesignerRecording(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturmDesignerRecordBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturmDesignerRecordBen benBen) {
                        if (benBen.getCode() == 200) {
                            mView.onReturmDesignerRecord(benBen);
                        } else {
                            mView.onError(benBen.getMsg() + "");
                        }
                    }
                })
        );
    }

    /**
     * Same flow for a page of factory records, answered by onReturnFactoryRecords.
     */
    public void FactoryRecords(Integer pageSize, Integer pageNum) {
        mSubs.add(mData.getFactoryRecords(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnFactoryRecordsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryRecordsBen benBen) {
                        if (benBen.getCode() == 200) {
                            mView.onReturnFactoryRecords(benBen);
                        } else {
                            mView.onError(benBen.getMsg() + "");
                        }
                    }
                })
        );
    }

    /**
     * Same flow for a page of works records, answered by onReturnRecordsWorks.
     */
    public void RecordsWorks(Integer pageSize, Integer pageNum) {
        mSubs.add(mData.getRecordsWorks(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnRecordsWorksBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRecordsWorksBen benBen) {
                        if (benBen.getCode() == 200) {
                            mView.onReturnRecordsWorks(benBen);
                        } else {
                            mView.onError(benBen.getMsg() + "");
                        }
                    }
                })
        );
    }

    /**
     * Same flow for a page of video records, answered by onReturnVideoRecording.
     */
    public void VideoRecording(Integer pageSize, Integer pageNum) {
        mSubs.add(mData.getnVideoRecording(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnVideoRecordingBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnVideoRecordingBen benBen) {
                        if (benBen.getCode() == 200) {
                            mView.onReturnVideoRecording(benBen);
                        } else {
                            mView.onError(benBen.getMsg() + "");
                        }
                    }
                })
        );
    }


    @Override
    public void onDestroy() {
        // These checks make a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            // With the field nulled, a request method called afterwards throws
            // NullPointerException at mSubs.add, so each presenter instance serves one view
            // lifetime only.
            mSubs = null;
        }
    }
}
