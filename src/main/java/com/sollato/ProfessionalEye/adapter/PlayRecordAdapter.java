/*
 * Shows play history as a mixed list of heading rows and course rows, chosen from each item's
 * numeric type field. Heading rows show the item's name. Course rows show the course title, the
 * name of the episode at the item's index when that index is in range, and the course image loaded
 * through Phoenix. Clicks on course rows go to the registered OnItemClickListener with the layout
 * position; heading rows have no click handling.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.PlayRecord;

import java.util.List;

public class PlayRecordAdapter extends RecyclerView.Adapter {
    private List<PlayRecord.ListDTO> recordList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * These values are compared with each item's getType() and are also returned as the
     * RecyclerView view types, so the data and the holders use the same numbers.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    public PlayRecordAdapter(Context context, List<PlayRecord.ListDTO> recordList) {
        this.context = context;
        this.recordList = recordList;
    }

    /**
     * item样式
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvInWeek;

        public TitleViewHolder(View view) {
            super(view);
            tvInWeek = view.findViewById(R.id.tv_in_week);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRecordTitle, tvEpisode, tvViewDur;
        private SimpleDraweeView svdPlayRecord;

        public ContentViewHolder(View view) {
            super(view);
            tvRecordTitle = view.findViewById(R.id.tv_record_title);
            tvEpisode = view.findViewById(R.id.tv_video_episode);
            tvViewDur = view.findViewById(R.id.tv_view_dur);
            svdPlayRecord = view.findViewById(R.id.svd_play_record);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Type 0 gives a heading row. Type 1 and any other value give a course row, so an unexpected
     * type is shown as course content.
     */
    @Override
    public int getItemViewType(int position) {
        if (recordList.get(position).getType() == TYPE_TITLE) {
            return TYPE_TITLE;
        } else if (recordList.get(position).getType() == TYPE_CONTENT) {
            return TYPE_CONTENT;
        }
        return TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View rootView = null;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // getItemViewType only ever returns the two constants, so one of the two cases always runs
        // and a holder is always created.
        switch (viewType) {
            case TYPE_TITLE:
                rootView = mInflater.inflate(R.layout.item_play_in_week, parent, false);
                viewHolder = new TitleViewHolder(rootView);
                break;
            case TYPE_CONTENT:
                rootView = mInflater.inflate(R.layout.item_play_record, parent, false);
                viewHolder = new ContentViewHolder(rootView);
                break;
        }
        return viewHolder;
    }

    /*
     * 用来绑定view上的数据，对控件进行赋值等初始化操作
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The branch follows the holder's own view type, which matches the cast to that holder
        // class made in onCreateViewHolder.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case TYPE_TITLE:
                TitleViewHolder mHolder = (TitleViewHolder) viewHolder;
                mHolder.tvInWeek.setText(recordList.get(i).getName());
                break;
            case TYPE_CONTENT:
                ContentViewHolder holder = (ContentViewHolder) viewHolder;
                // When the course is null nothing is written, so a recycled holder keeps the
                // title, episode and image from its previous bind.
                if (recordList.get(i).getCourse() != null) {
                    String title = recordList.get(i).getCourse().getTitle();
                    holder.tvRecordTitle.setText(title == null ? "" : title);
                    int index = recordList.get(i).getIndex();
                    List<PlayRecord.ListDTO.CourseDTO.VideoMoreDTO> videoMoreDTOList = recordList.get(i).getCourse().getList();
                    // The index has to fall inside the episode list. With 3 episodes, indices 0 to
                    // 2 show a name, while 3 or -1 skip this and leave the earlier episode text.
                    if (videoMoreDTOList != null && videoMoreDTOList.size() > index && index >= 0) {
                        String episode = videoMoreDTOList.get(index).getName();
                        holder.tvEpisode.setText(episode == null ? "" : episode);
                    }
                    // The image URL is passed exactly as stored on the course, with no trimming or
                    // null check in this method.
                    Phoenix.with(holder.svdPlayRecord)
                            .load(recordList.get(i).getCourse().getImage());
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }



}
