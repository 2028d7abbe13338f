/*
 * Adapts the banner library's image loader to the app's own ImageLoader, cropping each picture to
 * fill its view, with def_main_banner as the drawable passed along.
 */
package app.main.core.ui.goods;

import android.content.Context;
import android.widget.ImageView;

import com.braberel.njk.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws a banner's pictures from their URLs.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The path is cast to String, so the banner's image list must hold URL strings.
        shared.njk.app.image.ImageLoader.loadImage(context, (String) path, imageView, R.drawable.def_main_banner);
    }
}
