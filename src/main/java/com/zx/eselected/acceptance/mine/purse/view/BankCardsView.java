/*
 * Declares the callbacks a bank card screen implements: one per bank card reply type, plus the
 * error callback inherited from ErrorMessageView. The presenter passes a non-200 code or a stream
 * error to that error callback instead of to the matching method here.
 */
package com.zx.eselected.acceptance.mine.purse.view;

import com.zx.eselected.acceptance.mine.purse.entity.RetrnMinBankcardAddBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardDetailsBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardInfoBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardOptionalBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardPageBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 银行卡管理回调，只在返回 code 为 200 时调用，其余情况走 onError。
 */
public interface BankCardsView extends ErrorMessageView {

    /**
     * Receives the add reply, whose data is the new card's ID.
     */
    void onMinBankcardAdd(RetrnMinBankcardAddBen retrnMinBankcardAddBen);

    /**
     * Receives a single card looked up by ID, with its fields under data.
     */
    void onMineBankcardDetails(ReturnMineBankcardDetailsBen returnMineBankcardDetailsBen);

    /**
     * Receives the user's bound card, whose data may still be null when no card is bound.
     */
    void onMineBankcardInfo(ReturnMineBankcardInfoBen returnMineBankcardInfoBen);

    /**
     * Receives the modify reply, whose data is the modified card's ID.
     */
    void onMineBankcardOptional(ReturnMineBankcardOptionalBen returnMineBankcardOptionalBen);

    /**
     * Receives one page of cards, where total can be larger than the number of rows.
     */
    void onMineBankcardPage(ReturnMineBankcardPageBen returnMineBankcardPageBen);
}
