package com.sollato.ProfessionalEye;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Process;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sollato.ProfessionalEye.greendao.DaoMaster;
import com.sollato.ProfessionalEye.greendao.DaoSession;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: image loading, the WeChat api, the local database, the video cache proxy,
 * the numbers font, and the stack of open screens.
 */
public class AppLct extends Application {
    /** The WeChat app id, as MineFragment names it. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static AppLct appLct;
    public static IWXAPI api;
    public Typeface OswaldMedium;
    private static DaoSession daoSession;
    private HttpProxyCacheServer proxy;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appLct = this;
        // Java-only image pipeline: no native memory chunks or transcoder.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        OswaldMedium = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Medium.ttf");
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "professional_eye.db").getWritableDb()).newSession();
    }

    public static Context getContext() {
        return appLct.getApplicationContext();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** The one video cache proxy of the app. */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppLct app = (AppLct) context.getApplicationContext();
        if (app.proxy == null) app.proxy = new HttpProxyCacheServer(app);
        return app.proxy;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public void finishActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    /** Finishes every open screen and, when exit is set, ends the app's process. */
    public void finishActivity(boolean exit) {
        finishActivity();
        if (exit) Process.killProcess(Process.myPid());
    }

    public void finishSingleActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
