/*
 * Callbacks through which MyStatsPresenter reports results: one show method per statistic, each
 * called on the main thread only with a result whose code was 200, plus showErrTip.
 */
package com.zx.eselected.client.mine.statistics.view;

import com.zx.eselected.client.mine.statistics.entity.ContractQuantityResult;
import com.zx.eselected.client.mine.statistics.entity.MemberCollectCountResult;
import com.zx.eselected.client.mine.statistics.entity.NumberAddressesResult;
import com.zx.eselected.client.mine.statistics.entity.NumberFollowersResult;
import com.zx.eselected.client.mine.statistics.entity.NumberHistoricalRecordsResult;

public interface MyStatsView {
    /**
     * Receives either a fixed failure message for a null result or a throwable's toString text.
     */
    void showErrTip(String tip);

    void showMemberCollectCount(MemberCollectCountResult memberCollectCountResult);

    void showNumberFollowers(NumberFollowersResult numberFollowersResult);

    void showNumberHistoricalRecords(NumberHistoricalRecordsResult NumberHistoricalRecordsResult);

    void showContractQuantity(ContractQuantityResult contractQuantityResult);

    void showNumberAddresses(NumberAddressesResult numberAddressesResult);
}
