/*
 * Builds a GET request to the installer-info endpoint and attaches a parser that turns the reply
 * into an InstallUseInformationResult. It then hands the request to the shared NetworkEngine and
 * returns the Observable that engine produces.
 */
package com.zx.eselected.install.mine;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 * 获取安装单个人信息
 */
public class InstallUseInformationManager {
    public Observable<InstallUseInformationResult> getInstallUseInformation() {

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_NSTALL_MINE_INSTALLER_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new InstallUseInformationParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
