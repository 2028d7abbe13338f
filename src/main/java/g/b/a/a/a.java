package g.b.a.a;

import android.content.Context;
import android.widget.EditText;

import common.support.util.helper.GlideUtils;

/**
 * The text of an input and the width of a grid item, under their short names.
 */
public class a {
    public static String P(EditText editText) {
        return GlideUtils.getText(editText);
    }

    public static int b(Context context, float marginDp, int width, int columns) {
        return GlideUtils.getItemWidth(context, marginDp, width, columns);
    }
}
