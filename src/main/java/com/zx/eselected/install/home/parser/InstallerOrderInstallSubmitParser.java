/*
 * Converts the raw JSON text of a submit response into a ReturnInstallerOrderInstallSubmitBen
 * through one Gson conversion per call.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;

public class InstallerOrderInstallSubmitParser implements IBaseParser<ReturnInstallerOrderInstallSubmitBen> {
        @Override
        public ReturnInstallerOrderInstallSubmitBen parse(String json) throws Exception {

            ReturnInstallerOrderInstallSubmitBen parserBean = null;

            // A new Gson is built on every call, so parse keeps no state between responses and
            // fields absent from the JSON keep their defaults.
            Gson gson = new Gson();

            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallSubmitBen.class);
            return parserBean;
        }
    }
