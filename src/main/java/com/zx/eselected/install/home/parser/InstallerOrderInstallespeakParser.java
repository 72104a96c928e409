/*
 * Converts the raw JSON text of a bespeak response into a ReturnInstallerOrderInstallespeakBen
 * with a single Gson conversion.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;

public class InstallerOrderInstallespeakParser implements IBaseParser<ReturnInstallerOrderInstallespeakBen> {
        @Override
        public ReturnInstallerOrderInstallespeakBen parse(String json) throws Exception {

            ReturnInstallerOrderInstallespeakBen parserBean = null;

            Gson gson = new Gson();

            // A null or empty string gives null rather than an object, and JSON that does not
            // match throws out of parse.
            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallespeakBen.class);
            return parserBean;
        }
    }
