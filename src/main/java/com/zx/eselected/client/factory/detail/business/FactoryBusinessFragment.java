/*
 * Shows a factory's business info: name, service phone, registered location, business scope and a
 * license image. newInstance stores the factory id and uid in the arguments. onCreateView reads
 * them, creates a FactoryDetailPresenter with this fragment as its view, asks it for the factory
 * details and binds the widgets. The presenter answers through onFactoryDetailsSuccess, which
 * fills the text fields and loads the license image, and onDestroy hands teardown to the
 * presenter.
 */
package com.zx.eselected.client.factory.detail.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.factory.detail.presenter.FactoryDetailPresenter;
import com.zx.eselected.client.factory.detail.view.IFactoryDetailView;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link FactoryBusinessFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FactoryBusinessFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,
                                                                    IFactoryDetailView{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreateView and stays 0 until then.
     */
    private long mFactoryId = 0;
    private long mUID = 0;

    /**
     * Created in onCreateView, so it is null before that method runs.
     */
    private FactoryDetailPresenter factoryDetailPresenter = null;

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_range;
    private ImageView img_one;
    private ImageView img_two;

    public FactoryBusinessFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param factoryId Factory Id.
     * @param uid uid.
     * @return A new instance of fragment FactoryBusinessFragment.
     */
    public static FactoryBusinessFragment newInstance(long factoryId, long uid) {
        FactoryBusinessFragment fragment = new FactoryBusinessFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView.
        args.putLong("factoryId", factoryId);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_factory_business, container, false);

        // Arguments are set only by newInstance, and a missing key reads as 0.
        mFactoryId = getArguments().getLong("factoryId");
        mUID = getArguments().getLong("uid");

        factoryDetailPresenter = new FactoryDetailPresenter(getContext(), this);
        factoryDetailPresenter.getFactoryDetails(mFactoryId);

        // onFactoryDetailsSuccess writes to these widgets, so they have to be bound before that
        // callback runs.
        tv_name = view.findViewById(R.id.tv_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_address = view.findViewById(R.id.tv_address);
        tv_range = view.findViewById(R.id.tv_range);

        img_one = view.findViewById(R.id.img_one);
        img_two = view.findViewById(R.id.img_two);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes teardown to the presenter and relies on onCreateView having created it.
        factoryDetailPresenter.onDestroy();
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper no view to track.
        return null;
    }

    @Override
    public void onFactoryDetailsSuccess(FactoryDetailBean factoryDetailBean) {
        FactoryDetailBean.DataBean dataBean = factoryDetailBean.getData();
        final String name = dataBean.getName();
        String phone = dataBean.getServicePhone();
        String address = dataBean.getRegisteredLocation();
        String range = dataBean.getBusinessScope();
        String url_one = dataBean.getBusinessLicense();

        // Each text field shows the placeholder text 未设置 instead of a blank when the server value
        // is null or empty, so a servicePhone of "" displays the placeholder.
        if(name == null || name.isEmpty()){
            tv_name.setText("未设置");
        }else{
            tv_name.setText(name);
        }

        if(phone == null || phone.isEmpty()){
            tv_phone.setText("未设置");
        }else{
            tv_phone.setText(phone);
        }

        if(address == null || address.isEmpty()){
            tv_address.setText("未设置");
        }else{
            tv_address.setText(address);
        }

        if(range == null || range.isEmpty()){
            tv_range.setText("未设置");
        }else{
            tv_range.setText(range);
        }

        // Glide is bound to this fragment, so the load follows the fragment's lifecycle. The same
        // drawable serves as both placeholder and error image, so a null or failed license URL
        // shows that drawable.
        Glide.with(this)
                .load(url_one)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.occupy_position)
                        .error(R.drawable.occupy_position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_one);

        // A tap does nothing when there is no URL. Otherwise the value is split on commas, so
        // "a.jpg,b.jpg" opens a two-image viewer at index 0.
        img_one.setOnClickListener(v-> {
                    if(StringUtils.isEmpty(url_one)){
                        return;
                    }
                    List<String> bigImgPaths = Arrays.asList(url_one.split(","));
                    BigImgUtil.showBigImg(getContext(), bigImgPaths, 0);
                });
    }

    /**
     * Required by IFactoryDetailView; this fragment takes no action on the cart result.
     */
    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {

    }
}
