/*
 * Lists course orders in a RecyclerView, one item_course_order row per CourseOrderList.ListDTO.
 * CourseOrderViewHolder looks up the row's views once. onBindViewHolder then fills them from the
 * entry at that position: title, pay status with its pay button, teaching hours, allowed times,
 * teaching days, price and image. Row taps go to whichever OnItemClickListener
 * setOnItemClickListener last stored, read when the row is tapped.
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
import com.sollato.ProfessionalEye.entity.CourseOrderList;

import java.util.List;

public class CourseOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CourseOrderList.ListDTO> listDTO;
    private OnItemClickListener mOnItemClickListener;

    public CourseOrderAdapter(Context context, List<CourseOrderList.ListDTO> listDTO) {
        this.context = context;
        this.listDTO = listDTO;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_course_order, viewGroup, false);
        return new CourseOrderViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CourseOrderViewHolder holder = (CourseOrderViewHolder) viewHolder;

        holder.tvCourseTitle.setText(listDTO.get(position).getTitle().trim());

        // Pay status -1, 0 and 1 show failed, awaiting payment and paid. Only 0 makes the pay
        // button visible, and any other value shows no status text.
        holder.tvCourseOrderStatus.setText("");
        // Status text and pay button are reset before the checks. Otherwise a recycled row that
        // showed an order awaiting payment would keep its button when showing an order in another
        // state.
        holder.orderPay.setVisibility(View.GONE);
        if (listDTO.get(position).getPayStatus()==-1) {
            holder.tvCourseOrderStatus.setText("支付失败");
        } else if (listDTO.get(position).getPayStatus()==0) {
            holder.tvCourseOrderStatus.setText("待付款");
            holder.orderPay.setVisibility(View.VISIBLE);
        } else if (listDTO.get(position).getPayStatus()==1) {
            holder.tvCourseOrderStatus.setText("支付成功");
        }

        // Hours, times and days are joined to fixed labels and unit suffixes by string
        // concatenation.
        holder.tvCourseTime.setText("共计时长" +  listDTO.get(position).getTeachHour()+ "小时");
        holder.tvTimes.setText("限制次数" +  listDTO.get(position).getTimes()+ "次");
        holder.tvCourseDay.setText( listDTO.get(position).getTeachTime()+ "天");

        // The same price value fills both the pay amount and the gold bean count.
        holder.payAmount.setText(listDTO.get(position).getPrice());
        holder.orderGoldBeanNum.setText(listDTO.get(position).getPrice());
        Phoenix.with(holder.svdImg).load(listDTO.get(position).getImage().trim());

        // The listener is replaced on every bind and captures this bind's position rather than
        // reading it at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {

        // The row count follows the caller's list as it stands, because the adapter holds the list
        // reference it was given.
        return listDTO.size();
    }


    private class CourseOrderViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView svdImg;
        TextView tvCourseTitle;
        TextView tvCourseOrderStatus;
        TextView tvCourseTime;
        TextView tvTimes;
        TextView tvCourseDay;

        TextView payAmount;
        TextView orderGoldBeanNum;
        TextView orderPay;


        /**
         * Views are looked up once per holder, so each bind only sets their contents.
         */
        public CourseOrderViewHolder(View itemView) {
            super(itemView);
            tvCourseTitle = itemView.findViewById(R.id.tv_order_title);
            tvCourseOrderStatus = itemView.findViewById(R.id.orderStatus);
            tvCourseTime = itemView.findViewById(R.id.tv_course_time);
            tvTimes = itemView.findViewById(R.id.tv_course_times);
            tvCourseDay = itemView.findViewById(R.id.tv_course_day);

            payAmount =itemView.findViewById(R.id.payAmount);
            orderGoldBeanNum =itemView.findViewById(R.id.orderGoldBean);
            svdImg =  itemView.findViewById(R.id.svd_course_img);
            orderPay =itemView.findViewById(R.id.orderPay);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
