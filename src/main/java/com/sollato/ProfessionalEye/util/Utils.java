package com.sollato.ProfessionalEye.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.StatFs;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App helpers: versions, installed apps, storage, bitmaps, dates, and the server's result code.
 */
public class Utils {
    /** The envelope code of an accepted request. */
    public static final int CODE_OK = 0;
    /** The code the server gives a missing or refused token with no message to show. */
    public static final int CODE_TOKEN = 401;

    /**
     * Reads the envelope's code: 0 when the request was accepted, 1 for a bare token refusal
     * (code 401), 2 for any other refusal (its msg is shown).
     */
    public static int getResult(String response) throws JSONException {
        int code = new JSONObject(response).getInt("code");
        if (code == CODE_OK) return 0;
        if (code == CODE_TOKEN) return 1;
        return 2;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Free space of the external storage, e.g. "12.3G". */
    public static String queryStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double gb = stat.getAvailableBytes() / 1024.0 / 1024.0 / 1024.0;
        return String.format(Locale.US, "%.1fG", gb);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) bmp.recycle();
        return output.toByteArray();
    }

    public static Bitmap getBitmapByResID(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The bitmap turned by angle degrees. */
    public static Bitmap rotateImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** "yyyy-MM-dd HH:mm:ss" as a date; now when it can't be read. */
    public static Date stringToDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** Whole days between two times given as millisecond strings. */
    public static int getDays(String millis1, String millis2) {
        long diff = Math.abs(Long.parseLong(millis1) - Long.parseLong(millis2));
        return (int) (diff / (24L * 60 * 60 * 1000));
    }

    public static void setMaxBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(lp);
    }
}
