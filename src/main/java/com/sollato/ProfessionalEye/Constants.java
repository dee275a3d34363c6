package com.sollato.ProfessionalEye;

import android.os.Environment;

/**
 * App-wide settings.
 */
public class Constants {
    /**
     * The backend's address. A setting: the system property "professionaleye.server" when given,
     * else the replacement server on this machine (stubs/server, port 8088).
     */
    public static String SVRVICE_BASEURL = System.getProperty("professionaleye.server", "http://127.0.0.1:8088/");
    /** Requests go to the server only while this is empty (see the models). */
    public static final String SECRET_FLAG = "";
    /** What the models hand back in place of a server answer when SECRET_FLAG is set. */
    public static final String TOKEN_FLAG = "token";
    /** The app's folder on external storage. */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().getPath() + "/ProfessionalEye/";
    /** Where UpdateManger saves a downloaded APK. */
    public static final String DEFAULT_UPDATE_PATH = APP_PATH + "update/";
}
