/*
 * Lets the user attach effect images and PDF files, uploads each one as soon as it is picked, and
 * then submits the collected remote URLs with a description in one JSON request. The ids for the
 * submission come from the launch extras, then from DesignCache when the order id is missing, and
 * are finally replaced by a sticky DesignCommunicateEvent delivered on registration. Each picked
 * file becomes a list item whose state moves from UPLOADING to DONE or FAIL in its upload
 * callback. sendToServer later reads only the items' remote URLs, and refreshSendBtnState enables
 * Send once any image has finished.
 */
package com.zx.eselected.client.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.vo.MarketOrderDesignPicFileRespVo;
import com.zx.eselected.client.chat.vo.UploadRenderingsReq;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EffectUploadActivity extends AppCompatActivity {
    /**
     * Submission ids, set in onCreate and overwritten by onDesignCommunicateEvent; they stay null
     * or 0 when no source supplies them.
     */
    private String communicationId;
    private String customizationOrderId;
    private long designerId;
    private long memberId;
    private EditText etDesc;
    private Button btnSend;
    private ImageAdapter imgAdapter;
    /**
     * Backing lists for the two adapters; upload callbacks mutate their items in place, and
     * sendToServer reads them at submit time.
     */
    private final List<ImageItem> imgList = new ArrayList<>();
    private final List<PdfItem> pdfList  = new ArrayList<>();
    private PdfAdapter pdfAdapter;
    private DesignCommunicateBean mDesignBean;
    // ===== 图片选择入口 =====
    private final ActivityResultLauncher<String[]> picker =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
                // Launchers are created as field initializers so they register before the activity
                // starts, as the Activity Result API requires; a dismissed picker returns null and
                // adds nothing.
                if (uri == null) return;
                uploadOneImage(uri);
            });

    private final ActivityResultLauncher<String[]> pdfPicker =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
                if (uri == null) return;
                uploadOnePdf(uri);
            });

    private ApiService api;
    /**
     * Packs every argument as an extra; onCreate reads the id extras back under the same keys.
     */
    public static void start(Context ctx,
                             String chatId,
                             int chatType,
                             String communicationId,
                             String customizationOrderId,
                             long designerId,
                             long memberId) {
        Intent i = new Intent(ctx, EffectUploadActivity.class);
        i.putExtra("chatId", chatId);
        i.putExtra("chatType", chatType);
        i.putExtra("communicationId", communicationId);
        i.putExtra("customizationOrderId", customizationOrderId);
        i.putExtra("designerId", designerId);
        i.putExtra("memberId", memberId);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(ctx instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(i);
    }

    /**
     * Takes the ids from the last cached communication bean; with nothing cached it passes null
     * ids and 0 for designer and member.
     */
    public static void start(Context ctx, String chatId, int chatType) {
        DesignCommunicateBean b = DesignCache.get();
        EffectUploadActivity.start(
                ctx,
                chatId,
                chatType,
                b != null ? b.id : null,
                b != null ? b.customizationOrderId : null,
                b != null ? b.designerId : 0L,
                b != null ? b.memberId : 0L
        );
    }
    /**
     * Send is enabled only when at least one image is DONE with a remote URL. PDF items are not
     * checked, so finished PDFs alone leave the button disabled and dimmed to half alpha.
     */
    private void refreshSendBtnState() {
        boolean ok = false;
        for (ImageItem it : imgList) {
            if (it.state == ImageItem.State.DONE && it.remoteUrl != null) {
                ok = true; break;
            }
        }
        btnSend.setEnabled(ok);
        btnSend.setAlpha(ok ? 1.0f : 0.5f);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_upload);
        // 初始化 Retrofit / ApiService
        api = new Retrofit.Builder()
                .baseUrl(Constants.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        MaterialToolbar tb = findViewById(R.id.toolbar);
        tb.setTitle("效果图上传");
        tb.setTitleCentered(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        etDesc = findViewById(R.id.et_desc);

        // ===== 图片 RecyclerView =====
        RecyclerView rvPics = findViewById(R.id.rv_pics);
        // Images are laid out three per row, with the adapter's add cell among them.
        rvPics.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new ImageAdapter(imgList, new ImageAdapter.Listener() {
            // The picker is restricted to image MIME types; each pick goes straight to
            // uploadOneImage.
            @Override public void onAdd() { picker.launch(new String[]{"image/*"}); }
            @Override public void onDelete(int pos) {
                // Send is re-checked because the removed item may have been the only finished
                // image.
                imgList.remove(pos); imgAdapter.notifyDataSetChanged(); refreshSendBtnState();
            }
        });
        rvPics.setAdapter(imgAdapter);

        // ===== PDF RecyclerView =====
        RecyclerView rvPdfs = findViewById(R.id.rv_pdfs);
        rvPdfs.setLayoutManager(new LinearLayoutManager(this));
        pdfAdapter = new PdfAdapter(pdfList, new PdfAdapter.Listener() {
            @Override public void onCancel(PdfItem it) {
                // Cancelling the stored call makes Retrofit report it through onFailure, which
                // marks the item FAIL.
                if (it.call != null && !it.call.isCanceled()) it.call.cancel();
            }
            @Override public void onDelete(PdfItem it) {
                // The adapter passes the item rather than an index, so its current position is
                // looked up; an item no longer in the list is ignored.
                int pos = pdfList.indexOf(it);
                if (pos >= 0) { pdfList.remove(pos); pdfAdapter.notifyItemRemoved(pos); }
            }
        });
        rvPdfs.setAdapter(pdfAdapter);

        // 添加 PDF 按钮
        findViewById(R.id.btn_add_pdf).setOnClickListener(v ->
                pdfPicker.launch(new String[]{"application/pdf"}));

        communicationId = getIntent().getStringExtra("communicationId");
        designerId = getIntent().getLongExtra("designerId", 0);
        memberId   = getIntent().getLongExtra("memberId", 0);
        communicationId = getIntent().getStringExtra("communicationId");
        customizationOrderId = getIntent().getStringExtra("customizationOrderId");
        designerId  = getIntent().getLongExtra("designerId", 0);
        memberId    = getIntent().getLongExtra("memberId", 0);
        // The cache fallback runs only when the Intent brought no order id. Inside it, each field
        // takes the bean's value only while it is still null or 0, so any extras that were present
        // win.
        if (customizationOrderId == null) {
            DesignCommunicateBean b = DesignCache.get();
            if (b != null) {
                if (communicationId == null)      communicationId      = b.id;
                if (customizationOrderId == null) customizationOrderId = b.customizationOrderId;
                if (designerId == 0)              designerId           = b.designerId;
                if (memberId == 0)                memberId             = b.memberId;
            }
        }

        // 注册EventBus监听
        EventBus.getDefault().register(this);
        // The EventBus registration just above runs after the Intent and cache reads, so a pending
        // sticky event, delivered during register, overrides those values.
        btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(v -> onClickSend());
        // Starts disabled because no image has been uploaded yet.
        refreshSendBtnState();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDesignCommunicateEvent(DesignCommunicateEvent event) {
        // Every event replaces all four ids unconditionally, even with null or 0. The bean is also
        // cached for later start(ctx, chatId, chatType) calls and for the onCreate fallback.
        DesignCommunicateBean bean = event.bean;
        communicationId      = bean.id;
        designerId           = bean.designerId;
        memberId             = bean.memberId;
        customizationOrderId = bean.customizationOrderId;
        // 缓存沟通信息
        DesignCache.save(bean);
    }
    private void uploadOnePdf(Uri uri) {
        // The row is shown before any bytes are read, so a read failure still leaves a FAIL row
        // the user can delete.
        PdfItem it = PdfItem.fromUri(this, uri);
        pdfList.add(it);
        pdfAdapter.notifyItemInserted(pdfList.size() - 1);
        it.state = PdfItem.State.UPLOADING;
        pdfAdapter.notifyDataSetChanged();

        // 读取内容为字节数组
        byte[] bytes;
        // The whole file is buffered into memory on the calling thread before the request is
        // built; an IOException marks the item FAIL and sends nothing.
        try (InputStream is = getContentResolver().openInputStream(uri);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192]; int len;
            while ((len = is.read(buf)) != -1) bos.write(buf, 0, len);
            bytes = bos.toByteArray();
        } catch (IOException e) {
            it.state = PdfItem.State.FAIL; pdfAdapter.notifyDataSetChanged(); return;
        }

        String fileName = queryFileName(getContentResolver(), uri);
        String mimeType = getContentResolver().getType(uri);
        // Falls back to application/pdf when the resolver reports no type for the Uri.
        MediaType mt = MediaType.parse(mimeType != null ? mimeType : "application/pdf");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(bytes, mt));

        RequestBody typeE = RequestBody.create(MediaType.parse("text/plain"), "2"); // 2=PDF

        Map<String,String> headers = HeaderUtil.getHeaders(this);
        Call<MarketOrderDesignPicFileRespVo> call = api.uploadDesignPic(headers, part, typeE);
        // Kept on the item so the adapter's cancel action can abort this request.
        it.call = call;

        call.enqueue(new Callback<MarketOrderDesignPicFileRespVo>() {
            @Override public void onResponse(Call<MarketOrderDesignPicFileRespVo> c,
                                             Response<MarketOrderDesignPicFileRespVo> resp) {
                if (resp.isSuccessful() && resp.body() != null && resp.body().data != null) {
                    // Without data the item ends as FAIL, so no empty URL is submitted.
                    String d = resp.body().data != null ? resp.body().data.domain : "";
                    String p = resp.body().data != null ? resp.body().data.picPath : "";
                    String e = resp.body().data != null ? resp.body().data.ext    : "";
                    // Domain and path are joined as is, with no separator added, so the URL is
                    // only well formed when the server's two parts already meet at a slash.
                    it.remoteUrl = d + p;
                    it.ext = e;
                    it.state = PdfItem.State.DONE;
                } else {
                    it.state = PdfItem.State.FAIL;
                }
                // The adapter refresh and the Send state update are posted together after every
                // outcome, success or failure.
                runOnUiThread(() -> { pdfAdapter.notifyDataSetChanged(); refreshSendBtnState(); });
            }
            @Override public void onFailure(Call<MarketOrderDesignPicFileRespVo> c, Throwable t) {
                // Also reached after a user cancel, so a cancelled PDF ends in the FAIL state.
                it.state = PdfItem.State.FAIL;
                runOnUiThread(() -> { pdfAdapter.notifyDataSetChanged(); refreshSendBtnState(); });
            }
        });
    }
    private void uploadOneImage(Uri uri) {
        // Follows the same steps as uploadOnePdf: add the row, mark it UPLOADING, buffer the
        // bytes, post, then set DONE or FAIL.
        ImageItem item = ImageItem.of(uri);
        imgList.add(item);
        imgAdapter.notifyItemInserted(imgList.size() - 1);

        item.state = ImageItem.State.UPLOADING;
        imgAdapter.notifyDataSetChanged();
        refreshSendBtnState();

        byte[] bytes;
        String fileName;
        MediaType mt;
        try (InputStream is = getContentResolver().openInputStream(uri);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192]; int len;
            while ((len = is.read(buf)) != -1) bos.write(buf, 0, len);
            bytes = bos.toByteArray();
            fileName = queryFileName(getContentResolver(), uri);
            String type = getContentResolver().getType(uri);
            // An unknown type leaves the MediaType null; OkHttp then sends this part without a
            // Content-Type header.
            mt = type != null ? MediaType.parse(type) : null;
        } catch (IOException e) {
            item.state = ImageItem.State.FAIL;
            imgAdapter.notifyDataSetChanged();
            refreshSendBtnState();
            return;
        }

        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "file", fileName, RequestBody.create(bytes, mt));

        // Uses the same endpoint as PDFs; the type part "1" marks an image, where uploadOnePdf
        // sends "2".
        RequestBody typeB = RequestBody.create(MediaType.parse("text/plain"), "1");

        Map<String,String> headers = HeaderUtil.getHeaders(this);
        // Unlike the PDF path, this call is not stored anywhere, so image uploads cannot be
        // cancelled.
        api.uploadDesignPic(headers, part, typeB).enqueue(new Callback<MarketOrderDesignPicFileRespVo>() {
            @Override
            public void onResponse(Call<MarketOrderDesignPicFileRespVo> call,
                                   Response<MarketOrderDesignPicFileRespVo> resp) {
                // A non-null data block is required, so an HTTP success without data still ends in
                // FAIL.
                if (resp.isSuccessful() && resp.body() != null && resp.body().data != null) {
                    MarketOrderDesignPicFileRespVo body = resp.body();

                    String domain  = (body.data != null) ? body.data.domain  : "";
                    String picPath = (body.data != null) ? body.data.picPath : "";
                    String ext     = (body.data != null) ? body.data.ext     : "";
                    item.remoteUrl = domain + picPath;
                    item.ext = ext;
                    item.state = ImageItem.State.DONE;

                    Log.d("EffectUploadActivity", "上传成功 domain=" + domain + " picPath=" + picPath);
                } else {
                    item.state = ImageItem.State.FAIL;
                    Log.e("EffectUploadActivity", "上传失败 code=" + resp.code());
                }
                runOnUiThread(() -> { imgAdapter.notifyDataSetChanged(); refreshSendBtnState(); });
            }

            @Override
            public void onFailure(Call<MarketOrderDesignPicFileRespVo> call, Throwable t) {
                item.state = ImageItem.State.FAIL;
                runOnUiThread(() -> { imgAdapter.notifyDataSetChanged(); refreshSendBtnState(); });
                Log.e("EffectUploadActivity", "上传异常", t);
            }
        });
    }

    /**
     * Returns the DISPLAY_NAME column when the provider exposes it, otherwise "upload"; the result
     * becomes the multipart filename.
     */
    private String queryFileName(ContentResolver cr, Uri uri) {
        String name = "upload";
        try (Cursor c = cr.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (idx >= 0) name = c.getString(idx);
            }
        }
        return name;
    }

    private void onClickSend() {
        sendToServer();
    }

    /**
     * Items still uploading, or failed, have no remote URL and are left out, so only finished
     * files are sent. Pressing Send while PDFs are still uploading submits without them.
     */
    private void sendToServer() {
        // 收集图片 URL
        List<String> renderings = new ArrayList<>();
        for (ImageItem it : imgList) {
            if (it.remoteUrl != null) renderings.add(it.remoteUrl);
        }
        // 收集 PDF URL
        List<String> pdfs = new ArrayList<>();
        for (PdfItem it : pdfList) {
            if (it.remoteUrl != null) pdfs.add(it.remoteUrl);
        }


        String desc = etDesc.getText().toString().trim();
        // 创建请求体对象
        UploadRenderingsReq requestBody = new UploadRenderingsReq();
        requestBody.setCommunicationId(communicationId);
        requestBody.setRenderings(renderings);
        requestBody.setPdfs(pdfs);
        requestBody.setDesignerId(designerId);
        requestBody.setMemberId(memberId);
        requestBody.setCustomizationOrderId(customizationOrderId);
        requestBody.setDescription(desc);
        // Device-local time with no zone offset: year-month-day, a literal T, then
        // hour:minute:second.
        requestBody.setCreateTime(
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        .format(new Date())
        );
        // 打印请求参数
        Gson gson = new Gson();
        // Serialised with a default Gson, the same as GsonConverterFactory.create() uses, only so
        // the exact JSON can be logged.
        String jsonRequest = gson.toJson(requestBody);
        Log.d("上传效果图","【渲染上传效果图】"+jsonRequest);
        // 构建 Header
        Map<String, String> headers = HeaderUtil.getHeaders(this);
        headers.put("Content-Type", "application/json");
        // 调用接口
        Call<ResponseBody> call = api.uploadRenderings(headers, requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                // 1. 无论成功失败，body 都可能为 null，所以两次取值
                ResponseBody body = response.isSuccessful()
                        ? response.body()
                        : response.errorBody();

                // A missing body on either path shows a toast, and the activity stays open.
                if (body == null) {
                    Toast.makeText(EffectUploadActivity.this,
                            "返回为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // 2. 把原始字符串读出来（仅能调用一次）
                    String raw = body.string();
                    Log.d("上传效果图", "服务器原始串: " + raw);

                    // 3. 手动解析
                    JSONObject obj = JSON.parseObject(raw);
                    // The business code is compared as text, and only "200" counts as success.
                    String code = obj.getString("code");
                    String msg  = obj.getString("msg");

                    // 4. 根据业务码弹提示
                    if (!"200".equals(code)) {
                        // 业务失败：弹出 msg；msg 为 null 则兜底
                        String tip = msg != null
                                ? msg
                                : "提交失败 (code=" + code + ")";
                        Toast.makeText(EffectUploadActivity.this,
                                tip, Toast.LENGTH_SHORT).show();
                    } else {
                        // 业务成功
                        Toast.makeText(EffectUploadActivity.this,
                                "提交成功", Toast.LENGTH_SHORT).show();
                        // Only a business success closes the screen; every failure path leaves the
                        // lists in place so the user can retry.
                        EffectUploadActivity.this.finish();
                    }
                } catch (IOException | JSONException e) {
                    // A body that cannot be read or is not JSON ends here with a toast; the
                    // finally block still closes the body.
                    e.printStackTrace();
                    Toast.makeText(EffectUploadActivity.this,
                            "读取响应失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    // 5. 必须关闭，避免 ResponseBody 泄漏
                    body.close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures only show a toast; the lists and the Send state are
                // untouched, so pressing Send again retries.
                Toast.makeText(EffectUploadActivity.this,
                        "网络异常：" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
