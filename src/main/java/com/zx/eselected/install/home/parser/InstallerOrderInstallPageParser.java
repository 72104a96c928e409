/*
 * Converts the raw JSON text of a page-of-orders response into a
 * ReturnInstallerOrderInstallPageBen with one Gson conversion.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;

public class InstallerOrderInstallPageParser implements IBaseParser<ReturnInstallerOrderInstallPageBen> {
        @Override
        public ReturnInstallerOrderInstallPageBen parse(String json) throws Exception {

            ReturnInstallerOrderInstallPageBen parserBean = null;

            Gson gson = new Gson();

            // A null or empty string gives null, and malformed JSON throws an exception that the
            // throws clause passes on to the caller.
            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallPageBen.class);
            return parserBean;
        }
    }
