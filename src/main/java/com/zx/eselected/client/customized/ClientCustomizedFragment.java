/*
 * Customization tab that requests a promoted video when its view is built and treats five step
 * cards, measuring, design, production, installation and acceptance, as a single-choice group.
 * onCreateView inflates the layout, starts PromotedVideoPresenter's request, then gathers the
 * cards in a fixed order and gives each the same click handler. A click paints the chosen card
 * blue and the others white, marks the choice in each card's tag, reads the selection back by
 * index and toasts that step's name. Video results return through onPromotedVideoSuccess or
 * onError, and onDestroy releases the presenter.
 */
package com.zx.eselected.client.customized;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.customized.entity.RenturnPromotedVideoBen;
import com.zx.eselected.client.customized.presenter.PromotedVideoPresenter;
import com.zx.eselected.client.customized.view.PromotedVideoView;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  客户定制模块
 */
public class ClientCustomizedFragment extends BaseFragment implements PromotedVideoView {
    /**
     * Bundle key newInstance stores its string argument under.
     */
    private static final String ARG_PARAM1 = "param1";
    private PromotedVideoPresenter promotedVideoPresenter = null;
    private CardView measuring_card = null;
    private CardView devise_card = null;
    private CardView produce_card = null;
    private CardView installation_card = null;
    private CardView acceptance_card = null;
    /**
     * List order fixes the positions 0 to 4 that the click switch maps to steps.
     */
    private List<CardView> cardList = null;
    private int selectedCardId = -1;
    public ClientCustomizedFragment() {
    }

    /**
     * Factory that passes param1 to the fragment through its arguments bundle, so it survives
     * re-creation by the framework.
     */
    public static ClientCustomizedFragment newInstance(String param1) {
        ClientCustomizedFragment fragment = new ClientCustomizedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout params.
        View rootView = inflater.inflate(R.layout.fragment_customized, container, false);
        // 初始化推广视频
        PromoteVideos(rootView);
        // 初始化监听器
        initListeners(rootView);
        return rootView;
    }

    /**
     * 初始化推广视频接口
     * @param rootView
     */
    private void PromoteVideos(View rootView) {
        // The fragment is both view and context for the presenter, whose results come back through
        // the callbacks below.
        promotedVideoPresenter = new PromotedVideoPresenter(this, getContext());
        promotedVideoPresenter.PromotedVideo();
    }

    /**
     * 初始化监听器
     * @param rootView
     */
    private void initListeners(View rootView) {
        measuring_card = rootView.findViewById(R.id.measuring_card);
        devise_card = rootView.findViewById(R.id.devise_card);
        produce_card = rootView.findViewById(R.id.produce_card);
        installation_card = rootView.findViewById(R.id.installation_card);
        acceptance_card = rootView.findViewById(R.id.acceptance_card);

        cardList = new ArrayList<>();
        cardList.add(measuring_card);
        cardList.add(devise_card);
        cardList.add(produce_card);
        cardList.add(installation_card);
        cardList.add(acceptance_card);
        for (CardView card : cardList) {
            setCardClickListener(card);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * 只能选中一个点击按钮
     * @param selectedCard
     */
    private void selectSingleCard(CardView selectedCard) {
        for (CardView card : cardList) {
            if (card == selectedCard) {
                card.setCardBackgroundColor(Color.parseColor("#3486FF"));
                // A Boolean tag marks the one selected card; getSelectedCardPosition relies on it.
                card.setTag(true);
            } else {
                card.setCardBackgroundColor(Color.WHITE);
                card.setTag(false);
            }
        }
    }

    /**
     * 获取选中的Card
     * @return
     */
    private int getSelectedCardPosition() {
        for (int i = 0; i < cardList.size(); i++) {
            CardView card = cardList.get(i);
            // Tags stay null until the first click, hence the null check before unboxing.
            if (card.getTag() != null && (boolean) card.getTag()) {
                return i;
            }
        }
        return -1;
    }

    private void setCardClickListener(CardView card) {
        card.setOnClickListener(v -> {
            selectSingleCard(card);
            // Since the clicked card was just tagged, this is its list index; tapping produce_card
            // gives 2 and the production toast.
            int selectedPosition = getSelectedCardPosition();
            switch (selectedPosition) {
                case 0:
                    ToastUtils.ShowToast(getContext(),"我要量尺");
                    break;
                case 1:
                    ToastUtils.ShowToast(getContext(),"我要设计");
                    break;
                case 2:
                    ToastUtils.ShowToast(getContext(),"我要生产");
                    break;
                case 3:
                    ToastUtils.ShowToast(getContext(),"我要安装");
                    break;
                case 4:
                    ToastUtils.ShowToast(getContext(),"我要验收");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 推广视频成功
     * @param renturnPromotedVideoBen
     */
    @Override
    public void onPromotedVideoSuccess(RenturnPromotedVideoBen renturnPromotedVideoBen) {
        RenturnPromotedVideoBen.DataBean dataArray = renturnPromotedVideoBen.getData();
        // Without a data object a "no promoted video" toast shows and nothing else happens.
        if (renturnPromotedVideoBen.getData() == null){
            ToastUtils.ShowToast(getContext(),"暂无推广视频！");
            return;
        }
        String videoUrl = dataArray.getVideoUrl();
        String videoCover = dataArray.getVideoCover();
    }

    @Override
    public void onError(String errorMessage) {
        // The passed message is not shown; a generic string resource is.
        ToastUtils.ShowToast(getContext(),getString(R.string.error_message));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in onCreateView, so it may be null if no view was ever
        // built.
        if(promotedVideoPresenter != null){
            promotedVideoPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    };
}
