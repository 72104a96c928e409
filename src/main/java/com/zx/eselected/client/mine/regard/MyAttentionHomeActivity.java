/*
 * Shows the user's followed designers and factories behind two tabs. Each tab switch recolors the
 * tab labels, fetches the first page through RegardPresenter and swaps a fresh fragment into
 * R.id.content; the presenter answers through the RegardView callbacks, and errors surface as
 * toasts. mCurType records the shown tab, and the presenter is released in onDestroy.
 */
package com.zx.eselected.client.mine.regard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.mine.regard.fragment.designer.DesignerAttentionFragment;
import com.zx.eselected.client.mine.regard.fragment.factory.FactoryAttentionFragment;
import com.zx.eselected.client.mine.regard.presenter.RegardPresenter;
import com.zx.eselected.client.mine.regard.view.RegardView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtils;
import com.zx.eselected.client.toools.ToastUtils;

public class MyAttentionHomeActivity extends BaseActivity implements RegardView, View.OnClickListener {

    private LinearLayout bg;
    /**
     * The field shares its class's simple name, so the type is written fully qualified; in
     * expressions such as RegardPresenter.FactoryConcern the name resolves to this field, while
     * new RegardPresenter(...) still refers to the class.
     */
    private com.zx.eselected.client.mine.regard.presenter.RegardPresenter RegardPresenter = null;
    private ImageView btn_return = null;

    private static final int TYPE_DESIGNER = 1;
    private static final int TYPE_FACTORY = 2;

    private RelativeLayout btn_designer = null;
    private TextView tv_designer = null;

    private TextView tv_factory = null;
    private RelativeLayout btn_factory = null;

    /**
     * Starts as designer, matching the tab InitializeView opens; only tabFactory reads it, to
     * ignore repeated factory taps.
     */
    private int mCurType = TYPE_DESIGNER;

    private boolean debugMode = false;
    /**
     * Never changed in this class, so every request asks for page 1 with one item per page.
     */
    private Integer pageSize = 1;
    private Integer pageNum = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyAttentionHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        // Must follow setContentView, because InitializeView looks up views in the inflated
        // layout.
        InitializeView();
    }

    private void InitializeView() {
        RegardPresenter = new RegardPresenter(this, this);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_designer = (RelativeLayout) findViewById(R.id.btn_designer);
        btn_factory = (RelativeLayout) findViewById(R.id.btn_factory);
        tv_designer = (TextView)findViewById(R.id.tv_designer);
        tv_factory = (TextView)findViewById(R.id.tv_factory);

        bg = (LinearLayout) findViewById(R.id.bg);

        btn_return.setOnClickListener(this);
        btn_designer.setOnClickListener(this);
        btn_factory.setOnClickListener(this);

        StatusBarUtils.initStatusBar(getWindow(), bg, Color.BLACK, true);

        // tabDesigner has no same-tab check, so this first call fetches and attaches the designer
        // list even though mCurType already says designer.
        tabDesigner();
    }

    /**
     * Each call also commits a new DesignerAttentionFragment, replacing whatever is in
     * R.id.content.
     */
    private void tabDesigner() {
        resetTabTexts();
        // Reloads the designer list on every tap, even when already selected
        RegardPresenter.DesignersPayAttention(pageSize, pageNum);
        mCurType = TYPE_DESIGNER;
        // Selection is shown by color only: the active label gets #333333 and the other #ff646464,
        // and both keep fake bold off.
        tv_designer.setTextColor(Color.parseColor("#333333"));
        tv_designer.getPaint().setFakeBoldText(false);

        tv_factory.setTextColor(Color.parseColor("#ff646464"));
        tv_factory.getPaint().setFakeBoldText(false);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        DesignerAttentionFragment fragment = new DesignerAttentionFragment();
        trans.replace(R.id.content, fragment);
        trans.commit();
    }

    private void tabFactory() {
        resetTabTexts();
        // resetTabTexts has already run when this returns, so a repeated tap only rewrites the
        // labels; after a designer tap mCurType differs again, and the next factory tap refetches.
        if (mCurType == TYPE_FACTORY)
            return;
        mCurType = TYPE_FACTORY;
        RegardPresenter.FactoryConcern(pageSize, pageNum);

        tv_designer.setTextColor(Color.parseColor("#ff646464"));
        tv_designer.getPaint().setFakeBoldText(false);

        tv_factory.setTextColor(Color.parseColor("#333333"));
        tv_factory.getPaint().setFakeBoldText(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        FactoryAttentionFragment fragment = new FactoryAttentionFragment();
       trans.replace(R.id.content, fragment);
        trans.commit();
    }


    /**
     * Rewrites both tab labels to their fixed texts at the start of each tab switch.
     */
    private void resetTabTexts() {
        tv_designer.setText("设计师");
        tv_factory.setText("工厂");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_designer:
                tabDesigner();
                break;
            case R.id.btn_factory:
                tabFactory();
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }

    @Override
    public void onFocusOnStatus(ReturnFocusOnStatusBen benBen) {
    }

    @Override
    public void onFactoryConcern(ReturnFactoryConcernBen benBen) {
        benBen.getTotal();//返回Total的总条数
    }

    @Override
    public void onDesignersPayAttention(ReturnDesignersPayAttentionBen benBen) {
        benBen.getTotal();//返回Total的总条数
    }

    @Override
    public void onError(String Msg) {
        // Whatever message the presenter passes appears as a toast on this screen.
        ToastUtils.ShowToast(this, Msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter end its pending requests while the activity is being destroyed.
        RegardPresenter.onDestroy();
    }
}
