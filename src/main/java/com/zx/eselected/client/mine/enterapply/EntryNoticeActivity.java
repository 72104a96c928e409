/*
 * Shows the entry notice for the chosen settlement type and keeps the next button disabled for
 * seven seconds. The "select_order" extra (0–4) selects a notice id that EntryNoticePresenter
 * fetches; onGetNotice renders the returned content as rich text. When the CountDownTimer
 * finishes, the button is enabled, and a tap routes the same value to the matching application
 * form. The timer and the presenter are both released in onDestroy.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.mine.enterapply.authentication.entity.EntryNoticeBean;
import com.zx.eselected.client.mine.enterapply.authentication.presenter.EntryNoticePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.view.IEntryNoticeView;
import com.zx.eselected.client.network.BaseActivity;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.Locale;

public class EntryNoticeActivity extends BaseActivity implements IEntryNoticeView {

    private ImageView btn_return = null;    //返回
    private TextView btn_submit = null;
    /**
     * Settlement type from the "select_order" extra: 0 factory, 1 survey station, 2 designer, 3
     * installation station, 4 acceptance station. It drives both the notice id and the final jump.
     */
    private int data = 0;   //入驻选择
    private EntryNoticePresenter mPresenter = null;
    private CountDownTimer timer = null;

    /**
     * The value travels under the "select_order" key, which onCreate reads back.
     */
    public static void start(Context context, int data) {
        Intent intent = new Intent(context, EntryNoticeActivity.class);
        intent.putExtra("select_order", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_notice);

        setupGoBack();
        btn_submit = findViewById(R.id.btn_submit);
        // The button starts grey and disabled; only the timer's onFinish turns it on.
        btn_submit.setBackgroundResource(R.drawable.round_not_select);
        btn_submit.setEnabled(false);

        Intent intent = getIntent();
        // A missing extra defaults to 0, so the screen falls back to the factory path.
        data = intent.getIntExtra("select_order", 0);

        //设置倒数计时器
        startCountdownTimer(7000);
        //设置监听
        setupClickListener();


        // The ids do not follow the select order (for example 1 maps to 114 and 3 to 112). A value
        // outside 0–4 leaves notice at 0, and that id is still requested.
        int notice = 0;
        if (data == 0) {
            notice = 111;   //工厂
        } else if (data == 1) {
            notice = 114;   //测量站
        } else if (data == 2) {
            notice = 113;   //设计师
        } else if (data == 3) {
            notice = 112;   //安装站
        } else if (data == 4) {
            notice = 110;   //验收站
        }

        mPresenter = new EntryNoticePresenter(this, this);
        // The notice arrives asynchronously in onGetNotice, independent of the countdown.
        mPresenter.getNotice(notice);
    }

    @Override
    public void onGetNotice(EntryNoticeBean bean) {
        // Renders bean.content into the content TextView, scaling images with fit_xy and
        // auto-playing gifs.
        RichText.from(bean.content)
                .autoFix(true)         //是否自动修复宽高
                .autoPlay(true)        //gif是否自动播放
                .scaleType(ImageHolder.ScaleType.fit_xy)    //图片缩放方式
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE) //图片大小
                .clickable(true)
                .into(findViewById(R.id.content));
    }

    /**
     * 启动倒计时器
     *
     * @param seconds 毫秒数
     */
    private void startCountdownTimer(int seconds) {
        // Ticks every 1000 ms until the given duration (7000 ms from onCreate) has elapsed.
        timer = new CountDownTimer(seconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 to the whole seconds keeps the label from reading 0. For example, 6998
                // ms remaining shows 7, and 999 ms shows 1.
                String desc = String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000 + 1) + "秒后才能进行下一步";
                btn_submit.setText(desc);
                btn_submit.setBackgroundResource(R.drawable.round_not_select);
            }

            @Override
            public void onFinish() {
                // The only place the button becomes clickable, so a tap can never reach
                // JumpSelection early.
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.round_blue);
                btn_submit.setText(R.string.next_step);
            }
        };

        timer.start();
    }

    /**
     * 设置点击监听
     */
    private void setupClickListener() {
        btn_submit.setOnClickListener(view -> {

            JumpSelection(data);
        });
    }

    /**
     * 根据输入的数据判断跳转界面
     *
     * @param select 选择类型
     */
    private void JumpSelection(int select) {

        // Each case opens its form and closes this notice. The default case does nothing, so an
        // unknown type leaves the user on this screen.
        switch (select) {
            //工厂
            case 0:
                FactorySettlementActivity.start(EntryNoticeActivity.this);
                finish();
                break;

            //测量站
            case 1:
                SurveyorStationedActivity.start(EntryNoticeActivity.this);
                finish();
                break;

            //设计师
            case 2:
                DesignersSettlingActivity.start(EntryNoticeActivity.this);
                finish();
                break;

            //安装站
            case 3:
                InstallationStationedActivity.start(EntryNoticeActivity.this);
                finish();
                break;

            //验收站
            case 4:
                InspectingSettlementActivity.start(EntryNoticeActivity.this);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 设置返回按钮响应
     */
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            this.finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so they cannot update the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        mPresenter.onDestroy();
    }
}
