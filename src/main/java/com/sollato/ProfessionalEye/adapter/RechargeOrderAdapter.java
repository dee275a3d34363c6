/*
 * Renders recharge order history rows, each with a status text, a paid amount and a credited
 * amount. The RecyclerView inflates item_recharge_order through the inflater made in the
 * constructor. Each holder looks up its three text views once. onBindViewHolder fills them from
 * the OrderInfo at that position and attaches a click that forwards to the listener. The listener
 * is called directly, so it has to be set before any row is clicked.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.RechargeOrderInfo;

import java.util.List;

public class RechargeOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RechargeOrderInfo.OrderInfo> listDTO;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public RechargeOrderAdapter(Context context, List<RechargeOrderInfo.OrderInfo> listDTO) {
        this.context = context;
        this.listDTO = listDTO;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_recharge_order, viewGroup,false);
        return new RechargeOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        RechargeOrderViewHolder holder = (RechargeOrderViewHolder) viewHolder;
        if (holder !=null) {
            // Only the exact string "0" shows the failure text; any other status, including an
            // empty one, shows the success text. getPayStatus must not return null, or equals
            // throws.
            if (listDTO.get(i).getPayStatus().equals("0")) {
                holder.rechargeStatus.setText("充值失败");
            } else {
                holder.rechargeStatus.setText("充值成功");
            }
            // String concatenation turns a price of 30 into "¥30" and a transfer of 300 into
            // "+300"; a null value would print as "null".
            holder.rechargeSum.setText("¥" + listDTO.get(i).getPrice());
            holder.rechargeNum.setText("+" + listDTO.get(i).getTransfer());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This passes the bind-time position i rather than the holder's current
                    // position.
                    mOnItemClickListener.onItemClick(v, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listDTO.size();
    }

    private class RechargeOrderViewHolder extends RecyclerView.ViewHolder {

        TextView  rechargeStatus,rechargeSum, rechargeNum;
        public RechargeOrderViewHolder(@NonNull View itemView) {
            super(itemView);
             rechargeStatus = itemView.findViewById(R.id.rechargeStatus);
             rechargeSum = itemView.findViewById(R.id.rechargeSum);
             rechargeNum = itemView.findViewById(R.id.rechargeNum);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
