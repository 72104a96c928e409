/*
 * Decodes the profile-save reply into InstallSideInformationResult with Gson for the network
 * library; a null or empty body yields null, which the presenters report as "Empty response".
 */
package com.zx.eselected.install.installinformation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class InstallSideInformationParser implements IBaseParser<InstallSideInformationResult> {

    @Override
    public InstallSideInformationResult parse(String s) throws Exception {

        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return new Gson().fromJson(s, InstallSideInformationResult.class);
    }
}
