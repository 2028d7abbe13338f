/*
 * Shows each post's research title in a row made of one TextView. The list passed in is kept as is
 * and edited in place by setList, so the caller's list changes too.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.bean.PostListBean;

import java.util.List;

/**
 * The pinned posts above a goods' post list, one title a row.
 */
public class PostTopAdapter extends BaseAdapter {
    public final Context context;
    public final List<PostListBean> list;

    public PostTopAdapter(Context context, List<PostListBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<PostListBean> getList() {
        return list;
    }

    /**
     * The rows become those of posts.
     */
    public void setList(List<PostListBean> posts) {
        // posts must be a different list from this one: passing getList() here empties it before
        // copying, which leaves no rows.
        list.clear();
        list.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the item_post_top layout must be a TextView, since it is cast here; a
        // recycled row is reused as is.
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.item_post_top, null));
        view.setText(list.get(position).getResearchTitle());
        return view;
    }
}
