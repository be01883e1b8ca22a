package com.lornelio.lumbering.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size for the settings screen, and clearing of the app's internal cache.
 */
public class DataCleanManager {

    /**
     * Total size of the files under dir, for example "0M", "512.5K", "3.25M" or "1.1G".
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(getFolderSize(dir));
    }

    /**
     * Deletes everything inside the app's cache directory (/data/data/<package>/cache); the
     * directory itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles() is null for an unreadable directory, which then counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Contents go first, because File.delete() fails on a non-empty directory.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // The result is ignored; a file that can't be deleted simply remains.
            f.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        // Zero shows as "0M"; any other size starts from K.
        if (bytes == 0) {
            return "0M";
        }
        String[] units = {"K", "M", "G"};
        // 1536 bytes gives 1.5, shown as "1.5K"; 3407872 bytes gives 3328K, then 3.25, shown as
        // "3.25M".
        double size = bytes / 1024.0;
        int unit = 0;
        // G is the largest unit: 2^41 bytes shows as "2048G".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // stripTrailingZeros turns 10.00 into 1E+1, and toPlainString writes it back as "10".
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }
}
