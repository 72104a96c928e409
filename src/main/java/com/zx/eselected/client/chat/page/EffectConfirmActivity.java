/*
 * Shows a design order's rendering images and PDF files, and lets the user either confirm the
 * effect or request a redesign. onCreate wires the views, builds a Retrofit ApiService against
 * Constants.getHost() and calls loadData. The loadData callback hands the response data to render,
 * which refills the two lists behind the image grid and PDF adapters and sets the state of the
 * redesign button and the visibility of both buttons. Each button leads to a confirmEffect request
 * built from the DesignCommunicateBean in DesignCache: status 2 to confirm, status 1 to redesign.
 * SimpleOkCallback handles both replies and closes the screen on a "200" code. isButtonsHidden is
 * saved across recreation so hidden buttons stay hidden, and role type 22 hides the buttons in
 * both onCreate and render.
 */
package com.zx.eselected.client.chat.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.ApiService;
import com.zx.eselected.client.chat.DesignCache;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.page.model.EffectData;
import com.zx.eselected.client.chat.page.model.EffectDataResp;
import com.zx.eselected.client.chat.page.model.PdfInfo;
import com.zx.eselected.client.chat.vo.ConfirmEffectReqVO;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.pdfviewer.view.DefaultPDFViewerActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EffectConfirmActivity extends AppCompatActivity {

    /**
     * Bundle key under which isButtonsHidden is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_BUTTONS_HIDDEN = "buttons_hidden";
    private TextView tvDesc;
    private RecyclerView rvImgs, rvPdfs;
    private ViewerImageAdapter imgAdapter;
    private ViewerPdfAdapter   pdfAdapter;
    private Button  btnRedesign,  btnConfirm;
    private ApiService api;
    /**
     * Backing list shared with imgAdapter; render clears and refills this same instance, so the
     * adapter sees new URLs without being replaced.
     */
    private final List<String> imgs = new ArrayList<>();
    /**
     * Backing list for pdfAdapter, rebuilt by render from the plain URL strings in the response.
     */
    private final List<PdfInfo> pdfs = new ArrayList<>();
    /**
     * Sent to getEffectData; taken from the "designOrderId" intent extra and null if that extra is
     * absent.
     */
    private String designOrderId;
    /**
     * Raw remaining-redesign count as text, used for the dialog message and both request bodies;
     * null until render has run.
     */
    private String remainingTimes;
    /**
     * True while both buttons are gone; saved across recreation, and render keeps the buttons
     * hidden as long as it is true.
     */
    private boolean isButtonsHidden = false;
    private boolean noRedesignChance = false;                 //判断是否有重新设计的次数
    private int roleType = 0;  // 登录角色类型，22 为设计师

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_effect_confirm);

        // 初始化控件
        ImageButton ivBack = findViewById(R.id.iv_back);
        // The back button simply closes the screen; nothing is sent.
        ivBack.setOnClickListener(v -> finish());
        tvDesc   = findViewById(R.id.tv_desc);
        rvImgs   = findViewById(R.id.rv_imgs);
        rvPdfs   = findViewById(R.id.rv_pdfs);
        btnRedesign  = findViewById(R.id.btn_redesign);
        btnConfirm   = findViewById(R.id.btn_confirm);
        // 拿到上一页传来的 designOrderId
        designOrderId = getIntent().getStringExtra("designOrderId");

        // Retrofit requires a base URL that ends in "/", hence the appended slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);

        // 初始化图片 RecyclerView
        imgAdapter = new ViewerImageAdapter(this, imgs);
        // Renderings are laid out three per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rvImgs.setAdapter(imgAdapter);

        // 初始化 PDF RecyclerView，点击后预览
        pdfAdapter = new ViewerPdfAdapter(pdfs, new ViewerPdfAdapter.OnPdfClickListener() {
            @Override
            public void onPdfClick(PdfInfo pdfInfo) {
                // The PdfInfo holds the relative path from the server; previewPdf prefixes the
                // file host.
                previewPdf(pdfInfo.url);
            }
        });
        rvPdfs.setLayoutManager(new LinearLayoutManager(this));
        rvPdfs.setAdapter(pdfAdapter);
        // ---------- 点击事件 ----------
        // 点击“重新设计”弹窗确认
        btnRedesign.setOnClickListener(v -> showRedesignDialog());
        // 点击“确认效果图”后，隐藏按钮并调接口
        btnConfirm.setOnClickListener(v -> doConfirm());

        // ---------- 恢复状态 ----------
        if (b != null) {
            // A missing key defaults to false, so buttons stay visible unless they were hidden
            // before recreation.
            isButtonsHidden = b.getBoolean(KEY_BUTTONS_HIDDEN, false);
            if (isButtonsHidden) {
                btnRedesign.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
            }
        }
        designOrderId = getIntent().getStringExtra("designOrderId");
        // 获取角色信息
        UserInfoBean userInfo = User.getInstance(this).getUserInfo();
        // Without user info or loginRole, roleType stays 0 and button visibility depends only on
        // the loaded confirm status.
        if (userInfo != null && userInfo.loginRole != null) {
            roleType = userInfo.loginRole.type;
        }
        // 如果是设计师，直接隐藏按钮
        if (roleType == 22) {
            // Role 22 hides the buttons before any data arrives; render applies the same rule
            // again because its confirm-status branch could otherwise make them visible.
            btnRedesign.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            isButtonsHidden = true;
        }
        // Called last so that roleType and the restored hidden flag are already set when render
        // runs.
        loadData();
    }

    /** 预览 PDF */
    private void previewPdf(String url) {
        // Builds the viewer URL by plain concatenation of the fixed file host and the stored
        // relative path, e.g. a path of "a/plan.pdf" is appended directly after the host's
        // trailing slash.
        String FULL_FILE_PATH = "http://files.example/";
        url = FULL_FILE_PATH + url;
        DefaultPDFViewerActivity.startActivity(this, url);
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Only the hidden flag is persisted; images and PDFs are fetched again by loadData after
        // recreation.
        out.putBoolean(KEY_BUTTONS_HIDDEN, isButtonsHidden);
    }

    /** 拉接口并渲染 */
    private void loadData() {
        // Auth headers from HeaderUtil are attached to the request.
        Map<String, String> headers = HeaderUtil.getHeaders(this);
        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so views
        // can be touched directly.
        api.getEffectData(headers, designOrderId)
                .enqueue(new Callback<EffectDataResp>() {
                    @Override
                    public void onResponse(@NonNull Call<EffectDataResp> c, @NonNull Response<EffectDataResp> r) {
                        // Renders only a 2xx reply with a body and non-null data; any other reply,
                        // including an HTTP error, shows the load-failure toast.
                        if (r.isSuccessful() && r.body() != null && r.body().data != null) {
                            render(r.body().data);
                        } else {
                            Toast.makeText(EffectConfirmActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<EffectDataResp> c, @NonNull Throwable t) {
                        // Reached on transport errors such as no connection, not on HTTP error
                        // codes.
                        Toast.makeText(EffectConfirmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** 渲染页面 */
    private void render(EffectData d) {
        Log.d("RenderCheck", "Renderings: " + d.renderings);
        Log.d("RenderCheck", "PDFs: " + d.pdfs);
        tvDesc.setText(d.description);
        // The count arrives as text; after trimming, null, blank, "0" or the literal word "null"
        // mean no chance is left. So " 0 " disables redesign, while "2" or any other non-empty
        // text enables it.
        remainingTimes = d.remainderDesignVersion;
        // 判断是否还有重新设计的机会
        noRedesignChance = remainingTimes == null
                || remainingTimes.trim().isEmpty()
                || remainingTimes.trim().equals("0")
                || remainingTimes.trim().equalsIgnoreCase("null");

        // A disabled button does not fire clicks; showRedesignDialog still checks the same flag
        // before opening the dialog.
        if (noRedesignChance) {
            btnRedesign.setEnabled(false);
            btnRedesign.setText("重新设计 (0)");
            btnRedesign.setAlpha(0.5f);
        } else {
            btnRedesign.setEnabled(true);
            btnRedesign.setText("重新设计");
            btnRedesign.setAlpha(1f);
        }
        // 图片列表：全替换
        imgs.clear();
        // The list is refilled in place, and imgAdapter, which holds this same list, is notified
        // only when new URLs were added.
        if (d.renderings != null && !d.renderings.isEmpty()) {
            imgs.addAll(d.renderings);
            imgAdapter.notifyDataSetChanged();
        }
        // PDF 列表：全替换
        pdfs.clear();
        if (d.pdfs != null && !d.pdfs.isEmpty()) {
            // Each URL becomes a PdfInfo named after the text that follows the last '/', e.g.
            // "files/a/plan.pdf" gives "plan.pdf". A URL with no '/' keeps its whole text, because
            // lastIndexOf returns -1 and substring(0) is used.
            for (String pdfUrl : d.pdfs) {
                PdfInfo info = new PdfInfo();
                info.url = pdfUrl;
                info.name = pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1);
                info.size = 4.9;   // 文档大小（固定值）
                info.pages = 12; // 总页数（固定值）
                pdfs.add(info);
            }
            pdfAdapter.notifyDataSetChanged();
        }

        // 如果状态为 2 或者按钮原本是隐藏的，就保留隐藏
        if (d.confirmStatus == 2 || isButtonsHidden) {
            // Once the flag is true, it feeds back into this test, so buttons stay hidden across
            // reloads. Otherwise confirmStatus 2 hides them and any other status shows them and
            // clears the flag.
            btnRedesign.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            isButtonsHidden = true;
        } else {
            btnRedesign.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            isButtonsHidden = false;
        }
        // 如果是设计师，强制隐藏按钮
        if (roleType == 22) {
            // Applied last so that role 22 overrides the VISIBLE state that may have been set just
            // above.
            btnRedesign.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            isButtonsHidden = true;
        }
    }

    /** 重新设计弹窗 */
    private void showRedesignDialog() {
        // Returns before any dialog is built when no redesign chance is left.
        if (noRedesignChance) {
            Toast.makeText(this, "您已没有重新设计的机会", Toast.LENGTH_SHORT).show();
            return;
        }
        // The message shows the raw remaining text, or a dash when it is null. Only the positive
        // button calls doRedesign; the negative button has a null listener and just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("确定要重新设计吗?")
                .setMessage("若需要重新设计，你还有 "
                        + (remainingTimes == null ? "—" : remainingTimes)
                        + " 次机会，请确认")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> doRedesign())
                .show();
    }

    /** 调用接口：重新设计 */
    private void doRedesign() {
        Map<String, String> headers = HeaderUtil.getHeaders(this);
        Map<String, String> mp = new HashMap<>();

        // Every identifying field of the request comes from the cached bean; when no bean is
        // cached, nothing is sent.
        DesignCommunicateBean bean = DesignCache.get();
        if (bean == null) {
            Toast.makeText(this, "数据异常：未找到缓存信息", Toast.LENGTH_SHORT).show();
            return;
        }
        ConfirmEffectReqVO vo = new ConfirmEffectReqVO();
        vo.communicationId=bean.id;
        // Status 1 marks a redesign request; doConfirm builds the same body with status 2.
        vo.status=1;
        vo.customizationOrderId=bean.customizationOrderId;
        vo.memberId=bean.memberId;
        vo.designerId=bean.designerId;
        vo.designOrderId=bean.designOrderId;
        // Sends the count exactly as it was loaded; this code does not decrement it.
        vo.remainderDesignVersion=remainingTimes;
        // Device local time without zone or milliseconds, following the pattern
        // yyyy-MM-dd'T'HH:mm:ss.
        vo.createTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        Map<String, String> headers1 = HeaderUtil.getHeaders(this);
        // On a "200" code, SimpleOkCallback shows this text and closes the screen.
        api.confirmEffect(headers1, vo).enqueue(new SimpleOkCallback("已提交重新设计"));
    }

    /** 确认效果图 */
    private void doConfirm() {
        // 先隐藏按钮
        btnRedesign.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        // The buttons are hidden before the request so they cannot be pressed a second time while
        // it is in flight.
        isButtonsHidden = true;

        // With no cached bean, the hide is undone and nothing is sent. Once the request is queued,
        // a network failure or a non-200 code leaves the buttons hidden.
        DesignCommunicateBean bean = DesignCache.get();
        if (bean == null) {
            btnRedesign.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            isButtonsHidden = false;
            Toast.makeText(this, "数据异常：未找到缓存信息", Toast.LENGTH_SHORT).show();
            return;
        }
        ConfirmEffectReqVO vo = new ConfirmEffectReqVO();
        vo.communicationId=bean.id;
        // Status 2 marks confirmation; the rest of the body matches doRedesign's.
        vo.status=2;
        vo.customizationOrderId=bean.customizationOrderId;
        vo.memberId=bean.memberId;
        vo.designerId=bean.designerId;
        vo.designOrderId=bean.designOrderId;
        vo.remainderDesignVersion=remainingTimes;
        vo.createTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        Map<String, String> headers = HeaderUtil.getHeaders(this);
        api.confirmEffect(headers, vo).enqueue(new SimpleOkCallback("效果图已确认"));
    }

    /** 通用回调：弹服务器返回的 msg */
    private class SimpleOkCallback implements Callback<ResponseBody> {
        /**
         * Toast text shown only when the server's code is "200"; any other code shows the server's
         * msg instead.
         */
        private final String okMsg;
        SimpleOkCallback(String ok) { okMsg = ok; }

        @Override
        public void onResponse(@NonNull Call<ResponseBody> c,
                               @NonNull Response<ResponseBody> r) {
            // Retrofit returns a null body for non-2xx replies, so HTTP errors end here with the
            // load-failure toast.
            ResponseBody body =  r.body();
            if (body == null) {
                Toast.makeText(EffectConfirmActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // body.string() reads the whole reply as text and may throw the IOException caught
                // below. The code field is read and compared as text against "200".
                JSONObject json = JSON.parseObject(body.string());
                String code = json.getString("code");
                String msg = json.getString("msg");
                if (!"200".equals(code)) {
                    Toast.makeText(EffectConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EffectConfirmActivity.this, okMsg, Toast.LENGTH_SHORT).show();
                    // Success closes the screen, returning to the previous page.
                    finish();
                 }
            } catch (IOException e1) {
                e1.printStackTrace();
                Toast.makeText(EffectConfirmActivity.this, "解析失败：" + e1.getMessage(), Toast.LENGTH_SHORT).show();
            }  finally {
                    // 确保关闭响应体
                    body.close();
            }
        }
        @Override
        public void onFailure(@NonNull Call<ResponseBody> c, @NonNull Throwable t) {
            // Transport failures only; HTTP errors arrive in onResponse.
            Toast.makeText(EffectConfirmActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
