package com.galnetra.S3DApi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device facts that S3DApi hands to the native library: model, a stable device UUID, whether the
 * device runs OpenGL ES 2, and the Activity behind a context.
 */
class Utils {

    /** The device's model name, as the parameter server knows it. */
    static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /**
     * A UUID that stays the same for this device: derived from ANDROID_ID, or, where there is
     * none, made once and kept in its own preferences (not in "runIdentifier", which deleteParams
     * clears).
     */
    static String getDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        SharedPreferences sp = context.getSharedPreferences("s3dDevice", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /** True when the device's OpenGL ES version is 2.x (no ES 3). */
    static boolean getIsGlEs2(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return info == null || info.reqGlEsVersion < 0x30000;
    }

    /** The Activity a context wraps, or null when there is none. */
    static Activity getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
