/*
 * Builds the network requests behind the address list screen: one page of the user's addresses,
 * deleting one address and making one address the default. Each method hands its request to the
 * shared NetworkEngine and returns that engine's Observable, typed to the bean its parser
 * produces. The list call is a GET with the page number and size as query strings. The other two
 * are POSTs with no body and the address id appended to a URL constant.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

import rx.Observable;

public class AdministrateManager {

    public Observable<AddressListBean> getAdministrateList(int pageNum, int pageSize) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageSize", pageSize + "")
                .addQuery("pageNum", pageNum + "")
                .setParser(new AdministrateListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnOperationSuccessfulBen> setDelete(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_DELETE + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteDataParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ModifyDefaultBen> setModifyDefault(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_DEFAULT + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new ModifyDefaultsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
