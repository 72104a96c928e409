/*
 * Converts the raw JSON text of an assign response into a ReturnInstallerOrderInstallAssignBen
 * with Gson, one conversion for each response.
 */
package com.zx.eselected.install.home.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;

public class InstallerOrderInstallAssignParser implements IBaseParser<ReturnInstallerOrderInstallAssignBen> {
        @Override
        public ReturnInstallerOrderInstallAssignBen parse(String json) throws Exception {

            ReturnInstallerOrderInstallAssignBen parserBean = null;

            // A new Gson is built on every call, so parse keeps no state between responses and
            // fields absent from the JSON keep their defaults.
            Gson gson = new Gson();

            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallAssignBen.class);
            return parserBean;
        }
    }
