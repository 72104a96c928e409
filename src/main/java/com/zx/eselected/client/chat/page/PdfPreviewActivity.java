/*
 * Declares a class with no members, so it has no behavior.
 */
package com.zx.eselected.client.chat.page;

public class PdfPreviewActivity {
}
