/*
 * Shows a list of strings in a list view, one inflated text row per string, reusing a recycled row
 * when one is passed. A null list counts as no rows.
 */
package shared.app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.njk.R;

import java.util.List;

/**
 * The activity remarks of a SKU ("满200减20" ...), one a line.
 */
public class SkuActiveAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> activeList;

    public SkuActiveAdapter(Context context, List<String> activeList) {
        this.context = context;
        this.activeList = activeList;
    }

    @Override
    public int getCount() {
        // Null gives 0 rows, so getItem and getView, which do not check for null, are not asked
        // for any position.
        return activeList == null ? 0 : activeList.size();
    }

    @Override
    public Object getItem(int position) {
        return activeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be a TextView, since the whole inflated view is cast to one.
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.item_sku_active, null));
        view.setText(activeList.get(position));
        return view;
    }
}
