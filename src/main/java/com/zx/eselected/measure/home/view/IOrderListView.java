/*
 * Callback contract for a screen that shows a measurer's measure orders. Each method receives one
 * parsed server result type, and error text arrives through the inherited error callback, so a
 * caller can hand back each kind of response to its own handler.
 */
package com.zx.eselected.measure.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;

public interface IOrderListView extends ErrorMessageView {
    /**
     * Overloaded with the next method: Java picks between them at compile time from the declared
     * type of the argument, so the arrive result and the plain order result never share a handler.
     */
    void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen returnMeasurerOrderMeasureArriveBen);

    void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen);

    void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen returnMeasurerOrderMeasureBespeakBen);

    void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen returnMeasurerOrderMeasureDeleteBen);

    void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen returnMeasurerOrderMeasurePageBen);

    void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen returnMeasurerOrderMeasureSubmitBen);

    void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen);
}
