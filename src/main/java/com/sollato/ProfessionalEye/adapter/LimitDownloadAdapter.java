/*
 * Shows download tasks with a cover, title, status text, progress bar, downloaded/total size, and
 * a selection checkbox that appears in edit mode. Each bind reads the DownloadInfo at that
 * position. DownloadLimitManager's waiting queue takes priority, and only when the task is not
 * waiting does its status string pick the text and overlay. Clicks, long clicks and checkbox
 * changes are wired once per holder and go to ListItemOnClickerListener with the holder's adapter
 * position, so that listener must be set before the user interacts with any row.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.SpeedUtils;
import com.sollato.ProfessionalEye.file_download.limit.DownloadLimitManager;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.widget.FlikerBar;

import java.util.List;

/**
 * Typed to UploadHolder, so binding uses the holder's fields directly without casting.
 */
public class LimitDownloadAdapter extends RecyclerView.Adapter<LimitDownloadAdapter.UploadHolder> {
    private Context mContext;
    private List<DownloadInfo> mdata;
    private ListItemOnClickerListener mListListener;

    public LimitDownloadAdapter(Context mContext, List<DownloadInfo> mdata) {
        this.mContext = mContext;
        this.mdata = mdata;
    }

    public void setItemListener(ListItemOnClickerListener listener) {
        this.mListListener = listener;
    }

    @NonNull
    @Override
    public UploadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row does not get layout params from the RecyclerView
        // parent at inflation time.
        View view = View.inflate(parent.getContext(), R.layout.item_download_video, null);
        return new UploadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadHolder holder, int position) {
        DownloadInfo info = mdata.get(position);
        holder.tvTitle.setText(info.getTitle());

        Phoenix.with(holder.svdDown)
                .load(info.getCover());
        GenericDraweeHierarchy hierarchy = holder.svdDown.getHierarchy();
        // The waiting overlay and the progress bar are set first on every bind. Only "over" and
        // the in-progress branch replace the overlay, so waiting, cancelled, paused and errored
        // rows keep it; only "over" hides the bar.
        hierarchy.setOverlayImage(mContext.getDrawable(R.drawable.ic_download_wait));
        holder.flikerBar.setVisibility(View.VISIBLE);

        // A task in the manager's waiting set always shows the waiting text, whatever its own
        // status string is, and keeps the waiting overlay that was set above.
        if(DownloadLimitManager.getInstance().isWaiting(info)){
            holder.tvDownStatus.setText("等待中");
        }else {
            if ("cancel".equals(info.getDownloadStatus())) {
                holder.tvDownStatus.setText("已取消");
            } else if ("pause".equals(info.getDownloadStatus())) {
                holder.tvDownStatus.setText("已暂停");
                TLog.e("devtag", "11111111111111  position：" + position + " DownStatus：" + info.getDownloadStatus());
            } else if ("error".equals(info.getDownloadStatus())) {
                holder.tvDownStatus.setText("下载出错");
            } else if ("over".equals(info.getDownloadStatus())) {
                holder.tvDownStatus.setText("已完成");
                holder.flikerBar.setVisibility(View.INVISIBLE);
                hierarchy.setOverlayImage(mContext.getDrawable(R.drawable.transparent));
            } else {
                holder.tvDownStatus.setText(info.getSpeed());
                hierarchy.setOverlayImage(mContext.getDrawable(R.drawable.ic_downloading_bg));
                TLog.e("devtag", "333333333333333  position：" + position + " DownStatus：" + info.getDownloadStatus());
            }
        }
        // Scales bytes to the bar's 0 to 10000 range in float. For 2,500,000 of 10,000,000 bytes
        // the result is 0.25 * 10000 = 2500. If the total is 0, a positive progress gives
        // Infinity, which casts to Integer.MAX_VALUE, and 0/0 gives NaN, which casts to 0.
        int progress = (int) (((float) info.getProgress() * holder.flikerBar.getMaxProgress()) / (float) info.getTotal());
        holder.flikerBar.setProgress(progress);

        // Both byte counts are formatted with the same SpeedUtils helper, so the text reads as
        // current/total in matching units.
        String cuStr = SpeedUtils.currentFileSize(info.getProgress());
        String totalStr = SpeedUtils.currentFileSize(info.getTotal());

        holder.tvPercent.setText(cuStr + "/" + totalStr);
        // The checkbox is shown only while the item's edit flag is on; otherwise it is GONE and
        // takes no space.
        if (info != null && info.getIsEdit()) {
            holder.isSelectCB.setVisibility(View.VISIBLE);
        } else {
            holder.isSelectCB.setVisibility(View.GONE);
        }
        // The checked-change listener is attached when the holder is created, so setChecked here
        // calls onItemSelected whenever it actually changes the box's state during a bind, not
        // only when the user taps it.
        if (info != null && info.getIsSelect()) {
            holder.isSelectCB.setChecked(true);
        } else {
            holder.isSelectCB.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    public class UploadHolder extends RecyclerView.ViewHolder {
        TextView tvDownStatus, tvTitle, tvPercent;
        SimpleDraweeView svdDown;
        FlikerBar flikerBar;
        CheckBox isSelectCB;

        public UploadHolder(View view) {
            super(view);
            flikerBar = view.findViewById(R.id.filker_bar);
            // The maximum is set once per holder, and onBindViewHolder scales progress against it.
            flikerBar.setMaxProgress(10000);
            tvDownStatus = view.findViewById(R.id.tv_down_status);
            svdDown = view.findViewById(R.id.svd_course_down);
            tvTitle = view.findViewById(R.id.tv_course_title);
            tvPercent = view.findViewById(R.id.tv_percent);
            isSelectCB = view.findViewById(R.id.isSelectCB);

            // Every handler reads getAdapterPosition when the event happens, so it reports the
            // row's current position in the adapter rather than the one from when the holder was
            // created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListListener.onItemClicker(v, getAdapterPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListListener.onItemLongClicker(v, getAdapterPosition());
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered afterwards.
                    return true;
                }
            });
            isSelectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mListListener.onItemSelected(getAdapterPosition(), isChecked);
                }
            });

        }
    }


    /**
     * Receives taps, long presses and checkbox changes. onItemSelected passes the new checked
     * state together with the position.
     */
    public interface ListItemOnClickerListener {
        void onItemClicker(View view, int position);

        void onItemLongClicker(View view, int position);

        void onItemSelected(int position, boolean isChecked);
    }

}
