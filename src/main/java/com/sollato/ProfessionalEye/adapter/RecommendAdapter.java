/*
 * Displays recommended courses as half-screen-width cards, each with a cover image and a title.
 * The constructor computes one card width from the screen width, and each ContentViewHolder sets
 * its card container to that width. onBindViewHolder then loads the trimmed image URL through
 * Phoenix at the same width. Clicks are attached on each bind only when a listener is already set,
 * and they report the holder's layout position at click time.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CourseEntity> recommendList;
    private OnItemClickListener mOnItemClickListener;

    private int width= 0;
    public RecommendAdapter(Context context, List<CourseEntity> recommendList) {
        this.context = context;
        this.recommendList = recommendList;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // A 1080 px screen gives 1080 / 2 - 29 = 511 px; for an odd screen width, integer division
        // drops the half pixel.
        width = (screenWidth/2)-29;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, viewGroup,false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ContentViewHolder holder = (ContentViewHolder) viewHolder;

        // Both the title and the image URL are trimmed, so both must be non-null for every course.
        holder.tvCourseHead.setText((recommendList.get(i).getTitle().trim()));

        // The image is requested at the card width computed in the constructor, so it matches the
        // container set in the holder.
        Phoenix.with(holder.svdCourse)
                .setWidth(width)
                .load(recommendList.get(i).getImage().trim());

        // Rows bound before the listener was set have no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView svdCourse ;
        AutoLinearLayout llTypeFrag;
        TextView tvCourseHead;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            svdCourse = itemView.findViewById(R.id.svd_course);
            llTypeFrag = itemView.findViewById(R.id.ll_typeFrag);
            tvCourseHead = itemView.findViewById(R.id.tv_course_head);
            // The width is fixed here when the holder is created, so every recycled card keeps the
            // same size.
            ViewGroup.LayoutParams ll = llTypeFrag.getLayoutParams();
            ll.width = width;
            llTypeFrag.setLayoutParams(ll);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
