/*
 * Shows the factory's home panel: a status tip, the cover image, and counts of added products and
 * specifications, with entries into the product list, category menu, info editing and SKU
 * management. onCreateView inflates the layout, then InitializeView binds views and click handlers
 * and creates two presenters; onStart asks MyFactoryDetailsPresenter for details and the product
 * count, and asks SpecificationPresenter for the specification count. Each presenter answers
 * through the view callbacks below, which write into the bound views. Pull-to-refresh repeats the
 * details and specification requests, and onDestroy hands both presenters their onDestroy call.
 */
package com.zx.eselected.factory.factorydata;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;
import com.zx.eselected.factory.factorydata.infoedit.FactoryInfoEditActivity;
import com.zx.eselected.factory.factorydata.presenter.MyFactoryDetailsPresenter;
import com.zx.eselected.factory.factorydata.view.MyFactoryDetailsView;
import com.zx.eselected.factory.product.cate.CateMenuActivity;
import com.zx.eselected.factory.product.list.ProductListActivity;
import com.zx.eselected.factory.sku.manage.SkuManageActivity;
import com.zx.eselected.factory.specification.entity.ReturnAddedSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;
import com.zx.eselected.factory.specification.entity.ReturnDeleteSpecificationBen;
import com.zx.eselected.factory.specification.entity.ReturnDeletesSpecificationValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNewSpecValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNumberSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnOptionalSpecificationValuesBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationDetailsBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;
import com.zx.eselected.factory.specification.entity.RrturnOptionallyModifySpecificationsBen;
import com.zx.eselected.factory.specification.presenter.SpecificationPresenter;
import com.zx.eselected.factory.specification.view.SpecificationView;

public class FactoryInformationFragment extends BaseFragment implements MyFactoryDetailsView, SpecificationView {
    /**
     * Key under which newInstance stores its string in the fragment's argument Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private MyFactoryDetailsPresenter myFactoryDetailsPresenter = null;
    private SpecificationPresenter specificationPresenter = null;
    private RoundedImageView iv_pic = null;
    private RelativeLayout btn_more = null;
    private RelativeLayout btn_attribute = null;
    private RelativeLayout mProductBtn = null;
    private TextView tv_number_specifications = null;
    private TextView mAddProductBtn = null;
    private RoundedImageView mTopInfoBG = null;
    private LinearLayout mInfoTopArea = null;
    private TextView mStatuTip = null;
    private TextView mProductCount = null;

    private SmartRefreshLayout refreshLayout = null; //   刷新布局对象
    /**
     * Latest specification count written by onNumberSpecifications; it stays 0 until the first
     * result arrives.
     */
    private long mSkuCount = 0;


    /**
     * Puts param1 into the fragment's arguments, so the framework restores it when it re-creates
     * the fragment.
     */
    public static FactoryInformationFragment newInstance(String param1) {
        FactoryInformationFragment fragment = new FactoryInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_factory_find, container, false);
        // Binds views and creates the presenters before the view is returned; onStart calls the
        // presenters, so this must run first, which the fragment lifecycle ensures.
        InitializeView(ret);

        return ret;
    }


    private void InitializeView(View view) {
        mProductCount = view.findViewById(R.id.prodcut_count);
        mStatuTip = view.findViewById(R.id.status_tip);
        mProductBtn = view.findViewById(R.id.btn_product);
        mProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductListActivity.start(getActivity());
            }
        });
        mAddProductBtn = view.findViewById(R.id.add_product);
        mAddProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CateMenuActivity.start(getActivity());
            }
        });

        mInfoTopArea = view.findViewById(R.id.factory_info_edit_layout);
        mInfoTopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FactoryInfoEditActivity.start(getActivity());
            }
        });
        // mTopInfoBG and iv_pic below are looked up by the same id, so both fields hold the same
        // image view, the one the cover is loaded into.
        mTopInfoBG = view.findViewById(R.id.iv_pic);

        // Both presenters take this fragment as their view and reply through its callbacks.
        myFactoryDetailsPresenter = new MyFactoryDetailsPresenter(this);
        specificationPresenter = new SpecificationPresenter(this);
        // Requests the specification count right away; onStart requests it again, so on first
        // display the count is asked for twice.
        specificationPresenter.NumberSpecifications();
        iv_pic = view.findViewById(R.id.iv_pic);
        btn_attribute = view.findViewById(R.id.btn_attribute);
        tv_number_specifications = view.findViewById(R.id.tv_number_specifications);
        btn_attribute.setOnClickListener(view1 -> {
            SkuManageActivity.start(getActivity());
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads the details and the specification count but not the product
        // count, which only updates in onStart; finishRefresh(2000) closes the header after a
        // fixed 2000 ms delay whether or not the requests have answered.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myFactoryDetailsPresenter.MyFactoryDetails();//top info bg
                specificationPresenter.NumberSpecifications();
                refreshLayout.finishRefresh(2000);

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible again, including after returning from the
        // activities opened above, so the status, cover and both counts reflect changes made
        // there.
        myFactoryDetailsPresenter.MyFactoryDetails();
        myFactoryDetailsPresenter.getProductCount();
        specificationPresenter.NumberSpecifications();
    }

    @Override
    public void OnMyFactoryDetailsSuccess(ReturnMyFactoryDetailsBen returnMyFactoryDetailsBen) {
        // Expects getData() to be non-null. Status 1 shows the incomplete-profile tip, 2 the
        // banned-account tip and 0 hides it; any other value leaves the tip as it was.
        ReturnMyFactoryDetailsBen.DataBean dataBean = returnMyFactoryDetailsBen.getData();
        if (dataBean.getStatus() == 1) {
            mStatuTip.setVisibility(View.VISIBLE);
            mStatuTip.setText("资料未完善");
        } else if (dataBean.getStatus() == 2) {
            mStatuTip.setVisibility(View.VISIBLE);
            mStatuTip.setText("账号已封禁");
        } else if (dataBean.getStatus() == 0) {
            mStatuTip.setVisibility(View.GONE);
        }
        String url = dataBean.getCover();
        // Loads the cover URL into iv_pic with a 400 ms cross-fade; if loading fails, the
        // occupy_position drawable is shown instead.
        Glide.with(getActivity()).load(url)
                .error(R.drawable.occupy_position)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .into(iv_pic);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefreshProductCount(int count) {
        Log.d("onRefreshProductCount", "onRefreshProductCount: " + count);
        // For a count of 3 the label reads "已添加3个产品".
        mProductCount.setText("已添加" + count + "个产品");
    }

    @Override
    public void onError(String msg) {
        // Failures reported by the presenters appear as a toast carrying the given message.
        ToastUtils.ShowToast(getContext(), msg);
    }

    /**
     * This screen only requests the specification count, so every SpecificationView callback here
     * except onNumberSpecifications has an empty body.
     */
    @Override
    public void QuerySpecificationValueList(Long propertyId, ReturnSpecificationValueListBen returnSpecificationValueListBen) {

    }

    @Override
    public void onAddedSpecifications(ReturnAddedSpecificationsBen addedSpecificationsBen) {

    }

    @Override
    public void onAllPaginatedSpecificationsList(ReturnAllPaginatedSpecificationsListBen listBen) {

    }

    @Override
    public void onDeleteSpecification(ReturnDeleteSpecificationBen deleteSpecificationBen) {

    }

    @Override
    public void onDeletesSpecificationValue(ReturnDeletesSpecificationValueBen returnDeletesSpecificationValueBen) {

    }

    @Override
    public void onNewSpecValue(ReturnNewSpecValueBen returnNewSpecValueBen) {

    }

    @Override
    public void onOptionalSpecificationValues(ReturnOptionalSpecificationValuesBen returnOptionalSpecificationValuesBen) {

    }

    @Override
    public void onNumberSpecifications(ReturnNumberSpecificationsBen returnNumberSpecificationsBen) {
        // getData() carries the count itself; for 5 the label reads "已添加5个规格". The value is also
        // kept in mSkuCount.
        mSkuCount = returnNumberSpecificationsBen.getData();
        Log.d("onNumberSpecifications", "onNumberSpecifications: " + returnNumberSpecificationsBen.getData());
        tv_number_specifications.setText("已添加" + returnNumberSpecificationsBen.getData() + "个规格");
    }

    @Override
    public void onOptionalSpecificationValues(ReturnSpecificationDetailsBen returnSpecificationDetailsBen) {

    }


    @Override
    public void onOptionallyModifySpecifications(RrturnOptionallyModifySpecificationsBen returnOptionallyModifySpecificationsBen) {

    }

    @Override
    public void onSpecificationValueList(ReturnSpecificationValueListBen returnSpecificationValueListBen) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls each presenter's onDestroy, pairing with their creation in InitializeView.
        myFactoryDetailsPresenter.onDestroy();
        specificationPresenter.onDestroy();
    }
}
