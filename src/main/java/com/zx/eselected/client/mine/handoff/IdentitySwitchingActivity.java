/*
 * Screen where the user picks one of the roles they can switch to, then opens that role's home
 * screen. On creation it asks IdentitySwitchingPresenter for the switchable roles, shows them in a
 * two-column grid and highlights the entry flagged as current. Tapping an entry highlights it and
 * arms the submit button with that entry's type and id. Submit asks the presenter to switch, and
 * the reply is kept until a follow-up member-details request returns. Then the user info and role
 * are stored in User and the home activity for the new type is started.
 */
package com.zx.eselected.client.mine.handoff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.mine.handoff.adapte.ListAvailableIdentitiesAdapter;
import com.zx.eselected.client.mine.handoff.entity.ReturnMemberInfoSwitchRoleBen;
import com.zx.eselected.client.mine.handoff.entity.ReturnSwitchableRoleListBen;
import com.zx.eselected.client.mine.handoff.presenter.IdentitySwitchingPresenter;
import com.zx.eselected.client.mine.handoff.view.IdentitySwitchingView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecorations;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.install.InstallationHomeActivity;
import com.zx.eselected.measure.MeasureHomeActivity;

import java.util.List;

public class IdentitySwitchingActivity extends BaseActivity implements IdentitySwitchingView {

    /**
     * 身份切换
     */
    private IdentitySwitchingPresenter identitySwitchingPresenter = null;
    private ImageView btn_return = null;
    private RecyclerView list=null;
    private RelativeLayout btn_submit = null;
    private ListAvailableIdentitiesAdapter listAvailableIdentitiesAdapter=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_switching);
        InitializationView();
    }
    private void InitializationView(){
        btn_return = findViewById(R.id.btn_return);
        list = findViewById(R.id.list);
        btn_submit = findViewById(R.id.btn_submit);

        identitySwitchingPresenter = new IdentitySwitchingPresenter(this);
        // Requests the role list; the grid stays empty until onSwitchableRoleList builds it.
        identitySwitchingPresenter.SwitchableRoleList();

        btn_return.setOnClickListener(
                (view -> finish())
        );
    }
    /**
     * Opens this screen from the given Context with an explicit Intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,IdentitySwitchingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSwitchableRoleList(ReturnSwitchableRoleListBen returnSwitchableRoleListBen) {
       // A new adapter and layout manager are built on each reply. The lambda below captures this
       // local adapter, not the field of the same name.
       final ListAvailableIdentitiesAdapter listAvailableIdentitiesAdapter  = new ListAvailableIdentitiesAdapter(this);
        list.setAdapter(listAvailableIdentitiesAdapter);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        list.setLayoutManager(manager);
        list.addItemDecoration(new SpacesItemDecorations(16));
        listAvailableIdentitiesAdapter.setmData(returnSwitchableRoleListBen.getData());
        // A tap only highlights the item and arms submit; no request is sent until submit is
        // pressed.
        listAvailableIdentitiesAdapter.setOnRecyclerViewItemClickListener(
                (position, type, id1) -> {
                    listAvailableIdentitiesAdapter.setThisPosition(position);
                    listAvailableIdentitiesAdapter.notifyItemChanged(position);
                    ChooseView(type,id1);
                }
        );
        // Highlights the role flagged as current when the list loads. This does not arm submit, so
        // submit does nothing until the user taps an entry.
        int findCurrentIdentityPosition = findCurrentIdentityPosition(returnSwitchableRoleListBen.getData());
        listAvailableIdentitiesAdapter.setThisPosition(findCurrentIdentityPosition);
        listAvailableIdentitiesAdapter.notifyItemChanged(findCurrentIdentityPosition);
    }


    /**
     * 查找出用户当前身份
     */
    private int findCurrentIdentityPosition(List<ReturnSwitchableRoleListBen.DataBean> data) {
        // Linear scan that returns the first flagged index: for flags [false, true, true] it
        // returns 1. An empty list, or one with no flag set, returns -1.
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).isCurrent()){
                return i;
            }

        }
        return -1;
    }

    private void ChooseView(Integer type, Long id1){
        Log.d("拿到得类型和id:",""+type+"\n\t"+id1);
        // Each tap replaces the listener, so submit always sends the type and id of the last
        // tapped entry.
        btn_submit.setOnClickListener(
                view -> {
                    identitySwitchingPresenter.MemberInfoDestroy(type,id1);
                }
        );
    }

    /**
     * Holds the switch reply between the switch request and the member-details reply.
     * onMemberDetailsSuccess reads it, and it is set before getVipDetails is called.
     */
    private ReturnMemberInfoSwitchRoleBen mChangeRoleResult;
    //返回 换角色对象
    @Override
    public void onReturnMemberInfoSwitchRole(ReturnMemberInfoSwitchRoleBen returnMemberInfoSwitchRoleBen) {
       mChangeRoleResult = returnMemberInfoSwitchRoleBen;
        identitySwitchingPresenter.getVipDetails();
    }

    //会员详情成功
    @Override
    public void onMemberDetailsSuccess(UserInfoBean returnMemberDetailsBen) {
        // User info and role are both stored before the next home screen is launched.
        User.getInstance(IdentitySwitchingActivity.this).saveUserInfo(returnMemberDetailsBen);
        ToastUtils.ShowToast(this,""+mChangeRoleResult.getMsg());
        // The new role comes from the switch reply, not from the member details.
        int type = mChangeRoleResult.getData().getType();
        User.getInstance(this).setRole(type);
        Choose(type);

    }

    /**
     * Maps the role type to a home activity and closes this screen: e.g. 22 starts
     * DesignerHomeActivity, then finish() runs. Types outside 20 to 25 do nothing, and the user
     * stays here.
     */
    private void Choose( Integer type){
        switch (type){
            case 20:
                HomeActivity.start(this);
                finish();
                break;
            case 21:
                MeasureHomeActivity.start(this);
                finish();
                break;
            case 22:
                DesignerHomeActivity.start(this);
                finish();
                break;
            case 23:
                FactoryHomeActivity.start(this);
                finish();
                break;
            case 24:
               InstallationHomeActivity.start(this);
               finish();
                break;
            case 25:
                AcceptanceHomeActivity.start(this);
                finish();
                break;
            default:
                break;

        }
    }

    //网络错误
    @Override
    public void onError(String error) {
        // Error text is only shown as a toast; the screen stays open so the user can retry.
        ToastUtils.ShowToast(this,error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its pending work when the screen goes away.
        identitySwitchingPresenter.onDestroy();
    }
}
