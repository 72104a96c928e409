/*
 * Callbacks a complaints screen implements to receive the results of complaint requests: a page of
 * complaints, one complaint's details, a newly added complaint and a deletion, on top of whatever
 * ErrorMessageView declares.
 */
package com.zx.eselected.client.complaints.view;

import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;
import com.zx.eselected.client.complaints.entity.ReturnDeleteComplaintBen;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface ComplaintsView extends ErrorMessageView {
    void OnComplaintPage(ReturnComplaintPageBen returnComplaintPageBen);

    void OnComplaintDetails(ReturnComplaintDetailsBen returnComplaintDetailsBen);

    void OnNewComplaintsAdded(ReturnNewComplaintsAddedBen returnNewComplaintsAddedBen);
    void OnDeleteComplaint(ReturnDeleteComplaintBen returnDeleteComplaintBen);

}
