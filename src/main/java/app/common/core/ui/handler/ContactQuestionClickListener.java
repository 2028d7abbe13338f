/*
 * Opens the answer screen for a tapped customer-service question. It keeps the activity and the
 * question texts it was built with, and reads from them on each tap.
 */
package app.common.core.ui.handler;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.ContactCustomerActivity;
import com.braberel.njk.activity.my.ContactCustomerDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Opens the answer to the tapped question: its text as "name" and its index as "pos".
 */
public class ContactQuestionClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ContactCustomerActivity activity;
    public final ArrayList<String> questions;

    /**
     * questions must be in the same order as the adapter's rows, because the tapped position picks
     * the text.
     */
    public ContactQuestionClickListener(ContactCustomerActivity activity, ArrayList<String> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the question text and its row index go to the detail screen, so it knows which
        // question was tapped and where it sat.
        activity.startActivity(new Intent(activity, ContactCustomerDetailActivity.class)
                .putExtra("name", questions.get(position)).putExtra("pos", position));
    }
}
