/*
 * Screen that loads one inspection order, selected by the "ID" intent extra, and lists its
 * products' acceptance forms. onCreate sets the layout, and setInitializationView then sends the
 * order request through AcceptanceSubmissionPresenter and builds the single-column product list.
 * Results come back through the AcceptanceSubmissionView callbacks. The order response fills
 * ProductAcceptanceListAdapter, a submit response shows the server message and closes the screen
 * only on code 200, and errors are shown as a toast.
 */
package com.zx.eselected.acceptance.home.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.adapte.ProductAcceptanceListAdapter;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingSubmitBen;
import com.zx.eselected.acceptance.home.presenter.AcceptanceSubmissionPresenter;
import com.zx.eselected.acceptance.home.view.AcceptanceSubmissionView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.List;

/**
 * 验收表单提交页面
 */
public class AcceptanceFormSubmissionActivity extends BaseActivity implements AcceptanceSubmissionView {
    private String id = null;
    private ImageView btn_return = null;
    private ProductAcceptanceListAdapter productAcceptanceListAdapter = null;
    private AcceptanceSubmissionPresenter acceptanceSubmissionPresenter = null;
    private RecyclerView list = null;
    private TextView btn_acceptance_submission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_form_submission);
        setInitializationView();
    }

    private void setInitializationView(){
        // Null when the activity is launched without the "ID" extra; the value is passed to the
        // presenter as it is.
        id = getIntent().getStringExtra("ID");
        acceptanceSubmissionPresenter = new AcceptanceSubmissionPresenter(this,this);
        // The request is sent before the views and adapter below are set up, while the response
        // handler uses both the adapter and the submit button.
        acceptanceSubmissionPresenter.InspectingEngineerOrderInspecting(id);

        btn_return = findViewById(R.id.btn_return);
        list = findViewById(R.id.list);
        btn_acceptance_submission = findViewById(R.id.btn_acceptance_submission);

        // The back button only closes this screen.
        btn_return.setOnClickListener(view->{finish();});

        productAcceptanceListAdapter = new ProductAcceptanceListAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        list.setLayoutManager(layoutManager);
        // The pixel size of the px16 dimension is passed to SpaceItemDecoration as the gap between
        // product cards.
        int spanCount = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, spanCount);
        list.addItemDecoration(spaceItemDecoration);
        list.setAdapter(productAcceptanceListAdapter);
    }

    /**
     * Launch helper; it stores the id under the same "ID" key that setInitializationView reads.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, AcceptanceFormSubmissionActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }


    @Override
    public void onInspectingEngineerOrderInspectingSubmit(ReturnInspectingEngineerOrderInspectingSubmitBen data) {
        ToastUtils.ShowToast(AcceptanceFormSubmissionActivity.this, data.getMsg());
        if (data.getCode()==200){
            finish();
        }
    }


    @Override
    public void onInspectingEngineerOrderInspecting(ReturnInspectingEngineerOrderInspectingBen data) {
        ReturnInspectingEngineerOrderInspectingBen.DataBean dataBean = data.getData();
        List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> resultList = dataBean.getResultList();
        productAcceptanceListAdapter.setmData(resultList);
        dataBean.getId();
        btn_acceptance_submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onError(String data) {
        ToastUtils.ShowToast(AcceptanceFormSubmissionActivity.this, data);
    }
}
