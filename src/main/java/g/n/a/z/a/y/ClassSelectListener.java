/*
 * Handles a pick in the two-level crop picker: parentPosition indexes a group in classList and
 * position indexes a child within that group.
 */
package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.AddQuestionActivity;
import com.braberel.njk.bean.PestChildClassBean;
import com.braberel.njk.bean.PestClassBean;

import common.app.base.listener.PestClickListener;

/**
 * A crop picked in the class picker becomes the question's area (askAreaId) and shows in the
 * field; the picker closes.
 */
public class ClassSelectListener implements PestClickListener {
    public final AddQuestionActivity activity;

    public ClassSelectListener(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int parentPosition, int position) {
        // Every child in every group is unselected first, so at most one child holds the selector
        // flag when the picker opens again.
        for (PestClassBean group : activity.classList) {
            for (PestChildClassBean child : group.getChildrenList()) {
                child.setSelector(false);
            }
        }
        // childClass is kept on the activity; for example, (1, 2) picks the third child of the
        // second group.
        activity.childClass = activity.classList.get(parentPosition).getChildrenList().get(position);
        activity.childClass.setSelector(true);
        activity.areaId = activity.childClass.getId();
        activity.classInput.setText(activity.childClass.getNodeName());
        activity.classPopup.dismiss();
    }
}
