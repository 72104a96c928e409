/*
 * Callback contract a product-specification screen implements to receive the reply to each
 * specification request, one method per request kind, each handed a typed result object; it also
 * inherits every method ErrorMessageView declares.
 */
package com.zx.eselected.factory.specification.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.specification.entity.ReturnAddedSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;
import com.zx.eselected.factory.specification.entity.ReturnDeleteSpecificationBen;
import com.zx.eselected.factory.specification.entity.ReturnDeletesSpecificationValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNewSpecValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNumberSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnOptionalSpecificationValuesBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationDetailsBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;
import com.zx.eselected.factory.specification.entity.RrturnOptionallyModifySpecificationsBen;

public interface SpecificationView extends ErrorMessageView {

    /**
     * Unlike the on-prefixed callbacks, this one also receives the Long key the values were
     * fetched for, next to a result of the same type that onSpecificationValueList gets alone.
     */
    void QuerySpecificationValueList(Long id, ReturnSpecificationValueListBen specificationValueListBen); //查询指定主键的其他规格值


    void onAddedSpecifications(ReturnAddedSpecificationsBen returnAddedSpecificationsBen);  //添加产品规格

    void onDeleteSpecification(ReturnDeleteSpecificationBen returnDeleteSpecificationBen);  //删除指定主键的产品规格

    void onAllPaginatedSpecificationsList(ReturnAllPaginatedSpecificationsListBen returnAllPaginatedSpecificationsListBen);   //分页查询所有产品规格

    /**
     * Overloaded with the method of the same name below; Java picks the version at compile time
     * from the argument's static type, so a ReturnSpecificationDetailsBen lands here and a
     * ReturnOptionalSpecificationValuesBen lands on the other.
     */
    void onOptionalSpecificationValues(ReturnSpecificationDetailsBen returnSpecificationDetailsBen);   //查询产品规格的可选值

    void onSpecificationValueList(ReturnSpecificationValueListBen returnSpecificationValueListBen);   // 查询指定主键的其他规格值

    void onOptionallyModifySpecifications(RrturnOptionallyModifySpecificationsBen returnSpecificationDetailsBen);    //选修性修改产品规格

    void onNumberSpecifications(ReturnNumberSpecificationsBen returnNumberSpecificationsBen);    //指定主键的可选规格值数量

    /**
     * Second overload of onOptionalSpecificationValues; the argument's static type decides between
     * it and the first.
     */
    void onOptionalSpecificationValues(ReturnOptionalSpecificationValuesBen returnOptionalSpecificationValuesBen); //可选产品规格值列表

    void onDeletesSpecificationValue(ReturnDeletesSpecificationValueBen returnDeletesSpecificationValueBen); //删除指定主键的规格值

    void onNewSpecValue(ReturnNewSpecValueBen returnNewSpecValueBen); //添加新值到规格
}
