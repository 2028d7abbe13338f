/*
 * Binds each post into the item_goods_post row: the author's avatar, name and time, the title and
 * content, the reply and like counts, and up to three cover images. The number of covers decides
 * the layout: one cover fills the last slot at near screen width, two fill the last two slots,
 * three or more fill all three, and none hides them. The slot height is then set to two thirds of
 * that computed width. getItemCount counts postList with headers and footers, so postList must be
 * the list given to the base adapter.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PostListBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class GoodsPestAdapter extends BaseQuickAdapter {
    public Context context;
    public List<PostListBean> postList ;

    @Override
    public int getItemCount() {
        return postList.size() + getHeaderLayoutCount() +getFooterLayoutCount();
    }

    public GoodsPestAdapter(Context context, List<PostListBean> postList) {
        super(R.layout.item_goods_post, postList);
        this.context = context;
        this.postList = postList;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PostListBean postListBean= (PostListBean) item;
        ImageView head = helper.getView(R.id.iv_post_list_head);
        ImageLoader.loadHeadImage(context,postListBean.getUserAvatar(),head,R.drawable.def_head);
        TextView name = helper.getView(R.id.iv_post_list_name);
        name.setText(postListBean.getUserNickName());
        TextView time = helper.getView(R.id.iv_post_list_time);
        time.setText(postListBean.getCreateTime());
        ViewUtils.setNumberFont(context,time);
        TextView title = helper.getView(R.id.iv_post_list_title);
        title.setText(postListBean.getResearchTitle());
        TextView content = helper.getView(R.id.iv_post_list_content);
        content.setText(postListBean.getResearchContentStr());

        TextView num1 = helper.getView(R.id.iv_post_list_num1);
        // Concatenation turns each count into text so that setText does not read it as a resource
        // id.
        num1.setText(""+postListBean.getRecoverNum());
        TextView num2 = helper.getView(R.id.iv_post_list_num2);
        num2.setText(""+postListBean.getLikeNum());
        ViewUtils.setNumberFont(context,num1);
        ViewUtils.setNumberFont(context,num2);
        //图片
        ImageView img1=helper.getView(R.id.iv_pest_img_1);
        ImageView img2=helper.getView(R.id.iv_pest_img_2);
        ImageView img3=helper.getView(R.id.iv_pest_img_3);
        // Stays 0 when there are no covers, which gives the hidden slots zero height below.
        int imageHeight=0;
        //判断几张图
        if(postListBean.getCoverImgList().size()==1){
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(context,postListBean.getCoverImgList().get(0),img3,5,R.drawable.def_3_2);
            // One cover spans the screen width less 50dp; e.g. 1080px at density 3 gives 1080 -
            // 150 = 930, and a height of 620 further down.
            imageHeight=ViewUtils.getScreenWidth(context)-ViewUtils.dp2px(context,50f);
        }else if(postListBean.getCoverImgList().size()==2){
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(context,postListBean.getCoverImgList().get(0),img2,5,R.drawable.def_3_2);
            ImageLoader.loadRoundImage(context,postListBean.getCoverImgList().get(1),img3,5,R.drawable.def_3_2);
            int screen=ViewUtils.getScreenWidth(context);
            // For two covers, the width of each image comes from GlideUtils.getItemWidth, given
            // the screen width and a column count of 2.
            imageHeight= GlideUtils.getItemWidth(context,55f,screen,2);
        }else if(postListBean.getCoverImgList().size()>=3){
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(context,postListBean.getCoverImgList().get(0),img1,5,R.drawable.def_3_2);
            ImageLoader.loadRoundImage(context,postListBean.getCoverImgList().get(1),img2,5,R.drawable.def_3_2);
            ImageLoader.loadRoundImage(context,postListBean.getCoverImgList().get(2),img3,5,R.drawable.def_3_2);
            int screen=ViewUtils.getScreenWidth(context);
            imageHeight= GlideUtils.getItemWidth(context,60f,screen,3);

        }else {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        }
        // Integer math turns the width into a 3:2 height, rounding down; e.g. 931 gives 1862 / 3 =
        // 620.
        int imageSize=imageHeight*2/3;
        // A width of 0 with weight 1 makes the visible slots split the row evenly. layoutParams1
        // adds a 5dp right gap and goes to the first two slots; the last slot gets layoutParams2,
        // which has no right gap.
        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(0,imageSize);
        LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(0,imageSize);
        layoutParams1.weight=1;
        layoutParams1.bottomMargin= ViewUtils.dp2px(context,10f);
        layoutParams1.rightMargin= ViewUtils.dp2px(context,5f);
        layoutParams2.weight=1;
        layoutParams2.bottomMargin= ViewUtils.dp2px(context,10f);
        img1.setLayoutParams(layoutParams1);
        img2.setLayoutParams(layoutParams1);
        img3.setLayoutParams(layoutParams2);
    }


}
