package app.common.core.widget;

import android.view.View;

import com.braberel.njk.view.ChoosePictureView;

/**
 * A tap on a picture tile (or on the add tile) goes to the screen's listener with the tile's position.
 */
public class PictureImageClickListener implements View.OnClickListener {
    public final ChoosePictureView view;
    public final int position;

    public PictureImageClickListener(ChoosePictureView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.clickListener != null) {
            view.clickListener.onClick(position);
        }
    }
}
