/*
 * Drives search suggestions on the history screen. After each edit it trims the text and swaps
 * visibility between the history scroll view and the suggestion layout. For a non-empty keyword it
 * queues a getResultGoodsList request. The answer replaces activity.keyWords and sets the
 * adapter's keyword, unless the box has changed since the request.
 */
package g.n.a.z.b;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;
import com.braberel.njk.bean.KeyWordsSearchBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * While a keyword is typed, the goods whose names hold it are offered in place of the history;
 * with the box empty again, the history comes back.
 */
public final class GoodsHistoryTextWatcher implements TextWatcher {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryTextWatcher(GoodsSearchHistoryActivity activity) {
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
        // Trimmed, so a box holding only spaces counts as empty and brings the history back.
        String keyWords = s.toString().trim();
        boolean typed = !keyWords.isEmpty();
        // The clear button and the suggestions show only while there is a keyword; the history
        // shows only when the box is empty.
        activity.clearImage.setVisibility(typed ? View.VISIBLE : View.GONE);
        activity.historyScrollView.setVisibility(typed ? View.GONE : View.VISIBLE);
        activity.searchKeyLayout.setVisibility(typed ? View.VISIBLE : View.GONE);
        // An empty box sends no request; the old suggestions stay in activity.keyWords, but their
        // layout is hidden.
        if (!typed) {
            return;
        }
        Call<String> call = ApiClient.getInstance().getService().getResultGoodsList(keyWords);
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            // an answer for a keyword typed over since is dropped
            if (data.getIntValue("status") != 1 || !keyWords.equals(activity.searchEdit.getText().toString().trim())) {
                return;
            }
            // Replaced rather than appended, so the list holds suggestions for one keyword at a
            // time.
            activity.keyWords.clear();
            activity.keyWords.addAll(JSON.parseArray(data.getString("mapList"), KeyWordsSearchBean.class));
            // Set before notifying, so rows rebound by the notify see the keyword they were
            // matched against.
            activity.keyWordAdapter.keyword = keyWords;
            activity.keyWordAdapter.notifyDataSetChanged();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        // Every edit registers its call under the same key "getResultGoodsList".
        activity.addPendingRequest("getResultGoodsList", call);
    }
}
