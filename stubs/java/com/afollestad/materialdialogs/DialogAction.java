// A small replacement of the material-dialogs library: which button of the dialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}
