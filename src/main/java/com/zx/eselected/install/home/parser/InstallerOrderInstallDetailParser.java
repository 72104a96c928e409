/*
 * Converts the raw JSON text of an order-detail response into a
 * ReturnInstallerOrderInstallDetailBen with a single Gson conversion.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;

public class InstallerOrderInstallDetailParser implements IBaseParser<ReturnInstallerOrderInstallDetailBen> {
        @Override
        public ReturnInstallerOrderInstallDetailBen parse(String json) throws Exception {

            ReturnInstallerOrderInstallDetailBen parserBean = null;

            // A new Gson is built on every call, so parse keeps no state between responses and
            // fields absent from the JSON keep their defaults.
            Gson gson = new Gson();

            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallDetailBen.class);
            return parserBean;
        }
    }
