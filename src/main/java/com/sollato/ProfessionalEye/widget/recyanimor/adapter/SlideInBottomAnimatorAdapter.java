/*
 * Decorates another adapter. View holders, view types and counts come from the wrapped adapter,
 * and a data observer forwards each change it reports to this wrapper's own observers. On binding,
 * an item at a position beyond any bound before slides up from one list-height below into place.
 * Items at or before the highest position bound so far are reset instead.
 */
package com.sollato.ProfessionalEye.widget.recyanimor.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's adapter and lets each item slide up from the bottom of the list the first time
 * it is shown. Everything else (items, types, changes) is the wrapped adapter's.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SlideInBottomAnimatorAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // In milliseconds, as ObjectAnimator.setDuration takes.
    private static final int DURATION = 300;

    private final T adapter;
    private final RecyclerView recyclerView;
    // Highest position animated so far. It only grows, so scrolling back or rebinding after a data
    // change does not replay the slide.
    private int lastPosition = -1;

    public SlideInBottomAnimatorAdapter(T adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // The RecyclerView observes only this wrapper, so changes to the wrapped adapter's data
        // reach it only through this forwarding.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        if (position > lastPosition) {
            // Starts one full list height below its place, e.g. 1200 px for a list 1200 px tall,
            // and decelerates to 0 over 300 ms.
            ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationY", recyclerView.getMeasuredHeight(), 0);
            slide.setDuration(DURATION);
            slide.setInterpolator(new DecelerateInterpolator());
            slide.start();
            lastPosition = position;
        } else {
            // A recycled holder may still carry an offset from an earlier slide, so the offset is
            // cleared.
            view.setTranslationY(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
