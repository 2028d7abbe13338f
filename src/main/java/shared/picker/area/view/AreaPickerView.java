/*
 * A dialog holding one ListView that serves two levels in turn. It first shows the province names.
 * The first tap records the province and swaps in that province's city names. The second tap
 * dismisses the dialog and reports both positions.
 */
package shared.picker.area.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braberel.njk.bean.CityBean;
import com.braberel.njk.bean.MoveAreaList;

import java.util.ArrayList;
import java.util.List;

/**
 * A region picker: the provinces are listed first, a tapped province lists its cities, and a tapped
 * city ends the pick with both positions.
 */
public class AreaPickerView extends Dialog {
    public interface OnPickListener {
        void onPick(int provinceIndex, int cityIndex);
    }

    public final MoveAreaList areaList;
    public final ListView listView;
    /**
     * -1 means no province has been chosen yet. It is set once and never reset, so each picker
     * serves a single pick.
     */
    public int provinceIndex = -1;

    public AreaPickerView(Context context, MoveAreaList areaList, OnPickListener listener) {
        super(context);
        this.areaList = areaList;
        listView = new ListView(context);
        setContentView(listView);
        showNodes(areaList.getProvinceList());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The current level is known only from provinceIndex: -1 means the list holds
            // provinces, anything else means it holds cities.
            if (provinceIndex == -1) {
                provinceIndex = position;
                showNodes(areaList.getCityList().get(position));
            } else {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // closed.
                dismiss();
                listener.onPick(provinceIndex, position);
            }
        });
    }

    public void showNodes(List<CityBean> nodes) {
        List<String> names = new ArrayList<>();
        for (CityBean node : nodes) {
            names.add(node.getNodeName());
        }
        // The names are built in list order, so row positions match the indexes of the lists
        // given.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
