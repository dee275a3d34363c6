/*
 * Lays out a course catalogue as one flat RecyclerView list in which each CourseEntity's type
 * picks the row: 1 is a group title, 2 is a course cell, and any other value is an empty item_null
 * row. getItemViewType does more than classify. It sets singleFlag from the group title and
 * recomputes the shared width and height fields. ContentViewHolder reads those fields when it is
 * created, and onBindViewHolder reads them on each bind. Sizes therefore depend on getItemViewType
 * having run for a row just before its holder is created or bound, and RecyclerView asks a row's
 * type before doing either. Title taps and cell taps go to the two callbacks of
 * OnItemClickListener.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_TITLE = 1; //标题
    public static final int TYPE_CONTENT = 2; //内容项

    private Context context;
    private List<CourseEntity> courseEntity;
    private OnItemClickListener mOnItemClickListener;


    /**
     * Cell size in pixels, shared by all content rows. The constructor starts it at the half-width
     * size. For example, a 1080 px screen gives 1080 / 2 - 29 = 511 wide and 511 * 409 / 532 = 392
     * high, with integer division truncating.
     */
    private int width;
    private int height;
    private int screenWidth;
    /**
     * True while the group being sized has a title whose count is exactly 1. It is package-visible
     * and also read through getSingleFlag.
     */
    boolean singleFlag = false;

    public CourseAdapter(Context context, List<CourseEntity> courseEntity) {
        this.context = context;
        this.courseEntity = courseEntity;
        screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        width = screenWidth / 2 - 29;
        height = width * 409 / 532;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Besides returning the type, this updates shared state. A title row sets singleFlag from its
     * count; a content row first asks its own group's title, then recomputes width and height from
     * that flag, so sizes follow the row's group whichever row was asked before.
     */
    @Override
    public int getItemViewType(int position) {
        if (courseEntity.get(position).getType() == TYPE_TITLE) {
            CourseEntity titleEntity = courseEntity.get(position);
            // A null count is treated like any count other than 1, which gives the half-width
            // size.
            if (titleEntity.getCount() != null && titleEntity.getCount() == 1) {
                singleFlag = true;
            } else {
                singleFlag = false;
            }
            return TYPE_TITLE;
        } else if (courseEntity.get(position).getType() == TYPE_CONTENT) {
            // The row's own group title sets singleFlag.
            for (int t = position - 1; t >= 0; t--) {
                if (courseEntity.get(t).getType() == TYPE_TITLE) {
                    getItemViewType(t);
                    break;
                }
            }
            // Single-course groups get a full-width cell: on a 1080 px screen that is 1080 - 29 =
            // 1051 wide by a fixed 580 high. Other groups get the half-width size, e.g. 511 by
            // 392.
            if (singleFlag) {
                width = screenWidth - 29;
                height = 580;
            } else {
                width = screenWidth / 2 - 29;
                height = width * 409 / 532;
            }
            return TYPE_CONTENT;
        } else {
            return TYPE_HEAD;
        }
    }

    /**
     * Returns the flag as left by the last row whose type was requested (a content row's is its
     * group's).
     */
    public boolean getSingleFlag() {
        return singleFlag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each type gets its own layout and holder. A head or unknown type gets the item_null
        // layout, and NullHolder binds nothing to it.
        switch (vType) {
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.item_course_title, viewGroup, false);
                return new TitleViewHolder(titleView);
            case TYPE_CONTENT:
                View contentView = inflater.inflate(R.layout.item_course, viewGroup, false);
                return new ContentViewHolder(contentView);
            default:
                View nullView = inflater.inflate(R.layout.item_null, viewGroup, false);
                return new NullHolder(nullView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder's own view type is used, so head rows fall through the switch untouched.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case TYPE_CONTENT:
                ContentViewHolder contentHolder = (ContentViewHolder) viewHolder;
                contentHolder.tvCourseHead.setText(courseEntity.get(i).getTitle().trim());
                // user type 3: the first item spans the full screen width
                boolean userType3 = PreferencesUtil.getSaveUserType(context) == 3;
                boolean fullWidth = userType3 & (i == 0);
                // The cell takes the size getItemViewType last computed, so a recycled cell does
                // not keep another row's size; the first cell of user type 3 is full screen width.
                ViewGroup.LayoutParams cellParams = contentHolder.llTypeFrag.getLayoutParams();
                cellParams.width = fullWidth ? screenWidth : width;
                cellParams.height = height;
                contentHolder.llTypeFrag.setLayoutParams(cellParams);

                // The image request is sized to the shared width, not to the full screen width
                // given to the first user-type-3 cell.
                Phoenix.with(contentHolder.svdCourse)
                        .setWidth(width)
                        .load(courseEntity.get(i).getImage().trim());
                break;
            case TYPE_TITLE:
                TitleViewHolder titleHolder = (TitleViewHolder) viewHolder;
                titleHolder.tvCourseTitle.setText(courseEntity.get(i).getTitle().trim());
                // The title at position 1 gets one background image, and any later title gets
                // another. A title at position 0 has none set here and keeps the one its layout or
                // a recycled holder already had.
                if (i == 1) {
                    titleHolder.titleImgBg.setImageResource(R.mipmap.eyes_system);
                } else if (i > 1 && courseEntity.get(i).getType() == TYPE_TITLE) {
                    titleHolder.titleImgBg.setImageResource(R.mipmap.eyes_monomial);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Every entry is counted, heads and titles included, so adapter positions index straight
        // into courseEntity.
        return courseEntity.size();
    }

    //第一级条件布局
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseTitle;
        ImageView titleImgBg;

        public TitleViewHolder(final View itemView) {
            super(itemView);
            tvCourseTitle = itemView.findViewById(R.id.tv_course_title);
            titleImgBg = itemView.findViewById(R.id.title_img_bg);
            // The listener is set once per holder and reads getLayoutPosition at tap time. It
            // therefore reports the row's current position rather than one captured at bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    mOnItemClickListener.onItemTitleClick(v, position);
                }
            });
        }
    }

    //第二级内容布局
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseHead;
        SimpleDraweeView svdCourse;
        AutoLinearLayout llTypeFrag;

        public ContentViewHolder(final View itemView) {
            super(itemView);
            tvCourseHead = itemView.findViewById(R.id.tv_course_head);
            svdCourse = itemView.findViewById(R.id.svd_course);
            llTypeFrag = itemView.findViewById(R.id.ll_typeFrag);

            // Cell size is set when the holder is created, from width and height as they are at
            // that moment, and again on each bind.
            ViewGroup.LayoutParams layoutParams = llTypeFrag.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            llTypeFrag.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, position);
                }
            });

        }
    }

    private class NullHolder extends RecyclerView.ViewHolder {

        public NullHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onItemClick receives taps on course cells and onItemTitleClick receives taps on group
     * titles. Both get the tapped row's layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemTitleClick(View view, int position);
    }
}
