package app.common.core.widget;

import android.view.View;

import com.braberel.njk.view.ChoosePictureView;

/**
 * Removes the picture at position; setList puts the add tile back when there is room again.
 */
public class PictureDeleteClickListener implements View.OnClickListener {
    public final ChoosePictureView view;
    public final int position;

    public PictureDeleteClickListener(ChoosePictureView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        view.mediaList.remove(position);
        view.setList(view.getList());
    }
}
