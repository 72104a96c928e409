/** Stand-in for the unserved HtmlTextView library: only the members the app calls. */
package org.sufficientlysecure.htmltextview;

import android.view.View;

/** Told about a tap on a link; return true when handled, false to open the link as usual. */
public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, String href);
}
