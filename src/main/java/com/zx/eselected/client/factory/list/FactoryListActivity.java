/*
 * Shows a screen with a back button in its title bar and a HomeStrollFragment in its container
 * view. Other screens open it through start, which needs only a Context.
 */
package com.zx.eselected.client.factory.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragmentActivity;
import com.zx.eselected.client.home.stroll.HomeStrollFragment;

public class FactoryListActivity extends BaseFragmentActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_list);

        findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        HomeStrollFragment fragment = new HomeStrollFragment();
        // replace puts the fragment in the container in place of whatever it held, and commit
        // schedules the change rather than running it at once.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FactoryListActivity.class);
        context.startActivity(intent);
    }
}
