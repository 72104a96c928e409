/*
 * Runs a vertical RecyclerView snapped one item per page by PagerSnapHelper. When scrolling comes
 * to rest, playVisible stops the previous video and starts the item now fully on screen.
 * mPlayingPosition records that position so only one holder plays at a time.
 * RecommendVideoPresenter is created in onCreateView and loads the first page at once. It answers
 * through onRefreshList, which replaces the data, and onAppendList, which adds to the end. Both
 * the refresh layout's swipe and load-more gestures are routed to it. Leaving the fragment
 * (onPause) stops playback, and onDestroy releases the presenter.
 */
package com.zx.eselected.client.found.recommend;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页的"推荐"：平台推荐视频，一屏一个，上下翻页；翻到的那一页播放其视频，其余停下。
 * 数据来自 RecommendVideoPresenter（/client/media/platformVideo/page），下拉刷新，上拉加载更多。
 */
public class PagerPlayerFragment extends BaseFragment implements RecommendVideoView {
    private static final String ARG_PARAM1 = "param1";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList;
    private TextView mEmptyView;
    private VideoAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecommendVideoPresenter mPresenter;
    /**
     * The adapter position whose holder was last told to play, or NO_POSITION when nothing plays.
     * It is reset by stopPlaying and checked by playVisible to skip repeats.
     */
    private int mPlayingPosition = RecyclerView.NO_POSITION;

    public static PagerPlayerFragment newInstance(String param1) {
        PagerPlayerFragment fragment = new PagerPlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_player, container, false);
        mRefreshLayout = view.findViewById(R.id.pager_player_refresh);
        mList = view.findViewById(R.id.pager_player_list);
        mEmptyView = view.findViewById(R.id.pager_player_empty);

        // LinearLayoutManager defaults to vertical, so pages move up and down.
        mLayoutManager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(mLayoutManager);
        // The snap helper makes each fling settle on exactly one item, so a single item is
        // completely visible at rest.
        new PagerSnapHelper().attachToRecyclerView(mList);
        mAdapter = new VideoAdapter();
        mList.setAdapter(mAdapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Playback switches only once scrolling is idle, not on every frame of a drag or
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisible();
                }
            }
        });

        mPresenter = new RecommendVideoPresenter(getContext(), this);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.refreshList());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.appendList());
        // The first page is requested as soon as the view exists, before any swipe.
        mPresenter.refreshList();
        return view;
    }

    /** Plays the page that is on screen and stops the one played before. */
    private void playVisible() {
        // Mid-scroll no item is completely visible and this returns NO_POSITION, which the check
        // below ignores.
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Landing again on the playing page leaves its video running instead of restarting it.
        if (position == RecyclerView.NO_POSITION || position == mPlayingPosition) {
            return;
        }
        stopPlaying();
        RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(position);
        // The holder can be missing if the item is not laid out yet. mPlayingPosition then stays
        // NO_POSITION, so the next idle event or post retries.
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).play(mAdapter.mData.get(position));
            mPlayingPosition = position;
        }
    }

    private void stopPlaying() {
        if (mPlayingPosition == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(mPlayingPosition);
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).stop();
        }
        // Reset even when the holder has been recycled, so the next playVisible is not blocked by
        // a stale position.
        mPlayingPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void showRefreshing() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void finishRefreshing() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean hideLoadMoreView) {
        if (hideLoadMoreView) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefreshList(RecommendResult res) {
        finishRefreshing();
        stopPlaying();
        // Playback is stopped first because positions refer to the old list. The rows are copied
        // into a new list so that later appends do not change the presenter's object.
        mAdapter.mData = new ArrayList<>(res.getRows());
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mAdapter.mData.isEmpty() ? View.VISIBLE : View.GONE);
        // Posted so the new items are laid out before their holders are looked up. Otherwise the
        // first page would not start playing.
        mList.post(this::playVisible);
    }

    @Override
    public void onAppendList(RecommendResult res) {
        finishLoadMore(false);
        // New rows are inserted after the current end. With 10 items and 5 new rows, positions
        // 10–14 are announced, and existing holders and playback stay untouched.
        int start = mAdapter.mData.size();
        mAdapter.mData.addAll(res.getRows());
        mAdapter.notifyItemRangeInserted(start, res.getRows().size());
    }

    @Override
    public void showErrTip(String msg) {
        finishRefreshing();
        // The empty view is shown only when nothing is loaded, so a failed refresh keeps an
        // existing list visible.
        if (mAdapter.mData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        super.showErrTip(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the video when the fragment leaves the foreground. Coming back does not resume it
        // until the next idle scroll or refresh.
        stopPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if onCreateView ran, hence the null check.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        /**
         * Package-visible so the fragment can replace, append to and read the list directly.
         */
        List<RecommendResult.RowsBean> mData = new ArrayList<>();

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pager_player, parent, false);
            return new VideoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            RecommendResult.RowsBean bean = mData.get(position);
            holder.name.setText(bean.getName());
            holder.descr.setText(bean.getDescr());
            // A recycled holder may have hidden its cover while playing, so each bind shows it
            // again until a new video is prepared.
            holder.cover.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(bean.getCover()).into(holder.cover);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        final VideoView video;
        final ImageView cover;
        final TextView name;
        final TextView descr;

        VideoHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.pager_player_video);
            cover = itemView.findViewById(R.id.pager_player_cover);
            name = itemView.findViewById(R.id.pager_player_name);
            descr = itemView.findViewById(R.id.pager_player_descr);
        }

        void play(RecommendResult.RowsBean bean) {
            // Without a URL nothing plays and the cover stays visible.
            if (TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            video.setVideoURI(Uri.parse(bean.getUrl()));
            // The video starts only once prepared. It then loops, and the cover is hidden so the
            // first frames are not covered.
            video.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                cover.setVisibility(View.GONE);
                video.start();
            });
        }

        void stop() {
            // Shows the cover again so a stopped page never shows an empty video surface.
            video.stopPlayback();
            cover.setVisibility(View.VISIBLE);
        }
    }
}
