/*
 * Shows one factory's products split by category in two lists: a category list, and the products
 * of the selected category. onCreateView wires up both lists and asks FactoryProductsPresenter for
 * the products. onGetProductsList then groups the items into mProductCates, kept in first-seen
 * order, and mProductByCates, keyed by category id, and selects the first category. Tapping a
 * category swaps the product adapter's data to that category's list from the map without a new
 * request. The product list is also exposed as the scrollable view for the surrounding scrollable
 * layout.
 */
package com.zx.eselected.client.factory.detail.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.factory.detail.listsku.ProductListSkuActivity;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.product.detail.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工厂详细页面->产品
 */
public class FactoryDetailProductFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer, IFactoryProductsView {

    /**
     * 大体思想：先加载该工厂的所有产品
     * 然后遍历产品列表，查询出所有的产品分类，放到一个ListView中。按分类展示产品，则需要维护一个Map
     * Map的Key为产品的类别，Value为某一类下的所有产品
     * 每个分类有个TAB，点击该TAB加载该分类下所有的产品
     */

    private FactoryProductsPresenter mPresenter = null;

    /**
     * Read from the arguments, then passed to the product adapter and to the product detail
     * screen.
     */
    private long mFactoryId = 0;

    /**
     * The uid argument, which is the value sent to getProductsList in place of the factory id.
     */
    private long mUID = 0;

    /**
     * 产品分类适配器
     */
    private FactoryProductCateListAdapter mCateAdapter = null;

    private ListView mCateListView = null;

    /**
     * 产品适配器
     */
    private FactoryProductListAdapter mProductAdapter = null;

    private ListView mProductListView = null;

    /**
     * 按分类记录一个工厂下所有的产品
     */
    private Map<Integer, List<FactoryProductsBean.ProductItem>> mProductByCates = new HashMap<>();

    /**
     * 记录工厂下的产品类别
     */
    private List<ProductCate> mProductCates = new ArrayList<>();


    /**
     * Stores both ids in the arguments bundle under the keys "factoryId" and "uid", which
     * onCreateView reads back. Arguments survive fragment re-creation.
     */
    public static FactoryDetailProductFragment newInstance(long factoryId, long uid) {
        FactoryDetailProductFragment fragment = new FactoryDetailProductFragment();
        Bundle args = new Bundle();
        args.putLong("factoryId", factoryId);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_detail_product, container, false);
        // getArguments is non-null only when the fragment was given arguments, as newInstance
        // does.
        mFactoryId = getArguments().getLong("factoryId");

        mProductAdapter = new FactoryProductListAdapter(getActivity(), mFactoryId);
        mProductAdapter.setItemListener(new FactoryProductListAdapter.OnItemOptListener() {
            @Override
            public void onItemAddShoppingCart(FactoryProductsBean.ProductItem item) {
                // The add-to-cart action on a row opens the SKU picker for that product instead of
                // adding it directly.
                ProductListSkuActivity.start(FactoryDetailProductFragment.this.getActivity(), item);
            }
        });
        mProductListView = (ListView) view.findViewById(R.id.product_list_view);
        mProductListView.setAdapter(mProductAdapter);
        mProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to the product adapter's current data, that is, the products of
                // the selected category.
                FactoryProductsBean.ProductItem item = (FactoryProductsBean.ProductItem) mProductAdapter.getItem(position);
                // Rows with an empty sellerId do nothing. Otherwise the sellerId string is parsed
                // to a long and sent to the detail screen with the product id and the factory id.
                if (TextUtils.isEmpty(item.sellerId)) {
                    return;
                }
                ProductDetailActivity.start(FactoryDetailProductFragment.this.getActivity(), item.id, mFactoryId, Long.parseLong(item.sellerId));
            }
        });


        mCateAdapter = new FactoryProductCateListAdapter(getActivity());
        mCateListView = (ListView) view.findViewById(R.id.cate_list_view);
        mCateListView.setAdapter(mCateAdapter);
        mCateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductCate cate = (ProductCate) mCateAdapter.getItem(position);
                // Tapping the category that is already selected does nothing, so the product list
                // is not reset.
                if (cate.isSelected) {
                    return;
                }

                // 切换分类，首先把所有的分类都置为未选择状态，然后在变为选择状态
                mCateAdapter.allToUnSelected();
                // Clearing every flag first and then setting this one keeps exactly one category
                // marked.
                cate.isSelected = true;
                mCateAdapter.notifyDataSetChanged();

                // 刷新该分类下的产品
                mProductAdapter.setData(mProductByCates.get(cate.cateId));
                // Each category in the list got its entry in mProductByCates in the same
                // onGetProductsList pass, so this lookup finds that category's products.
                mProductAdapter.notifyDataSetChanged();
            }
        });

        mFactoryId = getArguments().getLong("factoryId");
        mUID = getArguments().getLong("uid");
        // The presenter is created after both adapters exist, because its result callback fills
        // them.
        mPresenter = new FactoryProductsPresenter(this, getActivity());
        mPresenter.getProductsList(mUID);

        return view;
    }


    /**
     * data process
     *
     * @param productsBean
     */
    @Override
    public void onGetProductsList(FactoryProductsBean productsBean) {

        // The parser leaves productsBean.list null when rows is missing or empty, which is treated
        // as no products. Categories from earlier calls are cleared first.
        mProductCates.clear();
        // The map is cleared together with the category list so that ids from an earlier response
        // do not linger.
        mProductByCates.clear();
        List<FactoryProductsBean.ProductItem> productItems = productsBean.list;
        if (productItems == null) {
            productItems = new ArrayList<>();
        }
        // First pass: collect the distinct category ids in first-seen order. For example, items
        // with categoryId 5, 3, 5 give the categories [5, 3], each named after the first item seen
        // with that id.
        for (int i = 0; i < productItems.size(); ++i) {
            FactoryProductsBean.ProductItem item = productItems.get(i);
            boolean isExit = false;

            // 加入一个cate
            for (int j = 0; j < mProductCates.size(); ++j) {
                // Categories are matched by id only, so two names for the same id keep the first
                // name.
                if (mProductCates.get(j).cateId == item.categoryId) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                ProductCate cate = new ProductCate();
                cate.cateId = item.categoryId;
                cate.cateName = item.categoryName;
                mProductCates.add(cate);
            }
        }

        // 产品分配到分类
        for (int i = 0; i < mProductCates.size(); ++i) {
            ProductCate cate = mProductCates.get(i);
            if (cate == null) {
                continue;
            }

            // Second pass: give each category a new list of its items, keeping their original
            // order. In the example above, 5 gets the first and third items and 3 gets the second.
            // Both passes cost categories times items.
            int cateId = cate.cateId;
            List<FactoryProductsBean.ProductItem> productsInCate = new ArrayList<>();
            for (int j = 0; j < productItems.size(); ++j) {
                if (productItems.get(j).categoryId == cateId) {
                    productsInCate.add(productItems.get(j));
                }
            }

            // Keys are int category ids. A product without a categoryId was parsed as 0 and lands
            // in category 0.
            mProductByCates.put(cateId, productsInCate);
        }

        // 刷新分类列表
        if (mProductCates != null && mProductCates.size() != 0) {
            // The first category becomes selected and its products are shown. With no products
            // this block is skipped and the product adapter is not given new data.
            mProductCates.get(0).isSelected = true;
            mProductAdapter.setData(mProductByCates.get(mProductCates.get(0).cateId));
            mProductAdapter.notifyDataSetChanged();
        }
        // The adapter is given mProductCates itself, so the selection changes made later by the
        // click handler act on these same objects.
        mCateAdapter.setData(mProductCates);
        mCateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddShoppingCartResult(CommonResultBean resultBean) {
        // Shows a fixed success text through showErrTip, whatever resultBean contains.
        showErrTip("添加成功");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is created in onCreateView, so this assumes the view was created.
        mPresenter.onDestroy();
    }

    @Override
    public View getScrollableView() {
        // Returns the product list, not the category list, as the view the scrollable layout
        // tracks. It is null until onCreateView runs.
        return mProductListView;
    }

}
