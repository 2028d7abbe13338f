/*
 * Parses the task-list reply into the activity's taskList, which the rule dialog also reads. Each
 * known task is then written into one of five fixed rows of text views, matched by task code, and
 * the content is shown. A parse failure goes to the list error callback.
 */
package g.n.a.z.c;

import android.widget.TextView;

import com.braberel.njk.activity.integral.IntegralTaskActivity;
import com.braberel.njk.bean.IntegralTaskBean;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import g.n.a.g0.ApiCallback;

/**
 * The tasks arrived: each row (by its task code: 每日签到 mrqd, 社区提问回复 sqtwhf, 产品提问回复 cptwhf,
 * 分享 fx, 完善资料 wszl) shows the task's name, its points and whether it is done.
 */
public class IntegralTaskListSuccessCallback implements ApiCallback.OnSuccess<String> {
    /**
     * The index of a code in this list is its row index in rows below, so reordering either list
     * breaks the match.
     */
    public static final List<String> CODES = Arrays.asList("mrqd", "sqtwhf", "cptwhf", "fx", "wszl");
    public final IntegralTaskActivity activity;

    public IntegralTaskListSuccessCallback(IntegralTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            activity.taskList = Answers.list(body, IntegralTaskBean.class);
        } catch (IOException e) {
            new IntegralTaskListErrorCallback(activity).onError(e);
            return;
        }
        TextView[][] rows = {{activity.dailyLoginName, activity.dailyLoginNum, activity.dailyLoginState},
                {activity.shareTaskName, activity.shareTaskNum, activity.shareTaskState},
                {activity.purchaseTaskName, activity.purchaseTaskNum, activity.purchaseTaskState},
                {activity.inviteTaskName, activity.inviteTaskNum, activity.inviteTaskState},
                {activity.profileTaskName, activity.profileTaskNum, activity.profileTaskState}};
        for (IntegralTaskBean task : activity.taskList) {
            // An unknown code gives -1 and is skipped. If two tasks share a code, the later one
            // overwrites the earlier row.
            int row = CODES.indexOf(task.getIntegralTaskCode());
            if (row < 0) {
                continue;
            }
            int min = task.getMinIntegralNum(), max = task.getMaxIntegralNum();
            rows[row][0].setText(task.getIntegralTaskName());
            // Equal bounds show one number, such as +5; otherwise a range is shown, so min 5 and
            // max 20 gives +5~20.
            rows[row][1].setText(min == max ? "+" + min : "+" + min + "~" + max);
            // Only a taskFlag of 1 counts as done.
            rows[row][2].setText(task.getTaskFlag() == 1 ? "已完成" : "未完成");
        }
        activity.getLoadHelper().showContent();
    }
}
