/*
 * Each method builds one Glide request, from the given context to the given view. The options
 * differ by method. Rounded variants turn the dp radius into pixels with dp2px before cropping.
 * The plain, head, round and corner loaders use the placeholder as the error image too.
 */
package shared.njk.app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.widget.RoundCornerTransform;

/**
 * Loads pictures into image views with Glide: as they are, round (heads), or with rounded corners
 * (radius in dp). The placeholder shows while loading and when the picture can't be had.
 */
public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource is given as placeholder and error, so a failed load leaves the
        // placeholder shown.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // No placeholder or error image is set, unlike loadHeadImage, which crops the same way.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The circle crop applies to the loaded picture only, not to the placeholder resource.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radiusDp, int placeholder) {
        // CenterCrop runs first, so the corners are cut from the view-sized bitmap. The radius is
        // rounded by dp2px: for example, 8dp at density 2 is 16 plus 0.5, truncated to 16 px.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(context, radiusDp)))
                .placeholder(placeholder).error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCornerImage(Context context, String url, ImageView imageView, int radiusDp, int placeholder,
                                       RoundCornerTransform.CornerType cornerType) {
        // Only the corners that cornerType selects are rounded; the others stay square.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), RoundCornerTransform.of(ViewUtils.dp2px(context, radiusDp), cornerType))
                .placeholder(placeholder).error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
