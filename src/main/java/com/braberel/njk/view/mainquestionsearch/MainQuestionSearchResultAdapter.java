/*
 * Renders a mixed search-result list in a RecyclerView. Each entry of listBeans picks its row
 * layout from its arp code, and a null entry stands for the load-more footer. getItemViewType maps
 * each position to a type, onCreateViewHolder inflates the matching layout into one of four holder
 * classes, and onBindViewHolder fills that holder from the same list position. Row clicks go
 * through an OnItemClickListener built on each bind, which reports the position to the
 * IOnItemClickListener given to the constructor. The footer's look depends on the isMore flag set
 * through setIsMore.
 */
package com.braberel.njk.view.mainquestionsearch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braberel.njk.R;
import com.braberel.njk.bean.MainQuestionBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GlideLoadUtils;

import java.util.List;

public class MainQuestionSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as is, not copied. Null entries are footer slots, and every other
     * entry is read by position when rows are typed and bound.
     */
    private List<MainQuestionBean.InformationBean.ListBean> listBeans  ;
    private Context context;
    /**
     * May be null; OnItemClickListener checks for null before calling it.
     */
    private IOnItemClickListener clickListener;
    /**
     * Picks between the loading view and the end view in the footer; it stays false until
     * setIsMore is called.
     */
    private boolean isMore;

    public MainQuestionSearchResultAdapter(Context context, List<MainQuestionBean.InformationBean.ListBean> listBeans, IOnItemClickListener clickListener) {
        this.context           = context;
        this.listBeans         = listBeans;
        this.clickListener     = clickListener;
    }

    // 条目类型
    public static final int TYPE_A = 0;
    public static final int TYPE_R = 1;
    public static final int TYPE_P = 2;
    public static final int TYPE_B = 3;

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer slot, so it is tested before any field of the entry is
        // read.
        if (listBeans.get(position) == null){
            return TYPE_B;
        }else {
            if (TextUtils.equals(listBeans.get(position).arp,"a")){
                return TYPE_A;
            }else if(TextUtils.equals(listBeans.get(position).arp,"r")){
                return TYPE_R;
            }else if(TextUtils.equals(listBeans.get(position).arp,"p")){
                return TYPE_P;
            }
            // An unknown or null arp falls back to the base adapter's default of 0. That equals
            // TYPE_A, so such entries are bound through AHolder.
            return super.getItemViewType(position);
        }
    }

    /**
     * 入口，根据type创建不同的ViewHolder，实现ViewHolder复用，提升效率
     *
     * @param viewType 这个type是通过getItemViewType()方法返回的type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout. The default case gives any other value the same
        // layout and holder as TYPE_A, though getItemViewType only returns the four declared
        // types.
        switch (viewType) {
            case TYPE_P: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pests_gallery_item, parent, false);
                return new PHolder(view);
            }
            case TYPE_R: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_list_item, parent, false);
                return new RHolder(view);
            }
            case TYPE_A:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_search_item, parent, false);
                return new AHolder(view);
            }
            case TYPE_B:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_view_load_more, parent, false);
                return new BHolder(view);
            }
            default:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_search_item, parent, false);
                return new AHolder(view);
            }

        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is fixed at bind time, so a click reports the right index only until the
        // list changes and this row is bound again.
        OnItemClickListener onItemClickListener = new OnItemClickListener(position);
        // The holder checks are separate ifs, but each holder is exactly one of the four classes,
        // so only one block runs per bind.
        if (holder instanceof AHolder) {
            final AHolder aHolder = (AHolder) holder;
            // The avatar is cropped to a circle. The same mipmap shows while loading, when the URL
            // is null and when loading fails.
            Glide.with(context).load(listBeans.get(position).userImg).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.moren).fallback(R.mipmap.moren).error(R.mipmap.moren)).into(aHolder.iv_avatar);
            aHolder.labelName.setBackgroundResource(CommonUtils.getImageResId(listBeans.get(position).expertStatus,listBeans.get(position).labelName));
            final String userName = listBeans.get(position).userName ;

            String s = userName;
            // Names longer than 10 characters are cut: a 14-character name becomes its first 10
            // characters plus "...", 13 in all. Null, empty or short names pass through unchanged.
            if (!TextUtils.isEmpty(s) && s.length() > 10) {
                s = s.substring(0, 10) + "...";
            }
            String finalS = s;
            aHolder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is looked up when the click happens, using the position captured at
                    // bind time.
                    CommonUtils.startActivity(context,listBeans.get(position));
                }
            });
            aHolder.tv_name.setText(finalS);
            aHolder.tv_address.setText(listBeans.get(position).address);
            aHolder.tv_content.setText(listBeans.get(position).message);
            String createDate = listBeans.get(position).createDate ;
            // CommonUtils.getTimeStr1 turns the raw date string into the displayed text; R rows
            // use it on recoverDate as well.
            String timeStr = CommonUtils.getTimeStr1(createDate);
            aHolder.tv_date.setText(timeStr);
            //图片
            if (listBeans.get(position).askImgEntities != null &&listBeans.get(position).askImgEntities.size() > 0) {
                aHolder.ll_icon.setVisibility(View.VISIBLE);

                // Unused slots are INVISIBLE rather than GONE, so the filled slots keep their
                // place in the row.
                if (listBeans.get(position).askImgEntities.size() == 1) {//一张图片
                    aHolder.iv_icon_1.setVisibility(View.VISIBLE);
                    aHolder.iv_icon_2.setVisibility(View.INVISIBLE);
                    aHolder.iv_icon_3.setVisibility(View.INVISIBLE);

                    Glide.with(context).load(listBeans.get(position).askImgEntities.get(0).img).into(aHolder.iv_icon_1);
                } else if (listBeans.get(position).askImgEntities.size() == 2) {//两张图片
                    aHolder.iv_icon_1.setVisibility(View.VISIBLE);
                    aHolder.iv_icon_2.setVisibility(View.VISIBLE);
                    aHolder.iv_icon_3.setVisibility(View.INVISIBLE);

                    Glide.with(context).load(listBeans.get(position).askImgEntities.get(0).img).into(aHolder.iv_icon_1);
                    Glide.with(context).load(listBeans.get(position).askImgEntities.get(1).img).into(aHolder.iv_icon_2);

                } else {//三张图片
                    aHolder.iv_icon_1.setVisibility(View.VISIBLE);
                    aHolder.iv_icon_2.setVisibility(View.VISIBLE);
                    aHolder.iv_icon_3.setVisibility(View.VISIBLE);

                    Glide.with(context).load(listBeans.get(position).askImgEntities.get(0).img).into(aHolder.iv_icon_1);
                    Glide.with(context).load(listBeans.get(position).askImgEntities.get(1).img).into(aHolder.iv_icon_2);
                    Glide.with(context).load(listBeans.get(position).askImgEntities.get(2).img).into(aHolder.iv_icon_3);
                }

            } else {
                aHolder.ll_icon.setVisibility(View.GONE);
            }
            // A tap on the whole row goes through the position listener, while the avatar tap
            // above goes to CommonUtils instead.
            aHolder.itemView.setOnClickListener(v-> onItemClickListener.onClick(v));
        }

        if (holder instanceof RHolder){
            final RHolder rHolder = (RHolder) holder;
            rHolder.title.setText(listBeans.get(position).subject);
            rHolder.date.setText(CommonUtils.getTimeStr1(listBeans.get(position).recoverDate));
            rHolder.views.setText(listBeans.get(position).clickViews + "次浏览");
            // GlideLoadUtils takes the context cast to Activity, so R and P rows need the adapter
            // to be built with an Activity context. Any other context throws ClassCastException
            // here.
            GlideLoadUtils.getInstance().glideLoad((Activity) context, listBeans.get(position).coverImg,
                    rHolder.icon, R.mipmap.img_load_failure, 5);
            rHolder.itemView.setOnClickListener(v-> onItemClickListener.onClick(v));
            rHolder.itemView.setOnClickListener(v-> onItemClickListener.onClick(v));

        }
        if (holder instanceof PHolder){
            final PHolder pHolder = (PHolder) holder;
            pHolder.tv_crop_name.setText(listBeans.get(position).cropName);
            pHolder.tv_pests_name.setText(listBeans.get(position).name);
            pHolder.tv_item_title.setText(listBeans.get(position).synopsis);
            pHolder.views.setText(listBeans.get(position).browseNum + "次浏览");
            // A cover string holding several comma-separated URLs shows only its first, so
            // "a.jpg,b.jpg" loads "a.jpg". A single URL or an empty value is passed on whole.
            if (!TextUtils.isEmpty(listBeans.get(position).coverImg)&&listBeans.get(position).coverImg.contains(",")){
                String[] split = listBeans.get(position).coverImg.split(",");
                String str = split[0];
                GlideLoadUtils.getInstance().glideLoad((Activity) context, str,
                        pHolder.icon, R.mipmap.img_load_failure, 5);
            }else {
                GlideLoadUtils.getInstance().glideLoad((Activity) context, listBeans.get(position).coverImg,
                        pHolder.icon, R.mipmap.img_load_failure, 5);
            }
            pHolder.itemView.setOnClickListener(v-> onItemClickListener.onClick(v));
        }

        // The footer shows the loading view when isMore is true and the end view otherwise.
        if (holder instanceof  BHolder){
            BHolder bHolder = (BHolder) holder;
            if (isMore){
                bHolder.loadLinearLayout.setVisibility(View.VISIBLE);
                bHolder.endFrameLayout.setVisibility(View.GONE);
            }else {
                bHolder.loadLinearLayout.setVisibility(View.GONE);
                bHolder.endFrameLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public int getItemCount() {
        if (listBeans != null) {
            return listBeans.size();
        }
        return 0;
    }

    /**
     * Holds the position from one bind and forwards each click on the row to clickListener,
     * together with the clicked view.
     */
    class OnItemClickListener implements View.OnClickListener{
        int position;

        public OnItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.IOnItemClickListener(position, view);
            }
        }
    }

    /**
     * The owner supplies this callback. It is package-private, so any implementation must live in
     * this package.
     */
    interface IOnItemClickListener {
        void IOnItemClickListener(int position, View view);
    }

    /**
     * Views for entries with arp "a" or an unknown arp, including three fixed image slots for the
     * image strip.
     */
    public class AHolder extends RecyclerView.ViewHolder{
        ImageView iv_avatar ;
        ImageView labelName ;
        TextView tv_name ;
        TextView tv_address ;

        TextView tv_date ;
        TextView tv_content ;
        LinearLayout ll_icon ;
        ImageView iv_icon_1 ;
        ImageView iv_icon_2 ;
        ImageView iv_icon_3 ;

        public AHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            labelName = itemView.findViewById(R.id.labelName);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_icon = itemView.findViewById(R.id.ll_icon);
            iv_icon_1 = itemView.findViewById(R.id.iv_icon_1);
            iv_icon_2 = itemView.findViewById(R.id.iv_icon_2);
            iv_icon_3 = itemView.findViewById(R.id.iv_icon_3);
        }
    }

    /**
     * Views for entries with arp "r": cover, title, date and view count.
     */
    public class RHolder extends RecyclerView.ViewHolder{
        ImageView icon ;
        TextView title ;
        TextView date ;
        TextView views ;

        public RHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_article_item);
            title = itemView.findViewById(R.id.iv_article_item_title);
            date = itemView.findViewById(R.id.iv_article_item_date);
            views = itemView.findViewById(R.id.iv_article_views);
        }
    }

    /**
     * Views for entries with arp "p". The cover and view-count ids are the same as those in the R
     * layout.
     */
    public class PHolder extends RecyclerView.ViewHolder {

        ImageView icon  ;
        TextView views ;
        TextView tv_pests_name ;
        TextView tv_crop_name ;
        TextView tv_item_title ;

        public PHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_article_item);
            tv_crop_name = (TextView) itemView.findViewById(R.id.tv_crop_name);
            tv_pests_name = (TextView) itemView.findViewById(R.id.tv_pests_name);
            views = (TextView)itemView.findViewById(R.id.iv_article_views);
            tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
        }
    }


    /**
     * Footer views; after each bind exactly one of the two is visible.
     */
    public class BHolder extends RecyclerView.ViewHolder{

        LinearLayout loadLinearLayout ;
        FrameLayout endFrameLayout ;

        public BHolder(View itemView) {
            super(itemView);
            loadLinearLayout = (LinearLayout) itemView.findViewById(R.id.load_more_loading_view);
            endFrameLayout = (FrameLayout) itemView.findViewById(R.id.load_more_load_end_view);
        }
    }

    /**
     * Only stores the flag. The footer changes on its next bind, so the caller must refresh that
     * item for the change to show.
     */
    public void setIsMore(boolean isMore){
        this.isMore = isMore ;
    }
}
