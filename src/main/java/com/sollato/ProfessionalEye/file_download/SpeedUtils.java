package com.sollato.ProfessionalEye.file_download;

import java.text.DecimalFormat;

/**
 * Byte counts as short texts for the download screens.
 */
public class SpeedUtils {

    /** A download speed in bytes per second, e.g. 1536 gives "1.50KB/s". */
    public static String formatFileSize(long bytesPerSecond) {
        return currentFileSize(bytesPerSecond) + "/s";
    }

    /** A size in bytes in B, KB, MB or GB, e.g. 1048576 gives "1.00MB"; a negative size gives "0B". */
    public static String currentFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        } else {
            return df.format(size / (1024d * 1024 * 1024)) + "GB";
        }
    }
}
