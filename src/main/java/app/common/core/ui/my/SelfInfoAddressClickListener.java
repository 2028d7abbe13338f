/*
 * Region tap on the profile screen. It shows a three-level picker over the activity's
 * moveAreaList, opening at the saved indices, and keeps the picker in activity.picker. On confirm,
 * it writes the chosen indices, names and codes back into the activity's fields.
 */
package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.MySelfInfoActivity;
import com.braberel.njk.bean.CityBean;
import com.braberel.njk.bean.MoveAreaList;

import shared.app.core.ui.my.CityPickerListener;

/**
 * Picks the region (province, city, area); the choice fills the region field and its names and ids.
 */
public class SelfInfoAddressClickListener implements View.OnClickListener {
    public final MySelfInfoActivity activity;

    public SelfInfoAddressClickListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The list is captured once, so the confirm lambda resolves indices against the same list
        // the picker was built from.
        MoveAreaList areaList = activity.moveAreaList;
        activity.picker = CityPickerListener.showAreaPicker(activity, areaList, activity.provinceIndex, activity.cityIndex,
                activity.areaIndex, (options1, options2, options3, v) -> {
                    // The indices are stored so the next open of the picker starts on this choice.
                    activity.provinceIndex = options1;
                    activity.cityIndex = options2;
                    activity.areaIndex = options3;
                    CityBean province = areaList.getProvinceList().get(options1);
                    // City and area lists are nested by province, then by city. For example, the
                    // choice (2, 0, 5) reads getCityList().get(2).get(0) and
                    // getAreaList().get(2).get(0).get(5).
                    CityBean city = areaList.getCityList().get(options1).get(options2);
                    CityBean area = areaList.getAreaList().get(options1).get(options2).get(options3);
                    activity.province = province.getNodeName();
                    activity.provinceId = province.getNodeCode();
                    activity.city = city.getNodeName();
                    activity.cityId = city.getNodeCode();
                    activity.area = area.getNodeName();
                    activity.areaId = area.getNodeCode();
                    // The field shows the three names joined by single spaces.
                    activity.addressEdit.setText(activity.province + " " + activity.city + " " + activity.area);
                });
    }
}
