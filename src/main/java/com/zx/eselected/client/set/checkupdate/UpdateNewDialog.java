/*
 * A dialog with the same layout, window setup and refuse/back handling as UpdateDialog. Its accept
 * button only dismisses; it starts no download and no install. The constructors store the tips,
 * url and, in the second form, the force flag, and then call init.
 */
package com.zx.eselected.client.set.checkupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zx.eselected.R;

public class UpdateNewDialog extends Dialog {

    private String mTips = "";
    private String mUrl = "";
    private Boolean mForceUpdate = false;

    private  long                mDownloadId = 0;
    private Activity activity;


    /**
     * This form never sets the force flag, so refusing or pressing back only dismisses.
     */
    public UpdateNewDialog(Context context, Activity activity, int theme, String version, String tips, String url) {
        super(context, theme);

        mTips = tips;
        mUrl = url;
        this.activity = activity;
        init();
    }

    /**
     * A null forceUpdate makes the refuse and back handlers throw when unboxing it, and they then
     * end the process.
     */
    public UpdateNewDialog(@NonNull Context context, Activity activity, String tips, String url, Boolean forceUpdate) {
        super(context);

        mTips = tips;
        mUrl = url;
        mForceUpdate = forceUpdate;
        this.activity = activity;
        init();
    }

    private void init()
    {
        setContentView(R.layout.update_dialog);

        TextView tipsTxt = findViewById(R.id.content);
        TextView updateBtn = findViewById(R.id.update_btn);
        TextView noUpdateBtn = findViewById(R.id.refuse_btn);

        tipsTxt.setText(mTips);
        // Accept only closes the dialog. It starts no download and no install.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dismiss();

            }
        });

        // Refuse: a forced update ends the process, and any other update only dismisses.
        noUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    if(mForceUpdate)
                    {
                        System.exit(0);
                    }else
                    {
                        dismiss();
                    }
                }catch(Exception e)
                {
                    System.exit(0);
                }
            }
        });

        // Outside taps are ignored, so only the buttons or back can close the dialog.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Back follows the same rule as the refuse button.
     */
    @Override
    public void onBackPressed() {
        try
        {
            if(mForceUpdate)
            {
                System.exit(0);
            }else
            {
                dismiss();
            }
        }catch(Exception e)
        {
            System.exit(0);
        }
    }

}
