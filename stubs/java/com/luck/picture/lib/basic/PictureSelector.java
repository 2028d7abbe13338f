// A small replacement of PictureSelector v3's basic.PictureSelector: reads the result the served v2 picker (com.luck.picture.lib) returns.
package com.luck.picture.lib.basic;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {

    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        return new ArrayList<>(com.luck.picture.lib.PictureSelector.obtainMultipleResult(data));
    }
}
