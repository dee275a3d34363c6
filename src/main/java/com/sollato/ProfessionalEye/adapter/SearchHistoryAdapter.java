/*
 * Shows past search words as a list of single-text rows. For each new holder, the RecyclerView
 * inflates item_search_history, and the holder keeps its search_word text view. onBindViewHolder
 * writes the entry's word and hooks a click that hands the view and the bind-time position to the
 * listener. The caller's list is held by reference, and a null list counts as empty.
 */
package com.sollato.ProfessionalEye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.SearchHistoryList;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<SearchHistoryList.ListDTO> searchHistoryLists;
    private int screenWidth;
    public SearchHistoryAdapter(Context context, List<SearchHistoryList.ListDTO> searchHistoryLists) {
        this.context = context;
        this.searchHistoryLists = searchHistoryLists;
        screenWidth = QMUIDisplayHelper.getScreenWidth(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.searchKey.setText(searchHistoryLists.get(position).getWord());
        // The listener is called without a null check, so it has to be set before any row is
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from ever indexing into it.
        return searchHistoryLists== null ? 0 : searchHistoryLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView searchKey;

        public ViewHolder(View itemView) {
            super(itemView);
            searchKey = itemView.findViewById(R.id.search_word);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
