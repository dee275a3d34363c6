/*
 * Shows a course's training steps as equal square cells, one item_course_train row per
 * CourseProgress. Each cell has a two-digit step number, the step name and a downloaded mark. Cell
 * size is computed once in the constructor and applied as each holder is created. A row is drawn
 * selected if its entry says so or if its position matches selectedIndex, which updateClickUi sets
 * before rebinding every row. Taps on a cell go to the OnItemClickListener.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.CourseProgress;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class CourseDetAdapter extends RecyclerView.Adapter {
    private Context context;
    private int width = 0;
    private int selectedIndex = -1;
    private OnItemClickListener mOnItemClickListener;

    private List<CourseProgress> courseDetList;

    public CourseDetAdapter(Context context, List<CourseProgress> courseDetList) {
        this.context = context;
        this.courseDetList = courseDetList;

        // Screen width less 184, split five ways, is used for both sides of each cell. A 1080 px
        // screen gives (1080 - 184) / 5 = 179, truncated from 179.2.
        width = (QMUIDisplayHelper.getScreenWidth(context) - 184) / 5;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Marks one position as selected and rebinds all rows. The starting value -1, or any index
     * outside the list, selects no row by index. Entries whose isSelect is true stay selected
     * either way.
     */
    public void updateClickUi(int clickId) {
        selectedIndex = clickId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_train, viewGroup, false);
        return new ContentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;

        // Steps 1 to 9 get a leading zero: position 0 shows 01, position 8 shows 09 and position 9
        // shows 10.
        holder.tvTrainPro.setText(((i + 1) < 10) ? ("0" + (i + 1)) : ((i + 1) + "") );
        holder.tvTrainGrade.setText(courseDetList.get(i).getName().trim());

        if (courseDetList.get(i).isSelect()) {
            holder.rlTypeFrag.setSelected(true);
        } else {
            if (selectedIndex == i) {
                holder.rlTypeFrag.setSelected(true);
            } else {
                holder.rlTypeFrag.setSelected(false);
            }
        }

        // Any exception while reading the download status, such as a null status, is caught and
        // printed. Binding then continues, and the icon stays as the holder last had it.
        try {
            if (courseDetList.get(i).getDownloadStatus().equals("over")) {
                holder.ivDownloadState.setImageResource(R.drawable.ic_download_ok);
            } else {
                holder.ivDownloadState.setImageResource(R.drawable.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return courseDetList.size();
    }


    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvlevelTitle, tvTrainPro, tvTrainGrade;
        ImageView ivDownloadState;
        AutoRelativeLayout rlTypeFrag;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvTrainPro = itemView.findViewById(R.id.tv_train_pro);
            tvTrainGrade = itemView.findViewById(R.id.tv_train_grade);
            ivDownloadState = itemView.findViewById(R.id.iv_download_state);
            rlTypeFrag = itemView.findViewById(R.id.rl_typeFrag);
            tvlevelTitle = itemView.findViewById(R.id.levelTitle);

            ViewGroup.LayoutParams layoutParams = rlTypeFrag.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            rlTypeFrag.setLayoutParams(layoutParams);

            // The listener is attached only if one was set before this holder was created. It sits
            // on the cell rather than the whole row, and the position is read at tap time.
            if (mOnItemClickListener != null) {
                rlTypeFrag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, position);
                    }
                });
            }

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
