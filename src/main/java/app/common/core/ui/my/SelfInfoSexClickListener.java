/*
 * Sex tap on the profile screen. It shows a two-row picker over SEXES and converts between the
 * stored sex code and the picker row.
 */
package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.MySelfInfoActivity;

import java.util.Arrays;
import java.util.List;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Picks the sex: 1 男, 2 女.
 */
public class SelfInfoSexClickListener implements View.OnClickListener {
    public static final List<String> SEXES = Arrays.asList("男", "女");
    public final MySelfInfoActivity activity;

    public SelfInfoSexClickListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.picker = new OptionsPickerView(activity, (options1, options2, options3, v) -> {
            // Row to code adds 1: row 0 (男) gives 1 and row 1 (女) gives 2.
            activity.sex = options1 + 1;
            activity.sexEdit.setText(SEXES.get(options1));
        });
        activity.picker.setPicker(SEXES, null, null);
        // Code to row subtracts 1: a null sex starts on row 0, and a sex of 2 starts on row 1.
        activity.picker.setSelectOptions(activity.sex == null ? 0 : activity.sex - 1, 0, 0);
        activity.picker.show();
    }
}
