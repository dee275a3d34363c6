/*
 * Lists eye-test records in a RecyclerView, showing the right-eye, left-eye and both-eyes readings
 * (each converted through a fixed lookup table) along with the date. Every row is a LeftSlideView
 * built in code, with the record layout as its content and a menu layout that can be swiped open.
 * The adapter remembers the most recently opened row, and restoreItemView closes that row when a
 * touch falls outside it. The delete button in the menu removes the record through the greenDAO
 * manager first and then from the backing list, and then refreshes the whole list.
 */
package com.sollato.ProfessionalEye.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfo;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfoDao;
import com.sollato.ProfessionalEye.greendao.dbManager.EyeDegreeDbManager;
import com.lw.leftslidelib.DPIUtil;
import com.lw.leftslidelib.LeftSlideView;

import java.util.List;

public class EyeDegreeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Holds the most recently opened slide row. It is set only when a row opens and is never
     * cleared when a row closes, so restoreItemView may act on a row that is already closed.
     */
    private LeftSlideView mLeftSlideView;
    private List<EyeDegreeInfo> eyeDegreeList;
    private LayoutInflater inflater;

    public EyeDegreeAdapter(Context mContext, RecyclerView mRecyclerView, List<EyeDegreeInfo> eyeDegreeList) {
        this.mContext = mContext;
        this.mRecyclerView = mRecyclerView;
        this.eyeDegreeList = eyeDegreeList;
    }

    /**
     * Replaced by each onCreateViewHolder call, so after inflation it only refers to the menu of
     * the last holder created.
     */
    View menuView = null;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row container is built in code with full width and a fixed height of 100 dp, instead
        // of being inflated into the parent.
        LeftSlideView leftSlideView = new LeftSlideView(mContext);
        leftSlideView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(100)));
        inflater = LayoutInflater.from(mContext);

        // Both layouts are inflated without a parent, so any layout params set on their root
        // elements in XML are not applied here.
        View contentView = inflater.inflate(R.layout.item_eye_record, null);
        menuView = inflater.inflate(R.layout.layout_menu, null);

        // Under Android's View contract, setting a listener (even one that does nothing) makes the
        // content view clickable.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //Add menu and content to layout.
        leftSlideView.addContentView(contentView);
        leftSlideView.addMenuView(menuView);

        leftSlideView.setRecyclerView(mRecyclerView);

        //Update current open menu.
        leftSlideView.setStatusChangeLister(new LeftSlideView.OnDelViewStatusChangeLister() {
            @Override
            public void onStatusChange(boolean openOrClose) {
                if (openOrClose) {
                    mLeftSlideView = leftSlideView;
                }
            }
        });

        return new EyeDegreeHolder(leftSlideView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EyeDegreeHolder myViewHolder = (EyeDegreeHolder) holder;
        if (myViewHolder != null ){
            myViewHolder.rightDataTv.setText(getEyeDegreeResult(eyeDegreeList.get(position).getRightEye()));
            myViewHolder.leftDataTv.setText(getEyeDegreeResult(eyeDegreeList.get(position).getLeftEye()));
            myViewHolder.doubleDataTv.setText(getEyeDegreeResult(eyeDegreeList.get(position).getDoubleEyes()));
            myViewHolder.dateTv.setText(eyeDegreeList.get(position).getDate());
        }

        // A new delete listener is attached on every bind, replacing the previous one, and it
        // captures the position this bind was made for.
        myViewHolder.itemView.findViewById(R.id.eyeRecordDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EyeDegreeInfo mItem = eyeDegreeList.get(position);
                    EyeDegreeInfoDao eyeDegreeInfoDao = (EyeDegreeInfoDao) EyeDegreeDbManager.getInstance().getAbstractDao();
                    eyeDegreeInfoDao.delete(mItem);
                    // The database row is deleted before the list entry is removed, and
                    // notifyDataSetChanged rebinds every visible row, so each listener picks up
                    // its row's new position after the shift.
                    eyeDegreeList.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return eyeDegreeList.size();
    }



    public static class EyeDegreeHolder extends RecyclerView.ViewHolder {

        TextView rightDataTv;
        TextView leftDataTv;
        TextView doubleDataTv;
        TextView dateTv;

        public EyeDegreeHolder(@NonNull View itemView) {
            super(itemView);
            rightDataTv = itemView.findViewById(R.id.rightDataTv);
            leftDataTv = itemView.findViewById(R.id.leftDataTv);
            doubleDataTv = itemView.findViewById(R.id.doubleDataTv);
            dateTv = itemView.findViewById(R.id.dateTv);
        }
    }



    /**
     * Expects a point in window coordinates, because it is compared against getLocationInWindow,
     * and closes the remembered row only when the point falls outside that row's bounds.
     */
    public void restoreItemView(Point point) {
        //Click the other Item to close the current item.
        if (mLeftSlideView != null) {
            int[] location = new int[2];
            mLeftSlideView.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int width = mLeftSlideView.getWidth();
            int height = mLeftSlideView.getHeight();

            // The bounds are inclusive on every edge. For a row at (0, 300) that is 1080 by 300,
            // the point (500, 700) has y greater than 600, so the row is reset, while (500, 600)
            // leaves it open.
            if (point.x < x || point.y < y || point.x > (x + width) || point.y > (y + height)) {
                mLeftSlideView.resetDelStatus();
            }

        }
    }


    /**
     * Matches the stored reading against exactly twelve string values, so for example "0.5" shows
     * "4.7" and "1.0" shows "5.0"; the comparison is textual, so "1" or "0.50" goes to the
     * default.
     */
    private String getEyeDegreeResult(String candidateDegree){
        switch (candidateDegree){
            case "0.12":
                return "4.1";
            case "0.15":
                return "4.2";
            case "0.2":
                return "4.3";
            case "0.25":
                return "4.4";
            case "0.3":
                return "4.5";
            case "0.4":
                return "4.6";
            case "0.5":
                return "4.7";
            case "0.6":
                return "4.8";
            case "0.8":
                return "4.9";
            case "1.0":
                return "5.0";
            case "1.2":
                return "5.1";
            case "1.5":
                return "5.2";
            // Any unlisted value falls through to "4.0". A null argument throws a
            // NullPointerException from the switch on String.
            default:
                return "4.0";
        }
    }
}
