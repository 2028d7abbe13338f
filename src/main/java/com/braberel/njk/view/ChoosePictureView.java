/*
 * A grid of picked images with a trailing "add" tile, used to collect up to maxCount pictures.
 * mediaList holds the pictures and, when there is room, a final LocalMedia whose path is the
 * literal "add". The inner adapter draws that entry as a placeholder with no delete button and
 * every other entry as a rounded image with a delete button. Image and delete taps go to listener
 * classes that receive this view and the row position. setList rebuilds the list and re-adds the
 * placeholder, and getList returns the pictures without it.
 */
package com.braberel.njk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.braberel.njk.R;

import shared.app.core.listener.GoodsSkuListener;
import shared.njk.app.image.ImageLoader;
import g.n.a.j0.GridSpacingDecoration;
import app.common.core.widget.PictureDeleteClickListener;
import app.common.core.widget.PictureImageClickListener;

import java.util.ArrayList;
import java.util.List;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 多图选择列表
 */
public class ChoosePictureView extends RecyclerView {
    /**
     * The constructor and setList each put the "add" entry only at the end; the list starts with
     * just that entry, so an empty grid shows one add tile.
     */
    public final List<LocalMedia> mediaList = new ArrayList<>();
    public PictureAdapter adapter;
    public Context context;
    public int spanCount = 3;  // 列数
    /**
     * Only checked in setList. With 6, passing 6 pictures leaves no add tile, while 5 pictures
     * give 6 entries with the add tile last. setMaxCount takes effect at the next setList.
     */
    public int maxCount = 6;   // 最大图片数量
    /**
     * spanCount, sidePadding and itemSpacing are read only in the constructor, so changing them
     * afterwards does not resize or re-space the grid.
     */
    public int sidePadding = 80;   // 左右内间距dp
    public int itemSpacing = 10;   // 列表item之间间距dp
    /**
     * Computed once in the constructor and applied as both width and height of every image, so the
     * tiles are square.
     */
    public int itemSize;   // 列表item尺寸
    public GoodsSkuListener clickListener;

    public class PictureAdapter extends RecyclerView.Adapter {

        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView image, deleteButton;

            public PictureViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_gallery_upload_image);
                FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
                imageLayoutParams.width = imageLayoutParams.height = itemSize;

                deleteButton = itemView.findViewById(R.id.iv_gallery_upload_delete);
            }
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_gallery_upload_list, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            // The placeholder is recognised only by its path string. It is still handed to
            // ImageLoader, but with def_choose_pic, while real pictures get def_main_banner.
            if (TextUtils.equals("add", mediaList.get(position).getPath())) {
                ImageLoader.loadRoundImage(context, mediaList.get(position).getPath(), pictureViewHolder.image, 10,
                        R.drawable.def_choose_pic);
                pictureViewHolder.deleteButton.setVisibility(GONE);
            } else {
                ImageLoader.loadRoundImage(context, mediaList.get(position).getPath(), pictureViewHolder.image, 10,
                        R.drawable.def_main_banner);
                pictureViewHolder.deleteButton.setVisibility(VISIBLE);
            }

            // New listeners are made on every bind and capture the position at bind time; they
            // stay correct only until the list changes and the rows are rebound.
            pictureViewHolder.image.setOnClickListener(new PictureImageClickListener(ChoosePictureView.this, position));

            pictureViewHolder.deleteButton.setOnClickListener(new PictureDeleteClickListener(ChoosePictureView.this, position));
        }
    }

    public ChoosePictureView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.recyclerViewStyle);

        this.context = context;
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath("add");
        mediaList.add(localMedia);

        // Example: if the screen is 1080 px wide and dp2px(80) returns 240, itemSize is (1080 -
        // 240) / 3 = 280 px, with integer division dropping any remainder.
        itemSize = (ViewUtils.getScreenWidth(this.context) - ViewUtils.dp2px(this.context, sidePadding)) / spanCount;
        addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(this.context, itemSpacing), spanCount));
        setLayoutManager(new GridLayoutManager(this.context, spanCount));
        adapter = new PictureAdapter();
        setAdapter(adapter);
    }


    /**
     * Returns a new list that shares the entries, with a trailing "add" entry removed; when the
     * grid is full nothing is removed. It reads the last element without a size check, so
     * mediaList must not be empty, which holds after construction and after setList whenever
     * maxCount is above zero.
     */
    public List<LocalMedia> getList() {
        List<LocalMedia> list = new ArrayList<>();
        list.addAll(mediaList);
        if (TextUtils.equals("add", list.get(list.size() - 1).getPath())) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * Returns the live list, including any "add" entry. Edits made through it bypass the
     * placeholder handling and are not shown until the adapter is notified.
     */
    public List<LocalMedia> getListAll() {
        return mediaList;
    }

    public void setList(List<LocalMedia> list) {
        mediaList.clear();
        // The caller's entries are copied into mediaList, so the caller's list object is not kept.
        mediaList.addAll(list);

        if (mediaList.size() < maxCount) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("add");
            mediaList.add(localMedia);
        }

        // Rebinds every row, which also refreshes the positions captured by the click listeners.
        adapter.notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Overloads View.setOnClickListener rather than overriding it, because the parameter type
     * differs. The listener lands in a public field that the picture click listeners can reach
     * through the view they are given.
     */
    public void setOnClickListener(GoodsSkuListener clickListener) {
        this.clickListener = clickListener;
    }
}
