package shared.app.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.braberel.njk.R;

/**
 * The one loading dialog: show puts a spinner over the given screen while a request runs (in place
 * of any earlier one), dismiss takes it away (from the request's callbacks).
 */
public class LoadingHelper {
    private static LoadingHelper instance;

    public Dialog dialog;

    public static synchronized LoadingHelper getInstance() {
        if (instance == null) {
            instance = new LoadingHelper();
        }
        return instance;
    }

    public void show(Context context) {
        dismiss();
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
