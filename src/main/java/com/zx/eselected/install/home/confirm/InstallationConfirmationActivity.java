/*
 * Runs the screen where an installer confirms an installation result: it loads the order detail
 * for the "ID" extra through OrdersPresenter, shows the result list, collects photos, and submits
 * the uploaded photo URLs with a remark. A picked photo is added to the image grid as an UPLOADING
 * item. It is compressed on an io thread, posted with OkHttpUpUtil, and then either marked
 * UPLOADED with its server URL or removed again by onItemUploadFail. The grid adapter's data list
 * is the shared state: every path edits it and then calls notifyDataSetChanged, and the
 * asynchronous paths switch to the main thread first. The submit button is wired only once the
 * detail response arrives, and onDestroy cancels pending compressions and uploads.
 */
package com.zx.eselected.install.home.confirm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.designer.publishopt.PublishImgGridAdapter;
import com.zx.eselected.designer.publishopt.PublishImgItem;
import com.zx.eselected.designer.publishopt.PublishWorkPresenter;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.install.home.adapte.InstallResultAdapterAdapter;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;
import com.zx.eselected.install.home.presenter.OrdersPresenter;
import com.zx.eselected.install.home.view.OrdersView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//安装结果确认界面
public class InstallationConfirmationActivity extends BaseActivity implements OrdersView, PublishImgGridAdapter.OnItemOptListener {


    /**
     * Created in initializeView with this screen as its view; request results come back through
     * the OrdersView callbacks below.
     */
    private OrdersPresenter ordersPresenter = null;
    private ImageView btn_return = null;
    private InstallResultAdapterAdapter installResultAdapterAdapter = null;
    private RecyclerView list = null;
    private EditText input_remark = null;
    private TextView tv_statistics=null;
    private TextView btn_submit=null;
    /**
     * Holds each compression pipeline started by compressAndUploadImg, so that onDestroy can
     * unsubscribe all of them in one call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private AllShowGridView mImgGridView = null;
    private PublishImgGridAdapter mImgGridAdapter = null;
    /**
     * One OkHttpUpUtil per upload; it is created in initializeView, and onDestroy iterates it, so
     * the list must exist before the screen is destroyed.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Matched in onActivityResult to recognise the photo picker's result.
     */
    private static final int REQUEST_CODE_PICK_IMG = 11;
    private final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Order id from the launching intent; it is used both to request the detail and to submit the
     * result.
     */
    private String id=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeView, because that method looks up every view by
        // id.
        setContentView(R.layout.activity_installation_confirmation);
        initializeView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compressions and uploads still running are cancelled with the screen.
        mSubs.unsubscribe();
        for (OkHttpUpUtil up : mImgUploadUtils) {
            up.destroy();
        }
    }

    private void initializeView() {
        Intent intent = getIntent();
        // The key is the same one that start writes.
        id = intent.getStringExtra("ID");
        ordersPresenter = new OrdersPresenter(this);
        // The response reaches onInstallerOrderInstallDetail, which fills the result list and arms
        // the submit button.
        ordersPresenter.InstallerOrderInstallDetail(id);


        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());

        input_remark=findViewById(R.id.input_remark);
        tv_statistics=findViewById(R.id.tv_statistics);
        btn_submit=findViewById(R.id.btn_submit);

        list = findViewById(R.id.list);

        installResultAdapterAdapter=new InstallResultAdapterAdapter(this);
        list.setAdapter(installResultAdapterAdapter);
        // A grid with one column lays the results out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        list.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.px16);//间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, space);
        list.addItemDecoration(itemDecoration);

        mImgGridView = findViewById(R.id.pic_grid);
        mImgUploadUtils = new ArrayList<>();
        mImgGridAdapter = new PublishImgGridAdapter(this);
        mImgGridView.setAdapter(mImgGridAdapter);
        // The adapter calls back into onSelecteImg and onDeleteImg on this screen.
        mImgGridAdapter.setOnItemOptListener(this);

    }

    /**
     * Builds the intent with the order id under the same "ID" key that initializeView reads.
     */
    public static void start(Context context, String ID)
    {
        Intent intent = new Intent(context, InstallationConfirmationActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    @Override
    public void onError(String errorMessage) {
        // The server's message is ignored and a fixed network-error toast is shown instead.
        ToastUtils.ShowToast(this, "网络错误，请重试！");
    }

    /**
     * OrdersView callbacks that this screen does not use are left empty.
     */
    @Override
    public void onInstallOrderInstallArrive(ReturnInstallOrderInstallArriveBen returnInstallOrderInstallArriveBen) {

    }

    @Override
    public void onInstallerOrderInstallAssign(ReturnInstallerOrderInstallAssignBen returnInstallerOrderInstallAssignBen) {

    }

    @Override
    public void onInstallerOrderInstallDelete(ReturnInstallerOrderInstallDeleteBen returnInstallerOrderInstallDeleteBen) {

    }

    @Override
    public void onInstallerOrderInstallDetail(ReturnInstallerOrderInstallDetailBen returnInstallerOrderInstallDetailBen) {
        // Captured for the submit lambda, which sends it along with the order id.
        String orderCustomizationId=returnInstallerOrderInstallDetailBen.getData().getOrderCustomizationId();
        List<ReturnInstallerOrderInstallDetailBen.DataBean.ResultListBean> resultListBeans =returnInstallerOrderInstallDetailBen.getData().getResultList();
        installResultAdapterAdapter.setmData(resultListBeans);

        // The listener is set only here, so tapping submit does nothing until the detail has
        // loaded.
        btn_submit.setOnClickListener(v -> {

            String content=input_remark.getText().toString();
            // Submitting is refused while any image is still uploading.
            if(mImgGridAdapter.isImgUploading()) {
                showErrTip("图片上传中，请稍后");
                return;
            }
            List<PublishImgItem> imgs = mImgGridAdapter.getData();
            String picLists="";
            int i;
            int picCount=0;
            // Joins the uploadedImg of each UPLOADED item with commas; the comma goes in front of
            // the second and later URLs only. For example, items UPLOADED "u1", UPLOADED "u2" and
            // a placeholder give "u1,u2" with picCount 2.
            if(imgs!=null&&!mImgGridAdapter.getData().isEmpty()){
                for ( i= 0; i < mImgGridAdapter.getData().size(); i++) {
                    if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED) {
                        if(picCount>0){
                            picLists = picLists + ",";
                        }
                        picLists = picLists + mImgGridAdapter.getData().get(i).uploadedImg;

                        picCount++;

                    }
                }
            }
            // Submitting also needs at least one finished upload; a list holding only the
            // placeholder stops here.
            if(picCount==0){
                showErrTip("没有已上传的图片");
                return;
            }
            Log.d("上传地址：",picLists);
            if(mImgGridAdapter.isImgUploading()) {
                showErrTip("图片上传中，请稍后");
                return;
            }
            // The submit response arrives in onInstallerOrderInstallSubmit.
            ordersPresenter.InstallerOrderInstallSubmit(id,picLists,orderCustomizationId,content);

        });




    }

    @Override
    public void onInstallerOrderInstallPage(ReturnInstallerOrderInstallPageBen returnInstallerOrderInstallPageBen) {

    }

    @Override
    public void onInstallerOrderInstallespeak(ReturnInstallerOrderInstallespeakBen installerOrderInstallespeakBen) {

    }

    @Override
    public void onInstallerOrderInstallSubmit(ReturnInstallerOrderInstallSubmitBen installerOrderInstallSubmitBen) {
        // Shows the server's message and closes the screen once the submit succeeds.
        ToastUtils.ShowToast(this, installerOrderInstallSubmitBen.getMsg());
        finish();
    }

    @Override
    public void onInstallerOrderInstallSummary(ReturnInstallerOrderInstallSummaryBen installerOrderInstallSummaryBen) {

    }

    @Override
    public void onSelecteImg() {
        // Picking photos starts with the permission check, which opens the picker only when both
        // permissions are already held.
        getPermission();
    }

    @Override
    public void onDeleteImg(int position, PublishImgItem deleteItem) {
        // Removes the tapped item, then the first NOT_SELECTED placeholder, then appends a fresh
        // placeholder if fewer than 6 items remain, so the add tile ends up last. For example,
        // four photos plus a placeholder (5 items), deleting position 1: 4, then 3 after the
        // placeholder goes, then 4 with a new placeholder. A position out of range is only logged.
        List<PublishImgItem> list = mImgGridAdapter.getData();
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            // 遍历列表，删除状态为NOT_SELECTED的项
            Iterator<PublishImgItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                PublishImgItem item = iterator.next();
                if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                    iterator.remove();
                    break; // 只删除第一个未选中的项
                }
            }

            if (list.size() < 6) {
                PublishImgItem item = new PublishImgItem();
                list.add(item);
            }
            mImgGridAdapter.notifyDataSetChanged();
        } else {
            Log.e("ProductAddActivity", "Invalid position: " + position);
        }
    }

    private void getPermission() {
        // Devices below SDK level 23 skip the runtime check and open the picker directly.
        if (Build.VERSION.SDK_INT >= 23) {
               int permissionREAD = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
              int permissionCamera = checkSelfPermission("android.permission.CAMERA");

               // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
               // both checks pass; any single denial makes it negative.
               int permission=permissionREAD+permissionCamera;
               if (permission != PackageManager.PERMISSION_GRANTED) {
                   // Only read storage and camera are requested here, and the picker does not
                   // open on this tap.
                   requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA"}, REQUEST_CODE_PERMISSION);

               } else {
                       // The picker limit is MAX_IMG_COUNT minus the photos already in the grid,
                       // uploading or uploaded, so the total cannot pass the maximum.
                       PicUtil.selectImage(this,PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);

               }
           } else {
               PicUtil.selectImage(this,PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
        }

    }

    /**
     * Counts every item except the NOT_SELECTED placeholder, so uploading and uploaded photos are
     * both included.
     */
    public int getCurImgCount() {
        int count = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                count++;
            }
        }
        return count;
    }

    /**
     * Takes out the first placeholder, appends the new item, and adds a placeholder back while the
     * list holds fewer than 9 items. For example, two photos plus a placeholder become 2, then 3,
     * then 4 with the placeholder last. The adapter is not notified here; onActivityResult does
     * that after its loop.
     */
    public void addImg(PublishImgItem item) {
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                mImgGridAdapter.getData().remove(i);
                break;
            }
        }
        mImgGridAdapter.getData().add(item);
        if (mImgGridAdapter.getData().size() < 9) {
            mImgGridAdapter.getData().add(new PublishImgItem());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The picker's selected Photo list is read from the "keyOfEasyPhotosResult" extra; other
        // request codes, and cancelled picks, are ignored.
        if (requestCode == REQUEST_CODE_PICK_IMG && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // 获取当前图片列表
            List<PublishImgItem> currentImages = mImgGridAdapter.getData();

            // 检查新选的图片是否与已有图片重复
            for (PublishImgItem existingImage : currentImages) {
                // If any picked uri string equals an existing item's localImg, the whole batch is
                // rejected before anything is added or uploaded.
                for (int i = 0; i < photos.size(); i++) {
                    if (TextUtils.equals(photos.get(i).uri.toString(), existingImage.localImg)) {
                        // 重复图片的处理
                        showErrTip("图片重复");
                        return; // 终止操作
                    }
                }
            }

            for (int i = 0; i < photos.size(); i++) {
                PublishImgItem item = new PublishImgItem();
                item.localImg = photos.get(i).uri.toString();
                // The localImg set here is the key that the upload callbacks and onItemUploadFail
                // later use to find this item.
                item.status = PublishImgItem.Status.UPLOADING;
                //压缩并上传，非阻塞
                compressAndUploadImg(photos.get(i).uri);
                addImg(item);
            }
            mImgGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compresses one picked image off the main thread and then hands the compressed file to
     * uploadImg; any failure removes the grid item keyed by the original uri.
     */
    private void compressAndUploadImg(final Uri uri) {
        mSubs.add(Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri imgUri) {
                        Logger.e("tagss", "path:" + imgUri.toString());
                        // The image is re-encoded through PicUtil into a new bitmap.
                        Bitmap bmp = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(InstallationConfirmationActivity.this, imgUri), 512, 256 * 1024);
                        // The file name combines the time and a random UUID, so compressions
                        // running at the same time never write to the same cache file.
                        String compressImgPath = new File(CacheDirManager.getPublishImgCacheDir(InstallationConfirmationActivity.this).getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png").getAbsolutePath();
                        boolean res = PicUtil.saveBitmap(compressImgPath, bmp, 100);
                        Logger.e("tagss", "compressImgPath:" + compressImgPath);
                        if (res) {
                            return Observable.just(compressImgPath);
                        } else {
                            // A failed save emits null rather than an error; onNext treats the
                            // empty value as a failure.
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrTip(getString(R.string.fail));
                        // An exception anywhere in the pipeline removes the item, just as a failed
                        // save does.
                        onItemUploadFail(uri);
                    }

                    @Override
                    public void onNext(String uriString) {
                        if (TextUtils.isEmpty(uriString)) {
                            showErrTip(getString(R.string.fail));
                            onItemUploadFail(uri);
                        } else {
                            // The original uri is passed along because it matches the item's
                            // localImg, while the compressed path does not.
                            uploadImg(uriString, uri);
                        }
                    }
                }));
    }


    /**
     * Removes the first item whose localImg matches the uri, then the first placeholder, then
     * appends a placeholder if fewer than 6 items remain. For example, a failed photo among three
     * photos plus a placeholder gives 3, then 2, then 3 items ending in the add tile.
     */
    private void onItemUploadFail(Uri uri) {
        List<PublishImgItem> list = mImgGridAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).localImg, uri.toString())) {
                list.remove(i);
                break;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                list.remove(i);
                break;
            }
        }
        if (list.size() < 6) {
            list.add(new PublishImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the compressed file to Constants.FILE_UPLOAD with no extra form fields; every change
     * to the grid from these callbacks is posted with runOnUiThread.
     */
    private void uploadImg(String fileUri, final Uri uri) {
        OkHttpUpUtil up = new OkHttpUpUtil();
        // Each uploader is kept in mImgUploadUtils so onDestroy can cancel it.
        mImgUploadUtils.add(up);
        File file = new File(fileUri);
        up.postUpRequest(Constants.FILE_UPLOAD, file, new HashMap<>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {

                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(() -> {
                    showErrTip(getString(R.string.fail));
                    onItemUploadFail(uri);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                // A response that is not successful, or a body that cannot be read, leaves
                // jsonData empty; parsing it then fails, so the item takes the failure path below.
                String jsonData = "";
                try {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        jsonData = body != null ? body.string() : "";
                    } else {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (Exception e) {
                    jsonData = "";
                }
                Log.e("tagss", "上传成功：" + jsonData);
                String uploadedUrl = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // getJSONObject throws when "data" is missing; the empty catch then leaves
                    // uploadedUrl empty, which also counts as a failed upload.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        uploadedUrl = data.optString("fileUrl");
                        data.optString("fileName");
                    }
                } catch (Exception e) {
                }
                // An empty fileUrl removes the item exactly as a network failure does.
                if (TextUtils.isEmpty(uploadedUrl)) {
                    runOnUiThread(() -> {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri);
                    });
                    return;
                }
                final String uploadedPicUrl = uploadedUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each item whose localImg matches the original uri is marked UPLOADED and
                        // given the server URL, which the submit handler then collects.
                        List<PublishImgItem> images = mImgGridAdapter.getData();
                        for (int i = 0; i < images.size(); i++) {
                            PublishImgItem item = images.get(i);
                            if (TextUtils.equals(item.localImg, uri.toString())) {
                                item.status = PublishImgItem.Status.UPLOADED;
                                item.uploadedImg = uploadedPicUrl;
                            }
                        }
                        mImgGridAdapter.notifyDataSetChanged();
                    }
                });


            }

            @Override
            public void onUpFile(long total, long uped) {

            }
        });
    }

}
