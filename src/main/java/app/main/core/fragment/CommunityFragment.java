/*
 * Community page holding three paged lists: questions, articles and pests. They share one
 * RecyclerView and one SmartRefreshLayout, and the field tab says which list is shown. The tab
 * index picks the endpoint in LIST_URLS, the list, the bean class and the adapter. Refresh,
 * load-more, tab switches and filter changes all set pageNum and call loadList. The question
 * filter comes from the crop class grid, and the pest filter comes from the PestClassActivity
 * result. loadData fetches the crop classes once and triggers the first list load.
 */
package app.main.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.SearchHistoryActivity;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.activity.community.pest.PestClassActivity;
import com.braberel.njk.activity.community.pest.PestDetailActivity;
import com.braberel.njk.activity.community.question.AddQuestionActivity;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.adapter.ArticleAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.adapter.PestAdapter;
import com.braberel.njk.adapter.QuestionClassAdapter;
import com.braberel.njk.adapter.QuestionZoneAdapter;
import com.braberel.njk.bean.ArticleBean;
import com.braberel.njk.bean.PestBean;
import com.braberel.njk.bean.PestChildClassBean;
import com.braberel.njk.bean.PestClassBean;
import com.braberel.njk.bean.QuestionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.core.base.BaseFragment;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 社区: three lists from the server, paged and refreshed — the questions (narrowed to one crop of the
 * class grid), the articles and the pest gallery (narrowed to the crop chosen in PestClassActivity).
 * The search box opens the community search, 提问 opens AddQuestionActivity (a posted question
 * reloads the questions); a row opens its detail.
 */
public class CommunityFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the two returning screens
     * apart by them.
     */
    public static final int REQUEST_ASK = 1;
    public static final int REQUEST_CROP = 2;
    /**
     * Indexed by tab: 0 questions, 1 articles, 2 pests. The order must match adapters and the
     * lists chosen in loadList.
     */
    public static final String[] LIST_URLS = {"getAskPageList", "getArticlePageList", "getPestPageList"};

    public TextView[] tabTexts;
    public TextView cropText;
    public RecyclerView classRecycler;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public QuestionClassAdapter classAdapter;
    /**
     * Built in initView in tab order; showTab swaps which one the shared RecyclerView shows.
     */
    public BaseQuickAdapter[] adapters;

    public final List<QuestionBean> questions = new ArrayList<>();
    public final List<ArticleBean> articles = new ArrayList<>();
    public final List<PestBean> pests = new ArrayList<>();
    /**
     * classList drives the question class grid. pestClasses is a separately parsed copy sent to
     * PestClassActivity and replaced by its result, so selections made there never touch the grid.
     */
    public final List<PestClassBean> classList = new ArrayList<>();
    public List<PestClassBean> pestClasses = new ArrayList<>();

    /**
     * 0 questions, 1 articles, 2 pests.
     */
    public int tab;
    /**
     * pageNum is shared by all three lists; every switch of tab or filter resets it to 1.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * askAreaId filters questions and cropId filters pests; each is sent as "" when nothing is
     * chosen.
     */
    public String askAreaId = "";
    public String cropId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_community_search).setOnClickListener(view ->
                startActivity(new Intent(context, SearchHistoryActivity.class)));
        rootView.findViewById(R.id.tv_community_ask).setOnClickListener(view ->
                startActivityForResult(new Intent(context, AddQuestionActivity.class), REQUEST_ASK));
        tabTexts = new TextView[]{rootView.findViewById(R.id.tv_community_question), rootView.findViewById(R.id.tv_community_article),
                rootView.findViewById(R.id.tv_community_pest)};
        for (int i = 0; i < tabTexts.length; i++) {
            // Copies the loop index so each listener keeps its own tab number.
            int index = i;
            tabTexts[i].setOnClickListener(view -> selectTab(index));
        }
        cropText = rootView.findViewById(R.id.tv_community_crop);
        cropText.setOnClickListener(view -> startActivityForResult(new Intent(context, PestClassActivity.class)
                .putExtra("pestClassBeans", (Serializable) pestClasses), REQUEST_CROP));

        classRecycler = rootView.findViewById(R.id.rv_community_class);
        classRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Tapping a crop toggles it while clearing every other selection, so at most one is
        // selected. For example, tapping a selected crop leaves none selected and clears
        // askAreaId. The question list then reloads from page 1.
        classAdapter = new QuestionClassAdapter(context, classList, (parentPosition, position) -> {
            PestChildClassBean chosen = classList.get(parentPosition).getChildrenList().get(position);
            boolean select = !chosen.isSelector();
            for (PestClassBean group : classList) {
                for (PestChildClassBean child : group.getChildrenList()) {
                    child.setSelector(false);
                }
            }
            chosen.setSelector(select);
            classAdapter.notifyDataSetChanged();
            askAreaId = select ? chosen.getId() : "";
            pageNum = 1;
            loadList();
        });
        classRecycler.setAdapter(classAdapter);

        QuestionZoneAdapter questionAdapter = new QuestionZoneAdapter(context, questions);
        questionAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(context,
                QuestionDetailActivity.class).putExtra("askId", questions.get(position).getAskId())));
        ArticleAdapter articleAdapter = new ArticleAdapter(context, articles);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(context,
                ArticleDetailActivity.class).putExtra("researchId", articles.get(position).getResearchId())));
        PestAdapter pestAdapter = new PestAdapter(context, pests);
        pestAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(context,
                PestDetailActivity.class).putExtra("galleryId", pests.get(position).getGalleryId())));
        adapters = new BaseQuickAdapter[]{questionAdapter, articleAdapter, pestAdapter};

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageNum = 1;
                loadList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                pageNum++;
                loadList();
            }
        });
        // Only sets up the question tab; loadData makes the first request.
        showTab(0);
    }

    @Override
    public void loadData() {
        // This request sends a null body.
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl("getCropClassList", null);
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") == 1) {
                classList.clear();
                classList.addAll(JSON.parseArray(data.getString("mapList"), PestClassBean.class));
                classAdapter.notifyDataSetChanged();
                // The reply is parsed a second time so pestClasses holds different objects from
                // classList.
                pestClasses = JSON.parseArray(data.getString("mapList"), PestClassBean.class);
            }
        }, throwable -> ViewUtils.showToast(context, throwable.getMessage())));
        addCall("getCropClassList", call);
        loadList();
    }

    /**
     * Shows another list, loaded again from its first page.
     */
    public void selectTab(int index) {
        showTab(index);
        // Reset before loading so the answer replaces the list instead of appending to it.
        pageNum = 1;
        loadList();
    }

    public void showTab(int index) {
        tab = index;
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.base_color : R.color.body_text));
        }
        classRecycler.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        cropText.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(adapters[index]);
    }

    /**
     * Page pageNum of the shown list ({map:{total, rows}}): page 1 replaces it, later pages add to
     * it; loading more stays on while rows remain. An answer for a list no longer shown is dropped.
     */
    public void loadList() {
        // The tab is captured at request time so the answer can be checked against the tab shown
        // when it arrives.
        int forTab = tab;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Tab 0 sends askAreaId and the other tabs send cropId under that key. For example, tab 2
        // with cropId "" sends cropId "".
        map.put(forTab == 0 ? "askAreaId" : "cropId", forTab == 0 ? askAreaId : cropId);
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl(LIST_URLS[forTab], ((BaseActivity) getActivity()).buildRequestBody(map));
        call.enqueue(new ApiCallback<>(answer -> {
            // An answer for a tab no longer shown is dropped untouched, so it cannot fill or clear
            // the visible list.
            if (forTab != tab) {
                return;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            JSONObject data = JSON.parseObject(answer);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(context, data.getString("error_msg"));
                return;
            }
            JSONObject page = data.getJSONObject("map");
            List list = forTab == 0 ? questions : forTab == 1 ? articles : pests;
            // pageNum is read when the answer arrives: page 1 clears the list, any other page
            // appends.
            if (pageNum == 1) {
                list.clear();
            }
            Class<?> type = forTab == 0 ? QuestionBean.class : forTab == 1 ? ArticleBean.class : PestBean.class;
            list.addAll(JSON.parseArray(page.getString("rows"), type));
            // For example, with total 23, pages 1 and 2 give 20 rows and load-more stays on; page
            // 3 reaches 23 and turns it off.
            refreshLayout.setEnableLoadMore(list.size() < page.getIntValue("total"));
            adapters[forTab].notifyDataSetChanged();
        }, throwable -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again; page 1 never drops below 1.
            if (pageNum > 1) {
                pageNum--;
            }
            ViewUtils.showToast(context, throwable.getMessage());
        }));
        // Registered under the endpoint name of the tab it was made for.
        addCall(LIST_URLS[forTab], call);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ASK) {
            // A posted question switches to the question tab, which reloads it from page 1.
            selectTab(0);
        } else if (requestCode == REQUEST_CROP) {
            pestClasses = (List<PestClassBean>) data.getSerializableExtra("pestClassBeans");
            cropId = "";
            cropText.setText(R.string.choose_crop);
            // Resets the crop, then takes each selected child in turn, so the last selected one
            // wins. With none selected, cropId stays "" and the text shows the default prompt.
            for (PestClassBean group : pestClasses) {
                for (PestChildClassBean child : group.getChildrenList()) {
                    if (child.isSelector()) {
                        cropId = child.getId();
                        cropText.setText(child.getNodeName());
                    }
                }
            }
            // Shows the pest tab and reloads it with the new cropId.
            selectTab(2);
        }
    }
}
