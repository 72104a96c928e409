/*
 * Callbacks that EditPresenter calls on the main thread: one per request for a code 200 reply,
 * plus showErrTip, which receives a failed request's Throwable text.
 */
package com.zx.eselected.client.mine.newaddress.edit;

import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

/**
 * 视图层接口类
 */
public interface EditView {
    void showErrTip(String errTip);

    void onDetails(ReturnAddressDetailsBen bean);

    void onModifyDefault(ModifyDefaultBen modifyDefaultBen);

    void onEdit(ReturnOperationSuccessfulBen bean);

    void onDelete(ReturnOperationSuccessfulBen bean);
}
