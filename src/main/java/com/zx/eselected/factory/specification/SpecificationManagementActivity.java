/*
 * Lists specifications from SpecificationPresenter in a RecyclerView and lets the user add a
 * specification from a name and code form, delete one, add a sub value through a dialog, and
 * delete a sub value after a confirm dialog. Results come back through the SpecificationView
 * callbacks, several of which do nothing. Adding or deleting a specification reloads the list with
 * an empty search string and the fixed page and pageSize, while sub values are handed to the
 * adapter with the key they were queried under. The presenter is released in onDestroy.
 */
package com.zx.eselected.factory.specification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.specification.adapte.SpecificationAdapter;
import com.zx.eselected.factory.specification.entity.ReturnAddedSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;
import com.zx.eselected.factory.specification.entity.ReturnDeleteSpecificationBen;
import com.zx.eselected.factory.specification.entity.ReturnDeletesSpecificationValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNewSpecValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNumberSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnOptionalSpecificationValuesBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationDetailsBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;
import com.zx.eselected.factory.specification.entity.RrturnOptionallyModifySpecificationsBen;
import com.zx.eselected.factory.specification.presenter.SpecificationPresenter;
import com.zx.eselected.factory.specification.view.SpecificationView;

import java.util.Objects;

public class SpecificationManagementActivity extends BaseActivity implements SpecificationView {
  private SpecificationPresenter specificationPresenter = null;
  private ImageView btn_click = null;
  private RecyclerView list = null;
  private EditText input_specifications = null;
  private RelativeLayout btn_delete_edit = null;
  private RelativeLayout BtnNewSpecifications = null;
  private EditText input_specification_code = null;
  private TextView btn_submit = null;
  private SpecificationAdapter specificationAdapter = null;
  private LinearLayout EditBackground = null;
  /**
   * Neither page nor pageSize changes in this class, so every list load asks for page 1 with 10
   * rows.
   */
  private int page = 1;
  private int pageSize = 10;
  private SmartRefreshLayout mPullRefreshLayout = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_specification_management);
    InitializeView();
  }

  private void InitializeView() {
    // The presenter must exist before the first load on the next line; that load starts before the
    // views and adapter below are set up, and its rows arrive in onAllPaginatedSpecificationsList.
    specificationPresenter = new SpecificationPresenter(this);
    specificationPresenter.AllPaginatedSpecificationsList("", page, pageSize);
    btn_click = findViewById(R.id.btn_click);
    btn_click.setOnClickListener(view -> finish());
    list = findViewById(R.id.list);
    BtnNewSpecifications = findViewById(R.id.BtnNewSpecifications);
    input_specifications = findViewById(R.id.input_specifications);
    btn_delete_edit = findViewById(R.id.btn_delete_edit);
    input_specification_code = findViewById(R.id.input_specification_code);
    btn_submit = findViewById(R.id.btn_submit);
    EditBackground = findViewById(R.id.EditBackground);
    // The add form stays hidden until BtnNewSpecifications is tapped; nothing in this class hides
    // it again.
    EditBackground.setVisibility(View.GONE);
    //判断输入框状态.没有内容提示
    input_specifications.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
          // The hint is set again only once the field is empty, whether by typing or by
          // btn_delete_edit.
          input_specifications.setHint("请输入商品规格名称");
        }
      }
    });
    //判断输入框状态.没有内容提示
    input_specification_code.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        if (editable.length() <= 0) {
          // Same rule as the name field, applied to the code field.
          input_specification_code.setHint("请输入商品编码");
        }
      }
    });
    //添加
    btn_submit.setOnClickListener(view -> {
      String input_specifications_text = input_specifications.getText().toString();
      String input_specification_code_text = input_specification_code.getText().toString();
      // Both fields are required; the first empty one shows a toast and nothing is sent. The form
      // stays visible and filled after a send.
      if (TextUtils.isEmpty(input_specifications_text)) {
        ToastUtils.ShowToast(this, "规格名称不为空！");
        return;
      }
      if (TextUtils.isEmpty(input_specification_code_text)) {
        ToastUtils.ShowToast(this, "商品编码不为空！");
        return;
      }
      // Code comes first and name second in this call.
      specificationPresenter.AddedSpecifications(input_specification_code_text,
          input_specifications_text);
    });
    //输入框清空按钮
    btn_delete_edit.setOnClickListener(view -> input_specifications.setText(""));
    list.setFocusable(false);//设置失去焦点
    list.setNestedScrollingEnabled(false);
    //分隔线
    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    list.addItemDecoration(decoration);
    //布局管理器
    LinearLayoutManager manager = new LinearLayoutManager(this);
    list.setLayoutManager(manager);
    specificationAdapter = new SpecificationAdapter(this);
    list.setAdapter(specificationAdapter);
    //添加分割线
    list.setDrawingCacheEnabled(true);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    // requireNonNull throws NullPointerException here if the divider drawable cannot be loaded,
    // which aborts onCreate.
    dividerItemDecoration.setDrawable(Objects.requireNonNull(
        ContextCompat.getDrawable(this, R.drawable.dividder)));
    list.addItemDecoration(dividerItemDecoration);
    //点击事件
    specificationAdapter.setOnRecyclerViewItemClickListener(
        new SpecificationAdapter.OnItemClickListener() {
          @Override public void onClick(int index, String BtnStatus, Long AddedSpecificationValueID) {
            // The adapter gets the tapped index before the request goes out.
            specificationAdapter.setPosition(index);
            //删除规格并刷新列表
            specificationPresenter.DeleteSpecification(AddedSpecificationValueID);
            // This reload is sent right after the delete request without waiting for it;
            // onDeleteSpecification reloads once more when the delete answers.
            specificationPresenter.AllPaginatedSpecificationsList("", page, pageSize);
          }

          @Override
          public void
          onDeleteClick(int index, String BtnStatus, Long AddedSpecificationValueID) {
          }

          @Override
          public void
          onAddClick(int index, String BtnStatus, Long AddedSpecificationValueID) {
            // The index is stored before the dialog opens, and AddedSpecificationValueID is handed
            // through to the NumberSpecifications call.
            specificationAdapter.setPosition(index);
            //添加子规格
            AddDialog(BtnStatus, AddedSpecificationValueID);
          }

          // index goes to the delete call and BtnStatus to the refetch, whose rows
          // QuerySpecificationValueList hands to the adapter under that same BtnStatus.
          @Override
          public void onDeleteSubSpecificationClick(Long index, Long BtnStatus) {
            //删除子规格值
            Dialog dialog = new Dialog(SpecificationManagementActivity.this, R.style.QrCodeDialog);
            // Inflated with the application context and no parent, then set as the dialog's whole
            // content.
            View rootView = View.inflate(SpecificationManagementActivity.this.getApplication(),
                R.layout.dialog_delete_item, null);
            dialog.setContentView(rootView);
            dialog.setCancelable(true);
            dialog.show();
            TextView BtnBind = rootView.findViewById(R.id.BtnBind);
            TextView Btn_Cancel = rootView.findViewById(R.id.Btn_Cancel);
            // The refetch runs from the presenter's callback, so only after the delete answers,
            // while the dialog closes at once without waiting.
            BtnBind.setOnClickListener(view -> {
              //删除子规格
              specificationPresenter.DeletesSpecificationValue(index,
                  status -> specificationPresenter.GetQueryAllSpecificationValues(BtnStatus));
              dialog.dismiss();
            });
            // Cancel only closes the dialog; no request is sent.
            Btn_Cancel.setOnClickListener(view -> dialog.dismiss());
          }
        });
    //添加规格
    BtnNewSpecifications.setOnClickListener(view -> {
      //添加规格弹框
      EditBackground.setVisibility(View.VISIBLE);
    });
  }

  /**
   * 添加数据弹框
   */
  private void AddDialog(String dialogType, Long AddedSpecificationValueID) {
    // A fresh dialog is built on each call, and setCancelable(true) lets the back key close it
    // too.
    Dialog dialog = new Dialog(this, R.style.QrCodeDialog);
    View rootView = View.inflate(this.getApplication(), R.layout.dialog_item, null);
    dialog.setContentView(rootView);
    dialog.setCancelable(true);
    dialog.show();
    TextView InputData = rootView.findViewById(R.id.InputData);
    TextView BtnBind = rootView.findViewById(R.id.BtnBind);
    TextView Btn_Cancel = rootView.findViewById(R.id.Btn_Cancel);
    BtnBind.setOnClickListener(view -> {
      String InputData_Text = InputData.getText().toString();
      // Empty input shows a toast and returns before dismiss, so the dialog stays open for another
      // try.
      if (TextUtils.isEmpty(InputData_Text)) {
        Toast.makeText(this, "提交不为空！", Toast.LENGTH_SHORT).show();
        return;
      } else {
        //添加子类型
        specificationPresenter.NumberSpecifications(InputData_Text, AddedSpecificationValueID, 0);
      }
      // Reached only after a request was sent; the dialog closes without waiting for
      // onNumberSpecifications, which does nothing here.
      dialog.dismiss();
    });
    Btn_Cancel.setOnClickListener(view -> dialog.dismiss());
  }

  @Override public void onDeletesSpecificationValue(ReturnDeletesSpecificationValueBen returnOptionallyModifySpecificationsBen) {

  }

  @Override
  public void onNumberSpecifications(ReturnNumberSpecificationsBen returnSpecificationDetailsBen) {

  }

  @Override public void onOptionalSpecificationValues(ReturnOptionalSpecificationValuesBen returnOptionalSpecificationValuesBen) {

  }

  @Override public void onOptionalSpecificationValues(ReturnSpecificationDetailsBen returnSpecificationDetailsBen) {

  }

  @Override public void onOptionallyModifySpecifications(RrturnOptionallyModifySpecificationsBen returnOptionallyModifySpecificationsBen) {

  }

  @Override public void onError(String msg) {
    // Every error shows the same fixed toast; msg is not shown.
    ToastUtils.ShowToast(this, "网络错误,请重试！");
  }

  @Override
  public void onAddedSpecifications(ReturnAddedSpecificationsBen returnAddedSpecificationsBen) {
    //刷新数据
    specificationPresenter.AllPaginatedSpecificationsList("", page, pageSize);
    // Runs after the reload request is sent, showing the server message from the add result.
    ToastUtils.ShowToast(this, returnAddedSpecificationsBen.getMsg().toString());
  }

  @Override
  public void onDeleteSpecification(ReturnDeleteSpecificationBen returnDeleteSpecificationBen) {
    // Shows the server message, then reloads with the same search and paging as every other load.
    ToastUtils.ShowToast(this, returnDeleteSpecificationBen.getMsg().toString());
    specificationPresenter.AllPaginatedSpecificationsList("", page, pageSize);
  }

  @Override public void onAllPaginatedSpecificationsList(ReturnAllPaginatedSpecificationsListBen returnAllPaginatedSpecificationsListBen) {
    // Replaces the adapter's rows with this page's rows; nothing is appended.
    specificationAdapter.setmData(returnAllPaginatedSpecificationsListBen.getRows());
  }

  @Override public void onNewSpecValue(ReturnNewSpecValueBen returnNewSpecValueBen) {
    ToastUtils.ShowToast(this, returnNewSpecValueBen.getMsg().toString());
  }

  @Override public void onSpecificationValueList(ReturnSpecificationValueListBen returnSpecificationValueListBen) {

  }

  @Override
  public void QuerySpecificationValueList(Long BtnStatus,
      ReturnSpecificationValueListBen returnSpecificationValueListBen) {
    // Hands the rows to the adapter together with the key they were queried under.
    specificationAdapter.setSubSpecificationData(BtnStatus, returnSpecificationValueListBen.getRows());
  }

  /**
   * Starts the screen with no extras; everything shown comes from the presenter.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SpecificationManagementActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the presenter through its onDestroy after the activity's own teardown.
    specificationPresenter.onDestroy();
  }
}
