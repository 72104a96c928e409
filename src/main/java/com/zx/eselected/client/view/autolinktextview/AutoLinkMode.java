package com.zx.eselected.client.view.autolinktextview;

/**
 * Kind of text an auto link matched.
 */
public enum AutoLinkMode {
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL
}
