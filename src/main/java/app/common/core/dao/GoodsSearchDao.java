package app.common.core.dao;

import g.n.a.c0.SearchHistory;

import java.util.List;

/**
 * The goods search history (table goodsSearchHistory). Not for the main thread.
 */
public interface GoodsSearchDao {
    /**
     * Newest first.
     */
    List<SearchHistory> getAll();

    /**
     * A keyword already saved only gets the new time.
     */
    void insert(SearchHistory history);

    void deleteAll();
}
