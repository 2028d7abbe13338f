/*
 * Collects a title, a message and, for up to two buttons, the text, colour resource and listener
 * in fields; show then builds a platform AlertDialog from them. The same instance can be reused:
 * setGone clears the texts and listeners, and new setter calls fill them before the next show.
 */
package com.braberel.njk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

/**
 * A confirm dialog built by chained calls: a title, a message and up to two buttons in given colours.
 * A button's listener (none: the button only closes the dialog) runs after the dialog closes.
 */
public class AlertDialogfz {

    private final Activity activity;
    private String title, msg, positiveText, negativeText;
    /**
     * A value of 0 keeps the platform colour; setGone does not reset these, so a colour set
     * earlier stays until a button setter replaces it.
     */
    private int positiveColor, negativeColor;
    private View.OnClickListener positiveListener, negativeListener;

    public AlertDialogfz(Activity activity) {
        this.activity = activity;
    }

    public AlertDialogfz builder() {
        return this;
    }

    /**
     * Clears what an earlier use of this dialog set.
     */
    public AlertDialogfz setGone() {
        title = msg = positiveText = negativeText = null;
        positiveListener = negativeListener = null;
        return this;
    }

    public AlertDialogfz setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogfz setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public AlertDialogfz setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        positiveText = text;
        positiveColor = colorRes;
        positiveListener = listener;
        return this;
    }

    public AlertDialogfz setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        negativeText = text;
        negativeColor = colorRes;
        negativeListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
        // A button is added only when its text is set, so after setGone with no button setters the
        // dialog has no buttons.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, click(positiveListener));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, click(negativeListener));
        }
        AlertDialog dialog = builder.show();
        // Colours are applied after show because the buttons exist only once the dialog is shown;
        // getButton gives null for a button never added, and color skips that null.
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
    }

    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Hands the listener the dialog's own button for which, so a listener written
                    // for a view click receives the Button that was pressed.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }

    private void color(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
