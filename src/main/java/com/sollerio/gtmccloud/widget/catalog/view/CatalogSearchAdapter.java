/*
 * RecyclerView adapter listing search hits, one row per page number with the keyword text found on
 * that page. setList takes a page-to-text map and splits it into parallel lists of pages and texts
 * in the map's iteration order, so row i pairs the i-th key with the i-th value. A LinkedHashMap
 * keeps insertion order, while a plain HashMap gives hash order. Tapping a row reports that row's
 * page number, not its position.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CatalogSearchAdapter extends RecyclerView.Adapter<CatalogSearchAdapter.CatalogSearchViewHolder>{


    class CatalogSearchViewHolder extends RecyclerView.ViewHolder{
        //定义组件

        TextView tv_page,tv_keyword;


        //构造方法
        public CatalogSearchViewHolder(View item) {
            super(item);

            tv_page=item.findViewById(R.id.tv_page);
            tv_keyword=item.findViewById(R.id.tv_keyword);
        }


    }
    /**
     * Starts empty, so getItemCount returns 0 and onBindViewHolder is never reached before setList
     * fills pages and keywords.
     */
    HashMap<Integer, String > map=new LinkedHashMap<>();
    List<String> keywords;
    List<Integer> pages;
    @NonNull
    @Override
    public CatalogSearchAdapter.CatalogSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog_searh_list, parent, false);
        CatalogSearchAdapter.CatalogSearchViewHolder cv = new CatalogSearchAdapter.CatalogSearchViewHolder(item);
        return cv;
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogSearchViewHolder holder, int position) {
        // The page number is wrapped in the page label text. The click listener must be set before
        // any row can be tapped.
        holder.tv_page.setText("第"+String.valueOf(pages.get(position))+"頁");
        holder.tv_keyword.setText(keywords.get(position));
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(pages.get(position)));
    }

    @Override
    public int getItemCount() {
        if(map.size()==0){
            return 0;
        }
        return map.size();
    }

    /**
     * Replaces the data wholesale and redraws every row, since notifyDataSetChanged reports no
     * per-item changes.
     */
    public void setList(HashMap<Integer, String > map){
        this.map=map;
        pages=new ArrayList<>(map.keySet());
        keywords=new ArrayList<>(map.values());

        notifyDataSetChanged();
    }

    interface OnItemClickListener{
        void onItemClick(int index);
    }
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }


}
