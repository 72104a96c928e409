/*
 * Turns the certification response body into a ReturnBirthCertificationBen using Gson.
 */
package com.zx.eselected.client.mine.certification;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class BirthCertificationParser implements IBaseParser<ReturnBirthCertificationBen> {

    @Override
    public ReturnBirthCertificationBen parse(String json) throws Exception {
        // Gson gives null for an empty or null body, which the presenter reports as a failure.
        return new Gson().fromJson(json, ReturnBirthCertificationBen.class);
    }
}
