/*
 * Clear-cache row. It empties both cache folders recursively, then refreshes the size label from
 * ViewUtils.getCacheSize and confirms with a toast.
 */
package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.SettingActivity;

import java.io.File;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Settings row: deletes the app's cached files (internal and external cache folders) and shows the
 * size left.
 */
public class SettingCacheClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        deleteChildren(activity.getCacheDir());
        deleteChildren(activity.getExternalCacheDir());
        activity.cacheText.setText(ViewUtils.getCacheSize(activity));
        ViewUtils.showToast(activity, "缓存已清除");
    }

    /**
     * Deletion is depth-first, so each folder is emptied before its own delete. The folder passed
     * in is kept, and a null or unlistable folder returns at once.
     */
    public static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            // A failed delete returns false, which is ignored here, so files that cannot be
            // removed stay and are counted in the new size.
            child.delete();
        }
    }
}
