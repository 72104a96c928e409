/*
 * Callbacks through which RecordPresenter hands results to the screen: one method per request,
 * each called on the main thread only when the response code is 200. Failures reach
 * onError(String), which comes from ErrorMessageView since it is not declared here.
 */
package com.zx.eselected.client.mine.record.view;

import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnDeleteUserRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface RecordView extends ErrorMessageView {
    void onReturnDeleteUserRecord(ReturnDeleteUserRecordBen benBen);

    void onReturmDesignerRecord(ReturmDesignerRecordBen benBen);

    void onReturnFactoryRecords(ReturnFactoryRecordsBen benBen);

    void onReturnRecordsWorks(ReturnRecordsWorksBen benBen);

    void onReturnVideoRecording(ReturnVideoRecordingBen benBen);

}
