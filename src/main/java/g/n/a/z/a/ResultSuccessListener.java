/*
 * Handles the body of a search-page request on the results screen. A status other than 1 goes to
 * ResultErrorListener as an exception carrying error_msg, so refusals and network failures end the
 * same way.
 */
package g.n.a.z.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.SearchResultActivity;
import com.braberel.njk.bean.CommunitySearchResultBean;

import g.n.a.g0.ApiCallback;

/**
 * A page of search results ({map:{total, rows}}): page 1 replaces the list, later pages add to it;
 * nothing found shows the empty state. A refusal shows its message.
 */
public class ResultSuccessListener implements ApiCallback.OnSuccess<String> {
    public final SearchResultActivity activity;

    public ResultSuccessListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            new ResultErrorListener(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        JSONObject page = data.getJSONObject("map");
        // pageIndex is read when the answer arrives, so the caller sets it before the request.
        // With 1, a refresh drops the old rows; with 3, the rows are added after those of pages 1
        // and 2.
        if (activity.pageIndex == 1) {
            activity.resultList.clear();
        }
        activity.resultList.addAll(JSON.parseArray(page.getString("rows"), CommunitySearchResultBean.class));
        activity.resultAdapter.notifyDataSetChanged();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        // Tested on the whole list, not on this page: an empty page 3 after 40 rows still shows
        // the content.
        if (activity.resultList.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
