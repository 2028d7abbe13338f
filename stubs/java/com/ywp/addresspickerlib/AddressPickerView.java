// A small replacement of the ywp address picker library: pick a province, then a city, then a district from the asset address1.json.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    private final List<List<YwpAddressBean.AddressItemBean>> levels = new ArrayList<>();
    private final YwpAddressBean.AddressItemBean[] chosen = new YwpAddressBean.AddressItemBean[3];
    private final List<YwpAddressBean.AddressItemBean> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView path;
    private final Button sure;
    private int level;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        YwpAddressBean data = null;
        try (Reader reader = new InputStreamReader(context.getAssets().open("address1.json"), "UTF-8")) {
            data = new Gson().fromJson(reader, YwpAddressBean.class);
        } catch (Exception e) {
            // no table: the picker stays empty
        }
        levels.add(data == null || data.getProvince() == null ? new ArrayList<YwpAddressBean.AddressItemBean>() : data.getProvince());
        levels.add(data == null || data.getCity() == null ? new ArrayList<YwpAddressBean.AddressItemBean>() : data.getCity());
        levels.add(data == null || data.getDistrict() == null ? new ArrayList<YwpAddressBean.AddressItemBean>() : data.getDistrict());

        path = new TextView(context);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        path.setPadding(pad, pad, pad, pad);
        path.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Arrays.fill(chosen, null);
                showLevel(0);
            }
        });
        addView(path, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(shown.get(position));
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSureClick(chosen[0].getN() + " " + chosen[1].getN() + " " + chosen[2].getN(),
                            chosen[0].getI(), chosen[1].getI(), chosen[2].getI());
                }
            }
        });
        addView(sure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private void choose(YwpAddressBean.AddressItemBean item) {
        chosen[level] = item;
        for (int i = level + 1; i < 3; i++) {
            chosen[i] = null;
        }
        showLevel(Math.min(level + 1, 2));
    }

    /** Lists the areas of a level that lie in the area chosen one level up. */
    private void showLevel(int newLevel) {
        level = newLevel;
        shown.clear();
        for (YwpAddressBean.AddressItemBean item : levels.get(newLevel)) {
            if (newLevel == 0 || (chosen[newLevel - 1] != null && chosen[newLevel - 1].getI().equals(item.getP()))) {
                shown.add(item);
            }
        }
        adapter.clear();
        for (YwpAddressBean.AddressItemBean item : shown) {
            adapter.add(item.getN());
        }
        StringBuilder text = new StringBuilder();
        for (YwpAddressBean.AddressItemBean item : chosen) {
            if (item != null) {
                text.append(item.getN()).append(' ');
            }
        }
        path.setText(text.length() == 0 ? "请选择" : text.toString().trim());
        sure.setEnabled(chosen[2] != null);
    }
}
