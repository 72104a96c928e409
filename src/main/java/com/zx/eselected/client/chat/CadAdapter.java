/*
 * Shows a list of CadItem entries, each with its name, a line giving page count and size, and an
 * upload progress bar, and reports delete taps to a Listener. The adapter keeps the caller's list
 * by reference, so the caller edits that list and notifies the adapter itself.
 */
package com.zx.eselected.client.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.List;

public class CadAdapter extends RecyclerView.Adapter<CadAdapter.VH> {

    private final List<CadItem> list;
    private final Listener listener;


    public interface Listener { void onDelete(int position); }

    public CadAdapter(List<CadItem> list, Listener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override  public VH onCreateViewHolder(ViewGroup p, int t) {
        return new VH(LayoutInflater.from(p.getContext()).inflate(R.layout.item_cad_file, p, false));
    }

    @Override public void onBindViewHolder(VH h, int pos) {
        com.zx.eselected.client.chat.CadItem it = list.get(pos);
        h.tvName.setText(it.name);
        // Size is shown in MiB with one decimal; for example, 3 pages and 2,621,440 bytes give 共3页
        // · 2.5M.
        h.tvInfo.setText(String.format("共%d页 · %.1fM", it.pages, it.sizeBytes / 1024f / 1024f));
        h.progress.setProgress(it.progress);
        // The listener receives the holder's current adapter position.
        h.ibDel.setOnClickListener(v -> {
            int p = h.getAdapterPosition();
            // The position is read at click time, and NO_POSITION, which appears while a row is
            // being removed or laid out again, is ignored.
            if (p != RecyclerView.NO_POSITION) listener.onDelete(p);
        });
    }

    @Override public int getItemCount() { return list.size(); }

    static class VH extends RecyclerView.ViewHolder {
        ImageView iv; TextView tvName, tvInfo; ProgressBar progress; ImageButton ibDel;
        VH(View v) {
            super(v);
            iv = v.findViewById(R.id.iv_icon);
            tvName = v.findViewById(R.id.tv_name);
            tvInfo = v.findViewById(R.id.tv_info);
            progress = v.findViewById(R.id.progress);
            ibDel = v.findViewById(R.id.ib_delete);
        }
    }
}
