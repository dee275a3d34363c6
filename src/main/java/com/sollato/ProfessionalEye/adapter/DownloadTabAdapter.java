/*
 * Shows a list of course items as square download cells, each with a two-digit sequence number,
 * the trimmed item name and an icon chosen from the item's download status string. The constructor
 * works out the cell size once from the screen width, and every view holder applies it when it is
 * created. Clicks on the inner frame go to an optional OnItemClickListener with the row's layout
 * position, but only if that listener was registered before the holders were created.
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

public class DownloadTabAdapter extends RecyclerView.Adapter {
    private List<CourseProgress> courseDetList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Side length in pixels shared by every cell; it is fixed in the constructor and is not
     * recalculated if the screen width changes later.
     */
    private int width=0;

    public DownloadTabAdapter(Context context, List<CourseProgress> courseDetList) {
        this.context = context;
        this.courseDetList = courseDetList;
        // Integer division splits the screen width minus 54 px into five equal cells; for a 1080
        // px screen, (1080 - 54) / 5 = 205 px.
        width=(QMUIDisplayHelper.getScreenWidth(context)-54)/5;
    }

    /**
     * item样式
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        private AutoRelativeLayout rlRoot;
        private TextView tvTrainPro, tvTrainGrade;
        private ImageView ivDownloadState;
        private AutoRelativeLayout rlTypeFrag;

        public ContentViewHolder(View view) {
            super(view);
            rlRoot = view.findViewById(R.id.rl_item_root);
            tvTrainPro = view.findViewById(R.id.tv_train_pro);
            tvTrainGrade = view.findViewById(R.id.tv_train_grade);
            ivDownloadState = view.findViewById(R.id.iv_download_state);
            rlTypeFrag = view.findViewById(R.id.rl_typeFrag);
            // The root is made square using the shared width, so each cell is width by width
            // regardless of the layout's XML size.
            ViewGroup.LayoutParams lp = rlRoot.getLayoutParams();
            lp.width = width;
            lp.height = width;
            rlRoot.setLayoutParams(lp);

            // The inner frame is kept square and 26 px smaller than the cell, so a 205 px cell
            // gets a 179 px frame.
            ViewGroup.LayoutParams lp1 = rlTypeFrag.getLayoutParams();
            lp1.width = width-26;
            lp1.height = width-26;
            rlTypeFrag.setLayoutParams(lp1);

            // The listener field is read once here, while the holder is being built, so
            // setOnItemClickListener has to be called before the adapter creates its first holders
            // for clicks to be handled.
            if (mOnItemClickListener != null) {
                rlTypeFrag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read at click time rather than captured at
                        // creation, so it matches the row the holder is currently showing.
                        int pos = getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_course_download, parent, false);
        return new ContentViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        // The display number is 1-based and zero-padded below ten, so index 0 shows "01", index 8
        // shows "09" and index 9 shows "10".
        int pos = i + 1;
        holder.tvTrainPro.setText(pos < 10 ? "0" + pos : pos + "");
        holder.tvTrainGrade.setText(courseDetList.get(i).getName().trim());
        // "over" shows the finished icon, an empty string or "cancel" shows a transparent image,
        // and any other non-null value shows the in-progress icon; a null status leaves the icon
        // as it was.
        if (courseDetList.get(i).getDownloadStatus() != null) {
            if (courseDetList.get(i).getDownloadStatus().equals("over")) {
                holder.ivDownloadState.setImageResource(R.drawable.ic_download_ok);
            } else if (courseDetList.get(i).getDownloadStatus().equals("")) {
                holder.ivDownloadState.setImageResource(R.drawable.transparent);
            } else if (courseDetList.get(i).getDownloadStatus().equals("cancel")) {
                holder.ivDownloadState.setImageResource(R.drawable.transparent);
            } else {
                holder.ivDownloadState.setImageResource(R.drawable.ic_downloading);
            }
        }
    }

    @Override
    public int getItemCount() {
        return courseDetList.size();
    }

}
