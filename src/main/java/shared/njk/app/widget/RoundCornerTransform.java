/*
 * Builds a Glide GranularRoundedCorners. Each corner flagged by the CornerType gets the radius and
 * every other corner gets zero.
 */
package shared.njk.app.widget;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * Rounds some corners of a loaded picture: which ones its CornerType says.
 */
public class RoundCornerTransform {
    public enum CornerType {
        /**
         * The only type rounds the two top corners and leaves the bottom square.
         */
        TOP_LEFT_TOP_RIGHT(true, true, false, false);

        public final boolean topLeft, topRight, bottomRight, bottomLeft;

        CornerType(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomRight = bottomRight;
            this.bottomLeft = bottomLeft;
        }
    }

    public static GranularRoundedCorners of(float radiusPx, CornerType type) {
        // For example, radius 16 with TOP_LEFT_TOP_RIGHT gives 16, 16, 0, 0, in the order
        // top-left, top-right, bottom-right, bottom-left.
        return new GranularRoundedCorners(type.topLeft ? radiusPx : 0, type.topRight ? radiusPx : 0,
                type.bottomRight ? radiusPx : 0, type.bottomLeft ? radiusPx : 0);
    }
}
