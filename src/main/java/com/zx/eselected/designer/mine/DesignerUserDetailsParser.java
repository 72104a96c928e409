/*
 * Turns the profile response body into a DesignerUserDetailsResult with Gson for the network
 * library.
 */
package com.zx.eselected.designer.mine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 设计端使用信息的解析
 */

public class DesignerUserDetailsParser implements IBaseParser<DesignerUserDetailsResult> {
    @Override
    public DesignerUserDetailsResult parse(String result) throws Exception {
        // TextUtils.isEmpty is true for null or zero length, so such a body returns null without
        // any parse attempt.
        DesignerUserDetailsResult designerUserDetailsResult = !TextUtils.isEmpty(result) ? new Gson().fromJson(result, DesignerUserDetailsResult.class) : null;
        return designerUserDetailsResult;
    }
}
