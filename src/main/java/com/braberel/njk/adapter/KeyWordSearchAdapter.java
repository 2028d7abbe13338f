/*
 * Lists search suggestions as goods names. When a keyword is set, every literal occurrence of it
 * in each name is highlighted with the base color and bold text.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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

public class KeyWordSearchAdapter extends BaseQuickAdapter<KeyWordsSearchBean, BaseViewHolder> {

    public Context context;
    public List<KeyWordsSearchBean> keyWordList;
    /**
     * Assigned by callers; the constructor leaves it null, so names show without highlighting
     * until it is set.
     */
    public String keyword;

    public KeyWordSearchAdapter(Context context, List<KeyWordsSearchBean> keyWordList) {
        super(R.layout.item_search_key_word, keyWordList);
        this.context = context;
        this.keyWordList = keyWordList;
    }

    @Override
    public int getItemCount() {
        // Only suggestion rows are counted, so no header or footer row is included.
        return keyWordList.size();
    }

    @Override
    public void convert(BaseViewHolder helper, KeyWordsSearchBean item) {
        TextView tv = helper.getView(R.id.rv_community_search_history_key_words);
        if (TextUtils.isEmpty(keyword)) {
            tv.setText(item.getGoodsName());
        } else {
            SpannableString ss = new SpannableString(item.getGoodsName());
            // the keyword is matched literally, not as a regular expression
            Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(ss);
            // Each find resumes after the previous match, so matches never overlap. For keyword
            // "ab" in "abcab", spans cover 0 to 2 and 3 to 5; a name with no match gets no span.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.base_color));
                ss.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ss);
        }
    }
}
