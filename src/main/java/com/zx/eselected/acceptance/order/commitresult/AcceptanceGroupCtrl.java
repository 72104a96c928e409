/*
 * Builds the view for one inspection group: a name label, an on/off switch and a hidden container
 * holding one AcceptanceItemCtrl per non-null entry of the group's item list. Turning the switch
 * on sets mEnable and shows the items, and turning it off hides them again. checkData and getGroup
 * consult the items only while the group is enabled. getGroup snapshots the state into a Group
 * whose toObj produces the JSON. Activity results and destroy calls are forwarded to every item
 * controller.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcceptanceGroupCtrl {
    private Activity mContext = null;
    private View mGroupView = null;
    /**
     * Source bean; its id and name are copied into the Group built by getGroup.
     */
    private AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean mGroupItem = null;
    /**
     * One controller per non-null item, in list order; they are the targets of checkData,
     * getGroup, onActivityResult and onDestroy.
     */
    private List<AcceptanceItemCtrl> mItemsCtrl = new ArrayList<>();
    private boolean mEnable = false;//是否启用该组
    /**
     * Start of this group's request-code range; item i gets baseRequestCode + i + 1.
     */
    private int baseRequestCode = 0;
    private String mProductName;
    private long mProductSkuID;

    public AcceptanceGroupCtrl(Activity activity, int baseRequestCode, String mProductName, long mProductSkuID
            , AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean groupListBean) {
        mGroupItem = groupListBean;
        mContext = activity;
        this.mProductName = mProductName;
        this.mProductSkuID = mProductSkuID;
        // Inflated without a parent, so nothing is shown until the caller adds getView() to a
        // layout.
        mGroupView = LayoutInflater.from(activity).inflate(R.layout.acceptance_commit_result_acceptance_group_item, null);
        this.baseRequestCode = baseRequestCode;
        TextView name = (TextView) mGroupView.findViewById(R.id.name);
        SwitchButton switchBtn = (SwitchButton) mGroupView.findViewById(R.id.switch_btn);
        LinearLayout itemsLayout = mGroupView.findViewById(R.id.acceptance_group_items_layout);
        // Items start hidden, in step with mEnable being false, until the switch fires its
        // listener.
        itemsLayout.setVisibility(View.GONE);
        name.setText(groupListBean.getName());
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    mEnable = true;
                    itemsLayout.setVisibility(View.VISIBLE);
                } else {
                    mEnable = false;
                    itemsLayout.setVisibility(View.GONE);
                }
            }
        });
        itemsLayout.removeAllViews();
        List<AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean> itemList
                = groupListBean.getItemList();
        if (itemList != null && itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); i++) {
                AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean
                        itemListBean = itemList.get(i);
                if (itemListBean != null) {
                    // Example: base 100 gives item 0 code 101 and item 2 code 103. Skipped null
                    // entries still consume an index. Two groups whose bases are closer than their
                    // item counts would share codes, and both items would react to one result.
                    AcceptanceItemCtrl itemCtrl = new AcceptanceItemCtrl(mContext, mProductName, mProductSkuID, itemListBean
                            , baseRequestCode + i + 1);
                    mItemsCtrl.add(itemCtrl);
                    itemsLayout.addView(itemCtrl.getView());
                }
            }
        }
    }

    /**
     * A disabled group always passes. An enabled one stops at the first failing item, which has
     * already shown its own toast.
     */
    public boolean checkData() {
        if (mEnable == true) {
            for (int i = 0; i < mItemsCtrl.size(); i++) {
                if (!mItemsCtrl.get(i).checkData()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For a disabled group, itemList stays the empty list from the field initializer, so toObj
     * writes no itemList key.
     */
    public Group getGroup() {
        Group group = new Group();
        group.enabled = mEnable;
        group.id = mGroupItem.getId();
        group.name = mGroupItem.getName();
        if (mEnable == true) {
            List<AcceptanceItemCtrl.Item> items = new ArrayList<>();
            for (int i = 0; i < mItemsCtrl.size(); i++) {
                AcceptanceItemCtrl itemCtrl = mItemsCtrl.get(i);
                if (itemCtrl != null) {
                    AcceptanceItemCtrl.Item itemResult = itemCtrl.getItemResult();
                    items.add(itemResult);
                }
            }
            group.itemList = items;
        }
        return group;
    }

    /**
     * Every item gets every result; each one ignores codes other than its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < mItemsCtrl.size(); i++) {
            if (mItemsCtrl.get(i) != null)
                mItemsCtrl.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    public View getView() {
        return mGroupView;
    }

    public void onDestroy() {
        for (int i = 0; i < mItemsCtrl.size(); i++) {
            if (mItemsCtrl.get(i) != null)
                mItemsCtrl.get(i).onDestroy();
        }
    }


    public static class Group {
        //是否启用组
        public boolean enabled;
        public int id;
        public String name;
        public List<AcceptanceItemCtrl.Item> itemList=new ArrayList<>();

        /**
         * The itemList key is written only when the list is non-empty, and null entries are
         * skipped.
         */
        public JSONObject toObj() throws Exception {
            JSONObject obj = new JSONObject();
            obj.put("enabled", enabled);
            obj.put("id", id);
            obj.put("name", name);
            if (itemList != null && itemList.size() != 0) {
                JSONArray itemListArr = new JSONArray();
                for (int i = 0; i < itemList.size(); i++) {
                    AcceptanceItemCtrl.Item item = itemList.get(i);
                    if (item != null) {
                        JSONObject itemObj = item.toObj();
                        itemListArr.put(itemObj);
                    }
                }
                obj.put("itemList", itemListArr);
            }
            return obj;
        }
    }

}
