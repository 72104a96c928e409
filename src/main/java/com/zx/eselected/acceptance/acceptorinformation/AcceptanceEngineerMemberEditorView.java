/*
 * Callback for a successful profile-update result; errors arrive through the inherited
 * ErrorMessageView contract.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface AcceptanceEngineerMemberEditorView  extends ErrorMessageView{
        void onAcceptanceModifications(AcceptanceModificationsResult acceptanceModificationsResult);

}
