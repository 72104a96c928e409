/*
 * Declares four result callbacks a presenter uses to hand back the outcomes of requesting a
 * quotation, quoting, loading quote details and deleting a quote, plus error reporting inherited
 * from ErrorMessageView.
 */
package com.zx.eselected.factory.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.home.entity.ReturnDeleteQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;

public interface QuotationView extends ErrorMessageView{

    void onequestQuotation(ReturnRequestQuotationBen returnRequestQuotationBen);
    void onQuote(ReturnQuoteBen returnQuoteBen);
    void onQuoteDetails(ReturnQuoteDetailsBen returnQuoteDetailsBen);
    void onDeleteQuote(ReturnDeleteQuoteBen returnDeleteQuoteBen);
}
