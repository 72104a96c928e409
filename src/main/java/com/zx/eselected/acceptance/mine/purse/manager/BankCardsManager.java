/*
 * Builds one network request for each bank card operation and returns the Observable from the
 * shared NetworkEngine instance. Each method pairs its endpoint constant with a parser that turns
 * the response body into the matching entity. The add and optional calls POST a JSON body with the
 * same five fields, the page call sends its paging values as GET query parameters, and the details
 * call appends the card ID to the URL. The class keeps no fields, so every call builds a new,
 * independent request.
 */
package com.zx.eselected.acceptance.mine.purse.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.acceptance.mine.purse.entity.RetrnMinBankcardAddBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardDetailsBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardInfoBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardOptionalBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardPageBen;
import com.zx.eselected.acceptance.mine.purse.parser.MinBankcardAddParser;
import com.zx.eselected.acceptance.mine.purse.parser.MineBankcardDetailsParser;
import com.zx.eselected.acceptance.mine.purse.parser.MineBankcardInfoParser;
import com.zx.eselected.acceptance.mine.purse.parser.MineBankcardOptionalParser;
import com.zx.eselected.acceptance.mine.purse.parser.MineBankcardPageParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

/*银行卡管理*/

public class BankCardsManager
{
    /************************新增银行卡*********************************/
    public Observable<RetrnMinBankcardAddBen> getMinBankcardAdd(String bank,String bankcard,String branch,String province,String realName)
    {
        // In org.json, put with a null value removes the key, so a null argument leaves that field
        // out of the body. Because every key is a non-null literal, the empty catch is not
        // expected to be reached.
        JSONObject jsonObject = new JSONObject();
        try
        {
            /*银行卡信息*/
            jsonObject.put("bank",bank);            //开户银行
            jsonObject.put("bankcard",bankcard);    //卡号
            jsonObject.put("branch",branch);        //开户支行
            jsonObject.put("province",province);    //开户省份
            jsonObject.put("realName",realName);    //姓名

        }
        catch (Exception e){}
        /*请求*/
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.BANKCARD_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new MinBankcardAddParser()).build();
        // The caller gets the parsed RetrnMinBankcardAddBen through the returned Observable; this
        // method does not wait for the response.
        return NetworkEngine.getInstance().request(request);
    }


    /****************************获取银行卡详情**************************/
    /*获取用户绑定的银行卡信息*/
    public Observable<ReturnMineBankcardInfoBen> getMineBankcardInfo()
    {
        // Takes no parameters; the server decides which card is returned.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.BANKCARD_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineBankcardInfoParser()).build();
        return NetworkEngine.getInstance().request(request);
    }


    /*银行卡可选*/
    public Observable<ReturnMineBankcardOptionalBen> getMineBankcardOptional(String bank,String bankcard,String branch,String province,String realName)
    {
        // Sends the same five-field body as the add call, but to the optional endpoint with its
        // own parser.
        JSONObject jsonObject = new JSONObject();
        try
        {
            /*银行卡信息*/
            jsonObject.put("bank",bank);            //开户银行
            jsonObject.put("bankcard",bankcard);    //卡号
            jsonObject.put("branch",branch);        //开户支行
            jsonObject.put("province",province);    //开户省份
            jsonObject.put("realName",realName);    //姓名

        }
        catch (Exception e){}

        /*请求*/
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.BANKCARD_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new MineBankcardOptionalParser()).build();
        return NetworkEngine.getInstance().request(request);
    }


    /*************************多个银行卡*****************************/
    public Observable<ReturnMineBankcardPageBen> getMineBankcardPage(Integer pageSize, Integer pageNum)
    {
        ParamsKV paramsKV = new ParamsKV();
        try
        {
            // String concatenation turns each Integer into text, so pageSize 10 becomes "10", and
            // a null value becomes the text "null" rather than failing.
            paramsKV.addParam("pageSize" , pageSize + "");
            paramsKV.addParam("pageNum" ,   pageNum + "");
        }catch (Exception e){}

        /*网络请求*/
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.BANKCARD_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new MineBankcardPageParser()).build();
        return NetworkEngine.getInstance().request(request);
    }


    /*按ID获取银行卡详情*/
    public Observable<ReturnMineBankcardDetailsBen> getMineBankcardDetails(String ID)
    {
        // The ID is appended directly with no separator, so "15" yields BANKCARD_DETAILS followed
        // by 15; a null ID appends the text "null".
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.BANKCARD_DETAILS + ID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineBankcardDetailsParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

}
