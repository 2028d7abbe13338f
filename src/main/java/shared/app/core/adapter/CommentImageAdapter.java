/*
 * List adapter for a comment's picture grid: it counts and returns entries of the URL list and
 * inflates one square image view per picture. The picture tap listener reads the same images list
 * to build its preview.
 */
package shared.app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.braberel.njk.R;

import java.util.List;

import shared.njk.app.image.ImageLoader;

/**
 * A comment's pictures in its grid, each size pixels square.
 */
public class CommentImageAdapter extends BaseAdapter {
    public final List<String> images;
    public final Context context;
    public final int size;

    public CommentImageAdapter(List<String> images, Context context, int size) {
        this.images = images;
        this.context = context;
        this.size = size;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so the size and the image are set again on every
        // call.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_image, null);
        ImageView image = view.findViewById(R.id.iv_item);
        // The size is written into the existing layout params, so the width and height follow the
        // size field whatever the item layout declares.
        image.getLayoutParams().width = size;
        image.getLayoutParams().height = size;
        // Each image is loaded with a corner value of 5 and the def_1_1 placeholder drawable.
        ImageLoader.loadRoundImage(context, images.get(position), image, 5, R.drawable.def_1_1);
        return view;
    }
}
