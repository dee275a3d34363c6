/*
 * Shows a list of point records, one row per entry, each with a description, a creation time and a
 * point value. The RecyclerView calls onCreateViewHolder to inflate a row and wrap its three text
 * views in a PointViewHolder. It then calls onBindViewHolder to fill that row from the entry at
 * its position and to hook a click that forwards to the listener. The list reference is shared
 * with the caller and can be swapped with setListDTO.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.PointList;

import java.util.List;

public class PointAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PointList.ListDTO> listDTO;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public PointAdapter(Context context, List<PointList.ListDTO> listDTO) {
        this.context = context;
        this.listDTO = listDTO;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Only the reference is replaced, so the caller has to notify the adapter afterwards for the
     * RecyclerView to rebind against the new list.
     */
    public void setListDTO(List<PointList.ListDTO> listDTO){
        this.listDTO = listDTO;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_point, viewGroup,false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        PointViewHolder holder = (PointViewHolder) viewHolder;
        // Each getter result is trimmed, so desc, created_at and point must be non-null strings
        // for every entry.
        holder.tvPointTitle.setText(listDTO.get(i).getDesc().trim());
        holder.tvPointTime.setText(listDTO.get(i).getCreated_at().trim());
        holder.tvPoint.setText(listDTO.get(i).getPoint().trim());
        // The click reports the position i captured at bind time and calls the listener without a
        // null check, so a listener has to be set before rows are clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listDTO.size();
    }

    private class PointViewHolder extends RecyclerView.ViewHolder {

        TextView tvPointTitle,tvPointTime,tvPoint;

        public PointViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPointTitle = itemView.findViewById(R.id.tv_point_title);
            tvPointTime = itemView.findViewById(R.id.tv_point_time);
            tvPoint = itemView.findViewById(R.id.tv_point);
            // The point value uses the shared OswaldMedium typeface held by AppLct.appLct; it is
            // applied once per holder because holders are reused.
            tvPoint.setTypeface(AppLct.appLct.OswaldMedium);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
