/*
 * Callbacks through which CollectionPresenter reports a toggle failure or the server's successful
 * toggle reply.
 */
package com.zx.eselected.client.designerwork.mycollection;

import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;

public interface CollectionView {

    void showErrTip(String str);
    void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen memberCollectToggleBen);

}
