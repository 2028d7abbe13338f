/*
 * Lets the user pick a region on the registration screen. A tap opens a new area picker over the
 * screen's area lists. When the user picks a city, the province and city positions, codes and
 * names are stored on the screen, and the position row shows the two names.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.RegisterNextActivity;
import com.braberel.njk.bean.CityBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.picker.area.view.AreaPickerView;

/**
 * The region row: a province and then one of its cities are picked; the screen keeps their ids and
 * names and shows them.
 */
public class RegisterPositionListener implements View.OnClickListener {
    public final RegisterNextActivity activity;

    public RegisterPositionListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker can't be built without the area lists, so the user is told and nothing opens.
        if (activity.areaList == null) {
            ViewUtils.showToast(activity, "地区数据加载失败");
            return;
        }
        // A new picker is made on every tap and kept on the screen. The callback gets list
        // positions, not ids, so both nodes are looked up by index; city list i holds the cities
        // of province i.
        activity.areaPicker = new AreaPickerView(activity, activity.areaList, (provinceIndex, cityIndex) -> {
            CityBean province = activity.areaList.getProvinceList().get(provinceIndex);
            CityBean city = activity.areaList.getCityList().get(provinceIndex).get(cityIndex);
            activity.provinceIndex = provinceIndex;
            activity.cityIndex = cityIndex;
            activity.provinceId = province.getNodeCode();
            activity.provinceName = province.getNodeName();
            activity.cityId = city.getNodeCode();
            activity.cityName = city.getNodeName();
            // The row shows the province name, a space, then the city name.
            activity.positionView.setText(activity.provinceName + " " + activity.cityName);
        });
        activity.areaPicker.show();
    }
}
