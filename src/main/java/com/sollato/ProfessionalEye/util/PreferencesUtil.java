/*
 * Wraps Android SharedPreferences with two stores. FILE_NAME backs the generic saveData/getData
 * pair, which picks the typed put or get call from the runtime class of the value. MAIN_SHARE
 * backs the named setter/getter pairs for token, user, video, VIP and other settings. Each setter
 * opens an editor, writes one key and commits it. Each getter returns a fixed default when the key
 * was never written, and clear() writes those same defaults back for the login-related keys.
 */
package com.sollato.ProfessionalEye.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @功能介绍：保存数据工具类
 */

public class PreferencesUtil {
    /**
     * Preferences file used only by saveData and getData, kept apart from the MAIN_SHARE file, so
     * keys written here are not visible to the named getters.
     */
    private static final String FILE_NAME = "save_file_name";
    /**
     * Preferences file shared by every named setter and getter below. Because they all use one
     * file, the key constants must stay distinct.
     */
    private static final String MAIN_SHARE = "eyes_protect";
    private static final String SAVE_TOKEN_FLAG = "save_token";//保存Token
    private static final String TOKEN_TIME = "token_time";//token的生效时间
    private static final String SAVE_COURSE_PROGRESS = "save_course_progress";//保存课程学习进度
    private static final String SAVE_VIDEO_SCALE_OPT = "save_video_scale_opt";//保存视频缩放设置
    private static final String SAVE_PROGRESS_BAR_STATE = "save_progress_state";//保存屏蔽进度条状态
    private static final String SAVE_SCREEN_TIME = "save_screen_time";//保存屏蔽时间状态
    private static final String SAVE_MAC_ADDRESS = "save_mac_address";//保存用户的常用登录设备MAC地址
    private static final String SAVE_SERVICE_FLAG = "save_service";//保存服务标记
    private static final String SAVE_USER_ID = "save_user_id";//保存用户的ID
    private static final String SAVE_USER_TYPE = "save_user_type";//保存用户的类型
    private static final String SAVE_AVATAR = "save_avatar";//保存用户头像
    private static final String SAVE_NICKNAME_FLAG = "save_nick_name";//保存用户昵称
    private static final String SAVE_GOLD_BEAN_FLAG = "save_gold_bean";//保存用户的金豆
    private static final String SAVE_PROTOCOL_FLAG = "save_protocol_agree";//保存用户是否同意协议
    private static final String SAVE_DIMPOP_FLAG = "save_dim_pop";//保存用户的弹窗数据
    private static final String HOME_SHARE = "screen_dao";
    private static final String VIP_LEVEL = "vip_level";//保存用户的vip等级
    private static final String VIP_POINT = "vip_point";//保存用户的vip积分
    private static final String VIP_SAVE = "vip_save";//保存用户的vip已减少的费用

    /**
     * The class has no instance state, and every method is static.
     */
    public PreferencesUtil() {
    }

    //保存Editor
    public static void saveData(Context context, String key, Object value) {
        // The simple class name of the boxed value picks the branch. value must not be null, or
        // getClass() throws. A type outside Integer, Boolean, String, Float and Long matches no
        // branch, so nothing is put before the commit.
        String name = value.getClass().getSimpleName();
        // Context.MODE_PRIVATE is a static constant; reaching it through the instance has the same
        // effect.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("Integer".equals(name)) {
            // Casting Object to int unboxes through Integer. The name check above guarantees the
            // value really is an Integer.
            editor.putInt(key, (int) value);
        } else if ("Boolean".equals(name)) {
            editor.putBoolean(key, (boolean) value);
        } else if ("String".equals(name)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(name)) {
            editor.putFloat(key, (float) value);
        } else if ("Long".equals(name)) {
            editor.putLong(key, (long) value);
        }
        // commit() writes synchronously and returns only after the value is stored, so a getData
        // call right afterwards sees it.
        editor.commit();
    }

    //获取保存的数据
    public static Object getData(Context context, String key, Object defaultValue) {
        // Stays null when defaultValue is of a type with no matching branch, so callers may
        // receive null.
        Object result = null;
        // The default's type decides which getter is called, so it must match the type used in
        // saveData. If the stored value under key has another type, the SharedPreferences getter
        // throws ClassCastException. A null default throws NullPointerException here.
        String name = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        if ("Integer".equals(name)) {
            result = sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(name)) {
            result = sp.getBoolean(key, (Boolean) defaultValue);
        } else if ("String".equals(name)) {
            result = sp.getString(key, (String) defaultValue);
        } else if ("Float".equals(name)) {
            result = sp.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(name)) {
            result = sp.getLong(key, (Long) defaultValue);
        }
        return result;
    }

    /**
     * 保存数据Token
     */
    public static void setSaveTokenFlag(Context context, String token) {
        // Stores the token as given. A null token is accepted by putString, and the getter then
        // returns its "" default.
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_TOKEN_FLAG, token);
        editor.commit();
    }

    /**
     * 获取数据Token
     */

    public static String getSaveTokenFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // "" is returned when no token was ever saved; clear() also resets it to "".
        return preferences.getString(SAVE_TOKEN_FLAG, "");
    }

    /**
     * 保存是否同意协议
     */
    public static void setSaveProtocolFlag(Context context, boolean flag) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SAVE_PROTOCOL_FLAG, flag);
        editor.commit();
    }

    /**
     * 获取是否同意协议
     */
    public static boolean getSaveProtocolFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // false when the user has never answered, so an agreement must be stored explicitly.
        return preferences.getBoolean(SAVE_PROTOCOL_FLAG, false);
    }

    /**
     * Service flag stored as a string in the same file; clear() resets it to "".
     */
    public static void setSaveService(Context context, String flag) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_SERVICE_FLAG, flag);
        editor.commit();
    }

    /**
     * 获取服务标记
     */

    public static String getSaveService(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        return preferences.getString(SAVE_SERVICE_FLAG, "");
    }

    /**
     * 设置token的生效时间
     */
    public static void setTokenTime(Context context, String time) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The time is kept as an opaque string, and no parsing or validation happens here.
        editor.putString(TOKEN_TIME, time);
        editor.commit();
    }

    /**
     * 获取token的生效时间
     */

    public static String getTokenTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        return preferences.getString(TOKEN_TIME, "");
    }

    /**
     * 保存头像链接
     */
    public static void setSaveAvatar(Context context, String avatar) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_AVATAR, avatar);
        editor.commit();
    }

    /**
     * 获取头像链接
     */
    public static String getSaveAvatar(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // "" when nothing was saved, so callers must handle an empty string rather than null.
        return preferences.getString(SAVE_AVATAR, "");
    }

    /**
     * 保存用户的类型
     */
    public static void setSaveUserType(Context context, int userType) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SAVE_USER_TYPE, userType);
        editor.commit();
    }

    /**
     * 获取用户的类型
     */
    public static int getSaveUserType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // -1 is the "no user type" value; clear() writes -1 back, so a cleared state reads the
        // same as a fresh install.
        return preferences.getInt(SAVE_USER_TYPE, -1);
    }

    /**
     * 保存用户昵称
     */
    public static void setSaveNickname(Context context, String nickname) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_NICKNAME_FLAG, nickname);
        editor.commit();
    }

    /**
     * 获取用户昵称
     */

    public static String getSaveNickname(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Returns "" when no nickname has been saved.
        return preferences.getString(SAVE_NICKNAME_FLAG, "");
    }

    /**
     * 保存用户金豆
     */
    public static void setSaveGoldBean(Context context, String goldBean) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The count is stored as a string, not a number, so arithmetic needs parsing by the
        // caller.
        editor.putString(SAVE_GOLD_BEAN_FLAG, goldBean);
        editor.commit();
    }

    /**
     * 获取用户金豆
     */

    public static String getSaveGoldBean(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        return preferences.getString(SAVE_GOLD_BEAN_FLAG, "");
    }

    /**
     * 保存用户弹窗数据
     */
    public static void setSaveDimPop(Context context, String dimPop) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_DIMPOP_FLAG, dimPop);
        editor.commit();
    }

    /**
     * 获取用户弹窗数据
     */

    public static String getSaveDimPop(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Returns "" when no dialog data has been saved.
        return preferences.getString(SAVE_DIMPOP_FLAG, "");
    }

    /**
     * 保存用户观看课程的进度
     */
    public static void setSaveCourseProgress(Context context, int progress) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SAVE_COURSE_PROGRESS, progress);
        editor.commit();
    }


    /**
     * 获取用户观看课程进度
     */

    public static Integer getCourseProgress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // The int default 0 is autoboxed into the Integer return type.
        return preferences.getInt(SAVE_COURSE_PROGRESS, 0);
    }

    /**
     * 保存用户ID
     */
    public static void setSaveUserId(Context context, String userId) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_USER_ID, userId);
        editor.commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // "" when absent; clear() restores "" after logout.
        return preferences.getString(SAVE_USER_ID, "");
    }

    /**
     * 保存视频播放，是否缩放
     */
    public static void setVideoScaleOpt(Context context, int opt) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SAVE_VIDEO_SCALE_OPT, opt);
        editor.commit();
    }

    /**
     * 获取视频播放缩放的设置
     */
    public static int getVideoScaleOpt(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Defaults to 1 when unset, so the video scaling option starts as 1 rather than 0.
        return preferences.getInt(SAVE_VIDEO_SCALE_OPT, 1);
    }

    /**
     * 保存屏蔽进度条状态
     */
    public static void setProgressBarState(Context context, int opt) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SAVE_PROGRESS_BAR_STATE, opt);
        editor.commit();
    }

    /**
     * 获取进度条状态
     */
    public static int getProgressBarState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Also defaults to 1 when unset.
        return preferences.getInt(SAVE_PROGRESS_BAR_STATE, 1);
    }

    /**
     * 保存屏蔽时间状态
     */
    public static void setTimeFlag(Context context, long opt) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored with putLong, so it must be read with getLong. Any other getter on this key
        // throws ClassCastException.
        editor.putLong(SAVE_SCREEN_TIME, opt);
        editor.commit();
    }

    /**
     * 获取屏蔽时间状态
     */
    public static long getTimeFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // 0 when nothing has been stored yet.
        return preferences.getLong(SAVE_SCREEN_TIME, 0);
    }

    /**
     * 保存用户常用登录MAC地址
     */
    public static void setMacAddress(Context context, String macAddress) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVE_MAC_ADDRESS, macAddress);
        editor.commit();
    }

    /**
     * 获取用户常用登录MAC地址
     */
    public static String getMacAddress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Returns "" when no value has been saved.
        return preferences.getString(SAVE_MAC_ADDRESS, "");
    }

    /**
     * 保存vip等级
     */
    public static void setVipLevel(Context context, int flag) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(VIP_LEVEL, flag);
        editor.commit();
    }

    /**
     * 获取vip等级
     */

    public static int getVipLevel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Level 0 when unset.
        return preferences.getInt(VIP_LEVEL, 0);
    }

    /**
     * 保存vip积分
     */
    public static void setVipPoint(Context context, int flag) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(VIP_POINT, flag);
        editor.commit();
    }

    /**
     * 获取vip积分
     */

    public static int getVipPoint(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // Points 0 when unset.
        return preferences.getInt(VIP_POINT, 0);
    }

    /**
     * 保存vip已优惠费用
     */
    public static void setVipSave(Context context, float flag) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a float, so the value read back carries float precision.
        editor.putFloat(VIP_SAVE, flag);
        editor.commit();
    }

    /**
     * 获取vip已优惠费用
     */

    public static float getVipSave(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MAIN_SHARE, context.MODE_PRIVATE);
        // The literal 0 widens to 0.0f as the default.
        return preferences.getFloat(VIP_SAVE, 0);
    }

    //清除保存的用户数据
    public static void clear(Context context) {
        // Resets only token, user type, user ID and service flag, each to its getter's default.
        // Nickname, avatar, gold beans, VIP values and the other keys survive the call. Each
        // setter commits separately, so there are four synchronous writes.
        setSaveTokenFlag(context, "");
        setSaveUserType(context, -1);
        setSaveUserId(context, "");
        setSaveService(context, "");
    }
}
