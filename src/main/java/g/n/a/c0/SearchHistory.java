package g.n.a.c0;

/**
 * One saved goods search, a row of the goodsSearchHistory table: the keyword (column searchWord,
 * its key) and when it was last searched (searchTime, epoch millis).
 */
public class SearchHistory {
    public String keyword;
    public long searchTime;

    public SearchHistory(String keyword, long searchTime) {
        this.keyword = keyword;
        this.searchTime = searchTime;
    }
}
