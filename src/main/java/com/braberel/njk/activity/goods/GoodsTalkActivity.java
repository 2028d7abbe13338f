/*
 * Shows the discussion posts for one goods item: a header with the goods image, a pinned list of
 * top posts and two tabs, then a paged post list in a RecyclerView inside a pull-to-refresh
 * layout. initView reads goodsId, goodsImg and goodsName from the Intent, builds the views,
 * requests the top posts once, and wires refresh to loadData and load-more to loadPostList.
 * loadData resets pageNum to 1 and hides the no-more footer before calling loadPostList, and both
 * tab listeners set postType and call loadData, so switching tabs starts again from page 1.
 * loadPostList shares pageNum, postType and postList with these callers and compares the server's
 * "counts" total with what is loaded to decide whether more pages exist. The ask button opens a
 * content picker whose result chooses between an image ask screen and a plain ask screen.
 */
package com.braberel.njk.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import shared.kit.base.ui.view.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsPestAdapter;
import com.braberel.njk.adapter.PostTopAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.PostListBean;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.njk.app.image.ImageLoader;
import com.braberel.njk.utils.JumpUtils;
import com.braberel.njk.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodsTalkActivity extends BaseLoadActivity {

    public String goodsName;
    public String goodsId;
    public String goodsImg;

    public NoScrollListView postListView;
    public PostTopAdapter listAdapter;
    /**
     * Backs PostTopAdapter for the pinned list in the header; the top-post response replaces its
     * contents through listAdapter.setList.
     */
    public final List<PostListBean> listItems = new ArrayList<>();

    public LinearLayout emptyView,noMoreView;
    public GoodsPestAdapter postAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Backs the paged RecyclerView: loadPostList clears and refills it on page 1 and appends to it
     * on later pages, and item clicks index into it by position.
     */
    public final List<PostListBean> postList = new ArrayList<>();

    public TextView sendTab,receiveTab;
    /**
     * "1" is set by the send tab and "0" by the receive tab; it is sent with every getPostList
     * request.
     */
    public String postType = "1";

    /**
     * Next page to request; starts at 1, is reset by loadData and only advances after a page that
     * leaves more posts on the server.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    @Override
    public void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        goodsImg = getIntent().getStringExtra("goodsImg");
        goodsName = getIntent().getStringExtra("goodsName");
        titleView.setText(goodsName);
        topLine.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        View postView = View.inflate(context,R.layout.activity_list_post,null);
        contentView.addView(postView);

        // A null result means the picker closed with nothing chosen, so the user goes to the plain
        // ask screen; otherwise the picked content Uri goes with goodsId to the image ask screen.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                result -> {
                    if (result != null) {
                        JumpUtils.pestImageAskActivity(this, goodsId,result);
                    }else {
                        JumpUtils.pestAskActivity(this, goodsId);
                    }
                });

        // Both views are inflated once and reused: emptyView is set on the adapter when page 1
        // reports zero posts, noMoreView becomes the footer after the last page.
        emptyView = (LinearLayout) View.inflate(context,R.layout.post_no_data_view,null);
        noMoreView = (LinearLayout) View.inflate(context,R.layout.list_no_more_view,null);

        findViewById(R.id.ab_post_ask).setOnClickListener(view -> {
            launcher.launch("image/*");
        });

        refreshLayout = postView.findViewById(R.id.refreshLayout);
        recyclerView = postView.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(manager);

        postAdapter = new GoodsPestAdapter(context, postList);
        // Opens the post detail screen with this goods id and the clicked post's researchId
        // converted to a string.
        postAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostListBean bean = postList.get(position);
            Bundle data = new Bundle();
            data.putString("goodsId",goodsId);
            data.putString("researchId",String.valueOf(bean.getResearchId()));
            JumpUtils.pestDetailActivity(this,data);
        });

        //添加头
        View headerView = View.inflate(context, R.layout.activity_goods_post_head, null);

        ImageView imageView = headerView.findViewById(R.id.iv_goods_post);
        ImageLoader.loadRoundImage(context,goodsImg,imageView,5,R.drawable.def_main_banner);
        postListView = headerView.findViewById(R.id.lv_goods_post);

        sendTab = headerView.findViewById(R.id.tv_post_list_send);
        receiveTab = headerView.findViewById(R.id.tv_post_list_receive);

        // Restyles both tabs and reloads from page 1 with the new postType; the receive tab below
        // mirrors this with "0".
        sendTab.setOnClickListener(view -> {
            sendTab.setTextColor(getResources().getColor(R.color.background));
            receiveTab.setTextColor(getResources().getColor(R.color.body_text));
            sendTab.setBackground(getDrawable(R.drawable.gradient_theme_half_on));
            receiveTab.setBackground(getDrawable(R.drawable.gradient_grey_half_off));
            postType = "1";
            loadData();
        });

        receiveTab.setOnClickListener(view -> {
            sendTab.setTextColor(getResources().getColor(R.color.body_text));
            receiveTab.setTextColor(getResources().getColor(R.color.background));
            sendTab.setBackground(getDrawable(R.drawable.gradient_grey_half_off));
            receiveTab.setBackground(getDrawable(R.drawable.gradient_theme_half_on));
            postType = "0";
            loadData();
        });

        // Reads from the adapter's own list, which setList filled with the top-post response, not
        // from postList.
        postListView.setOnItemClickListener((parent, view, position, id) -> {
            PostListBean bean = listAdapter.getList().get(position);
            Bundle data = new Bundle();
            data.putString("goodsId",goodsId);
            data.putString("researchId",String.valueOf(bean.getResearchId()));
            JumpUtils.pestDetailActivity(this,data);
        });

        listAdapter = new PostTopAdapter(context, listItems);

        postListView.setAdapter(listAdapter);

        // The header carries the goods image, pinned list and tabs, so it scrolls together with
        // the posts.
        postAdapter.addHeaderView(headerView);

        recyclerView.setAdapter(postAdapter);

        //加载热门的帖子列表
        String finalGoodsId = getIntent().getStringExtra("goodsId");
        // Top posts are fetched only here; refresh and load-more reload only the paged list. A
        // status other than 1 shows the server's error_msg, and a failed request is ignored.
        Call<String> call = ApiClient.getInstance().getApiService().getPostTopList(finalGoodsId);
        ApiCallback<String> callback = new ApiCallback<>(
                body -> {
                    JSONObject data = JSON.parseObject(body);
                    int status = data.getInteger("status");

                    if (status == 1) {
                        List<PostListBean> list = JSON.parseArray(data.getString("mapList"),PostListBean.class);
                        listAdapter.setList(list);

                    } else {
                        ViewUtils.showToast(context,data.getString("error_msg"));
                    }
                },
                throwable -> {}
        );
        call.enqueue(callback);
        addPendingRequest("getPostTopList",call);

        // Pull-to-refresh restarts at page 1 through loadData; load-more continues from the
        // current pageNum.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPostList());
    }

    @Override
    public void loadData() {
        // With pageNum at 1 the response takes the first-page branch, which replaces postList
        // instead of appending to it.
        pageNum = 1;
        noMoreView.setVisibility(View.GONE);
        loadPostList();
    }

    public final void loadPostList(){
        // Requests page pageNum of the current postType; on status 1 the "counts" total and the
        // returned "mapList" pick one of six branches that set the list, the load-more switch and
        // pageNum.
        Call<String> call = ApiClient.getInstance().getApiService().getPostList(goodsId,postType,pageNum,pageSize);
        ApiCallback<String> callback = new ApiCallback<>(
                body -> {
                    JSONObject data = JSON.parseObject(body);
                    String error = data.getString("error_msg");
                    int status = data.getInteger("status");
                    if (status == 1){
                        getLoadHelper().showContent();
                        int amount = data.getInteger("counts");

                        List<PostListBean> list = JSON.parseArray(data.getString("mapList"),PostListBean.class);

                        if (pageNum == 1){
                            if (amount == 0){
                                //第一次获取为空时，初始化帖子列表，并改变refreshcontroller的状态，使其不可上拉加载更多。
                                postList.clear();
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(false);
                                    refreshLayout.setEnableLoadMore(false);
                                });

                                // The empty view spans the screen width and the screen height less
                                // 210 dp; for example 1920 px tall at 3x density gives 1920 - 630
                                // = 1290 px.
                                emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.getScreenWidth(context),
                                        ViewUtils.getScreenHeight(context) - ViewUtils.dp2px(context,210)));
                                postAdapter.setEmptyView(emptyView);

                                postAdapter.notifyDataSetChanged();
                            }else if (amount == list.size()){
                                //获取所有内容
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(false);
                                });

                                // The first page already holds every post, e.g. counts 7 with 7
                                // items, so load-more is turned off and pageNum stays at 1.
                                postList.clear();
                                postList.addAll(list);

                                postAdapter.notifyDataSetChanged();
                            }else {
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(true);
                                    refreshLayout.setEnableLoadMore(true);
                                });

                                // More posts remain, e.g. counts 25 with 10 items; pageNum moves
                                // to 2 so the next load-more fetches the second page.
                                postList.clear();
                                postList.addAll(list);
                                pageNum += 1;
                                postAdapter.notifyDataSetChanged();
                            }
                        }else {
                            //先判断是不是一共只有一页
                            if (amount == 0) {
                                //如果是最后一页，则不可加载更多
                                runOnUiThread(() -> {
                                    // A later page with a zero total only ends the load-more
                                    // state; postList and pageNum stay as they were.
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                });

                                //请求错误，不改变数据源
                            } else if (postList.size() + list.size() >= amount){
                                //一页以上、也是最后一页
                                postList.addAll(list);
                                // Reached when loaded plus new items cover the total, e.g. 20 + 5
                                // >= 25; load-more is turned off and the no-more footer is shown.
                                runOnUiThread(() -> {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                });
                                postAdapter.notifyDataSetChanged();
                                // Item count after this page, header included, used as the insert
                                // position for the footer.
                                int index = recyclerView.getAdapter().getItemCount();

                                noMoreView.setVisibility(View.VISIBLE);
                                postAdapter.setFooterView(noMoreView);
                                postAdapter.notifyItemInserted(index);

                            }else {
                                //多页
                                pageNum += 1;
                                // More remain, e.g. 10 + 10 < 25, so pageNum has already moved
                                // from 2 to 3 before the append.
                                postList.addAll(list);
                                postAdapter.notifyDataSetChanged();
                                runOnUiThread(() -> {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(true);
                                });
                            }
                        }

                    } else {
                        // A status other than 1 shows the server's error_msg and leaves postList
                        // and pageNum unchanged.
                        ViewUtils.showToast(this, error);
                    }
                },
                throwable -> {
                    // On a failed request the message is shown and both indicators stop, so the
                    // list can be pulled again; postList and pageNum keep their values.
                    ViewUtils.showToast(context, throwable.getMessage());
                    runOnUiThread(() -> {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    });
                }
        );
        call.enqueue(callback);
        addPendingRequest("getPostList",call);
    }
}
