/**
 * Stand-in for the unserved Tencent TUIKit library (TUICore): the extension lookup the chat
 * screen makes for its title-bar "more" item. Extensions are contributed by other TUIKit modules
 * (calls, search, ...); none of them is part of this stand-in, so every lookup finds none.
 */
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TUICore {

    /** A new, modifiable list of the extensions registered under extensionID (none here). */
    public static List<TUIExtensionInfo> getExtensionList(String extensionID, Map<String, Object> param) {
        return new ArrayList<>();
    }
}
