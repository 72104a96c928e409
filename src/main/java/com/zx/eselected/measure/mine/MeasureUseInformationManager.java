/*
 * Builds the GET request for the current measurer's profile and hands it to the shared network
 * engine, which returns an Observable that the presenter subscribes to.
 * MeasureUseInformationParser turns the response body into a result.
 */
package com.zx.eselected.measure.mine;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class MeasureUseInformationManager {
    public Observable<MeasureUseInformationResult> getMeasureUseInformation() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEASURE_MINE_MEASURER_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MeasureUseInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

}
