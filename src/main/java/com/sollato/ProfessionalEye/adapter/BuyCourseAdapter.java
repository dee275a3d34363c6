/*
 * Shows a list of purchased courses in a RecyclerView, one item_buy_course row per
 * MyCourseList.ListDTO. The constructor keeps the caller's list and an inflater.
 * onCreateViewHolder inflates a row, and BuyCourseViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the entry at that position. Row taps go to
 * whichever OnItemClickListener setOnItemClickListener last stored, read at the moment of the tap.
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
import com.sollato.ProfessionalEye.entity.MyCourseList;

import java.util.List;

public class BuyCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyCourseList.ListDTO> listDTO;
    private OnItemClickListener mOnItemClickListener;

    public BuyCourseAdapter(Context context, List<MyCourseList.ListDTO> listDTO) {
        this.context = context;
        this.listDTO = listDTO;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_buy_course, viewGroup, false);
        return new BuyCourseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BuyCourseViewHolder holder = (BuyCourseViewHolder) viewHolder;

        // Title and image URL are trimmed before use, and the play count is shown with a unit
        // suffix appended by string concatenation.
        holder.tvCourseTitle.setText(listDTO.get(position).getTitle().trim());
        holder.tvTimes.setText(listDTO.get(position).getPlay() + "次");
        // Both branches set visibility, so a recycled holder that last showed a bought row does
        // not keep its hour and expiry fields when this entry has no buy info.
        if (listDTO.get(position).getBuyInfo() != null) {
            holder.tvHours.setText(listDTO.get(position).getBuyInfo().getExpireTimer() + "小时");
            holder.tvCourseTimes.setText(listDTO.get(position).getBuyInfo().getExpireTime());
            holder.tvHours.setVisibility(View.VISIBLE);
            holder.tvCourseTimes.setVisibility(View.VISIBLE);
        } else {
            holder.tvHours.setVisibility(View.GONE);
            holder.tvCourseTimes.setVisibility(View.GONE);
        }

        Phoenix.with(holder.svdImg).load(listDTO.get(position).getImage().trim());


        // A new listener is set on every bind and captures this bind's position. A tap therefore
        // reports the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list as it stands, because the adapter holds that
        // list itself rather than a copy.
        return listDTO.size();
    }


    private class BuyCourseViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView svdImg;
        TextView tvCourseTitle;
        TextView tvCourseTimes;
        TextView tvHours;
        TextView tvTimes;

        public BuyCourseViewHolder(View itemView) {
            super(itemView);
            svdImg = itemView.findViewById(R.id.svd_course_img);
            tvCourseTitle = itemView.findViewById(R.id.tv_course_title);
            tvHours = itemView.findViewById(R.id.tv_hour);
            tvTimes = itemView.findViewById(R.id.tv_times_num);
            tvCourseTimes = itemView.findViewById(R.id.tv_course_times);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
