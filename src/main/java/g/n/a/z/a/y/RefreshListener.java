package g.n.a.z.a.y;

import androidx.annotation.NonNull;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulling down loads the question and its first page of answers again; pulling up loads the next
 * page of answers.
 */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public final QuestionDetailActivity activity;

    public RefreshListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.pageNum = 1;
        activity.loadData();
        activity.loadCommentList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.pageNum++;
        activity.loadCommentList();
    }
}
