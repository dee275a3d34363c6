/*
 * Lists course search results as rows with a cover image and a title. The adapter is typed to its
 * own static ViewHolder, so it needs no casts. onCreateViewHolder inflates item_search_course from
 * the parent's context. onBindViewHolder sets the title, loads the trimmed image URL with Phoenix
 * and hooks a click that forwards the bind-time position to the listener. getItemCount treats a
 * null result list as empty.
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
import com.sollato.ProfessionalEye.entity.CourseSearchList;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;

import java.util.List;

public class SearchCourseAdapter extends RecyclerView.Adapter<SearchCourseAdapter.ViewHolder> {

    private Context context;
    private List<CourseSearchList.CoursesDTO> coursesDTO;
    private OnItemClickListener mOnItemClickListener;
    private int screenWidth;
    private int width;

    public SearchCourseAdapter(Context context, List<CourseSearchList.CoursesDTO> coursesDTO) {
        this.context = context;
        this.coursesDTO = coursesDTO;
        screenWidth = QMUIDisplayHelper.getScreenWidth(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.courseTitleTv.setText(coursesDTO.get(position).getTitle());
        // The URL is trimmed, so every course must have a non-null image string.
        Phoenix.with(holder.courseImg)
                .load(coursesDTO.get(position).getImage().trim());

        // The listener is invoked without a null check, so it must be set before results are
        // clicked; the position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls onBindViewHolder against
        // it.
        return coursesDTO == null ? 0 : coursesDTO.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView courseImg;
        TextView courseTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            courseTitleTv = itemView.findViewById(R.id.courseTitle);
            courseImg = itemView.findViewById(R.id.svd_course);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
