/*
 * Builds the count queries for the user's statistics: collections, follows, browsing history,
 * contracts and delivery addresses. Each method makes a GET NetworkRequest with a URL from
 * Constants and a parser that maps the body to its result type. It then passes the request to the
 * shared NetworkEngine instance and returns the Observable it gives back. The class holds no
 * state, and threading and subscription are left to the caller.
 */
package com.zx.eselected.client.mine.statistics.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.statistics.entity.ContractQuantityResult;
import com.zx.eselected.client.mine.statistics.entity.MemberCollectCountResult;
import com.zx.eselected.client.mine.statistics.entity.NumberAddressesResult;
import com.zx.eselected.client.mine.statistics.entity.NumberFollowersResult;
import com.zx.eselected.client.mine.statistics.entity.NumberHistoricalRecordsResult;
import com.zx.eselected.client.mine.statistics.parser.ContractQuantityParser;
import com.zx.eselected.client.mine.statistics.parser.MemberCollectCountParser;
import com.zx.eselected.client.mine.statistics.parser.NumberAddressesParser;
import com.zx.eselected.client.mine.statistics.parser.NumberFollowersParser;
import com.zx.eselected.client.mine.statistics.parser.NumberHistoricalRecordsParser;

import rx.Observable;

public class MyStatsManager {

    /**
     * 查询用户收藏数量
     */
    public Observable<MemberCollectCountResult> getMemberCollectCount() {
        // No parameters are added, so the request is the fixed URL with GET, and the parser alone
        // decides the result type.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MEMBERCOLLECT_COUNT)
                .setMethod(NetworkRequest.Method.GET).setParser(new MemberCollectCountParser()).build();
        // getInstance() returns one shared engine; the Observable's element type follows from the
        // parser set on the request.
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询用户关注数量
     */
    public Observable<NumberFollowersResult> getNumberFollowers() {
        // Same shape as getMemberCollectCount; NumberFollowersParser turns an empty body into
        // null.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.SUBSCRIBE_COUNT)
                .setMethod(NetworkRequest.Method.GET).setParser(new NumberFollowersParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询浏览记录数量
     */
    public Observable<NumberHistoricalRecordsResult> getNumberHistoricalRecords() {
        // NumberHistoricalRecordsParser maps this body; like the other parsers here, it turns an
        // empty body into null.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.NUMBER_HISTORICAL_RECORDS)
                .setMethod(NetworkRequest.Method.GET).setParser(new NumberHistoricalRecordsParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询合同数量
     */
    public Observable<ContractQuantityResult> getContractQuantity() {
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.CONTRACT_QUANTITY)
                .setMethod(NetworkRequest.Method.GET).setParser(new ContractQuantityParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询收货地址数量
     */
    public Observable<NumberAddressesResult> getNumberAddresses() {
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.NUMBER_ADDRESSES)
                .setMethod(NetworkRequest.Method.GET).setParser(new NumberAddressesParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

}
