/*
 * Hosts a search screen with two tabs, "工厂" and "产品", that swap a factory-list fragment or a
 * product fragment into the content frame. onCreate inflates the layout and calls initializedView,
 * which binds the views, applies the status bar setup, shows the factory tab first and wires the
 * tab and search clicks. mCurType records which tab is shown. taFactory and tabProducts each
 * restyle both labels and replace the fragment, passing a "content" string in its arguments.
 */
package com.zx.eselected.designer.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtil;
import com.zx.eselected.designer.search.fragments.FactoryClassificationFragment;
import com.zx.eselected.designer.search.fragments.ProductClassificationFragment;

public class FactorySearchDetailsActivity extends BaseActivity {
    //“工厂”类别
    private static final int TYPE_FACTORY = 1;
    //“产品”类别
    private static final int PRODUCTS = 2;
    private RelativeLayout mainView = null;
    private ImageView btn_return = null;
    private EditText search_input = null;
    private TextView btn_search = null;
    private RelativeLayout btn_factory = null;
    private RelativeLayout btn_products = null;
    private TextView tv_factory = null;
    private TextView tv_products = null;
    private FrameLayout content = null;

    /**
     * Launches this screen from any Context with an intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, FactorySearchDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_search_details);
        initializedView();
    }

    private void initializedView() {
        mainView = (RelativeLayout) findViewById(R.id.main_view);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        search_input = (EditText) findViewById(R.id.search_input);
        btn_search = (TextView) findViewById(R.id.btn_search);
        btn_factory = (RelativeLayout) findViewById(R.id.btn_factory);
        btn_products = (RelativeLayout) findViewById(R.id.btn_products);
        tv_factory = (TextView) findViewById(R.id.tv_factory);
        tv_products = (TextView) findViewById(R.id.tv_products);
        content = (FrameLayout) findViewById(R.id.content);

        StatusBarUtil.initStatusBar(getWindow(), mainView);
        // Shows the factory tab at startup, so the content frame holds a
        // FactoryClassificationFragment before any click.
        taFactory();
        //点击“工厂”分类
        btn_factory.setOnClickListener(v -> taFactory());
        //点击"产品"分类
        btn_products.setOnClickListener(v -> tabProducts());
        //点击搜索按钮
        btn_search.setOnClickListener(v ->{
            // A search click rebuilds the factory tab through taFactory, which gives the new
            // fragment an empty "content" string, the same as a tab click.
            String name = search_input.getText().toString();
            taFactory();
        } );
    }

    /**
     * Which tab is shown. It starts as TYPE_FACTORY to match the taFactory call made during setup,
     * and it lets tabProducts skip work when products are already shown.
     */
    private int mCurType = TYPE_FACTORY;
    /**
     * Unlike tabProducts it has no same-tab check, so every call, including a repeat click or a
     * search, commits a fresh FactoryClassificationFragment in place of whatever R.id.content
     * holds.
     */
    private void taFactory() {
        resetTabTexts();
        mCurType = TYPE_FACTORY;
        // The active label gets dark bold text and the other label a lighter regular weight;
        // tabProducts mirrors this with the roles swapped.
        tv_factory.setTextColor(Color.parseColor("#333333"));
        tv_factory.getPaint().setFakeBoldText(true);
        tv_products.setTextColor(Color.parseColor("#646464"));
        tv_products.getPaint().setFakeBoldText(false);
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FactoryClassificationFragment fragment = new FactoryClassificationFragment();
        transaction.replace(R.id.content, fragment);
        bundle.putString("content", "");
        fragment.setArguments(bundle);
        transaction.commit();
    }

    private void tabProducts() {
        // The labels are reset before the early return, so even a repeat click on the products tab
        // rewrites both tab texts.
        resetTabTexts();
        //当前已是相同状态直接结束
        if(mCurType == PRODUCTS){
            return;
        }
        mCurType = PRODUCTS;
        tv_factory.setTextColor(Color.parseColor("#646464"));
        tv_factory.getPaint().setFakeBoldText(false);
        tv_products.setTextColor(Color.parseColor("#333333"));
        tv_products.getPaint().setFakeBoldText(true);
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ProductClassificationFragment fragment = new ProductClassificationFragment();
        transaction.replace(R.id.content, fragment);
        bundle.putString("content", "我是Activity消息");
        fragment.setArguments(bundle);
        transaction.commit();
    }

    /**
     * Restores the two fixed tab captions and is called at the start of every tab switch.
     */
    private void resetTabTexts() {
        tv_factory.setText("工厂");
        tv_products.setText("产品");
    }
}
