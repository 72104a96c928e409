/*
 * Supplies one cancellation request per account role, each a POST with no body to its own endpoint
 * constant; LogoutParser reads each reply into a ReturnLogoutBen. Every method only builds the
 * request and returns the Observable from NetworkEngine. LogoutPresenter picks the method, sets
 * the threads and subscribes.
 */
package com.zx.eselected.client.logout.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.logout.parser.LogoutParser;

import rx.Observable;

public class LogoutManager {

    /**
     * 注销设计师
     * @return
     */
    public Observable<ReturnLogoutBen> getDesignercancellation() {

        // Unlike CodeManager, no JSON body is set, so the URL constant is the only thing that
        // tells these six requests apart.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_DESIGNER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new LogoutParser())
                .build();
        // Nothing subscribes here; scheduling and handling of the ReturnLogoutBen are left to the
        // caller.
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }

    /**
     * 注销厂家
     * @return
     */
    public Observable<ReturnLogoutBen> getFactoryCancellation() {

        // Same shape as the designer request, aimed at the factory endpoint.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_FACTORY_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new LogoutParser())
                .build();
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }

    /**
     * 注销验收工程师
     * @return
     */
    public Observable<ReturnLogoutBen> getAcceptanceEngineerCancellation() {

        // Engineer endpoint; like the others, each request gets its own new LogoutParser instance.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_ENGINEER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new LogoutParser())
                .build();
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }

    /**
     * 注销安装工人
     * @return
     */
    public Observable<ReturnLogoutBen> getInstallCellation() {

        // Installer endpoint, otherwise the same as the other cancellation requests.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_INSTALLER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new LogoutParser())
                .build();
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }

    /**
     * 注销打尺单位
     * @return
     */
    public Observable<ReturnLogoutBen> getMeasuringScaleCellation() {

        // The measurer endpoint is the only constant here with the CLIENT_MEASURE_ prefix; the
        // other five use CLIENT_MEMBER_MINE_.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEASURE_MINE_MEASURER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new LogoutParser())
                .build();
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }

    /**
     * 注销用户
     * @return
     */
    public Observable<ReturnLogoutBen> getMemberInfoDestroy() {

        // Cancels the member account itself rather than a role; LogoutPresenter sends its success
        // to onLoggedOutSuccessfullySuccess instead of a callback named after a role.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_MEMBERINFO_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new LogoutParser())
                .build();
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }

}
