package com.weldemex.kuozhi.core.ui.study.download.v2.cachedatamigration.helper;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Cached downloads of the older layout live in files/download_v1 until they are moved.
 */
public class CacheDataMigrationManager {
    public static final String OLD_CACHE_DIR = "download_v1";

    /**
     * True when cached downloads of the older layout wait to be moved.
     */
    public boolean checkMigration() {
        String[] files = new File(Utils.getApp().getFilesDir(), OLD_CACHE_DIR).list();
        return files != null && files.length > 0;
    }
}
