/*
 * Converts the raw JSON text of a delete response into a ReturnInstallerOrderInstallDeleteBen with
 * a single Gson conversion.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;

public class InstallerOrderInstallDeleteParser implements IBaseParser<ReturnInstallerOrderInstallDeleteBen> {
        @Override
        public ReturnInstallerOrderInstallDeleteBen parse(String json) throws Exception {

            ReturnInstallerOrderInstallDeleteBen parserBean = null;

            Gson gson = new Gson();

            // A null or empty string gives null rather than an object, and JSON that does not
            // match throws out of parse.
            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallDeleteBen.class);
            return parserBean;
        }
    }
