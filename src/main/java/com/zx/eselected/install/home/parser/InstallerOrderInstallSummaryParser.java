/*
 * Logs the raw JSON text of an order-summary response, then converts it into a
 * ReturnInstallerOrderInstallSummaryBen with Gson.
 */
package com.zx.eselected.install.home.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;

public class InstallerOrderInstallSummaryParser implements IBaseParser<ReturnInstallerOrderInstallSummaryBen> {
        @Override
        public ReturnInstallerOrderInstallSummaryBen parse(String json) throws Exception {
            // The whole response text goes to the debug log under the tag shown, before any
            // conversion takes place.
            Log.d("订单概况", json);
            ReturnInstallerOrderInstallSummaryBen parserBean = null;

            Gson gson = new Gson();

            // A null or empty string gives null, and malformed JSON throws to the caller.
            parserBean = gson.fromJson(json,ReturnInstallerOrderInstallSummaryBen.class);
            return parserBean;
        }
    }
