/*
 * Builds a GET request to the artwork page endpoint, carrying the search value, page size and page
 * number as query parameters. It returns the network engine's Observable, whose results are parsed
 * by ReturnDesignArtworkListParser. Callers choose the threads by subscribing.
 */
package com.zx.eselected.client.search.details.fragment.works;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.found.works.parser.ReturnDesignArtworkListParser;

import rx.Observable;

public class DesignerPiecesManager {
    public Observable<ReturnDesignArtworkListBen> getDesignArtworkList(String searchValue, Integer pageSize, Integer pageNUm) {
        ParamsKV kv = new ParamsKV();
        try {
            // String concatenation turns a null argument into the text "null", so a null search
            // value or page number is sent as that word.
            kv.addParam("searchValue", "" + searchValue);
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNUm);
        }catch (Exception e){

        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.DESIGN_ARTWORK_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(kv)
                .setParser(new ReturnDesignArtworkListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
