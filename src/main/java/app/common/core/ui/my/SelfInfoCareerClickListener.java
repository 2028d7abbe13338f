/*
 * Career tap on the profile screen. It builds a one-column picker from the careers string array,
 * opens on the current userIdentity, and on confirm stores the picked index and its label.
 */
package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.my.MySelfInfoActivity;

import java.util.Arrays;
import java.util.List;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Picks the career: userIdentity is its index in the career list.
 */
public class SelfInfoCareerClickListener implements View.OnClickListener {
    public final MySelfInfoActivity activity;

    public SelfInfoCareerClickListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The list is rebuilt from resources on each tap and captured by the lambda, so the stored
        // index and the shown label come from the same array.
        List<String> careers = Arrays.asList(activity.getResources().getStringArray(R.array.careers));
        activity.picker = new OptionsPickerView(activity, (options1, options2, options3, v) -> {
            activity.userIdentity = options1;
            activity.careerEdit.setText(careers.get(options1));
        });
        activity.picker.setPicker(careers, null, null);
        // userIdentity is used directly as the starting row, so it must be a valid index into
        // careers.
        activity.picker.setSelectOptions(activity.userIdentity, 0, 0);
        activity.picker.show();
    }
}
