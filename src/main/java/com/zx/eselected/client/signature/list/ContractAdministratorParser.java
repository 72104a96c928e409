/*
 * Logs a response body and turns it into a ContractAdministratorListResult with Gson; a null or
 * empty body yields null, which the presenter reports as no data.
 */
package com.zx.eselected.client.signature.list;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class ContractAdministratorParser implements IBaseParser<ContractAdministratorListResult> {

    @Override
    public ContractAdministratorListResult parse(String data) throws Exception {
        Log.d("合同,", String.valueOf(data));
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return new Gson().fromJson(data, ContractAdministratorListResult.class);
    }
}
