/*
 * Builds a notification settings screen with three toggles (message alerts, sound, vibration) and
 * a sound row. Each toggle is reset to unchecked every time the screen is created and only answers
 * a change with a toast naming its new state. The sound row only shows an in-progress toast, and
 * the return button closes the screen. onCreate sets the layout and then calls one setup method
 * per view, each of which looks up its own view before attaching a listener.
 */
package com.zx.eselected.client.mine.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.suke.widget.SwitchButton;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class NotificationSettingsActivity extends BaseActivity {
    /**
     * 返回
     */
    private ImageView btn_return=null;
    /**
     * 通知提醒开关
     */
    private SwitchButton message_switch=null;
    /**
     * 声音开关
     */
    private SwitchButton sound_switch=null;

    /**
     * 震动开关
     */
    private SwitchButton vibration_switch=null;

    /**
     * 声音
     */

    private RelativeLayout btn_sound=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the setup calls below, because each of them calls
        // findViewById and would get null without it.
        setContentView(R.layout.activity_notification_settings);
        GoBack();
        setSound();
        setMessageSwitch();
        setSoundSwitch();
        setMessagevibrationSwitch();
    }

    private void setMessageSwitch() {
        message_switch=findViewById(R.id.message_switch);
        // The switch is unchecked before its listener is attached, so this reset shows no toast,
        // and the switch starts off on every creation whatever the user chose before.
        message_switch.setChecked(false);
        message_switch.setOnCheckedChangeListener((view,isChecked)->{
            if (isChecked){
                ToastUtils.ShowToast(this,"消息提示已打开");
            }else{
                ToastUtils.ShowToast(this,"消息提示已关闭");
            }
        });

    }



    private void setSoundSwitch() {
        sound_switch=findViewById(R.id.sound_switch);
        sound_switch.setChecked(false);
        boolean checked = sound_switch.isChecked();
        // The toast text depends only on the new isChecked value, so each tap that flips the
        // switch shows exactly one message.
        sound_switch.setOnCheckedChangeListener((view,isChecked)->{
            if (isChecked){
                ToastUtils.ShowToast(this,"消息声音已打开");
            }else{
                ToastUtils.ShowToast(this,"消息声音已关闭");
            }
        });
    }
    private void setMessagevibrationSwitch() {
        vibration_switch=findViewById(R.id.vibration_switch);
        vibration_switch.setChecked(false);
        vibration_switch.setOnCheckedChangeListener((view,isChecked)->{
            if (isChecked){
                ToastUtils.ShowToast(this,"消息震动已打开");
            }else{
                ToastUtils.ShowToast(this,"消息震动已关闭");
            }
        });

    }

    private void setSound() {
        btn_sound=findViewById(R.id.btn_sound);
        // Tapping the sound row only shows the in-development toast and does not open anything.
        btn_sound.setOnClickListener(view -> {
            ToastUtils.ShowToast(this,"开发中!");
        });
    }

    private void GoBack() {
        btn_return=findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Entry point for other screens, which start this activity with a plain explicit Intent and no
     * extras.
     */
    public static void start(Context context) {
        Intent intent=new Intent(context,NotificationSettingsActivity.class);
        context.startActivity(intent);

    }

}
