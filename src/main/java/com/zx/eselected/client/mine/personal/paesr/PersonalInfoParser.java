/*
 * Logs the raw response text and then maps it with Gson onto a ReturnOperationSuccessfulBen, for
 * the member-info requests built in PersonalInfoManager.
 */
package com.zx.eselected.client.mine.personal.paesr;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public class PersonalInfoParser implements IBaseParser<ReturnOperationSuccessfulBen> {
    @Override
    public ReturnOperationSuccessfulBen parse(String response) throws Exception {
        Log.d("修改：",response);
        return new Gson().fromJson(response, ReturnOperationSuccessfulBen.class);
    }
}
