/*
 * Runs on each edit of the history screen's search bar. It toggles the ×, hands the trimmed text
 * to the tip adapter and, for non-empty text, posts a getSearchKeyWordList request. A status-1
 * answer replaces keywordList, and message 10 redraws the screen.
 */
package g.n.a.z.a;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.SearchHistoryActivity;
import com.braberel.njk.bean.KeyWordsSearchBean;

import java.util.HashMap;
import java.util.Map;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import common.support.util.helper.GlideUtils;

/**
 * Typing in the search bar: the × shows while there is text, and the server's titles that hold the
 * text come as tips (message 10 then shows them instead of the history); an empty input drops them.
 */
public class HistoryTextWatcher implements TextWatcher {
    public final SearchHistoryActivity activity;

    public HistoryTextWatcher(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so input of only spaces counts as empty: it hides the ×, clears the tips
        // and sends no request.
        String keyWord = s.toString().trim();
        activity.clearKeyButton.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
        activity.tipAdapter.keyWord = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            activity.keywordList.clear();
            activity.tipAdapter.notifyDataSetChanged();
            activity.handler.sendEmptyMessage(10);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", keyWord);
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl("getSearchKeyWordList", activity.buildRequestBody(map));
        // Failures are ignored and a status other than 1 returns early, so in both cases the tips
        // already shown stay on screen.
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            // an answer for an older text is dropped
            if (data.getIntValue("status") != 1 || !keyWord.equals(GlideUtils.getText(activity.searchInput))) {
                return;
            }
            // Cleared before adding, so the list holds only the tips from this one answer.
            activity.keywordList.clear();
            activity.keywordList.addAll(JSON.parseArray(data.getString("mapList"), KeyWordsSearchBean.class));
            activity.tipAdapter.notifyDataSetChanged();
            activity.handler.sendEmptyMessage(10);
        }, throwable -> {
        }));
        // The queued call is handed to the activity under its endpoint name.
        activity.addPendingRequest("getSearchKeyWordList", call);
    }
}
