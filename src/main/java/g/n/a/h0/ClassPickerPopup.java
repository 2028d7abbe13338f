package g.n.a.h0;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.activity.community.question.AddQuestionActivity;
import com.braberel.njk.adapter.QuestionClassAdapter;
import com.braberel.njk.bean.PestClassBean;

import java.util.List;

import common.app.base.listener.PestClickListener;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The crop picker of a question: the crop classes as groups of crops; a tap on a crop goes to the
 * listener. A tap outside closes it.
 */
public class ClassPickerPopup extends PopupWindow {
    public ClassPickerPopup(AddQuestionActivity activity, List<PestClassBean> classList, PestClickListener listener) {
        super(new RecyclerView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView list = (RecyclerView) getContentView();
        int padding = ViewUtils.dp2px(activity, 15);
        list.setPadding(padding, padding, padding, padding);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new QuestionClassAdapter(activity, classList, listener));
        setOutsideTouchable(true);
    }
}
