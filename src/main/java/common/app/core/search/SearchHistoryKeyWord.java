package common.app.core.search;

/**
 * One saved community search, a row of the communitySearchHistory table: the keyword (column
 * searchWord, its key) and when it was last searched (searchTime, epoch millis).
 */
public class SearchHistoryKeyWord {
    public String keyWord;
    public long searchTime;

    public SearchHistoryKeyWord(String keyWord, long searchTime) {
        this.keyWord = keyWord;
        this.searchTime = searchTime;
    }
}
