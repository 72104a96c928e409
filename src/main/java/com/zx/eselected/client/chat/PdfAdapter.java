/*
 * Lists the picked PDF documents, one row each with the name, a "pages | size" subtitle and the
 * upload progress. The close icon cancels the upload while a row is uploading and deletes the row
 * otherwise, passing the item itself to Listener. The adapter reads the caller's list directly, so
 * the caller must update the list and notify the adapter.
 */
package com.zx.eselected.client.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.List;

class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.VH> {

    interface Listener {
        void onDelete(PdfItem item);
        void onCancel(PdfItem item);
    }

    private final List<PdfItem> list;
    private final Listener listener;

    PdfAdapter(List<PdfItem> list, Listener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull @Override
    public VH onCreateViewHolder(@NonNull ViewGroup p, int vt) {
        View v = LayoutInflater.from(p.getContext())
                .inflate(R.layout.item_pdf, p, false);
        return new VH(v);
    }

    @Override
    public int getItemCount() { return list.size(); }

    @Override
    public void onBindViewHolder(@NonNull VH h, int i) {
        PdfItem d = list.get(i);

        /* ① 文件名 */
        h.tvName.setText(d.name);

        /* ② 副标题：共N页 | 大小 */
        String extra = "共" + d.pages + "页  |  " + FileUtil.sizeText(d.size);
        // pages comes from PdfUtil.pageCount through PdfItem.fromUri, so a file that could not be
        // opened as a PDF shows -1 here.
        h.tvExtra.setText(extra);

        /* ③ 进度 / 状态 */
        h.pb.setProgress(d.progress);
        switch (d.state){
            case UPLOADING:
                h.pb.setVisibility(View.VISIBLE); break;
            // INVISIBLE keeps the bar's space while queued, so the row does not jump once the
            // upload starts; the other states use GONE to collapse it.
            case WAITING:
                /* 排队时占位隐身 */
                h.pb.setVisibility(View.INVISIBLE); break;
            default:
                h.pb.setVisibility(View.GONE);
        }

        /* ④ 上传中取消，否则删除 */
        h.ivClose.setOnClickListener(v ->{
                // The state is read at click time from the item object, so the click picks the
                // current action even if the row has not been rebound since the state changed.
                if (d.state == PdfItem.State.UPLOADING) {
                    listener.onCancel(d);
                } else {
                    listener.onDelete(d);
                }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvName, tvExtra;
        ProgressBar pb;
        ImageView ivClose;
        VH(View v) {
            super(v);
            tvName  = v.findViewById(R.id.tv_name);
            tvExtra = v.findViewById(R.id.tv_extra);
            pb      = v.findViewById(R.id.pb);
            ivClose = v.findViewById(R.id.iv_close);
        }
    }
}
