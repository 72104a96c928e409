/*
 * Builds the HTTP requests behind placing an order and returns each one as an RxJava Observable
 * from the shared NetworkEngine. Every request carries a parser that turns the response body into
 * the typed bean the presenter receives.
 */
package com.zx.eselected.client.placeorderv2;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.DesignCommunicateParser;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.chat.UserRoleIDParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartParser;

import org.json.JSONObject;

import rx.Observable;

public class PlaceOrderV2DataManager {

    public Observable<ShoppingCartBean> getShoppingCart(long sellerId) {
        // Asks for page 1 with pageSize Integer.MAX_VALUE (2147483647), so the seller's whole cart
        // comes back in one page.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("sellerId", sellerId + "")
                .addQuery("pageNum", "1")
                .addQuery("pageSize", Integer.MAX_VALUE + "")
                .setParser(new ShoppingCartParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<PlaceOrderV2Result> placeOrder(long addressID, String communicationID) {
        // The body is {"addressId": addressID, "communicationId": communicationID}. An exception
        // from put is swallowed, and the request is still sent with whatever was added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId",addressID);
            jsonObject.put("communicationId",communicationID);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/add/v2")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new PlaceOrderV2Parser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<DesignCommunicateBean> getDesignCommunicateDetailByUser(long designerID) {
        // Customer-side lookup: the designer ID is the last path segment under /member/.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/member/"+designerID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<DesignCommunicateBean> getDesignCommunicateDetailByDesigner(long memberID) {
        // Designer-side lookup: it uses the same parser, with the member ID under /designer/.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/designer/"+memberID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<UserRoleIDBean> getUserRoleID(int userType,long userID) {
        // Both the user type and the user ID are path segments; for example, type 20 and ID 7 give
        // /client/member/memberInfo/20/7.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/member/memberInfo/"+userType+"/"+userID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new UserRoleIDParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
