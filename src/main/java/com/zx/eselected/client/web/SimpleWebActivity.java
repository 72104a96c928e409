/*
 * Web screen whose page address is read from the "url" intent extra. The static start method
 * builds that intent from a calling Activity. onCreate calls initTitleBack only after the base
 * setup has run.
 */
package com.zx.eselected.client.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SimpleWebActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBack();
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    public static void start(Activity activity,String url){
        Intent intent = new Intent(activity, SimpleWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
