/*
 * Builds a GET request for one designer's details by appending the id to
 * Constants.DESIGN_DESIGNER. It returns the NetworkEngine Observable, whose response body
 * DesignerDetailsParser turns into a result.
 */
package com.zx.eselected.client.found.details;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class DesignerDetailsManager {

    public Observable<DesignerDetailsResult> getDesignerDetails(Long designerId){
        // Appending the Long uses string concatenation, so a null id becomes the text "null".
        NetworkRequest mNetworkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_DESIGNER+designerId)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(mNetworkRequest);
    }

}
