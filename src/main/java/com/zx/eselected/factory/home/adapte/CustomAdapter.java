/*
 * Shows express-company rows in an ArrayAdapter-backed list, drawing each row from
 * custom_list_item with only its name in tv_name. The list handed to the ArrayAdapter base is also
 * kept in dataList, so getView and the base class's count read the same list.
 */
package com.zx.eselected.factory.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<ReturnExpressCompanyPageBen.RowsBean> {

    private LayoutInflater inflater;
    private List<ReturnExpressCompanyPageBen.RowsBean> dataList;

    public CustomAdapter(Context context, int resource, List<ReturnExpressCompanyPageBen.RowsBean> data) {
        super(context, resource, data);
        inflater = LayoutInflater.from(context);
        dataList = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds the inflated layout, so inflation happens only on the
        // first use of each view; the text is overwritten below either way.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_list_item, parent, false);
        }

        ReturnExpressCompanyPageBen.RowsBean currentItem = dataList.get(position);

        TextView textView = convertView.findViewById(R.id.tv_name);
        textView.setText(currentItem.getName());

        return convertView;
    }
}
