/*
 * Builds and drives one product's block on the acceptance-result screen. The constructor inflates
 * the item layout, fills the spec grid, parameter grid and name from the order detail bean, and
 * creates one AcceptanceGroupCtrl per non-null group, kept in mGroupCtrls. Later calls walk that
 * shared list in order. checkData stops at the first group that fails, while onActivityResult and
 * onDestroy forward to every group. getResult gathers each group's Group into a ResultItem
 * together with the remark and order product id, and ResultItem.toObj turns that snapshot into the
 * JSON sent on submit.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.view.AllShowGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcceptanceProductItemCtrl {
    /**
     * Base request code handed in by the activity; every group code in this product is derived
     * from it.
     */
    private int mRequestCode = 0;
    private AcceptanceOrderDetailBean.DataBean.ResultListBean mAcceptanceItem = null;
    private View mItemView = null;
    private Activity mContext = null;
    private TextView mProductNameTV = null;
    private AllShowGridView mProductSkuGrid = null;
    private AllShowGridView mProductParamGird = null;
    private ProductSkuGridAdapter mSkusAdapter = null;
    private ProductParamGridAdapter mParamAdapter = null;
    /**
     * Only non-null groups are added, so a position in this list can differ from the position in
     * the bean's group list.
     */
    private List<AcceptanceGroupCtrl> mGroupCtrls = new ArrayList<>();
    private LinearLayout mGoupsContainer = null;
    private LinearLayout mSpanBtn = null;
    private TextView mSpanLabel = null;
    private LinearLayout mAcceptanceOptLayout = null;
    private EditText mRemarkInput = null;
    /**
     * acceptanceItem must have non-null getOrderProductInfo() and getContent(), since both are
     * dereferenced without checks; a null or empty group list just leaves the groups container
     * empty.
     */
    public AcceptanceProductItemCtrl(Activity context, AcceptanceOrderDetailBean.DataBean.ResultListBean acceptanceItem, int productRequestCode) {
        mRequestCode = productRequestCode;
        mAcceptanceItem = acceptanceItem;
        mContext = context;
        // The layout is inflated with a null parent, so its layout params are set by hand below;
        // the 16dp bottom margin spaces stacked product blocks inside the activity's LinearLayout.
        mItemView = LayoutInflater.from(context).inflate(R.layout.acceptance_result_commit_product_item, null);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParam.bottomMargin = UnitUtils.dp2px(mContext, 16);
        mItemView.setLayoutParams(itemParam);

        mAcceptanceOptLayout = (LinearLayout) mItemView.findViewById(R.id.acceptance_opt_layout);
        // The remark/option section starts collapsed and is opened only through the toggle below.
        mAcceptanceOptLayout.setVisibility(View.GONE);
        mRemarkInput = (EditText)mItemView.findViewById(R.id.remark_input);
        mSpanBtn = (LinearLayout) mItemView.findViewById(R.id.span_btn);
        mSpanLabel = (TextView) mItemView.findViewById(R.id.span_label);
        mSpanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between VISIBLE and GONE and swaps the label text to match; an INVISIBLE
                // state matches neither branch and is left unchanged.
                if(mAcceptanceOptLayout.getVisibility() == View.VISIBLE){
                    mAcceptanceOptLayout.setVisibility(View.GONE);
                    mSpanLabel.setText("展开");
                }else if(mAcceptanceOptLayout.getVisibility() == View.GONE){
                    mAcceptanceOptLayout.setVisibility(View.VISIBLE);
                    mSpanLabel.setText("收起");
                }
            }
        });

        //sku
        mProductSkuGrid = (AllShowGridView)mItemView.findViewById(R.id.product_skus_info);
        mSkusAdapter = new ProductSkuGridAdapter(mContext);
        mProductSkuGrid.setAdapter(mSkusAdapter);
        mSkusAdapter.setData(acceptanceItem.getOrderProductInfo().getProductSpecText());

        //param
        mProductParamGird = (AllShowGridView)mItemView.findViewById(R.id.product_param_info);
        mParamAdapter = new ProductParamGridAdapter(mContext);
        mProductParamGird.setAdapter(mParamAdapter);
        mParamAdapter.setData(acceptanceItem.getOrderProductInfo().productParam);

        //组
        mGoupsContainer = (LinearLayout)mItemView.findViewById(R.id.acceptance_group_layout);
        // Empties the container before group views are appended, so it holds only the views
        // created here.
        mGoupsContainer.removeAllViews();
        List<AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean> groupList = acceptanceItem.getContent().getGroupList();
        if(groupList != null && groupList.size() != 0){
            for (int i = 0; i < groupList.size(); i++) {
                AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean groupItem = groupList.get(i);
                if(groupItem != null) {
                    // Each group gets its own base code from this product's code and its list
                    // index: with product code 0, index 0 gives 1000 and index 2 gives 3000. A
                    // skipped null entry still uses up its index. Every activity result is
                    // forwarded to all groups of all products, so these codes are what tell them
                    // apart.
                    int requestCode = mRequestCode + 1000*(i + 1);
                    AcceptanceGroupCtrl groupCtrl = new AcceptanceGroupCtrl(mContext, requestCode, acceptanceItem.getOrderProductInfo().getProductName(), acceptanceItem.getOrderProductInfo().getProductSpecId(), groupItem);
                    mGroupCtrls.add(groupCtrl);
                    mGoupsContainer.addView(groupCtrl.getView());
                }
            }
        }


        mProductNameTV = (TextView) mItemView.findViewById(R.id.product_name);
        mProductNameTV.setText(acceptanceItem.getOrderProductInfo().getProductName());
    }

    /**
     * The remark is read at call time, so edits made after this call are not captured. Group order
     * follows mGroupCtrls, which is the bean's order with nulls dropped. content is always set,
     * though its groupList may be empty.
     */
    public AcceptanceProductItemCtrl.ResultItem getResult(){
        ResultItem resultItem = new ResultItem();
        resultItem.remark = mRemarkInput.getText().toString();
        resultItem.orderProductId = mAcceptanceItem.getOrderProductId();
        ResultItem.Content content = new ResultItem.Content();

        List<AcceptanceGroupCtrl.Group> groups = new ArrayList<>();
        for(int i = 0; i < mGroupCtrls.size(); i++){
            if(mGroupCtrls.get(i) != null){
                groups.add(mGroupCtrls.get(i).getGroup());
            }
        }
        content.groupList = groups;
        resultItem.content = content;
        return resultItem;
    }

    //true 所有的数据检验通过
    public boolean checkData(){
        for(int i = 0; i < mGroupCtrls.size(); i++){
            if(mGroupCtrls.get(i) != null){
                if(!mGroupCtrls.get(i).checkData()){
                    return false;
                }
            }
        }
        return true;
    }
    //视图
    public View getView(){
        return mItemView;
    }

    /**
     * 通知每个验收group组
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for(int i = 0; i < mGroupCtrls.size(); i++){
            if(mGroupCtrls.get(i) != null){
                mGroupCtrls.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Called from the activity's onDestroy and forwarded to each group in turn.
     */
    public void onDestroy(){
        for(int i = 0; i < mGroupCtrls.size(); i++){
            if(mGroupCtrls.get(i) != null){
                mGroupCtrls.get(i).onDestroy();
            }
        }
    }

    /**********
     * 输出的数据
     */
    public static class ResultItem{
        public String orderProductId;
        public String remark;
        public Content content;

        public  static class Content{
            public List<AcceptanceGroupCtrl.Group> groupList = new ArrayList<>();
        }

        /**
         * org.json drops a key whose value is null, so a null remark or orderProductId is omitted.
         * content is written only when non-null, and groupList only when it is non-empty, so an
         * empty list yields "content":{}. Null groups are skipped, and exceptions from group.toObj
         * propagate to the caller.
         */
        public JSONObject toObj() throws Exception{
            JSONObject obj = new JSONObject();
            obj.put("remark", remark);
            obj.put("orderProductId", orderProductId);
            if(content != null){
                JSONObject contentObj = new JSONObject();
                List<AcceptanceGroupCtrl.Group> groups = content.groupList;
                if(groups != null && groups.size() != 0){
                    JSONArray groupsArray = new JSONArray();
                    for(int i = 0; i < groups.size(); i++){
                        AcceptanceGroupCtrl.Group group = groups.get(i);
                        if(group != null){
                            groupsArray.put(group.toObj());
                        }
                    }
                    contentObj.put("groupList", groupsArray);
                }
                obj.put("content", contentObj);
            }

            return obj;
        }

    }


}
