/*
 * Converts the raw JSON text of an arrival response into a ReturnInstallOrderInstallArriveBen
 * through one Gson call per response.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;

public class InstallOrderInstallArriveParser implements IBaseParser<ReturnInstallOrderInstallArriveBen> {
        @Override
        public ReturnInstallOrderInstallArriveBen parse(String json) throws Exception {

            ReturnInstallOrderInstallArriveBen parserBean = null;

            Gson gson = new Gson();

            // A null or empty string gives null, and malformed JSON throws an exception that the
            // throws clause passes on to the caller.
            parserBean = gson.fromJson(json,ReturnInstallOrderInstallArriveBen.class);
            return parserBean;
        }
    }
