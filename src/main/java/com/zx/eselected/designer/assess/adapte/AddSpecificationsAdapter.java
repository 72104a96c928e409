/*
 * Shows an editable list of specification rows, each with a name, three tappable choice fields, an
 * area text box and a quantity picker. Taps on the choice fields and the delete button are not
 * handled here. They are forwarded, with the row index and the item's specifications id, to the
 * OnItemClickListener passed to setOnRecyclerViewItemClickListener, so that listener must be set
 * before any row is tapped. Area and quantity edits are written straight back into the bound
 * AddAssessmentBen, so the caller reads the entered values from the list it handed in.
 */
package com.zx.eselected.designer.assess.adapte;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.toools.NumberPickerView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.assess.entity.AddAssessmentBen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @项目：添加规格
 */
public class AddSpecificationsAdapter extends RecyclerView.Adapter<AddSpecificationsAdapter.ViewHolder> {

    private  Context mcontext;
    private LayoutInflater layoutInflater;
    private List
            <AddAssessmentBen> list = new ArrayList<>();

    /**
     * Index kept for callers through getthisPosition and setThisPosition; the setter redraws every
     * row.
     */
    private int thisPosition = 0;

    public AddSpecificationsAdapter(Context mcontext,  List<AddAssessmentBen> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list = mData;
    }
    /**
     * Leaves layoutInflater null and list as the empty ArrayList until setmData supplies rows;
     * onCreateViewHolder inflates through LayoutInflater.from and not through the field.
     */
    public AddSpecificationsAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public int getthisPosition(){

        return thisPosition;
    }

    public void setThisPosition(int position) {
        thisPosition = position;
        // 更新RecyclerView首先要调用到此方法
        notifyDataSetChanged();
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return (null != list && !list.isEmpty()) ? list.size() : 0; // 增加判空处理，防止空数据的情况崩溃
    }


    /**
     * Keeps the caller's list by reference and redraws all rows, so later area and quantity edits
     * land in that same list.
     */
    public void setmData(List<AddAssessmentBen> mData) {

        this.list = mData;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddSpecificationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout_ attributes on the item's root are
        // applied instead of RecyclerView's default layout params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_add_specifications, parent, false);
        return new AddSpecificationsAdapter.ViewHolder(view);
    }

    /**
     * Last quantity parsed by any row's picker; it is shared by all rows and only carries the
     * value from parsing to storing.
     */
    private Integer sum;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)  {



        // The click lambdas below capture this bind-time position and the item's id.
        final AddAssessmentBen assessment = list.get(position);

        holder.tv_name.setText(assessment.getSelect_name());
        holder.tv_position.setText(assessment.getEvaluate_location());
        holder.tv_technology.setText(assessment.getEvaluate_technology());
        holder.tv_decor.setText(assessment.getEvaluate_decor());


        // 监听删除按钮，进行对应position的删除
        holder.btn_delete.setOnClickListener(view -> onRecyclerViewItemClickListener.onDeleteClick(position, assessment.getSpecifications_id()));


        //点击【位置】选择
        holder.lylocation1.setOnClickListener(view -> onRecyclerViewItemClickListener.onPositionClick(position,assessment.getSpecifications_id()));

        //点击【技术】选择
        holder.lylocation2.setOnClickListener(view -> onRecyclerViewItemClickListener.onTechnologyClick(position,assessment.getSpecifications_id()));

        //点击【软装】选择
        holder.lylocation3.setOnClickListener(view -> onRecyclerViewItemClickListener.onDecorClick(position,assessment.getSpecifications_id()));

        //输入面积（先去掉这一行上次绑定的监听，回收的行不再改它原来那一行的面积）
        holder.input_area.removeTextChangedListener(holder.areaWatcher);
        // Shows the stored area as BigDecimal text (12.5 shows as "12.5"), or an empty box when
        // none is set. The watcher is attached only after this call, so this setText writes
        // nothing back.
        holder.input_area.setText(assessment.getEvaluate_area() != null ? assessment.getEvaluate_area().toString() : "");
        holder.input_area.addTextChangedListener(holder.areaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();

                // An emptied box only shows a toast, and the item keeps its previous area.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.ShowToast(mcontext,"面积不能为空！");

                }else {
                    BigDecimal area;
                    try {
                        // Partial input such as "-" or "." fails to parse and is ignored until it
                        // becomes a number; typing "12.5" stores BigDecimal 12.5.
                        area = new BigDecimal(number);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    assessment.setEvaluate_area(area);
                    Log.d("输入的面积",number);
                    // Puts the same object back in its slot.
                    list.set(position,assessment);
                }

            }
        });

        //数量（先去掉这一行上次绑定的监听，再显示这一项自己的数量，不写回也不刷新）
        holder.purchase_quantity.setOnInputNumberListener(null);
        // The listener was cleared first, so showing this item's count does not run the previous
        // bind's listener. A missing count displays as 1.
        holder.purchase_quantity.setNumber(assessment.getEvaluate_number() != null ? assessment.getEvaluate_number().intValue() : 1);

        holder.purchase_quantity.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text "3" is parsed to 3 and stored as Long 3, then only this row is rebound so
                // its new count is shown.
                sum = Integer.valueOf(s.toString());
                assessment.setEvaluate_number(Long.valueOf(sum));
                list.set(position,assessment);
                notifyItemChanged(position);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        //购物车模块
        holder.purchase_quantity.setMaxValue(999)
                .setMinDefaultNum(1)
                .setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {
                    // Picker limits are 1 to 999 as set above. Each warning callback only shows a
                    // toast and leaves the item unchanged.
                    @Override
                    public void onWarningForInventory(int inventory) {
                        ToastUtils.ShowToast(mcontext,"超过最大库存");
                    }
                    @Override
                    public void onWarningMinInput(int minValue) {
                        ToastUtils.ShowToast(mcontext,"低于最小设定值");

                    }
                    @Override
                    public void onWarningMaxInput(int maxValue) {
                        ToastUtils.ShowToast(mcontext,"超过最大限制量");
                    }
                });

    }

    /**
     * Row actions; each callback receives the bound row index and that item's specifications id.
     */
    public interface OnItemClickListener {
        //选择软装
        void onDecorClick(int pos,Long id);

        void onDeleteClick(int pos,Long id);

        //选择位置
        void onPositionClick(int pos,Long id);

        //选择技术
        void onTechnologyClick(int pos,Long id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {



        private TextView tv_name = null;

        public LinearLayout lylocation1 = null;
        private TextView tv_position = null;

        public LinearLayout lylocation2 = null;
        private TextView  tv_technology = null;

        public LinearLayout lylocation3 = null;
        private TextView  tv_decor = null;

        private EditText input_area;
        /**
         * Watcher attached at the latest bind, kept so the next bind of this recycled holder can
         * detach it before reusing the box.
         */
        private TextWatcher areaWatcher;
        private NumberPickerView purchase_quantity;


        private TextView btn_delete = null;

        /**
         * Looks up each child view once per holder, so binds only set values and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            lylocation1 = (LinearLayout) itemView.findViewById(R.id.lylocation1);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);

            lylocation2 = (LinearLayout) itemView.findViewById(R.id.lylocation2);
            tv_technology = (TextView) itemView.findViewById(R.id.tv_technology);

            lylocation3 = (LinearLayout) itemView.findViewById(R.id.lylocation3);
            tv_decor = (TextView) itemView.findViewById(R.id.tv_decor);

            input_area = (EditText) itemView.findViewById(R.id.input_area);
            btn_delete = (TextView) itemView.findViewById(R.id.btn_delete);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            purchase_quantity = (NumberPickerView) itemView.findViewById(R.id.purchase_quantity);

        }
    }
}
