/*
 * Shows course entries as item_course cells of one fixed size, each with a trimmed title and an
 * image. The constructor computes width and height once from the screen width. Every
 * ContentViewHolder applies that size when it is created, and onBindViewHolder fills the text and
 * requests the image at that width. Taps reach the OnItemClickListener only if it was set before
 * the rows were bound.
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
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CourseTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CourseEntity> courseEntity;
    private OnItemClickListener mOnItemClickListener;

    private int width;
    private int height;
    private int screenWidth;

    public CourseTypeAdapter(Context context, List<CourseEntity> courseEntity) {
        this.context = context;
        this.courseEntity = courseEntity;
        screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // Width is half the screen width less 29, and height is 409/532 of the width. A 1080 px
        // screen gives 511 by 392 after integer division. Unlike CourseAdapter, nothing changes
        // these values afterwards.
        width = screenWidth / 2 - 29;
        height = width * 409 / 532;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, viewGroup, false);
        return new ContentViewHolder(view);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        holder.tvCourseHead.setText(courseEntity.get(i).getTitle().trim());
        Phoenix.with(holder.svdCourse)
                .setWidth(width)
                .load(courseEntity.get(i).getImage().trim());
        // Each bind replaces the row's listener. The holder's position is read when the row is
        // tapped, so the reported index follows later moves.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Every entry becomes one cell, since there is a single view type.
        return courseEntity.size();
    }


    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseHead;
        SimpleDraweeView svdCourse;
        AutoLinearLayout llTypeFrag;

        public ContentViewHolder(final View itemView) {
            super(itemView);
            tvCourseHead = itemView.findViewById(R.id.tv_course_head);
            svdCourse = itemView.findViewById(R.id.svd_course);
            llTypeFrag = itemView.findViewById(R.id.ll_typeFrag);

            // Sizing the cell here is enough because width and height never change after
            // construction.
            ViewGroup.LayoutParams layoutParams = llTypeFrag.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            llTypeFrag.setLayoutParams(layoutParams);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
