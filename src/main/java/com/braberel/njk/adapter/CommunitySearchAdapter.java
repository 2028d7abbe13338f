/*
 * Shows the search-history keywords as a list, one SearchHistoryKeyWord per row in the
 * item_search_key_word layout. Each row's keyWord text is written into a single TextView.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;

import common.app.core.search.SearchHistoryKeyWord;

import java.util.List;

/**
 * 社区搜索
 */
public class CommunitySearchAdapter extends BaseQuickAdapter {
    public List<SearchHistoryKeyWord> keyWords;

    public CommunitySearchAdapter(Context context, List<SearchHistoryKeyWord> keyWords) {
        super(R.layout.item_search_key_word, keyWords);
        this.keyWords = keyWords;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final SearchHistoryKeyWord bean = (SearchHistoryKeyWord) item;
        TextView keyWord = helper.getView(R.id.rv_community_search_history_key_words);
        keyWord.setText(bean.keyWord);

    }

    @Override
    public int getItemCount() {
        // The count comes only from the stored list, so header and footer views are not included.
        // This is the same list object that was handed to super.
        return keyWords.size();
    }
}
