/*
 * Lets the user rate a designer on three criteria and a factory on two, add remarks for each, and
 * submit. Every star click calls the refresh method for its row, which stores the star count times
 * two, shows it and recolors that row's stars. The submit button refuses until all five scores are
 * nonzero, then builds a JSON body with the order id and hands it to the presenter. When called
 * through the view interface, onGetOrderDetail fills in avatars and names and onEvaluateResult
 * shows a tip and closes the screen.
 */
package com.zx.eselected.client.order.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.detail.OrderDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * 订单评价
 */

public class OrderEvaluateActivity extends BaseActivity implements IOrderEvaluateView {
    /**
     * Star views named by row then position: the first digit is the designer criterion row (1 to
     * 3), the second the star's place from 1 to 5.
     */
    private ImageView mDesignStar11 = null;
    private ImageView mDesignStar12 = null;
    private ImageView mDesignStar13 = null;
    private ImageView mDesignStar14 = null;
    private ImageView mDesignStar15 = null;
    private ImageView mDesignStar21 = null;
    private ImageView mDesignStar22 = null;
    private ImageView mDesignStar23 = null;
    private ImageView mDesignStar24 = null;
    private ImageView mDesignStar25 = null;
    private ImageView mDesignStar31 = null;
    private ImageView mDesignStar32 = null;
    private ImageView mDesignStar33 = null;
    private ImageView mDesignStar34 = null;
    private ImageView mDesignStar35 = null;
    /**
     * Text views that show the numeric score of each designer row.
     */
    private TextView  mDesingEvaTV1 = null;
    private TextView  mDesingEvaTV2 = null;
    private TextView  mDesingEvaTV3 = null;

    /**
     * Factory star views, named like the designer ones but with two rows.
     */
    private ImageView mFactoryStar11 = null;
    private ImageView mFactoryStar12 = null;
    private ImageView mFactoryStar13 = null;
    private ImageView mFactoryStar14 = null;
    private ImageView mFactoryStar15 = null;
    private ImageView mFactoryStar21 = null;
    private ImageView mFactoryStar22 = null;
    private ImageView mFactoryStar23 = null;
    private ImageView mFactoryStar24 = null;
    private ImageView mFactoryStar25 = null;
    private TextView  mFactoryEvaTV1 = null;
    private TextView  mFactoryEvaTV2 = null;
    private EditText  mDesignInput = null;
    private EditText  mFactoryInput = null;
    private TextView  mCommitBtn = null;

    private CircleImageView mDesignerImg;
    private TextView mDesingerName;

    private CircleImageView mFactoryImg;
    private TextView mFactoryName;

    /**
     * Stored scores: 0 means the row is not rated yet, otherwise an even value from 2 to 10. Row 1
     * is satisfaction, row 2 service attitude and row 3 service progress for the designer; the
     * factory rows are satisfaction and progress.
     */
    private int mDesignEva1 = 0;
    private int mDesignEva2 = 0;
    private int mDesignEva3 = 0;
    private int mFactoryEva1 = 0;
    private int mFactoryEva2 = 0;

    /**
     * Row containers whose children are recolored by the refresh methods, so their child order
     * must match star positions 1 to 5.
     */
    private LinearLayout mDesignScoreLine1 = null;
    private LinearLayout mDesignScoreLine2 = null;
    private LinearLayout mDesignScoreLine3 = null;

    private LinearLayout mFactoryScoreLine1 = null;
    private LinearLayout mFactoryScoreLine2 = null;

    /**
     * Replaced in onCreate by the intent extra; getStringExtra returns null when start was not
     * used to pass it.
     */
    private String mOrderID = "";

    private OrderEvaluatePresenter mPresenter = null;

    /**
     * Puts the order id under the "orderID" key that onCreate reads back.
     */
    public static void start(Context context, String orderID) {
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        intent.putExtra("orderID",orderID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        initTitleBack();

        mDesignInput = (EditText) findViewById(R.id.designer_input);
        mFactoryInput = (EditText) findViewById(R.id.remark_input);
        // The activity passes itself both as the context and as the IOrderEvaluateView that
        // receives results.
        mPresenter = new OrderEvaluatePresenter(this,this);
        mOrderID = getIntent().getStringExtra("orderID");

        mDesignScoreLine1 = (LinearLayout)findViewById( R.id.design_score_line_1 );
        mDesignScoreLine2 = (LinearLayout)findViewById( R.id.design_score_line_2 );
        mDesignScoreLine3 = (LinearLayout)findViewById( R.id.design_score_line_3 );

        mFactoryScoreLine1 = (LinearLayout)findViewById( R.id.factory_score_line_1 );
        mFactoryScoreLine2 = (LinearLayout)findViewById( R.id.factory_score_line_2 );

        mDesignerImg = (CircleImageView) findViewById(R.id.designer_img);
        mFactoryImg = (CircleImageView) findViewById(R.id.factory_img);

        mDesingerName = (TextView) findViewById(R.id.designer_name);
        mFactoryName = (TextView) findViewById(R.id.factory_name);

        mDesignStar11 = (ImageView) findViewById( R.id.eva_design_11 );
        mDesignStar12 = (ImageView) findViewById( R.id.eva_design_12 );
        mDesignStar13 = (ImageView) findViewById( R.id.eva_design_13 );
        mDesignStar14 = (ImageView) findViewById( R.id.eva_design_14 );
        mDesignStar15 = (ImageView) findViewById( R.id.eva_design_15 );
        mDesignStar21 = (ImageView) findViewById( R.id.eva_design_21 );
        mDesignStar22 = (ImageView) findViewById( R.id.eva_design_22 );
        mDesignStar23 = (ImageView) findViewById( R.id.eva_design_23 );
        mDesignStar24 = (ImageView) findViewById( R.id.eva_design_24 );
        mDesignStar25 = (ImageView) findViewById( R.id.eva_design_25 );
        mDesignStar31 = (ImageView) findViewById( R.id.eva_design_31 );
        mDesignStar32 = (ImageView) findViewById( R.id.eva_design_32 );
        mDesignStar33 = (ImageView) findViewById( R.id.eva_design_33 );
        mDesignStar34 = (ImageView) findViewById( R.id.eva_design_34 );
        mDesignStar35 = (ImageView) findViewById( R.id.eva_design_35 );

        mFactoryStar11 = (ImageView) findViewById( R.id.eva_factory_11 );
        mFactoryStar12 = (ImageView) findViewById( R.id.eva_factory_12 );
        mFactoryStar13 = (ImageView) findViewById( R.id.eva_factory_13 );
        mFactoryStar14 = (ImageView) findViewById( R.id.eva_factory_14 );
        mFactoryStar15 = (ImageView) findViewById( R.id.eva_factory_15 );
        mFactoryStar21 = (ImageView) findViewById( R.id.eva_factory_21 );
        mFactoryStar22 = (ImageView) findViewById( R.id.eva_factory_22 );
        mFactoryStar23 = (ImageView) findViewById( R.id.eva_factory_23 );
        mFactoryStar24 = (ImageView) findViewById( R.id.eva_factory_24 );
        mFactoryStar25 = (ImageView) findViewById( R.id.eva_factory_25 );

        mDesingEvaTV1 = (TextView) findViewById( R.id.design_score_1 );
        mDesingEvaTV2 = (TextView) findViewById( R.id.design_score_2 );
        mDesingEvaTV3 = (TextView) findViewById( R.id.design_score_3 );
        mFactoryEvaTV1 = (TextView) findViewById( R.id.factory_score_1 );
        mFactoryEvaTV2 = (TextView) findViewById( R.id.factory_score_2 );

        // Each star passes its position to the row's refresh method; a later tap replaces the
        // score and the lowest possible score is 2, so a rated row never returns to 0.
        mDesignStar11.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore1( 1 );
            }
        } );
        mDesignStar12.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore1( 2 );
            }
        } );
        mDesignStar13.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore1( 3 );
            }
        } );
        mDesignStar14.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore1( 4 );
            }
        } );
        mDesignStar15.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore1( 5 );
            }
        } );

        // Second designer row, service attitude, stored in mDesignEva2.
        mDesignStar21.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore2( 1 );
            }
        } );
        mDesignStar22.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore2( 2 );
            }
        } );
        mDesignStar23.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore2( 3 );
            }
        } );
        mDesignStar24.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore2( 4 );
            }
        } );
        mDesignStar25.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore2( 5 );
            }
        } );

        // Third designer row, service progress, stored in mDesignEva3.
        mDesignStar31.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore3( 1 );
            }
        } );
        mDesignStar32.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore3( 2 );
            }
        } );
        mDesignStar33.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore3( 3 );
            }
        } );
        mDesignStar34.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore3( 4 );
            }
        } );
        mDesignStar35.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshDesignScore3( 5 );
            }
        } );

        // First factory row, satisfaction, stored in mFactoryEva1.
        mFactoryStar11.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore1( 1 );
            }
        } );
        mFactoryStar12.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore1( 2 );
            }
        } );
        mFactoryStar13.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore1( 3 );
            }
        } );
        mFactoryStar14.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore1( 4 );
            }
        } );
        mFactoryStar15.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore1( 5 );
            }
        } );

        // Second factory row, progress, stored in mFactoryEva2.
        mFactoryStar21.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore2( 1 );
            }
        } );
        mFactoryStar22.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore2( 2 );
            }
        } );
        mFactoryStar23.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore2( 3 );
            }
        } );
        mFactoryStar24.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore2( 4 );
            }
        } );
        mFactoryStar25.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshFactoryScore2( 5 );
            }
        } );

        mCommitBtn = (TextView) findViewById( R.id.btn_submit );
        mCommitBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are optional; empty text is sent as an empty string.
                String remark1 = mDesignInput.getText().toString();
                String remark2 = mFactoryInput.getText().toString();
                // Checks run in row order and the first unrated row shows its tip and stops the
                // submit, so only one tip appears per tap.
                if(mDesignEva1 == 0) {
                    showErrTip("请给设计师满意度评分");
                    return;
                }

                if(mDesignEva2 == 0) {
                    showErrTip("请给设计师服务态度评分");
                    return;
                }

                if(mDesignEva3 == 0) {
                    showErrTip("请给设计师服务进度评分");
                    return;
                }

                if(mFactoryEva1 == 0) {
                    showErrTip("请给工厂满意度评分");
                    return;
                }

                if(mFactoryEva2 == 0) {
                    showErrTip("请给工厂服务进度评分");
                    return;
                }

                // Body layout: orderId at the top, a design object with content and three scores,
                // and a production object with content and two scores. Designer row 2 goes to
                // serviceScore and row 3 to serviceProgressScore, while factory row 2 goes to
                // serviceProgressScore.
                try {
                    final  JSONObject resultObj = new JSONObject();
                    resultObj.put("orderId",mOrderID);

                    final  JSONObject desingerObj = new JSONObject();
                    desingerObj.put("content",remark1);
                    desingerObj.put("satisfactionScore",mDesignEva1);
                    desingerObj.put("serviceProgressScore",mDesignEva3);
                    desingerObj.put("serviceScore",mDesignEva2);

                    resultObj.put("design",desingerObj);

                    final  JSONObject factoryObj = new JSONObject();
                    factoryObj.put("content",remark2);
                    factoryObj.put("satisfactionScore", mFactoryEva1);
                    factoryObj.put("serviceProgressScore", mFactoryEva2);

                    resultObj.put("production",factoryObj);

                    // The presenter sends the body; success comes back through onEvaluateResult.
                    mPresenter.evaluate( resultObj );


                } catch (Exception e) {

                }
            }
        } );
    }

    /**
     * Stores the star count doubled, so 4 stars give 8, and shows it. The loop walks children with
     * a 1-based index: for a score of 3 over five children, children 0 to 2 turn yellow and 3 to 4
     * gray.
     */
    private void refrshDesignScore1(int score) {
        mDesignEva1 = score * 2;
        mDesingEvaTV1.setText(mDesignEva1+"");

        for (int i = 1; i <= mDesignScoreLine1.getChildCount(); i++)
        {
            if( i <= score )
            {
                mDesignScoreLine1.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_star_yellow);
            }
            else
            {
                mDesignScoreLine1.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_store_gray);
            }
        }
    }

    /**
     * Same as refrshDesignScore1 for the service attitude row and mDesignEva2.
     */
    private void refrshDesignScore2(int score) {
        mDesignEva2 = score * 2;
        mDesingEvaTV2.setText(mDesignEva2+"");

        for (int i = 1; i <= mDesignScoreLine2.getChildCount(); i++)
        {
            if( i <= score )
            {
                mDesignScoreLine2.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_star_yellow);
            }
            else
            {
                mDesignScoreLine2.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_store_gray);
            }
        }
    }

    /**
     * Same scheme for the service progress row and mDesignEva3.
     */
    private void refrshDesignScore3(int score) {
        mDesignEva3 = score * 2;
        mDesingEvaTV3.setText(mDesignEva3+"");

        for (int i = 1; i <= mDesignScoreLine3.getChildCount(); i++)
        {
            if( i <= score )
            {
                mDesignScoreLine3.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_star_yellow);
            }
            else
            {
                mDesignScoreLine3.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_store_gray);
            }
        }
    }

    /**
     * Same scheme for the factory satisfaction row and mFactoryEva1; for example 5 stars store 10
     * and color all five children yellow.
     */
    private void refrshFactoryScore1(int score) {
        mFactoryEva1 = score * 2;
        mFactoryEvaTV1.setText(mFactoryEva1+"");

        for (int i = 1; i <= mFactoryScoreLine1.getChildCount(); i++)
        {
            if( i <= score )
            {
                mFactoryScoreLine1.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_star_yellow);
            }
            else
            {
                mFactoryScoreLine1.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_store_gray);
            }
        }
    }

    /**
     * Same scheme for the factory progress row and mFactoryEva2.
     */
    private void refrshFactoryScore2(int score) {
        mFactoryEva2 = score * 2;
        mFactoryEvaTV2.setText(mFactoryEva2+"");

        for (int i = 1; i <= mFactoryScoreLine2.getChildCount(); i++)
        {
            if( i <= score )
            {
                mFactoryScoreLine2.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_star_yellow);
            }
            else
            {
                mFactoryScoreLine2.getChildAt( i - 1 ).setBackgroundResource(R.mipmap.evaluate_store_gray);
            }
        }
    }

    /**
     * Expects the detail data with both designer and factory info present. Each avatar loads with
     * a 400 ms cross-fade and falls back to the logo image when loading fails.
     */
    @Override
    public void onGetOrderDetail(OrderDetailBean detailBean) {
        OrderDetailBean.DataBean.DesignerInfoBean designerInfo = detailBean.getData().getDesignerInfo();
        Glide.with(this)
                .load(designerInfo.getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2)
                .into( mDesignerImg );
        mDesingerName.setText(designerInfo.getNickname());

        OrderDetailBean.DataBean.FactoryInfoBean factoryInfo = detailBean.getData().getFactoryInfo();
        Glide.with(this)
                .load(factoryInfo.getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2)
                .into( mFactoryImg );
        mFactoryName.setText(factoryInfo.getNickname());
    }

    /**
     * The success tip goes through showErrTip, then the screen closes, so no further submit can be
     * made from it.
     */
    @Override
    public void onEvaluateResult(CommonResultBean resultBean ) {
        showErrTip("评价成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once this screen is destroyed.
        mPresenter.onDestroy();
    }
}
