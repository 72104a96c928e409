/*
 * Callback contract a presenter uses to drive an address screen: it pushes full or appended pages
 * of addresses, toggles the refresh and load-more indicators, clears the list, and delivers the
 * results of the create, set-default, detail, modify and delete requests. Error display comes from
 * the inherited ErrorMessageView.
 */
package com.zx.eselected.client.mine.address.view;

import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface AddressView extends ErrorMessageView {

    /**
     * 刷新列表
     */
    void onRefreshList(AddressListBean addressListBean);

    /**
     * 加载更多列表
     * @param  addressListBean 列表数据
     */
    void onAppendList(AddressListBean addressListBean);

    /**
     * 完成刷新
     */
    void finishRefreshing();


    /**
     * 显示刷新
     */
    void showRefreshing();

    /**
     * 完成加载更多
     */
    void finishLoadMore(boolean hasMoreData);

    /**
     * 清空列表
     */
    void clearList();

    /**
     * Takes the same ReturnOperationSuccessfulBen result type as the modify and delete callbacks;
     * the parameter is named month.
     */
    void onNewAddress(ReturnOperationSuccessfulBen month);

    /**
     * 修改默人收货地址
     * @param modifyDefaultBen 返回结果
     */
     void onReturnOperationSuccessful(ModifyDefaultBen modifyDefaultBen);


     /**
      * Receives a ReturnAddressDetailsBen, a type separate from the list bean given to
      * onRefreshList and onAppendList.
      */
     void onReturnAddressDetails(ReturnAddressDetailsBen returnAddressDetailsBen);

    /**
     * 修改默人收货地址
     * @param operationSuccessfulBen 操作成功
     */
    void onAddressModificationSuccessful(ReturnOperationSuccessfulBen operationSuccessfulBen);

    /**
     * 删除收货地址
     * @param operationSuccessfulBen 删除
     */
    void onDeleteAddress(ReturnOperationSuccessfulBen operationSuccessfulBen);


    /**
     * Shares both its parameter type and its parameter name with onNewAddress.
     */
    void onModifyAddress(ReturnOperationSuccessfulBen month);
}
