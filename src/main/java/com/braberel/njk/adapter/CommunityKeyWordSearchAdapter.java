/*
 * Renders search suggestions. When keyWord is set, every literal occurrence of it in a suggestion
 * is shown in base_color and bold. keyWord is a public field read at bind time, so a caller sets
 * it and then refreshes the list to get the new highlighting.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.KeyWordsSearchBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityKeyWordSearchAdapter extends BaseQuickAdapter {

    public Context context;
    public List<KeyWordsSearchBean> keyWords;
    /**
     * A null or empty value turns highlighting off. Any other value is matched literally, not as a
     * regular expression.
     */
    public String keyWord;

    public CommunityKeyWordSearchAdapter(Context context, List<KeyWordsSearchBean> keyWords) {
        super(R.layout.item_search_key_word, keyWords);
        this.context = context;
        this.keyWords = keyWords;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        KeyWordsSearchBean searchHistory = (KeyWordsSearchBean) item;
        TextView tvKeyWord = helper.getView(R.id.rv_community_search_history_key_words);

        if (TextUtils.isEmpty(keyWord)) {
            tvKeyWord.setText(searchHistory.getSearchContent());
        } else {
            SpannableString spannableString = new SpannableString(searchHistory.getSearchContent());

            // 关键字按字面匹配
            Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
            // The matcher runs over the SpannableString itself, so the match offsets are also the
            // span ranges.
            Matcher matcher = pattern.matcher(spannableString);
            // Matches do not overlap and are case-sensitive, since no flags are given. For
            // example, keyword "aa" in "aaa" highlights only the first two characters.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // 设置颜色
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each match gets its own color and bold spans. They are EXCLUSIVE_EXCLUSIVE, so
                // they do not grow when text is inserted at their edges.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvKeyWord.setText(spannableString);
        }


    }

    @Override
    public int getItemCount() {
        // Counts only the keywords, with no header or footer layouts added.
        return keyWords.size();
    }
}
