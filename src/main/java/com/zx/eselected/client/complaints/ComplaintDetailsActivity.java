/*
 * Shows the processing steps of one complaint. start puts the complaint ID into the Intent.
 * InitializeView makes a ComplaintsPresenter with this activity as its view, asks it for that ID's
 * details and wires the back button. The details are handled in OnComplaintDetails, which fills
 * the list through TraceListAdapter, and onError shows the message. The page, delete and add
 * callbacks are left empty because this screen only asks for details.
 */
package com.zx.eselected.client.complaints;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.zx.eselected.R;
import com.zx.eselected.client.complaints.adapte.TraceListAdapter;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;
import com.zx.eselected.client.complaints.entity.ReturnDeleteComplaintBen;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.complaints.presenter.ComplaintsPresenter;
import com.zx.eselected.client.complaints.view.ComplaintsView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.List;

/**
 * @类描述：投诉详情界面
 */
public class ComplaintDetailsActivity extends BaseActivity implements ComplaintsView {
    private ListView lvTrace;
    private TraceListAdapter adapter;
    private ImageView btn_return = null;
    private ComplaintsPresenter complaintsPresenter = null;

    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, ComplaintDetailsActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_details);
        InitializeView();
    }
    private void InitializeView() {
        complaintsPresenter = new  ComplaintsPresenter(this,this);
        Intent intent = getIntent();
        // A missing extra gives a null ID, which is passed to the presenter as is.
        String ID = intent.getStringExtra("ID");
        complaintsPresenter.ComplaintDetails(ID);

        btn_return = (ImageView) findViewById(R.id.btn_return);
        lvTrace = (ListView) findViewById(R.id.lv_list);

        btn_return.setOnClickListener(v -> finish());

    }

    /**
     * 获取投诉详情 返回
     *
     * @param returnComplaintDetailsBen
     */
    @Override
    public void OnComplaintDetails(ReturnComplaintDetailsBen returnComplaintDetailsBen) {
        if (returnComplaintDetailsBen != null) {
            ReturnComplaintDetailsBen.DataBean data = returnComplaintDetailsBen.getData();

            if (data != null) {
                int status =data.getStatus();
                List<ReturnComplaintDetailsBen.DataBean.ProcessListBean> processList = data.getProcessList();
               // A null list shows the no-data toast; an empty list still gets an adapter, so the
               // list shows empty with no toast.
               if(processList !=null)
               {
                   if(!processList.isEmpty())
                   {
                       // Only the first step receives the complaint's overall status; the other
                       // steps are passed on untouched.
                       processList.get(0).setState(status);
                   }
                   adapter = new TraceListAdapter(ComplaintDetailsActivity.this, processList);
                   lvTrace.setAdapter(adapter);
               }
               else
               {
                   ToastUtils.ShowToast(this, "暂无数据！");
               }

            } else {
                // With no data, the server's msg is shown instead.
                ToastUtils.ShowToast(this, returnComplaintDetailsBen.getMsg());
            }
        } else {
            ToastUtils.ShowToast(this, "暂无数据！");
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }
    @Override
    public void OnComplaintPage(ReturnComplaintPageBen returnComplaintPageBen) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter that this view is being destroyed.
        complaintsPresenter.onDestroy();
    }
    @Override
    public void OnDeleteComplaint(ReturnDeleteComplaintBen returnDeleteComplaintBen) {

    }
    @Override
    public void OnNewComplaintsAdded(ReturnNewComplaintsAddedBen returnComplaintsMessagePageBen) {

    }
}
