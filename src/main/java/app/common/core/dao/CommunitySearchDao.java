package app.common.core.dao;

import common.app.core.search.SearchHistoryKeyWord;

import java.util.List;

/**
 * The community search history (table communitySearchHistory). Not for the main thread.
 */
public interface CommunitySearchDao {
    /**
     * Newest first.
     */
    List<SearchHistoryKeyWord> getAll();

    /**
     * A keyword already saved only gets the new time.
     */
    void insert(SearchHistoryKeyWord keyWord);

    void deleteAll();
}
