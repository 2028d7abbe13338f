package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;

/**
 * Clears the keyword and lists the orders without it.
 */
public class KeywordClearListener extends SearchClickListener {

    public KeywordClearListener(AllOrderActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        activity.keywordInput.setText("");
        super.onClick(view);
    }
}
