/*
 * Declares callbacks through which a presenter delivers a quotation order's production-order
 * details and its production-order list, plus error reporting inherited from ErrorMessageView.
 */
package com.zx.eselected.factory.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;

public interface ProductionOrderView  extends ErrorMessageView{

        void onQuotationOrderProductionOrderDetails(ReturnQuotationOrderProductionOrderDetailsBen returnProductionOrderDetailsBen);

        void onQuotationOrderProductionOrderList(ReturnQuotationOrderProductionOrderListBen returnProductionOrderListBen);

}
