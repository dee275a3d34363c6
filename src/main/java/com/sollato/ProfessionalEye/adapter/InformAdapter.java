/*
 * Binds a list of notices to cards that show the trimmed title, the view count followed by the
 * app's "read" string resource, the time, and a cover image loaded through Fresco's Phoenix
 * helper. The inflater is created once in the constructor and reused for every holder. Row clicks
 * are wired on every bind and go to the registered OnItemClickListener with the bound index.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.InformList;

import java.util.List;

public class InformAdapter extends RecyclerView.Adapter {
    private List<InformList.ListDTO> listDTO;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater inflater;

    public InformAdapter(Context context, List<InformList.ListDTO> listDTO) {
        this.context = context;
        this.listDTO = listDTO;
        // The inflater is cached here so onCreateViewHolder does not look it up again for each
        // row.
        inflater=LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /*
     * 用来创建View的，如果已创建的View可以重用就不调用此方法
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_inform, parent, false);
        return new InformViewHolder(rootView);
    }

    /*
     * 用来绑定view上的数据，对控件进行赋值等初始化操作
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        InformViewHolder holder = (InformViewHolder) viewHolder;
        holder.tvInformTitle.setText(listDTO.get(i).getTitle().trim());
        // The count is turned to a string with toString, so a null count throws. A count of 120
        // shows as "120" immediately followed by the read string.
        holder.tvInformRead.setText(listDTO.get(i).getPv().toString().trim()+context.getString(R.string.read));
        holder.tvInformTime.setText(listDTO.get(i).getTime().trim());

        // The image request is sized to 307 by 230 before loading; the trimmed URL string from the
        // item is passed as the source.
        Phoenix.with(holder.svdImg)
                .setWidth(307)
                .setHeight(230)
                .load(listDTO.get(i).getImage().trim());

        // The listener is replaced on every bind and captures this bind's index i. A listener has
        // to be registered before any row is clicked, because the field is called without a null
        // check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listDTO.size();
    }

    /**
     * item样式
     */
    private class InformViewHolder extends RecyclerView.ViewHolder {
        private TextView tvInformTitle, tvInformRead, tvInformTime;
        private SimpleDraweeView svdImg;

        public InformViewHolder(View view) {
            super(view);

            tvInformTitle = view.findViewById(R.id.tv_inform_title);
            tvInformRead = view.findViewById(R.id.tv_inform_read);
            tvInformTime = view.findViewById(R.id.tv_inform_time);
            svdImg = view.findViewById(R.id.svd_inform_img);
        }
    }

}
