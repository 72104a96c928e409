/*
 * Lets the user pick one of five settlement identities and shows, for each identity, the state of
 * their latest application. onCreate binds the status labels, hides all cards, wires them as a
 * single-choice group and asks the presenter for five application records. Each presenter callback
 * reveals its card, stores the status of the first record as a view tag on the card and updates
 * its label. Selection is kept as a second boolean tag on each card. The submit button reads both
 * tags from the selected card and either shows a tip or opens the entry notice screen with that
 * card's index in cardList.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.mine.enterapply.authentication.entity.DesignerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.FactoryApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InspectionApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InstallerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.SurveyStatioonApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.presenter.IdentirySeletePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.view.IIdentitySelectView;
import com.zx.eselected.client.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//入驻身份选择
public class IdentitySelectionActivity extends BaseActivity implements IIdentitySelectView {

    /**
     * Key under which each card keeps its application status as an Integer. A card whose record
     * callback has not yet set a value carries nothing under this key, and the submit handler then
     * ignores the click.
     */
    private static final int TAG_APPLY_STATUS = 100663296;// 不是入驻人申-1 入驻审核中0 已经入驻 1 被驳回2
    /**
     * Separate key for the Boolean selection flag, so selection and application status sit side by
     * side on the same card without overwriting each other.
     */
    private static final int TAG_SELECTE_STATUS = 83886080;  // 选中状态

    private ImageView btn_return = null; //返回按钮
    private CardView manufacturerCard = null; //厂家
    private CardView measuringStaffCard = null;  //测量员
    private CardView installerCard = null; //安装工
    private CardView installer_design = null; //设计师
    private CardView acceptanceEngineerCard = null; //验收工程师

    private List<CardView> cardList = null;
    private final int selectedCardId = -1; //卡片的Id 用来标识:None 被选中
    private TextView btn_submit = null; //提交

    private TextView mFactoryStatusTV = null;

    private TextView mInstallerStatusTV = null;

    private TextView mInspectingStatusTV = null;

    private TextView mDesignerStatusTV = null;

    private TextView mServeyStationStatusTV = null;

    /**
     * Plain launcher with no extras, so everything shown here is loaded after creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IdentitySelectionActivity.class);
        context.startActivity(intent);
    }

    private IdentirySeletePresenter mPresenter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_selection);
        mFactoryStatusTV = findViewById(R.id.factory_status);
        mInstallerStatusTV = findViewById(R.id.installer_status);
        mInspectingStatusTV = findViewById(R.id.inspecting_status);
        mDesignerStatusTV = findViewById(R.id.designer_status);
        mServeyStationStatusTV = findViewById(R.id.survey_station_status);
        setupGoBack(); //返回按钮
        // initListeners assigns the card fields that the presenter callbacks and selectSingleCard
        // use, so it has to run before them.
        initListeners(); //初始化监听器/Card点击事件


        //加载状态
        mPresenter = new IdentirySeletePresenter(this,this);
        // The five requests are independent, and each card becomes visible only when its own
        // callback arrives.
        mPresenter.getDesignerApplyRecord();
        mPresenter.getFactoryApplyRecord();
        mPresenter.getInspectingApplyRecord();
        mPresenter.getInstallerApplyRecord();
        mPresenter.getSurveyStationApplyRecord();
        // Re-selects the factory card as the default, even though every card is still hidden at
        // this point.
        selectSingleCard(manufacturerCard); //默认选中第一个（厂家）
    }

    /**
     * Shows the factory card and records its status, reading only the first entry of applyItems. A
     * null or empty list stores -1, meaning no application yet, which is the only status that lets
     * submit proceed. A status other than 0, 1 or 2 leaves both the label and the tag unchanged.
     * The other four callbacks follow the same pattern for their own card, label and form screen.
     */
    @Override
    public void onGetFactoryApplyRecord(FactoryApplyRecordBean recordBean) {
        manufacturerCard.setVisibility(View.VISIBLE);
        if(recordBean.applyItems == null || recordBean.applyItems.size() ==0){
            manufacturerCard.setTag(TAG_APPLY_STATUS,-1);
            return;
        }
        if(recordBean.applyItems.get(0).status == 0){
            mFactoryStatusTV.setText("入驻审核中");
            manufacturerCard.setTag(TAG_APPLY_STATUS,0);
        }else if(recordBean.applyItems.get(0).status == 1){
            mFactoryStatusTV.setText("已入驻");
            manufacturerCard.setTag(TAG_APPLY_STATUS,1);
        }else if(recordBean.applyItems.get(0).status == 2){
            // For a rejection the label becomes clickable, and the listener captures recordBean,
            // so the audit remark is read each time the dialog opens.
            mFactoryStatusTV.setText("入驻申请驳回，点击查看");
            manufacturerCard.setTag(TAG_APPLY_STATUS,2);
            mFactoryStatusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(IdentitySelectionActivity.this);
                    dialog.setConfirmText("重新申请");
                    dialog.show("入驻申请驳回："+ recordBean.applyItems.get(0).auditRemark, new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming opens the factory form to reapply and finishes this
                            // screen, so it is removed from the back stack.
                            FactorySettlementActivity.start(IdentitySelectionActivity.this);
                            finish();
                        }

                        // Cancelling does nothing here, so the rejected status stays and submit
                        // keeps refusing this card.
                        @Override
                        public void onCancle() {

                        }
                    });

                }
            });
        }
    }

    /**
     * Same flow as the factory callback, for the designer card; a rejection is reapplied through
     * DesignersSettlingActivity.
     */
    @Override
    public void onGetDesignerApplyRecord(DesignerApplyRecordBean recordBean) {
        installer_design.setVisibility(View.VISIBLE);
        if(recordBean.applyItems == null || recordBean.applyItems.size() ==0){
            installer_design.setTag(TAG_APPLY_STATUS,-1);
            return;
        }
        if(recordBean.applyItems.get(0).status == 0){
            mDesignerStatusTV.setText("入驻审核中");
            installer_design.setTag(TAG_APPLY_STATUS,0);
        }else if(recordBean.applyItems.get(0).status == 1){
            mDesignerStatusTV.setText("已入驻");
            installer_design.setTag(TAG_APPLY_STATUS,1);
        }else if(recordBean.applyItems.get(0).status == 2){
            mDesignerStatusTV.setText("入驻申请驳回，点击查看");
            installer_design.setTag(TAG_APPLY_STATUS,2);
            mDesignerStatusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(IdentitySelectionActivity.this);
                    dialog.setConfirmText("重新申请");
                    dialog.show("入驻申请驳回："+ recordBean.applyItems.get(0).auditRemark, new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            DesignersSettlingActivity.start(IdentitySelectionActivity.this);
                            finish();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }
            });
        }
    }

    /**
     * Same flow for the installer card; a rejection is reapplied through
     * InstallationStationedActivity.
     */
    @Override
    public void onGetInstallerApplyRecord(InstallerApplyRecordBean recordBean) {
        installerCard.setVisibility(View.VISIBLE);
        if(recordBean.applyItems == null || recordBean.applyItems.size() ==0){
            installerCard.setTag(TAG_APPLY_STATUS,-1);
            return;
        }
        if(recordBean.applyItems.get(0).status == 0){
            mInstallerStatusTV.setText("入驻审核中");
            installerCard.setTag(TAG_APPLY_STATUS,0);
        }else if(recordBean.applyItems.get(0).status == 1){
            mInstallerStatusTV.setText("已入驻");
            installerCard.setTag(TAG_APPLY_STATUS,1);
        }else if(recordBean.applyItems.get(0).status == 2){
            mInstallerStatusTV.setText("入驻申请驳回，点击查看");
            installerCard.setTag(TAG_APPLY_STATUS,2);
            mInstallerStatusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(IdentitySelectionActivity.this);
                    dialog.setConfirmText("重新申请");
                    dialog.show("入驻申请驳回："+ recordBean.applyItems.get(0).auditRemark, new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            InstallationStationedActivity.start(IdentitySelectionActivity.this);
                            finish();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }
            });
        }
    }

    /**
     * Same flow for the acceptance engineer card, with the tag set before the label text, which
     * changes nothing; a rejection is reapplied through InspectingSettlementActivity.
     */
    @Override
    public void onGetInspectingAppylRecord(InspectionApplyRecordBean recordBean) {
        acceptanceEngineerCard.setVisibility(View.VISIBLE);
        if(recordBean.applyItems == null || recordBean.applyItems.size() ==0){
            acceptanceEngineerCard.setTag(TAG_APPLY_STATUS,-1);
            return;
        }
        if(recordBean.applyItems.get(0).status == 0){
            acceptanceEngineerCard.setTag(TAG_APPLY_STATUS,0);
            mInspectingStatusTV.setText("入驻审核中");
        }else if(recordBean.applyItems.get(0).status == 1){
            acceptanceEngineerCard.setTag(TAG_APPLY_STATUS,1);
            mInspectingStatusTV.setText("已入驻");
        }else if(recordBean.applyItems.get(0).status == 2){
            acceptanceEngineerCard.setTag(TAG_APPLY_STATUS,2);
            mInspectingStatusTV.setText("入驻申请驳回，点击查看");
            mInspectingStatusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(IdentitySelectionActivity.this);
                    dialog.setConfirmText("重新申请");
                    dialog.show("入驻申请驳回："+ recordBean.applyItems.get(0).auditRemark, new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            InspectingSettlementActivity.start(IdentitySelectionActivity.this);
                            finish();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }
            });
        }
    }

    /**
     * Same flow for the measuring card; a rejection is reapplied through
     * SurveyorStationedActivity.
     */
    @Override
    public void onGetSurveyStationApplyRecord(SurveyStatioonApplyRecordBean recordBean) {
        measuringStaffCard.setVisibility(View.VISIBLE);
        if(recordBean.applyItems == null || recordBean.applyItems.size() ==0){
            measuringStaffCard.setTag(TAG_APPLY_STATUS,-1);
            return;
        }
        if(recordBean.applyItems.get(0).status == 0){
            mServeyStationStatusTV.setText("入驻审核中");
            measuringStaffCard.setTag(TAG_APPLY_STATUS,0);
        }else if(recordBean.applyItems.get(0).status == 1){
            mServeyStationStatusTV.setText("已入驻");
            measuringStaffCard.setTag(TAG_APPLY_STATUS,1);
        }else if(recordBean.applyItems.get(0).status == 2){
            mServeyStationStatusTV.setText("入驻申请驳回，点击查看");
            measuringStaffCard.setTag(TAG_APPLY_STATUS,2);
            // Unlike the other four callbacks, this one builds the remark text once, when the
            // status arrives, rather than on every click.
            final String remark = "入驻申请驳回："+ recordBean.applyItems.get(0).auditRemark;
            mServeyStationStatusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(IdentitySelectionActivity.this);
                    dialog.setConfirmText("重新申请");
                    dialog.show(remark, new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            SurveyorStationedActivity.start(IdentitySelectionActivity.this);
                            finish();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }
            });
        }
    }

    //绑定Card 点击事件,如单选框
    private void initListeners() {
        manufacturerCard = findViewById(R.id.manufacturer_card);
        measuringStaffCard = findViewById(R.id.measuring_staff_card);
        installerCard = findViewById(R.id.installer_card);
        installer_design = findViewById(R.id.installer_design);
        btn_submit = findViewById(R.id.btn_submit);
        acceptanceEngineerCard = findViewById(R.id.acceptance_engineer_card);

        // Cards stay hidden until their record callback makes them visible, so the user can only
        // tap identities whose status has loaded.
        manufacturerCard.setVisibility(View.GONE);
        measuringStaffCard.setVisibility(View.GONE);
        installerCard.setVisibility(View.GONE);
        installer_design.setVisibility(View.GONE);
        acceptanceEngineerCard.setVisibility(View.GONE);

        //设置初始状态 默认选中
        cardList = new ArrayList<>();
        cardList = new ArrayList<>();
        // The order of this list fixes the index that getSelectedCardPosition returns and that
        // EntryNoticeActivity receives: factory 0, measuring 1, designer 2, installer 3,
        // acceptance 4. The order of the cards in the layout does not affect it.
        cardList.add(manufacturerCard);
        cardList.add(measuringStaffCard);
        cardList.add(installer_design);
        cardList.add(installerCard);
        cardList.add(acceptanceEngineerCard);


        // 为每个card添加点击事件
        for (CardView card : cardList) {
            setCardClickListener(card);
        }

        selectSingleCard(manufacturerCard);

        //提交
        btn_submit.setOnClickListener(view -> {
            // selectSingleCard has already flagged one card before the button can be clicked, so a
            // card is found here.
            CardView selectedCard = getSelectedCardView();
            // No tag means the record for this identity has not arrived, or arrived with a status
            // outside 0 to 2, so the click is ignored.
            if(selectedCard.getTag(TAG_APPLY_STATUS) == null){
                return;
            }
            if((Integer)selectedCard.getTag(TAG_APPLY_STATUS) == 0){
                showErrTip("入驻审核中，请等待");
                return;
            }
            if((Integer)selectedCard.getTag(TAG_APPLY_STATUS) == 1){
                showErrTip("您已入驻，无法重新入驻");
                return;
            }
            if((Integer)selectedCard.getTag(TAG_APPLY_STATUS) == 2){
                showErrTip("您当前有被拒绝的入驻审核信息，请查看后重新提交");
                return;
            }
            // Only a card with no application moves on. For example, with the installer card
            // selected and an empty installer record, position 3 is passed to EntryNoticeActivity
            // and this screen finishes.
            if((Integer)selectedCard.getTag(TAG_APPLY_STATUS) == -1){
                //获取选择的选项
                EntryNoticeActivity.start(IdentitySelectionActivity.this, getSelectedCardPosition());
                finish();
            }

        });

    }

    /**
     * Each listener captures its own card, so a tap makes exactly that card the selection.
     */
    private void setCardClickListener(final CardView card) {
        card.setOnClickListener(view -> {
            // 点击事件处理
            selectSingleCard(card);
        });
    }

    //点击事件处理
    private void selectSingleCard(CardView selectedCard) {
        //设置默认背景
        //循环遍历
        for (CardView card : cardList) {
            // Uses reference comparison. After this loop exactly one card in cardList is blue with
            // a true flag and all others are white with false, which both getters below rely on. A
            // card that is not in the list would leave none selected.
            if (card == selectedCard) {
                card.setCardBackgroundColor(Color.parseColor("#3486FF"));
                card.setTag(TAG_SELECTE_STATUS,true);
            } else {
                card.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                card.setTag(TAG_SELECTE_STATUS,false);
            }
        }
    }

    //返回按钮
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        // The back button just finishes and returns no result to the caller.
        btn_return.setOnClickListener(view -> finish());
    }

    //获取选中项
    private int getSelectedCardPosition(){
        // Returns the index of the first card flagged true, or -1 if none is. Cards without a flag
        // are skipped before the cast, so unboxing a missing value never throws.
        for (int i = 0;i<cardList.size();i++){
            CardView card = cardList.get(i);
            if(card.getTag(TAG_SELECTE_STATUS) != null){
                if((boolean)card.getTag(TAG_SELECTE_STATUS) == true){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as getSelectedCardPosition, but it returns the card itself, or null when no card
     * is flagged.
     */
    private  CardView getSelectedCardView(){
        for (CardView card : cardList) {
            if(card.getTag(TAG_SELECTE_STATUS) != null){
                if((boolean)card.getTag(TAG_SELECTE_STATUS)){
                    return card;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity's destruction on to the presenter created in onCreate.
        mPresenter.onDestroy();
    }
}
