/*
 * Static helpers for a video player: full screen brightness, millisecond-to-clock formatting,
 * resolving a content Uri to a file path, and classifying names by extension. isVideoFile and
 * isImageFile both rest on getExtension, and getMediaFile walks a directory tree and uses
 * isVideoFile to pick which files to collect. The String constants are shared keys and a folder
 * path; no method here reads them.
 */
package com.sollato.ProfessionalEye.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoUtils {
    public static final String KEY_FILE_URL_POS = "file_url_pos";
    public static final String KEY_FILE_URL_LIST = "file_url_list";
    public static final String KEY_FILE_URL = "file_url";
    public static final String SCAN_FILE_PATH = "/3DEyes";
    public static final String KEY_TRAINER_INFO = "trainer_info";

    /**
     * Forces this activity's window to full brightness; only that window's attributes change.
     */
    public static void setMaxBrightness(AppCompatActivity appCompatActivity) {
        Window window = appCompatActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 当 screenBrightness 为 -1 时，此 Window 使用全局的亮度设置；
        // 在 0.0到1.0之间时，此 Window 自己设定亮度，并且亮度会保存在设置中；
        // 在 小于零的非 -1 的值时为最小亮度。
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        // The attributes must be set back on the window for the new brightness to apply.
        window.setAttributes(lp);
    }

    /**
     * 方法描述：时间转换为时间轴
     *
     * @param time 毫秒
     */
    public static String formatTimeByMs(long time) {
        // Splits whole seconds into clock fields; for example 3725000 ms gives s=3725, ss=5,
        // mm=62%60=2 and hh=1, so "01:02:05". Hours are not wrapped, so long times print more than
        // two hour digits.
        int s = (int) time / 1000;
        int ss = s % 60;
        int mm = s / 60 % 60;
        int hh = s / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hh, mm, ss);
    }

    /**
     * 获取Uri对应的文件路径
     */
    public static String getContentMediaUri(Context context, Uri uri) {
        // The Images and Video DATA constants both name the same MediaColumns DATA column, so the
        // projection and the index lookup agree.
        String[] data = new String[] {MediaStore.Images.Media.DATA};

        // try-with-resources closes the cursor; a null cursor skips to the final null return.
        try (Cursor ca = context.getContentResolver().query(uri, data, null, null, null)) {
            if (ca != null) {
                int index = ca.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                String path = null;
                // An empty cursor leaves path null.
                if (ca.moveToFirst()) {
                    path = ca.getString(index);
                }
                return path;
            }
        } catch (Exception e) {
            // If the query fails and the Uri has no scheme, its path is taken as a plain file
            // path.
            if (uri.getScheme() == null) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * 根据文件名判断是否为视频文件
     */
    public static boolean isVideoFile(String name) {
        String end = getExtension(name);
        // 这里对视频文件类型进行判断
        return end != null && (
                end.equalsIgnoreCase(".mp4") || end.equalsIgnoreCase(".3gp")
                        || end.equalsIgnoreCase(".wmv") || end.equalsIgnoreCase(".mpg")
                        || end.equalsIgnoreCase(".mov") || end.equalsIgnoreCase(".avi")
                        || end.equalsIgnoreCase(".flv") || end.equalsIgnoreCase(".rmvb")
                        || end.equalsIgnoreCase(".3dv") || end.equalsIgnoreCase(".mkv")
        );
    }

    /**
     * 获取文件名类型
     */
    public static String getExtension(String path) {
        if (path != null) {
            // Returns from the last dot, dot included, so "clip.MP4" gives ".MP4", a name with no
            // dot gives "" and null gives null.
            int last = path.lastIndexOf(".");
            return last >= 0 ? path.substring(last) : "";
        }
        return null;
    }

    /**
     * Appends every video file found under the directory to data, depth-first. If listFiles
     * returns null, Arrays.asList throws, the exception is printed and nothing is added.
     */
    public static void getMediaFile(final List<File> data, final File file) {
        File[] listFiles = file.listFiles();

        try {
            // The list is backed by listFiles, so sorting it reorders the array the loop walks:
            // directories first, then files by name.
            List<File> list = Arrays.asList(listFiles);
            Collections.sort(list, new Comparator<File>() {
                public int compare(File arg0, File arg1) {
                    if (arg0.isDirectory() && arg1.isFile()) {
                        return -1;
                    } else if (arg0.isFile() && arg1.isDirectory()) {
                        return 1;
                    } else {
                        return arg0.getName().compareTo(arg1.getName());
                    }
                }
            });
            for (File item : listFiles) {
                if (item.isDirectory()) {
                    getMediaFile(data, item);
                } else {
                    if (isVideoFile(item.getName())) {
                        data.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isImageFile(String path) {
        String end = getExtension(path);
        return end != null && (
                end.equalsIgnoreCase(".bmp") || end.equalsIgnoreCase(".png")
                        || end.equalsIgnoreCase(".jpg") || end.equalsIgnoreCase(".jpeg")
        );
    }

    public static boolean isNumeric(String str) {
        // Digits, an optional dot, more digits, then an optional d or D; "12.5d" and "7." match,
        // while "-1" and ".5" do not.
        Pattern pattern = Pattern.compile("[0-9]+[.]{0,1}[0-9]*[dD]{0,1}");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

}
