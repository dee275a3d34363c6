/*
 * Lays out recharge options as equal-width tiles, each showing the option's title, a formatted
 * price and a selected state. The constructor derives one tile width from the screen width, and
 * each ContentViewHolder applies it to its tile container when it is created. onBindViewHolder
 * only fills the text and the selection. Clicks are wired in the holder constructor and report the
 * holder's current layout position, so setOnItemClickListener has to be called before the
 * RecyclerView creates its first holders.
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
import com.sollato.ProfessionalEye.entity.RechargeOption;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    private Context context;
    List<RechargeOption.OptionsDTO> optionsLists;
    private OnItemClickListener mOnItemClickListener;

    private int width= 0;
    public RechargeAdapter(Context context, List<RechargeOption.OptionsDTO> optionsLists) {
        this.context = context;
        this.optionsLists = optionsLists;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // Integer division drops the remainder, so a 1080 px screen gives (1080 - 136) / 3 = 944 /
        // 3 = 314 px per tile.
        width = (screenWidth-136)/3;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bean_recharge, viewGroup,false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ContentViewHolder holder = (ContentViewHolder) viewHolder;

        holder.tvRechargeNum.setText(optionsLists.get(i).getTitle());
        // The price is inserted into the R.string.element format string.
        holder.tvRechargePrice.setText(String.format(context.getString(R.string.element),optionsLists.get(i).getPrice()));
        holder.tvRechargeNum.setTypeface(AppLct.appLct.OswaldMedium);
        // Both branches set the state explicitly, because a recycled holder still carries the
        // selection of the row it showed before.
        if (optionsLists.get(i).isSelect()){
            holder.rlTypeFrag.setSelected(true);
        }else {
            holder.rlTypeFrag.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return optionsLists.size();
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        AutoRelativeLayout rlTypeFrag ;
        TextView tvRechargeNum,tvRechargePrice;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRechargeNum = itemView.findViewById(R.id.tv_recharge_num);
            tvRechargePrice = itemView.findViewById(R.id.tv_recharge_price);
            rlTypeFrag = itemView.findViewById(R.id.rl_typeFrag);
            ViewGroup.LayoutParams ll = rlTypeFrag.getLayoutParams();
            ll.width = width;
            rlTypeFrag.setLayoutParams(ll);
            // This is checked once per holder, so holders built while no listener was set never
            // get a click handler, even if one is set later.
            if (mOnItemClickListener != null) {
                rlTypeFrag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it stays correct after rows move
                        // without a rebind.
                        int pos = getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
