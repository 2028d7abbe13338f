/*
 * Keeps at most one crop selected across all class groups. A tap clears the selector flag on every
 * child of every group, then sets the tapped child to the opposite of its earlier state and
 * redraws the class adapter.
 */
package app.main.core.ui.community.pest;

import com.braberel.njk.activity.community.pest.PestClassActivity;
import com.braberel.njk.bean.PestChildClassBean;
import com.braberel.njk.bean.PestClassBean;

import common.app.base.listener.PestClickListener;

/**
 * A tapped crop becomes the one chosen crop (a second tap unchooses it).
 */
public class PestClassItemClickListener implements PestClickListener {
    public final PestClassActivity activity;

    public PestClassItemClickListener(PestClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int parentPosition, int position) {
        PestChildClassBean chosen = activity.pestClasses.get(parentPosition).getChildrenList().get(position);
        // This is read before the clearing loop. Otherwise the tapped child's old state would
        // always be false, and a second tap could never unselect it.
        boolean select = !chosen.isSelector();
        for (PestClassBean group : activity.pestClasses) {
            for (PestChildClassBean child : group.getChildrenList()) {
                child.setSelector(false);
            }
        }
        chosen.setSelector(select);
        activity.classAdapter.notifyDataSetChanged();
    }
}
