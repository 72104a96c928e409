/*
 * Fetches one help text from the server through OtherServicePresenter and renders its HTML into a
 * single TextView. onCreate builds the presenter and starts the request. The presenter then calls
 * onGetContent or showErrTip on the main thread. onDestroy tells the presenter to drop its
 * subscription, so no callback reaches a finished screen.
 */
package com.zx.eselected.client.product.detail.otherservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zzhoujay.richtext.RichText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherServiceActivity extends BaseActivity implements IOtherServiceView{
    private TextView mContentTV = null;
    private OtherServicePresenter mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service);
        this.initTitleBack();
        mContentTV = findViewById(R.id.content);

        // The rich-text cache directory is set up here, before any RichText.from call in
        // onGetContent.
        RichText.initCacheDir(this);
        mPresenter = new OtherServicePresenter(this, this);
        // The number becomes the last path segment of the request URL.
        mPresenter.getNotice(122);

    }

    @Override
    public void onGetContent(OtherServiceBean data) {
        // content is null when the response had no data object. Pattern.matcher then throws a
        // NullPointerException, which the catch turns into an error tip.
        String htmlContent =  data.content;

            try {
                // Strip fixed image sizes and make images fill the width
                Pattern imgPattern = Pattern.compile("<img[^>]*/?>");
                Matcher matcher = imgPattern.matcher(htmlContent);
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    String imgTag = matcher.group(0);
                    // Example: <img src="a.png" width="300" height="200px"> loses both size
                    // attributes and has no style and no "/>". It ends as <img src="a.png"
                    // style="width: 100%;;height: auto;">.
                    String width = imgTag.replaceAll("width=\"\\d+(px)?\"", "");
                    String height = width.replaceAll("height=\"\\d+(px)?\"", "");
                    if (height.contains("style=\"")) {
                        // The width and height rules go first inside an existing style, so any
                        // later declarations in that style still win.
                        height = height.replace("style=\"", " style=\"width: 100%;height: auto;");
                    } else if (imgTag.contains("/>")) {
                        height = height.replace("/>", " style=\"width: 100%;height: auto;\"/>");
                    } else {
                        height = height.replace(">", " style=\"width: 100%;;height: auto;\">");
                    }
                    // quoteReplacement keeps any $ or backslash in the tag from being read as a
                    // group reference.
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(height));
                }
                // appendTail copies the text after the last image; without it everything past that
                // image would be lost.
                matcher.appendTail(sb);
                RichText.from(sb.toString()).into(mContentTV);
            } catch (Exception exception) {
                Log.e("tagss", String.valueOf(exception.getMessage()), exception);
                showErrTip("查询出错，请重试");
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OtherServiceActivity.class);
        context.startActivity(intent);
    }
}
