/*
 * Lets the address form choose a province, city and area. A click reuses the area lists cached on
 * the activity, or loads them, then opens a three-wheel picker at the activity's saved indices. A
 * pick stores the new indices, the three names and codes, and the joined region text on the
 * activity. showAreaPicker builds the wheel data by turning each level's beans into names with
 * names, keeping the nesting of city within province and area within city.
 */
package shared.app.core.ui.my;

import android.content.Context;
import android.view.View;

import com.braberel.njk.activity.my.AddHarvestAddressActivity;
import com.braberel.njk.bean.CityBean;
import com.braberel.njk.bean.MoveAreaList;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Opens the province/city/area picker at the address's current region; the choice fills the region
 * field and its names and ids.
 */
public class CityPickerListener implements View.OnClickListener {
    public final AddHarvestAddressActivity activity;

    public CityPickerListener(AddHarvestAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The lists are cached on the activity after a load, so later clicks skip loading; if
        // loading gives null, the cache stays null and the next click tries again.
        MoveAreaList areaList = activity.areaList != null ? activity.areaList : ViewUtils.loadAreaList(activity);
        activity.areaList = areaList;
        // picker is null when the lists could not be read, and then no pick can arrive.
        activity.picker = showAreaPicker(activity, areaList, activity.provinceIndex, activity.cityIndex, activity.areaIndex,
                (options1, options2, options3, v) -> {
                    // The indices are saved so the next open starts at this choice.
                    activity.provinceIndex = options1;
                    activity.cityIndex = options2;
                    activity.areaIndex = options3;
                    CityBean province = areaList.getProvinceList().get(options1);
                    // City and area lists are reached through the province index, matching how
                    // showAreaPicker nested them; picks 2, 0, 3 read province 2, its city 0 and
                    // that city's area 3.
                    CityBean city = areaList.getCityList().get(options1).get(options2);
                    CityBean area = areaList.getAreaList().get(options1).get(options2).get(options3);
                    activity.province = province.getNodeName();
                    activity.provinceId = province.getNodeCode();
                    activity.city = city.getNodeName();
                    activity.cityId = city.getNodeCode();
                    activity.area = area.getNodeName();
                    activity.areaId = area.getNodeCode();
                    // The region field shows the three names joined by single spaces.
                    activity.etCity.setText(activity.province + " " + activity.city + " " + activity.area);
                });
    }

    /**
     * Shows a three-wheel picker over the area lists, starting at the given indices (-1: the first);
     * null when the lists could not be read (a toast says so).
     */
    public static OptionsPickerView showAreaPicker(Context context, MoveAreaList areaList, int province, int city, int area,
                                     OnOptionsSelectListener listener) {
        if (areaList == null) {
            ViewUtils.showToast(context, "地区数据加载失败");
            return null;
        }
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> areas = new ArrayList<>();
        // Walks provinces by index, so the city and area lists must hold one entry per province,
        // in the same order, for the wheels to pair the right names.
        for (int i = 0; i < areaList.getProvinceList().size(); i++) {
            cities.add(names(areaList.getCityList().get(i)));
            List<List<String>> cityAreas = new ArrayList<>();
            for (List<CityBean> list : areaList.getAreaList().get(i)) {
                cityAreas.add(names(list));
            }
            areas.add(cityAreas);
        }
        OptionsPickerView picker = new OptionsPickerView(context, listener);
        picker.setPicker(names(areaList.getProvinceList()), cities, areas);
        picker.setSelectOptions(province, city, area);
        picker.show();
        return picker;
    }

    /**
     * Keeps list order, so wheel position i matches bean i, which the pick callback relies on when
     * it looks beans up by index.
     */
    public static List<String> names(List<CityBean> list) {
        List<String> names = new ArrayList<>();
        for (CityBean bean : list) {
            names.add(bean.getNodeName());
        }
        return names;
    }
}
