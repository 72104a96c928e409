/**
 * Stand-in for the unserved Tencent TUIKit library (TIMCommon): the base of TUIKit's screens,
 * an AppCompat activity that hands the application context to the chat UI.
 */
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.TUIConfig;

public class BaseLightActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUIConfig.setAppContext(this);
    }
}
