/*
 * Callback receiving the mode and matched text of a clicked auto-link.
 */
package com.zx.eselected.client.view.autolinktextview;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
