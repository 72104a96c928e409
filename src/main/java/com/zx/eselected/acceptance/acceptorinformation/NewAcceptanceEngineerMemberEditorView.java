/*
 * Callback contract the editor presenter uses for successful modifications and for errors.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface NewAcceptanceEngineerMemberEditorView extends ErrorMessageView {
    void onAcceptanceModifications(AcceptanceModificationsResult acceptanceModificationsResult);

}
