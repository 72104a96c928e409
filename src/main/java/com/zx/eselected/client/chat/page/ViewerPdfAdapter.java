/*
 * Lists drawings described by PdfInfo objects, one row each showing the name and a line with page
 * count and size, and reports taps to an OnPdfClickListener. The adapter only displays the rows;
 * opening a drawing is left to whoever supplies the listener.
 */
package com.zx.eselected.client.chat.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.chat.page.model.PdfInfo;

import java.util.List;

/**
 * 图纸适配器
 */
public class ViewerPdfAdapter extends RecyclerView.Adapter<ViewerPdfAdapter.ViewHolder> {

    private final List<PdfInfo> pdfInfos;
    private final OnPdfClickListener listener;

    public ViewerPdfAdapter(List<PdfInfo> pdfInfos, OnPdfClickListener listener) {
        this.pdfInfos = pdfInfos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_viewer_pdf, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PdfInfo info = pdfInfos.get(position);
        holder.tvName.setText(info.name);
        // pages fills %d and size fills %.1f, rounded to one decimal; for example, pages 12 and
        // size 3.46 give "共12页 | 3.5M".
        holder.tvExtra.setText(String.format("共%d页 | %.1fM", info.pages, info.size));
        holder.itemView.setOnClickListener(v -> {
            // A null listener is allowed, and taps are then ignored.
            if (listener != null) {
                listener.onPdfClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly.
        return pdfInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvExtra;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvExtra = itemView.findViewById(R.id.tv_extra);
        }
    }

    public interface OnPdfClickListener {
        void onPdfClick(PdfInfo pdfInfo);
    }
}
