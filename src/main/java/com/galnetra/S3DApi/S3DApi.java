package com.galnetra.S3DApi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This is a facade over S3DParamJni. Most instance setters do nothing until asynchronous init sets
 * isInitEnd. The static helpers work from the device model and UUID.
 */
public class S3DApi {

    private static final String TAG = "S3DApi";
    private static final int SLICE_COUNT = 17;
    public final static String version = "2021-12-20 13:55:30";

    public static S3DApi gameApi = null;
    /**
     * Three worker threads; the constructor's native init runs here, so the creating thread is not
     * blocked.
     */
    public ExecutorService threadPool = Executors.newFixedThreadPool(3);

    private boolean isInitEnd;
    private Context mContext;
    private int s3dType;
    private int mDisplayMode;
    private float mDisplayAspect;
    private GLSurfaceView mGLSurfaceView;
    private S3DRenderer mS3DRenderer;
    private S3DInitListener initListener;
    private Handler mHandler;
    private boolean isAdjustMode = false;

    protected Builder builder = null;

    public S3DApi(Context context) {
        this(context, false, null);
    }

    public S3DApi(Context context, boolean isUpdate) {
        this(context, isUpdate, null);
    }

    public S3DApi(Context context, boolean isUpdate, Builder builder) {
        this.mContext = context;
        if (builder != null) {
            this.builder = builder;
            if (builder.s3DInitListener != null) {
                initListener = builder.s3DInitListener;
            }
            if (builder.glSurfaceView != null) {
                this.setGLSurfaceView(builder.glSurfaceView);
            }
        }
        // Device model, UUID, files path and package name are read on the calling thread before
        // the work is handed to the pool.
        final String model = Utils.getDeviceModel(mContext);
        final String uuid = Utils.getDeviceUUID(mContext);
        final String path = context.getFilesDir().toString();
        final String packageName = context.getPackageName();
        S3DLog.i("uuid:" + uuid + ",model:" + model);
        boolean isGles2 = Utils.getIsGlEs2(context);
        // Native init and the param checks run on the pool thread. Failure callbacks arrive on
        // that pool thread, but success is delivered on the UI thread through the Activity.
        threadPool.execute(() -> {
            // Init needs both the saved user params in SharedPreferences and valid base params on
            // disk. Otherwise it reports NO3DBASEPARAM.
            if (checkParams(mContext)) {
                S3DParamJni.nativeInit(mContext, model, uuid, path, packageName, isGles2);
                Activity activity = Utils.getActivity(context);
                S3DLog.i("activity=" + activity);
                // An Activity is required to post back to the UI thread. A null Activity reports
                // ERROR, and a finishing Activity returns with no callback at all.
                if (activity == null) {
                    Log.e(TAG, "get init activity error!");
                    if (initListener != null) {
                        initListener.onFailure(S3DApi.InitFailed.ERROR);
                    }
                    return;
                } else if (activity.isFinishing()) {
                    Log.d(TAG, "init activity is isFinishing!");
                    return;
                }
                // Saved user adjustments are pushed into native before any builder option is
                // applied.
                getLocalUserParaAndUpdate();
                if (initListener != null) {
                    // This is set before initResult is posted, so the setters that initParam calls
                    // pass their isInitEnd guard. It is set only when an init listener exists.
                    // Without a listener the instance never becomes initialised, and every gated
                    // method logs and returns.
                    isInitEnd = true;
                    activity.runOnUiThread(() -> {
                        // When render-mode checking or adjust mode is requested, no stored render
                        // type is applied here. Otherwise the stored CheckRenderType value is
                        // used, and -1 means nothing is stored.
                        if (builder != null && (builder.isCheckRenderMode || builder.isAdjustMode)) {
                            initResult();
                        } else {
                            //判断是否设置渲染模式
                            int type = CheckRenderType.getType(context);
                            if (type != -1) {
                                setGPURenderType(type);
                            }
                            initResult();
                        }
                    });
                }
            } else {//初始化失败，返回
                Log.e(TAG, "init failed,no 3d connect data.");
                if (initListener != null) {
                    initListener.onFailure(S3DApi.InitFailed.NO3DBASEPARAM);
                }
            }
        });
    }

    private S3DApi(Builder builder) {
        this(builder.context, builder.isUpdate, builder);
    }

    public static void s3dLoad(Context context) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        String path = context.getFilesDir().toString();
        int ver = S3DParamJni.nativeGetMoParamVer(model, idx, context.getPackageName());
        // A net version of -99 means local params are deleted.
        if (ver == -99) {//删除数据
            deleteParams(context);
            return;
        }
        new Thread(() -> {
        }).start();
    }

    private void notifyInitFailure(int code) {
        if (initListener != null) {
            initListener.onFailure(code);
        }
    }

    private void startCheckRenderType(Activity activity) {
        CheckRenderType.start(activity, new CheckRenderType.OnCheckCallbackListener() {
            @Override
            public void onCallback(boolean isSuccess) {
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initResult();
                        // The render type is applied after initResult, so onSuccess fires before
                        // it takes effect.
                        if (isSuccess) {//设置渲染模式
                            int type = checkImageType(activity);
                            if (type != -1) {
                                setGPURenderType(type);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builder options are applied through initParam. Any false result is reported as NOCAMERA,
     * including a missing builder. The renderer receives this instance as its draw source before
     * onSuccess.
     */
    private void initResult() {
        if (!initParam()) {
            initListener.onFailure(InitFailed.NOCAMERA);
        } else {
            Log.d(TAG, "init s3dapi success.");
            if (mS3DRenderer != null) {
                mS3DRenderer.setS3DDraw(this);
            }
            initListener.onSuccess();
        }
    }

    /**
     * Method to initialize parameters.
     *
     * @return true if success.
     */
    public boolean initParam() {
        // -1 in any builder field means unset, and that option is skipped. The order is plus mode,
        // display, input type, output, orientation, update listener, and then the camera. When the
        // camera is requested, its result becomes the return value.
        if (builder == null) {
            return false;
        }
        if (builder.plusMode != -1) {
            setPlusMode(builder.plusMode);
        }
        if (builder.displayType != -1) {
            setDisplayMode(builder.displayType);
        }
        if (builder.s3dType != -1) {
            setS3DType(builder.s3dType);
        }
        if (builder.outPutType != -1) {
            setOutType(builder.outPutType);
        }
        if (builder.orientation != -1) {
            setOriention(builder.orientation);
        } else {
            // With no explicit orientation, the current Configuration is used. Landscape maps to 3
            // and anything else to portrait (0).
            int ori = S3DApi.S3DOrientation.ORIENTATION_PORTRAIT;
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ori = S3DApi.S3DOrientation.ORIENTATION_LANDSCAPE;
            }
            setOriention(ori);
        }
        if (builder.s3DUpdateListener != null) {
            setS3DUpdateEventListener(builder.s3DUpdateListener);
        }
        if (builder.openDetectEyes) {
            return openDetectEyes(builder.isUpdate);
        }
        return true;
    }

    /**
     * Null or empty input throws NullPointerException. Native decodes the data and DataManager
     * stores the result. The method always returns false.
     */
    public static boolean set3DConnectData(Context context, String base64param) {
        if (base64param == null || base64param.isEmpty()) {
            throw new NullPointerException("3d data is null!!!");
        }
        String result = S3DParamJni.nativeParse3DData(base64param);
        DataManager.parse3DConnectData(context, result);
        return false;
    }

    /**
     * This runs on a new thread, and the listener is called on that thread. A net version of -99
     * deletes all local params and reports false. Otherwise it reports true only when the local
     * version is strictly lower than the net version.
     */
    public static void check3DParamStatus(Context context, S3DResultListener result) {
        new Thread(() -> {
            String model = Utils.getDeviceModel(context);
            String idx = Utils.getDeviceUUID(context);
            String runningPath = context.getFilesDir().toString();
            int netVer = S3DParamJni.nativeGetMoParamVer(model, idx, context.getPackageName());
            if (netVer == -99) {//删除数据
                deleteParams(context);
                result.onResult(false);
                return;
            }
            int userVer = S3DParamJni.nativeGetLocalJsonParamVer(runningPath);
            boolean isUpgrade = false;
            if (userVer < netVer) {
                Log.i(TAG, "have new params,need update...");
                isUpgrade = true;
            }
            result.onResult(isUpgrade);
        }).start();
    }

    /**
     * 创建共享的游戏API（SBS输入，3D输出），已创建时不再重复创建。
     *
     * @param context 上下文
     */
    public void createGameApi(Context context) {
        // The game API is created only while the shared instance is null. It reads SBS input and
        // gives 3D output with the camera open, and init failures are ignored.
        if (gameApi == null) {
            S3DApi.Builder builder = new S3DApi.Builder();
            gameApi = builder.s3dType(S3DType.SBS).outputType(OutputType.S3D).displayType(DisplayMode.AsFit).plusMode(1).isUpdate(false).openDetectEyes(true).initListener(new S3DInitListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "createGameApi success.");
                }

                @Override
                public void onFailure(int error) {

                }
            }).create(context);
        }
    }

    /**
     * Method to get device's unique identifier.
     *
     * @param context context of the device.
     * @return the UUID of the device.
     */
    public static String getUUID(Context context) {
        return Utils.getDeviceUUID(context);
    }

    /**
     * Method to set the init listener.
     *
     * @param initListener listener for the initialization result.
     */
    public void setInitListener(S3DInitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * This must come before the view is attached to a window. GLSurfaceView requires
     * setEGLContextClientVersion before setRenderer, and setRenderer may only be called once per
     * view.
     */
    private void setGLSurfaceView(GLSurfaceView glSurfaceView) {
        this.mGLSurfaceView = glSurfaceView;
        mS3DRenderer = new S3DRenderer(mContext, mGLSurfaceView);
        mGLSurfaceView.setEGLContextClientVersion(2);
        mGLSurfaceView.setRenderer(mS3DRenderer);
    }

    /**
     * 删除所有激活相关的数据，包括系统参数以及缓存的用户调节后的结果数据。
     *
     * @param context 上下文。
     * @return true 如果删除成功。
     */
    public static boolean deleteParams(Context context) {
        // Every key in "runIdentifier" is cleared synchronously through commit before the native
        // files are deleted. The return value reflects only the native deletion.
        SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
        return S3DParamJni.nativeDeleteParams(context.getFilesDir().toString());
    }

    public static boolean deleteDebugDevice(Context context) {
        // Local params are cleared only when the native deletion succeeds.
        boolean ret = S3DParamJni.nativeDeleteDebugDevice(Utils.getDeviceModel(context), Utils.getDeviceUUID(context));
        if (ret) {
            deleteParams(context);
        }
        return ret;
    }

    /**
     * 获取设备唯一标识
     *
     * @param context 上下文
     * @return 返回设备唯一标识
     */
    public static String getDeviceUUID(Context context) {
        return Utils.getDeviceUUID(context);
    }

    /**
     * 检查本地系统参数是否可用
     *
     * @param context 上下文
     * @return true表示可用
     */
    public static boolean checkBaseParams(Context context) {
        return S3DParamJni.nativeCheckParams(context.getFilesDir().toString());
    }

    /**
     * 检查本地系统参数和用户参数是否可用
     *
     * @param context 上下文
     * @return true 表示可用
     */
    public static boolean checkParams(Context context) {
        // All four user keys must be present; moIndex is not required.
        boolean isUserParamSaved = getUserParaIsSaved(context);
        if (!isUserParamSaved) {
            return false;
        }
        return checkBaseParams(context);
    }

    /**
     * 获取网络参数的更新时间
     *
     * @param context 上下文
     * @return 返回网络参数的更新时间
     */
    public static int getParamsTime(Context context) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        // DataManager parses the native string and stores the time in preferences. The result is
        // read back from "userParamsTime", and -1 when it is absent.
        String para = S3DParamJni.nativeGetNetUserParaStr(model, idx);
        DataManager.parseNetUserParamsData(context, para);
        SharedPreferences sp = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        return sp.getInt("userParamsTime", -1);
    }

    /**
     * 获取本地激活状态。
     *
     * @param context 上下文
     */
    public static boolean getActivationStatus(Context context) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        boolean status = S3DParamJni.nativeGetActivationStatus(model, idx);
        return status;
    }

    /**
     * 上传激活码。
     *
     * @param context    上下文
     * @param activeCode 激活码
     * @return 0表示成功
     */
    public static int setActivation(Context context, String activeCode, String warranty, String appName) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        // Native takes appName before warranty, the reverse of this method's parameter order. A
        // result of 0 is success and clears the local params.
        int result = S3DParamJni.nativeSetActivation(model, idx, activeCode, appName, warranty);
        if (result == 0) {//更新系统参数，清理用户参数
            deleteParams(context);
        }
        return result;
    }

    /**
     * 上传155激活码。
     *
     * @param context 上下文
     * @param lines   密数
     * @param width   幅宽
     * @return 是否成功
     */
    public static boolean set155Activation(Context context, float lines, float width) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        // The floats are passed as decimal strings. For example, 0.5f becomes "0.5" and 40f
        // becomes "40.0".
        boolean isAuth = S3DParamJni.nativeSet155Activation(model, idx, lines + "", width + "");
        return isAuth;
    }

    /**
     * 获取激活码
     *
     * @param context 上下文
     * @param curpage 当前页
     * @param perpage 每页的数据个数
     * @return 返回激活码信息
     */
    public static String getActivationDevices(Context context, String curpage, String perpage) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        String ret = S3DParamJni.nativeGetActivationDevices(model, idx, curpage, perpage);
        return ret;
    }

    /**
     * 强制更新UUID绑定关系。
     *
     * @param context 上下文
     * @param strUUID 更新后的uuid
     * @return 是否更新成功。
     */
    public static boolean updateUIDTemp(Context context, String strUUID, String strType) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        boolean ret = S3DParamJni.nativeUpdateUIDTemp(model, idx, strUUID, strType);
        return ret;
    }

    /**
     * 更新激活设备的uuid，成功后清除本地参数。
     *
     * @param context 上下文
     * @param olduuid 待更新的uuid
     * @return 是否成功。
     */
    public static boolean updateActivationDeviceUUID(Context context, String olduuid) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        // Native receives the old UUID first and the current device UUID last.
        boolean ret = S3DParamJni.nativeUpdateActivationUUID(model, olduuid, idx);
        if (ret) {
            //清除参数
            deleteParams(context);
        }
        return ret;
    }

    /**
     * Method to set the rotation angle of the image.
     *
     * @param angle the rotation angle.
     */
    public void setImageRotate(int angle) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setImageRotate(angle);
        } else {
            Log.e(TAG, "render is null.");
        }
    }

    /**
     * This only drops the handler reference; posted callbacks stay queued.
     */
    @Override
    protected void finalize() {
        mHandler = null;
    }

    protected boolean getIsAdjustMode() {
        return isAdjustMode;
    }

    public void changeAdJustMode(boolean mode) {
        this.isAdjustMode = mode;
    }

    public int GetErrorCode() {
        return S3DParamJni.nativeGetErrorCode();
    }

    public int Create3DProgram() {
        return S3DParamJni.nativeCreate3DProgram(Utils.getIsGlEs2(mContext));
    }

    public int getCreate3DProgram() {
        return S3DParamJni.nativeGet3DProgram(Utils.getIsGlEs2(mContext));
    }

    public int GetADJustMode() {
        return S3DParamJni.nativeGetADJustMode();
    }

    public int GetADJustSetp() {
        return S3DParamJni.nativeGetADJustSetp();
    }

    public void DrawTemp(int lcdWidth, int lcdHeight, int texCoordLoc, int programId, int x, int y, int width, int height) {
        S3DParamJni.nativeDrawTemp(lcdWidth, lcdHeight, texCoordLoc, programId, x, y, width, height);
    }

    /**
     * 更新图像
     *
     * @param bitmap 图像
     */
    public void setViewImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setViewImage(bitmap);
        }
    }

    /**
     * 更新图像
     *
     * @param bitmap 图像
     */
    public void setViewImage(Bitmap bitmap, S3DResultListener result) {
        if (bitmap == null) {
            return;
        }
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setViewImage(bitmap, result);
        }
    }

    /**
     * 获取当前的视频Surface
     *
     * @return 返回当前的视频Surface
     */
    public Surface getVideoSurface() {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return null;
        }
        if (mS3DRenderer != null) {
            return mS3DRenderer.getVideoSurface();
        }
        Log.e(TAG, "s3dapi render is null.");
        return null;
    }

    /**
     * Method to set the video size.
     *
     * @param videoWidth  indicates the video width.
     * @param videoHeight indicates the video height.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setVideoSize(videoWidth, videoHeight);
        }
    }

    /**
     * Method to set the background color of the widget that renders the 3D effect.
     *
     * @param color the int value of the color.
     */
    public void setGLBackground(int color) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setBackgroundColor(color);
        }
    }

    /**
     * Method to set the background color of the widget that renders the 3D effect.
     *
     * @param color the String value of the color.
     */
    public void setGLBackground(String color) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
        // missing '#' or an unknown name.
        setGLBackground(Color.parseColor(color));
    }

    /**
     * Method to set the 3D encrypted resources.
     *
     * @param isEnDecrypt true if it is encrypted, otherwise false.
     */
    public void setIs3DEncryptedResource(boolean isEnDecrypt) {
        // This uses the default of 17 slices per row.
        setIs3DEncryptedResource(isEnDecrypt, SLICE_COUNT);
    }

    /**
     * Method to set the 3D encrypted resources.
     *
     * @param isEnDecrypt true if it is encrypted, otherwise false.
     * @param sliceCount  each row of the encrypted image is divided into sliceCount pieces.
     */
    public void setIs3DEncryptedResource(boolean isEnDecrypt, int sliceCount) {
        if (!isInitEnd) {
            Log.e(TAG, "failed to set 3D encrypted resource , s3dapi not init end.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.set3DDecryptTransform(isEnDecrypt, sliceCount);
        }
    }

    /**
     * Method to set the GPU render type.
     *
     * @param type indicates the render type.
     */
    public void setGPURenderType(int type) {
        // Unlike most setters, this is not gated on isInitEnd and works whenever a renderer
        // exists. That is why the init path can call it.
        if (mS3DRenderer != null) {
            mS3DRenderer.setGPURenderType(type);
        }
    }

    /**
     * Method to set the OnSnapAvailableListener.
     *
     * @param snapAvailableListener the listener that is available for snapshots.
     */
    public void setSnapAvailableListener(S3DRenderer.OnSnapAvailableListener snapAvailableListener) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setSnapAvailableListener(snapAvailableListener);
        }
    }

    public void setCameraSnapshot() {
    }

    public void setS3DUpdateEventListener(OnS3DUpdateListener s3DUpdateEventListener) {
        mS3DUpdateListener = s3DUpdateEventListener;
    }

    /**
     * Method to reset the params.
     */
    public void setReset() {
        S3DParamJni.nativeSetReset();
    }

    protected static boolean getUserParaIsSaved(Context context) {
        SharedPreferences sharedPreferencesRead = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        boolean isSaved = sharedPreferencesRead.contains("userRotate")
                && sharedPreferencesRead.contains("userMove")
                && sharedPreferencesRead.contains("userWpFix")
                && sharedPreferencesRead.contains("userDFix");
        if (!isSaved) {
            Log.d(TAG, "no user param...");
        }
        return isSaved;
    }

    /**
     * The four float keys were just checked for presence, so their defaults of 0 are not used.
     * moIndex falls back to 0 when missing.
     */
    protected boolean getLocalUserParaAndUpdate() {
        boolean isUserParamSaved = getUserParaIsSaved(mContext);
        if (!isUserParamSaved) {
            return false;
        }
        SharedPreferences sp = mContext.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        S3DParamJni.nativeSetUserRotate(sp.getFloat("userRotate", 0));
        S3DParamJni.nativeSetUserMove(sp.getFloat("userMove", 0));
        S3DParamJni.nativeSetUserWpFix(sp.getFloat("userWpFix", 0));
        S3DParamJni.nativeSetUserDFix(sp.getFloat("userDFix", 0));
        S3DParamJni.nativeSetMoIndex(sp.getInt("moIndex", 0));

        return true;
    }

    protected void getSave() {
        // When native reports nothing saved, the stored values are restored into native. Otherwise
        // the current native values are persisted.
        boolean nativeSave = S3DParamJni.nativeGetSave();
        if (!nativeSave) {
            SharedPreferences sp = mContext.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
            boolean isUserParamSaved = getUserParaIsSaved(mContext);
            if (!isUserParamSaved) {
                return;
            }
            S3DParamJni.nativeSetUserRotate(sp.getFloat("userRotate", 0));
            S3DParamJni.nativeSetUserMove(sp.getFloat("userMove", 0));
            S3DParamJni.nativeSetUserWpFix(sp.getFloat("userWpFix", 0));
            S3DParamJni.nativeSetUserDFix(sp.getFloat("userDFix", 0));
            S3DParamJni.nativeSetMoIndex(sp.getInt("moIndex", 0));
        } else {
            setSave();
        }
    }

    /**
     * Method to save the user modified parameters.
     * The UserRotate, UserMove, UserWpFix, UserDFix and MoIndex values are saved locally.
     */
    public void setSave() {
        // The values are written locally first and then natively. The Runnable is invoked
        // directly, so both steps run synchronously on the caller's thread.
        saveLocal();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                S3DParamJni.nativeSetSave();
            }
        };
        r.run();
    }

    private void saveLocal() {
        SharedPreferences sp = mContext.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Native doubles are narrowed to float for storage. userMove is read from
        // nativeGetSaveUserMove, not nativeGetUserMove.
        editor.putFloat("userRotate", (float) S3DParamJni.nativeGetUserRotate());
        editor.putFloat("userMove", (float) S3DParamJni.nativeGetSaveUserMove());
        editor.putFloat("userWpFix", (float) S3DParamJni.nativeGetUserWpFix());
        editor.putFloat("userDFix", (float) S3DParamJni.nativeGetUserDFix());
        editor.putInt("moIndex", S3DParamJni.nativeGetMoIndex());
        // commit writes synchronously, so the values are on disk when this returns.
        editor.putBoolean("runIdentifier", true);
        editor.commit();
    }

    /**
     * Method to get the S3D type.
     *
     * @return the input type of 3D content.
     */
    public int getS3DType() {
        return s3dType;
    }

    /**
     * Method to set the S3D type and other 3D params accordingly.
     *
     * @param s3dType the input type of 3D, can be S3DType.None, S3DType.S2D, S3DType.TOB,
     *                S3DType.SBS, and S3DType.AUTO.
     */
    public void setS3DType(int s3dType) {
        // The value is stored in the builder before the init check. A type set before
        // initialisation finishes is therefore applied later by initParam instead of being lost.
        // The same holds for setOutType, setDisplayMode, setPlusMode and setOriention.
        if (builder != null) {
            builder.s3dType = s3dType;
        }
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        this.s3dType = s3dType;
        switch (s3dType) {
            case S3DType.None:
                S3DParamJni.nativeSetInputType(InputType.None);
                break;
            case S3DType.S2D:
                S3DParamJni.nativeSetInputType(InputType.S2D);
                break;
            case S3DType.SBS:
                S3DParamJni.nativeSetInputType(InputType.SBS);
                break;
            case S3DType.TOB:
                S3DParamJni.nativeSetInputType(InputType.TOB);
                break;
            // AUTO is sent to native as SBS input, while getS3DType still reports AUTO.
            case S3DType.AUTO:
                S3DParamJni.nativeSetInputType(InputType.SBS);
                break;
            // An unknown value throws IllegalStateException after this.s3dType has been assigned,
            // and no native call is made.
            default:
                throw new IllegalStateException("Unexpected value: " + this.s3dType);
        }
        if (mGLSurfaceView != null) {
            mGLSurfaceView.requestRender();
        }
    }

    /**
     * Method to get the output type of the 3D content.
     *
     * @return the output type of 3D content.
     */
    public int getOutType() {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return -1;
        }
        return S3DParamJni.nativeGetOutputType();
    }

    /**
     * Method to set the output of the 3D content.
     *
     * @param outPutType can be OutputType.S2D, OutputType.S3D, and OutputType.SBS.
     */
    public void setOutType(int outPutType) {
        if (builder != null) {
            builder.outPutType = outPutType;
        }
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        switch (outPutType) {
            // None leaves the native output unchanged. Values outside the four cases are ignored
            // silently, but a render is still requested.
            case OutputType.None:
                break;
            case OutputType.S2D:
                S3DParamJni.nativeSetOutputType(OutputType.S2D);
                break;
            case OutputType.S3D:
                S3DParamJni.nativeSetOutputType(OutputType.S3D);
                break;
            case OutputType.SBS:
                S3DParamJni.nativeSetOutputType(OutputType.SBS);
                break;
        }
        if (mGLSurfaceView != null) {
            mGLSurfaceView.requestRender();
        }
    }

    /**
     * Method to get offset angle of user input.
     *
     * @return value of the offset angle.
     */
    public double getUserRotate() {
        return S3DParamJni.nativeGetUserRotate();
    }

    /**
     * Method to set offset angle of user input.
     *
     * @param userRotate the offset angle.
     */
    public void setUserRotate(double userRotate) {
        S3DParamJni.nativeSetUserRotate(userRotate);
    }

    /**
     * Method to get angle step of user input.
     *
     * @return value of the angle step.
     */
    public double getUserRotateStep() {
        // The step is fixed. For example, 5 steps change the rotate value by 0.001.
        return 0.0002;
    }

    /**
     * Method to get offset distance of user input.
     *
     * @return value of the offset distance.
     */
    public double getUserMove() {
        return S3DParamJni.nativeGetUserMove();
    }

    /**
     * Method to set offset distance of user input.
     *
     * @param userMove the offset distance.
     */
    public void setUserMove(double userMove) {
        S3DParamJni.nativeSetUserMove(userMove);
    }

    public double getUserMoveStep() {
        // The step is fixed. For example, 10 steps change the move value by 0.5.
        return 0.05;
    }

    /**
     * Method to get display mode.
     *
     * @return the display mode.
     */
    public int getDisplayMode() {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return -1;
        }
        // The cached mode is refreshed from native on every call.
        mDisplayMode = S3DParamJni.nativeGetDisplayMode();
        return mDisplayMode;
    }

    /**
     * Method to get the display aspect set by setDisplayMode(int, float).
     *
     * @return the display aspect.
     */
    public float getDisplayAspect() {
        // This is 0 until the two-argument setDisplayMode is called.
        return mDisplayAspect;
    }

    /**
     * 设置显示模式
     *
     * @param displayMode 显示模式，可以选DisplayMode.Fill, DisplayMode.Aspect,
     *                    DisplayMode.AsFit,和 DisplayMode.AsFitFull
     */
    public void setDisplayMode(int displayMode) {
        if (builder != null) {
            builder.displayType = displayMode;
        }
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        S3DParamJni.nativeSetDisplayMode(displayMode);
        this.mDisplayMode = displayMode;
        if (mGLSurfaceView != null) {
            mGLSurfaceView.requestRender();
        }
    }

    /**
     * 设置显示模式和屏占比
     *
     * @param displayMode    显示模式，可以选DisplayMode.Fill, DisplayMode.Aspect,
     *                       DisplayMode.AsFit,和 DisplayMode.AsFitFull
     * @param displayAspectF 屏占比
     */
    public void setDisplayMode(int displayMode, float displayAspectF) {
        // This variant does not update the builder, so initParam never re-applies the aspect.
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        S3DParamJni.nativeSetDisplayMode2(displayMode, displayAspectF);
        this.mDisplayMode = displayMode;
        this.mDisplayAspect = displayAspectF;
        if (mGLSurfaceView != null) {
            mGLSurfaceView.requestRender();
        }
    }

    /**
     * Method to get plus mode.
     *
     * @return the plus mode.
     */
    public int getPlusMode() {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return -1;
        }
        return S3DParamJni.nativeGetPlusMode();
    }

    /**
     * Method to set plus mode.
     *
     * @param plusMode the plus mode.
     */
    public void setPlusMode(int plusMode) {
        if (builder != null) {
            builder.plusMode = plusMode;
        }
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            return;
        }
        S3DParamJni.nativeSetPlusMode(plusMode);
    }

    /**
     * Method to get orientation of the customer's screen.
     *
     * @return orientation of the customer's screen.
     */
    public int getOriention() {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init end.");
            // Before init this returns 0, which equals ORIENTATION_PORTRAIT.
            return 0;
        }
        return S3DParamJni.nativeGetOriention();
    }

    /**
     * Method to set orientation of the customer's screen.
     *
     * @param ori can be S3DOrientation.ORIENTATION_PORTRAIT and
     *            S3DOrientation.ORIENTATION_LANDSCAPE.
     */
    public void setOriention(int ori) {
        if (builder != null) {
            builder.orientation = ori;
        }
        if (!isInitEnd) {
            Log.e(TAG, "failed to set orientation, s3dapi not init end.");
            return;
        }
        Log.d(TAG, "setOriention:" + ori);
        S3DParamJni.nativeSetOriention(ori);
    }

    /**
     * Method to set the adjust mode.
     *
     * @param adMode the adjust mode.
     */
    public void setADJustMode(int adMode) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        S3DParamJni.nativeSetADJustMode(adMode);
    }

    /**
     * Method to set the depth of x direction.
     *
     * @param xDepth value to set the depth.
     */
    public void setXDepth(float xDepth) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        S3DParamJni.nativeSetxDepth(xDepth);
    }

    /**
     * Method to set the depth of y direction.
     *
     * @param yDepth value to set the depth.
     */
    public void setYDepth(float yDepth) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        S3DParamJni.nativeSetyDepth(yDepth);
    }

    private DetectEye detectEye = null;

    /**
     * Method to get the state of detected eyes.
     *
     * @return 1: detected eyes.
     * 0: the eyes are lost.
     */
    public int getDetectEyesState() {
        // This is polled by the caller and also drives the camera zoom. It returns -1 before init,
        // or while detection is not open (mHandler null). Zoom has hysteresis: level 2 when L >
        // 550 and the eye X is within 100 of 320, level 1 when L < 500 or the eye is outside that
        // band. Between 500 and 550 inside the band, the current zoom is kept.
        if (!isInitEnd || mHandler == null) {
            return -1;
        }
        int eyeStat = S3DParamJni.nativeGetEyeStat();
        //对焦
        double lcdCurrentL = getLcdCurrL();
        // For example, an eye X of 380 gives |380 - 320| = 60 < 100, which is inside. An eye X of
        // 200 gives 120, which is outside and forces zoom 1.
        boolean isWithinRect = (Math.abs(S3DParamJni.nativeEyeGetEyeX() - 320) < 100);
        if (lcdCurrentL > 550 && isWithinRect) {
            applyCamera2Zoom(2);
            isCameraZoom2 = true;
        } else if (lcdCurrentL < 500 || !isWithinRect) {
            applyCamera2Zoom(1);
            isCameraZoom2 = false;
        }
        // Losing the eyes while zoomed schedules a revert to zoom 1 after 1000 ms.
        // isStartCameraZoom keeps the revert from being posted more than once. Regaining the eyes
        // before then cancels it.
        if (eyeStat == 0 && isCameraZoom2 && !isStartCameraZoom) {
            isStartCameraZoom = true;
            mHandler.postDelayed(zoomCameraRunnable, 1000);
        }
        if (eyeStat == 1 && isStartCameraZoom) {
            isStartCameraZoom = false;
            mHandler.removeCallbacks(zoomCameraRunnable);
        }
        return eyeStat;
    }

    boolean isCameraZoom2 = false;
    boolean isStartCameraZoom = false;
    private Runnable zoomCameraRunnable = () -> {
        isStartCameraZoom = false;
        isCameraZoom2 = false;
        applyCamera2Zoom(1);
    };

    /**
     * Method to open the detect camera, set the camera params and start it.
     *
     * @param isUpdateEyeJust true: automatically adjust the 3D effect according to the
     *                        customer's eyes.
     *                        false: do not adjust the 3D effect in this way.
     * @return true if successfully open the camera, false otherwise.
     */
    public boolean openDetectEyes(Boolean isUpdateEyeJust) {
        // This must run on a thread with a Looper, because new Handler() binds to the calling
        // thread's Looper. From initParam it runs on the UI thread. DetectEye is created once and
        // reused, and SetRestXY runs only on that first creation. Update polling starts 200 ms
        // later.
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return false;
        }
        if (mContext == null) {
            Log.e(TAG, "failed to open camera,context is null.");
            return false;
        }
        if (detectEye == null) {
            detectEye = new DetectEye(mContext, this);
            SetRestXY();
        }
        EyeSetJust(isUpdateEyeJust);
        if (detectEye != null) {
            detectEye.start();
        }
        setOtherCameraPara();
        // Each call replaces the handler. The update runnable always reposts through the current
        // mHandler field, so a chain still queued on the old handler is removed first.
        if (mHandler != null) {
            mHandler.removeCallbacks(mS3DUpdateRunnable);
        }
        mHandler = new Handler();
        mHandler.postDelayed(mS3DUpdateRunnable, 200);
        return true;
    }

    private int zoomValue = 1;

    /**
     * The zoom is forwarded only when it changes, and nothing happens before DetectEye exists. The
     * starting value of 1 means an initial request for zoom 1 is skipped.
     */
    public void applyCamera2Zoom(int zoom) {
        if (detectEye != null) {
            if (zoomValue != zoom) {
                zoomValue = zoom;
                detectEye.applyZoom(zoom);
            }

        }
    }

    /**
     * Method to open the detect camera, set the camera params and start it.
     *
     * @param isUpdateEyeJust true: automatically adjust the 3D effect according to the
     *                        customer's eyes.
     *                        false: do not adjust the 3D effect in this way.
     * @param textureView     the texture view on which the preview is shown.
     * @param detectView      the detect view on which the facial features are drawn in real time.
     */
    public void openDetectEyesEx(Boolean isUpdateEyeJust, TextureView textureView, DetectView detectView) {
        // textureView and detectView take effect only if DetectEye has not been created yet.
        // Polling starts after 100 ms here, then every 200 ms.
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        if (detectEye == null) {
            detectEye = new DetectEye(mContext, this, textureView, detectView);
            SetRestXY();
        }
        EyeSetJust(isUpdateEyeJust);
        if (detectEye != null) {
            detectEye.start();
        }
        setOtherCameraPara();
        if (mHandler != null) {
            mHandler.removeCallbacks(mS3DUpdateRunnable);
        }
        mHandler = new Handler();
        mHandler.postDelayed(mS3DUpdateRunnable, 100);
    }

    /**
     * Method to close the detect camera.
     */
    public void closeDetectEyes() {
        if (detectEye != null) {
            detectEye.stop();
        }
        // The camera restarts unzoomed, so the next zoom request is forwarded again.
        zoomValue = 1;
        // The queued mS3DUpdateRunnable is removed, and clearing mHandler stops it from reposting
        // itself. It also makes getDetectEyesState return -1 from then on.
        if (mHandler != null) {
            mHandler.removeCallbacks(mS3DUpdateRunnable);
            mHandler = null;
        }
    }

    /**
     * This polls the native update flag every 200 ms on the handler's thread and calls the
     * listener when the flag is 1. It stops for good without reposting once mGLSurfaceView or
     * mHandler is null.
     */
    private Runnable mS3DUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGLSurfaceView != null) {
                if (1 == S3DParamJni.nativeGetS3DUpdate()) {
                    if (mS3DUpdateListener != null) {
                        mS3DUpdateListener.onS3DUpdate();
                    }
                }
                if (mHandler != null) {
                    mHandler.postDelayed(this, 200);
                }
            }
        }
    };
    private OnS3DUpdateListener mS3DUpdateListener = null;

    private void setOtherCameraPara() {
        SharedPreferences sp = mContext.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        int isUnusualDevice = sp.getInt("isUnusualDevice", 0);
        S3DLog.d("isUnusualDevice value:" + isUnusualDevice);
        // Only positive values are forwarded. A missing key, 0, or a negative value leaves native
        // untouched.
        if (isUnusualDevice > 0) {
            S3DParamJni.nativeSetOthersTypePara(isUnusualDevice);
        }
    }

    /**
     * Method to get the center point of detected eyes.
     *
     * @param eyeInfo EyeInfo type to store the X and Y values.
     */
    public void getEyeLocationInfo(EyeInfo eyeInfo) {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        S3DParamJni.nativeGetEyeInfo(eyeInfo);
    }

    /**
     * Method to get the user defined distance from the LCD.
     *
     * @return value of the distance from the LCD.
     */
    public double getUserWpFix() {
        return S3DParamJni.nativeGetUserWpFix();
    }

    /**
     * Method to set the user defined distance from the LCD.
     *
     * @param userWpFix the distance value.
     */
    public void setUserWpFix(double userWpFix) {
        S3DParamJni.nativeSetUserWpFix(userWpFix);
    }

    /**
     * Method to get the user defined distance between eyes and LCD.
     *
     * @return value of the distance between eyes and LCD.
     */
    public double getUserDFix() {
        return S3DParamJni.nativeGetUserDFix();
    }

    /**
     * Method to set the user defined distance between eyes and LCD.
     *
     * @param userDFix the distance value.
     */
    public void setUserDFix(double userDFix) {
        S3DParamJni.nativeSetUserDFix(userDFix);
    }

    /**
     * Method for debugging the setup.
     */
    public void SaveDebug() {
        S3DParamJni.nativeSaveDebug();
    }

    private int mMoIndex;

    public void SetMoIndex() {
        // This toggles between 0 and 1. A stored 1 becomes 0, and any other value, such as 0 or 2,
        // becomes 1.
        mMoIndex = S3DParamJni.nativeGetMoIndex();
        if (mMoIndex == 1) {
            mMoIndex = 0;
        } else {
            mMoIndex = 1;
        }
        S3DParamJni.nativeSetMoIndex(mMoIndex);
    }

    /**
     * Method to get the constant K of the 3D LUT.
     *
     * @return constant K of the 3D LUT.
     */
    public double getLcdCotA() {
        // This is a constant 1.0; native is not queried.
        return 1.0;
    }

    /**
     * Method to get the 3D blind width.
     *
     * @return value of the 3D blind width.
     */
    public double getLcdCotB() {
        return S3DParamJni.nativeGetLcdCotB();
    }

    /**
     * Method to get the 3D viewing angle.
     *
     * @return value of the 3D viewing angle.
     */
    public double getLcdD() {
        return S3DParamJni.nativeGetLcdD();
    }

    /**
     * Method to get the width of the pixel of the LCD screen.
     *
     * @return value of the width of the pixel of the LCD screen.
     */
    public double getLcdWp() {
        return S3DParamJni.nativeGetLcdWp();
    }

    /**
     * Method to get the offset of line width.
     *
     * @return value of the offset of line width.
     */
    public double getLcdLineWidth() {
        return S3DParamJni.nativeGetLcdLineWidth();
    }

    /**
     * Method to set the offset of line width.
     *
     * @param lineWidth value of the offset of line width.
     */
    public void setLcdLineWidth(double lineWidth) {
        S3DParamJni.nativeSetLcdLineWidth(lineWidth);
    }

    /**
     * Method to get the dragging step value of user input.
     *
     * @return the dragging step value of user input.
     */
    public double getUserWpFixStep() {
        return 0.00002;
    }

    /**
     * Method to get the DFix step value of user input.
     *
     * @return the DFix step value of user input.
     */
    public double getUserDFixStep() {
        return 0.005;
    }

    /**
     * Method to get the coverage value of the LCD screen.
     *
     * @return the coverage value of the LCD screen.
     */
    public double getLcdCover() {
        return S3DParamJni.nativeGetLcdCover();
    }

    public double getLcdBestL() {
        return S3DParamJni.nativeGetLcdBestL();
    }

    /**
     * Method to get the current L value of the LCD screen.
     *
     * @return the current L value, or 0 if it is infinite.
     */
    public double getLcdCurrL() {
        double lcdval = S3DParamJni.nativeGetLcdCurrL();
        // An infinite value becomes 0, which getDetectEyesState treats as below 500 and so forces
        // zoom 1. NaN passes through unchanged.
        if (Double.isInfinite(lcdval)) {
            lcdval = 0f;
        }
        return lcdval;
    }

    public double getPlusOnLight() {
        return S3DParamJni.nativeGetPlusOnLightValue();
    }

    public double getPlusOffLight() {
        return S3DParamJni.nativeGetPlusOffLightValue();
    }

    public int getScreenCurved() {
        return S3DParamJni.nativeGetScreenCurvedValue();
    }

    /**
     * Method to set the center point of the eyes and the distance between them.
     *
     * @param eyeX   The X value of the center point.
     * @param eyeY   The Y value of the center point.
     * @param eyeDis distance between eyes.
     */
    public void EyeSetValue(double eyeX, double eyeY, double eyeDis) {
        S3DParamJni.nativeEyeSetValue(eyeX, eyeY, eyeDis);
    }

    /**
     * Method to calculate the values of the distance between the eyes and the center point.
     *
     * @param pRightX X value of the right eye.
     * @param pRightY Y value of the right eye.
     * @param pLeftX  X value of the left eye.
     * @param pLeftY  Y value of the left eye.
     */
    public void EyeAllSetValue(double pRightX, double pRightY, double pLeftX, double pLeftY) {
        double eyeX, eyeY, eyeDis;
        double eyeDX, eyeDY;
        // The center is the midpoint and the distance is Euclidean. For example, right (330, 240)
        // and left (270, 240) give a center of (300, 240) and a distance of 60.
        eyeDX = pRightX - pLeftX;
        eyeDY = pRightY - pLeftY;
        eyeDis = Math.sqrt(eyeDX * eyeDX + eyeDY * eyeDY);
        eyeX = (pRightX + pLeftX) / 2.0;
        eyeY = (pRightY + pLeftY) / 2.0;
        S3DParamJni.nativeEyeSetValue(eyeX, eyeY, eyeDis);
    }

    /**
     * Method to reset the eye state to detect eye again.
     */
    public void EyeSetNoFace() {
        S3DParamJni.nativeEyeSetNoFace();
    }

    /**
     * Method to set the original height and width of the detected eyes.
     *
     * @param w width of the detected eyes.
     * @param h height of the detected eyes.
     */
    public void EyeSetHW(int w, int h) {
        S3DParamJni.nativeEyeSetHW(w, h);
    }

    /**
     * Method to set whether to automatically adjust the 3D effect according to the customers' eyes.
     *
     * @param isUpdateEyeJust true: automatically adjust the 3D effect according to the
     *                        customer's eyes.
     *                        false: do not adjust the 3D effect in this way.
     */
    public void EyeSetJust(boolean isUpdateEyeJust) {
        S3DParamJni.nativeEyeSetJust(isUpdateEyeJust);
    }

    /**
     * AutoAdjust初始化
     *
     * @param json
     */
    public void AutoAdjustInit(String json) {
        S3DParamJni.nativeAutoAdjustInit(json);
    }

    public int AutoAdjustProcess(byte[] yuv) {
        return S3DParamJni.nativeAutoAdjustProcess(yuv);
    }

    public double GetAutoLineRatio() {
        return S3DParamJni.nativeAutoLineRatio();
    }

    public int AutoDetect(byte[] yuv, int width, int height) {
        return S3DParamJni.nativeAutoDetect(yuv, width, height);
    }

    public void InitDetectEyes() {
        S3DParamJni.nativeInitDetectEyes(mContext.getAssets());
    }

    public boolean DetectProcessbuf(byte[] yuv, Bitmap bitmap, int rotate) {
        return S3DParamJni.nativeDetectProcessbuf(yuv, bitmap, rotate);
    }

    public void saveEyesImage() {
        S3DParamJni.nativeSaveEyeImage();
    }

    public void DetectRestPoint() {
        S3DParamJni.nativeDetectRestPoint();
    }

    private void SetRestXY() {
        // The camera offsets are read from native and passed back to the detector as its rest
        // point.
        int cameraX = S3DParamJni.nativeGetCameraXfix();
        int cameraY = S3DParamJni.nativeGetCameraYfix();
        S3DParamJni.nativeDetectSetRestXY(cameraX, cameraY);
    }

    public static String DebugHost() {
        return S3DParamJni.nativeDebugHost();
    }

    public boolean GetDebugPara() {
        boolean ret = S3DParamJni.nativeGetDebugPara();
        // Parameters are persisted locally only when native reports success.
        if (ret) {
            saveLocal();
        }
        return ret;
    }

    public interface OnS3DUpdateListener {
        void onS3DUpdate();
    }

    /**
     * For None through TOB the values equal the S3DType values. AUTO has no input counterpart and
     * maps to SBS.
     */
    protected final class InputType {
        public static final int None = 0;
        public static final int S2D = 1;
        public static final int SBS = 2;
        public static final int TOB = 3;
    }

    public static final class OutputType {
        public static final int None = 0;
        public static final int S2D = 1;
        public static final int S3D = 2;
        public static final int SBS = 3;
    }

    public static final class S3DType {
        public static final int None = 0;
        public static final int S2D = 1;
        public static final int SBS = 2;
        public static final int TOB = 3;
        public static final int AUTO = 4;
    }

    public static final class DisplayMode {
        public static final int Fill = 0;
        public static final int Aspect = 1;
        public static final int AsFit = 2;
        public static final int AsFitFull = 3;
    }

    public static final class S3DOrientation {
        public static final int ORIENTATION_PORTRAIT = 0;
        /**
         * Landscape is 3, not 1. Native receives these values unchanged.
         */
        public static final int ORIENTATION_LANDSCAPE = 3;
    }

    /**
     * The codes are not contiguous. The constructor reports ERROR and NO3DBASEPARAM, and
     * initResult reports NOCAMERA.
     */
    public final static class InitFailed {
        public final static int NOTACTIVATED = 0;
        public final static int NOTSUPPORT = 1;
        public final static int NOPARAM = 2;
        public final static int ERROR = 3;
        public final static int NO3DBASEPARAM = 4;
        public final static int NOCAMERA = 11;
        public final static int NORMAL = 8;
    }

    public interface S3DInitListener {
        /**
         * Method will be called on success.
         */
        void onSuccess();

        /**
         * Method will be called on failure.
         */
        void onFailure(int code);
    }

    /**
     * An int option left at -1 is treated as unset by initParam.
     */
    public static class Builder {
        boolean isUpdate = false;
        boolean isCheckRenderMode = false;
        boolean isAdjustMode = false;
        boolean openDetectEyes = false;

        int s3dType = -1;
        int outPutType = -1;
        int displayType = -1;
        int plusMode = -1;
        int orientation = -1;

        S3DInitListener s3DInitListener;
        GLSurfaceView glSurfaceView = null;
        S3DApi.OnS3DUpdateListener s3DUpdateListener;

        Context context;

        public Builder isUpdate(boolean isUpdate) {
            this.isUpdate = isUpdate;
            return this;
        }

        /**
         * Whether to detect the rendering mode of the device.
         *
         * @param check True indicates that it is detected, otherwise false.
         * @return builder
         */
        public Builder isCheckRenderMode(boolean check) {
            this.isCheckRenderMode = check;
            return this;
        }

        public Builder adjustMode(boolean check) {
            this.isAdjustMode = check;
            return this;
        }

        public Builder openDetectEyes(boolean isOpen) {
            this.openDetectEyes = isOpen;
            return this;
        }

        /**
         * The input type of 3D, can be S3DType.None, S3DType.S2D, S3DType.TOB,
         * S3DType.SBS, and S3DType.AUTO.
         *
         * @param s3dType
         * @return builder
         */
        public Builder s3dType(int s3dType) {
            this.s3dType = s3dType;
            return this;
        }

        /**
         * The output type of the 3D content.
         *
         * @param outPutType can be OutputType.S2D, OutputType.S3D, and OutputType.SBS.
         * @return builder
         */
        public Builder outputType(int outPutType) {
            this.outPutType = outPutType;
            return this;
        }

        /**
         * Method to set the display mode.
         *
         * @param displayType can be DisplayMode.Fill, DisplayMode.Aspect, DisplayMode.AsFit,
         *                    and DisplayMode.AsFitFull.
         * @return builder
         */
        public Builder displayType(int displayType) {
            this.displayType = displayType;
            return this;
        }

        /**
         * Method to set the screen's orientation of the customer.
         *
         * @param orientation can be S3DOrientation.ORIENTATION_PORTRAIT and
         *                    S3DOrientation.ORIENTATION_LANDSCAPE.
         * @return builder
         */
        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder glSurfaceView(GLSurfaceView glSurfaceView) {
            this.glSurfaceView = glSurfaceView;
            return this;
        }

        /**
         * Method to set the plus mode.
         *
         * @param plusMode the plus mode.
         * @return builder
         */
        public Builder plusMode(int plusMode) {
            this.plusMode = plusMode;
            return this;
        }

        public Builder initListener(S3DInitListener s3DInitListener) {
            this.s3DInitListener = s3DInitListener;
            return this;
        }

        /**
         * OnS3DUpdateListener
         *
         * @param s3DUpdateListener
         * @return builder
         */
        public Builder s3DUpdateListener(OnS3DUpdateListener s3DUpdateListener) {
            this.s3DUpdateListener = s3DUpdateListener;
            return this;
        }

        /**
         * The new instance starts its asynchronous init immediately.
         */
        public S3DApi create(Context context) {
            this.context = context;
            return new S3DApi(this);
        }
    }

    public interface S3DResultListener {
        void onResult(boolean isSuccess);
    }

    public int DrawCamearTexture() {
        return S3DParamJni.nativeDrawCamearTexture();
    }

    public boolean DrawCamearFix(int x, int y, int width, int height, int mode) {
        return S3DParamJni.nativeDrawCamearFix(x, y, width, height, mode);
    }

    public boolean SendCameraImg(byte[] data, String path, int addinfoLen) {
        return S3DParamJni.nativeSendCameraImg(data, path, addinfoLen);
    }

    /**
     * Method to send camera parameters.
     */
    public void setCameraParam() {
        if (!isInitEnd) {
            Log.e(TAG, "s3dapi not init success.");
            return;
        }
        if (mS3DRenderer != null) {
            mS3DRenderer.setCameraParam();
        }
    }

    public boolean getNetCamPara(String name) {
        return S3DParamJni.nativeGetNetCamPara(name);
    }

    public static boolean SendAdjustImg(Context context, byte[] yuv, int step) {
        String model = Utils.getDeviceModel(context);
        String idx = Utils.getDeviceUUID(context);
        return S3DParamJni.nativeSendAdjustImg(yuv, model, idx, step);
    }

    public static String get3DBFilePath(String modelPath) {
        return S3DParamJni.nativeGet3DBFilepath(modelPath);
    }

    /**
     * A missing context or image returns -1 and stores nothing. Native true gives type 0 and false
     * gives type 1, and the type is persisted through CheckRenderType.
     */
    protected static int checkImageType(Context context) {
        if (context == null) {
            return -1;
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "3dtemp/render.png";
        Bitmap bm = ImageUtils.getBitmap(path);
        if (bm == null) {
            return -1;
        }
        boolean isSupportHigh = S3DParamJni.nativeGetBitmapRGB(bm);
        int type = 0;
        if (!isSupportHigh) {
            type = 1;
        }
        CheckRenderType.setType(context, type);
        Log.d(TAG, "jni check type = " + type);
        return type;
    }

    public void SendDebugData(byte[] yuv) {
    }
}
