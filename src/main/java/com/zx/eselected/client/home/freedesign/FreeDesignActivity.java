/*
 * Hosts a WorksFragment under a back button. onCreate sets the layout and wires the button to
 * finish the activity. It then swaps the fragment into the content container. start launches the
 * activity from any Context.
 */
package com.zx.eselected.client.home.freedesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.client.found.works.WorksFragment;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 自由设计
 * */
public class FreeDesignActivity extends BaseActivity {

    private ImageView btn_return = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_design);
        initializationView();
    }

    private void initializationView() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());

        // This runs on every onCreate, recreation included, so a fresh WorksFragment replaces
        // whatever is in the container rather than being added on top of it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new WorksFragment());
        transaction.commit();
    }

    public static void start(Context c) {
        Intent intent = new Intent(c, FreeDesignActivity.class);
        c.startActivity(intent);
    }
}
