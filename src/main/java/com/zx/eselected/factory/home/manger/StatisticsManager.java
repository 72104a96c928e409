/*
 * Fetches the factory's production-order summary with a parameterless GET through the shared
 * NetworkEngine. It returns an Observable of ReturnFactoryOrderProductionSummaryBen.
 */
package com.zx.eselected.factory.home.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.home.entity.ReturnFactoryOrderProductionSummaryBen;
import com.zx.eselected.factory.home.parese.FactoryOrderProductionSummaryParser;

import rx.Observable;

public class StatisticsManager {

    public Observable<ReturnFactoryOrderProductionSummaryBen> getFactoryOrderProductionSummary() {

        // No query or body is attached: the URL constant alone selects the summary, and
        // FactoryOrderProductionSummaryParser maps the reply.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_ORDERPRODUCTION_SUMMARY)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryOrderProductionSummaryParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
