/*
 * Builds the two network requests of the install result screen and returns them as Observables
 * from NetworkEngine, leaving thread choice to the presenter. The detail request is a GET with the
 * order ID appended to the base URL, and the submit is a POST that carries the JSON body.
 */
package com.zx.eselected.install.order.commitresult;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.install.order.detail.InstallOrderDetailBean;
import com.zx.eselected.install.order.detail.InstallOrderDetailParser;

import org.json.JSONObject;

import rx.Observable;

public class CommitInstallResultDataManager {
    //获取安装单详情
    public Observable<InstallOrderDetailBean> getInstallOrderDetail(String id) {
        // The ID is appended with nothing in between; for example, ID 42 gives the base constant
        // followed by 42.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.INSTALLER_ORDERINSTALL + id).
                setMethod(NetworkRequest.Method.GET).
                setParser(new InstallOrderDetailParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

    //提交安装单
    public Observable<CommonResultBean> commitResult(JSONObject obj) {
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.INSTALLER_ORDERINSTALL_SUBMIT).
                setMethod(NetworkRequest.Method.POST).
                setJSONObj(obj).
                setParser(new CommonResultParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

}
