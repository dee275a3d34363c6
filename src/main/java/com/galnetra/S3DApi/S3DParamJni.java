/*
 * Exposes a native library to Java as one flat set of static entry points. The class holds no
 * fields, so all state behind these calls lives on the native side and is shared by every caller
 * in the process. Control always crosses into native code through these declarations. The static
 * initializer at the end loads the library the first time the class is initialized, which happens
 * before any of these methods can run. Many values come as setter and getter pairs, and the
 * getters read back what the native side stores.
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

/**
 * Every member is static and native, so no instance is ever needed, and each call is bound by JNI
 * to a function in the loaded library.
 */
public class S3DParamJni
{
	/**
	 * It takes no arguments, so any error it reports must already be kept by the native side from
	 * an earlier call.
	 */
	public static native int nativeGetErrorCode();
	/**
	 *	@param filesPath app 执行目录
	 *	@param modeFilesPath models路径
	 *	@param  iniPath  ini路径
	 *	@param  cachePath  缓存路径
	 *	@param  isTV  是否电视TV
	 */
	public static native int nativeInit(Context context,String filesPath,String modeFilesPath,String iniPath,String cachePath,boolean isTV);
	
	/**
	 *	@param bitmap 回传的bitmap数据
	 */
	public static native boolean nativeGetBitmapRGB(Bitmap bitmap);
	/**
	 *	@param buff 输入数据,BGR格式，FULLHD模式
	 *	@description 设置BGR输入摄像头数据，和drawCameraTexture配合调用
	 */
	public static native boolean nativeSendCameraImg(byte[] buff,String path,int addinfoLen);
    /**
     *	@param buff 输入数据
     *	@param  bitmap nv21 bitmap
     *	@param  addinfoLen 附加信息长度
     */
    public static native boolean nativeDetectProcessbuf(byte[] buff,Bitmap bitmap,int addinfoLen);
    /**
     *	@param buff 输入数据,BGR格式，FULLHD模式
     *	@param path 用户参数路径
     *	@param addinfoLen 附加字段长度
     *	@description 设置BGR输入摄像头数据，和drawCameraTexture配合调用
     */
    public static native boolean nativeSendAdjustImg(byte[] buff,String json,String path,int addinfoLen);
	/**
	 *	@return 现在的视点位置 （0，-1），（1，0），（0，1），（-1，0）循环，（0，0）无人或异常
	 */
	public static native int nativeDrawCamearTexture();
	/**
	 * The rectangle is passed as x, y, width and height plus a mode. The two getters below take no
	 * arguments, so their values can only come from state held natively.
	 */
	public static native boolean nativeDrawCamearFix(int x,int y,int width,int height,int mode);
	public static native int nativeGetCameraXfix();
	public static native int nativeGetCameraYfix();
	/**
	 *	@description 获取3D渲染program句柄
	 */
	public static native int nativeGet3DProgram(boolean isVCam);
	/**
	 *	@description 创建3D渲染program
	 */
	public static native int nativeCreate3DProgram(boolean isVCam);
	/**
	 *	@param x1...y4 左右眼各代表的顶点坐标值
	 *	@description 绘制的参数corner
	 */
	public static native void nativeDrawTemp(int x1,int y1,int x2,int y2,int x3,int y3,int x4,int y4);
	/**
	 * Neither this nor the setter below returns anything, so their effect shows only through later
	 * native calls.
	 */
	public static native void nativeDetectRestPoint();
	public static native void nativeDetectSetRestXY(int x,int y);
    /**
     *	@return 本地json参数版本
     */
	public static native int nativeGetLocalJsonParamVer(String strFile);
	public static native boolean nativeCheckUpdateParaVer(int major);
	public static native boolean nativeDownloadParamFile(String strPath,String filePathName,String fileName,String server,boolean isReplace);
	/**
	 *	@return 处理状态
	 */
	public static native int nativeAutoDetect(byte[] data,int width, int height);//返回状态
	
	public static native void nativeAutoAdjustInit(String path);
	public static native int nativeAutoAdjustProcess(byte[] data);//返回状态;1 检测成功 0失败
	public static native boolean nativeCheckParams(String brand_name);//是否已经调整好
	public static native boolean nativeDeleteParams(String brand_name);//删除参数
	public static native double nativeAutoLineRatio();
	public static native int nativeGetPlusMode();
	
	/**
	 * This returns an int, unlike the boolean results of the other activation calls. Callers
	 * therefore receive a native status value rather than a plain pass or fail.
	 */
	public static native int nativeSetActivation(String url, String server, String key, String actCode, String caCert);
	public static native boolean nativeGetActivationStatus(String server, String key);
	public static native boolean nativeSet155Activation(String server, String key, String actCode, String caCert);
	public static native String  nativeGetActivationDevices(String server, String key, String actCode, String caCert);
	public static native boolean nativeUpdateActivationUUID(String server, String key, String actCode);
	public static native boolean nativeUpdateUIDTemp(String server, String key, String adapter, String server2);
	
	public static native boolean nativeGetDebugPara();
	
	/**
	 * The AssetManager lets native code read files packaged in the app's assets rather than from
	 * the file system paths given to nativeInit.
	 */
	public static native void nativeInitDetectEyes(AssetManager assets);
	
	/**
	 * Each depth setter has a getter of the same type. Java keeps no copy, so the getter is the
	 * only way to read the value back.
	 */
	public static native void  nativeSetxDepth(float xDepth);
	public static native float nativeGetxDepth();
	
	public static native void  nativeSetyDepth(float yDepth);
	public static native float nativeGetyDepth();
	public static native int   nativeGetScreenCurvedValue();
	
	
	public static native boolean nativeGetNetCamPara(String strUrl);
	public static native boolean nativeDeleteDebugDevice(String url, String ip);
	
	/**
	 * The user adjustment values are doubles held natively, each with its own setter and getter.
	 */
	public static native void    nativeSetUserDFix(double fix);
	public static native double  nativeGetUserDFix();
	
	public static native void    nativeSetUserWpFix(double fix);
	public static native double  nativeGetUserWpFix();
	
	public static native void    nativeSetUserMove(double move);
	public static native double  nativeGetUserMove();
	public static native double  nativeGetSaveUserMove();
	
	public static native void    nativeSetUserRotate(double rotate);
	public static native double  nativeGetUserRotate();
	
	/**
	 * nativeSetSave takes no value, and nativeGetSave reports a boolean. Whether a save happened
	 * is therefore tracked only on the native side.
	 */
	public static native void    nativeSetSave();
	public static native boolean nativeGetSave();
	
	public static native void    nativeSetReset();
	
	public static native void  nativeSetDisplayMode(int mode);
	public static native int   nativeGetDisplayMode();
	
	public static native void  nativeSetDisplayMode2(int mode, float deep);//专门针对原始数据使用
	
	public static native void  nativeSetInputType(int type);
	public static native int   nativeGetInputType();
	
	public static native void  nativeSetPlusMode(int mode);
	public static native float nativeGetPlusValue();
	public static native float nativeGetPlusPiexGValue();
	
	public static native void  nativeSetOthersTypePara(int type);//这个函数一般在sethwnd，set input type之前调用
	
	/**
	 * These LCD values are read-only from Java except line width, which also has a setter below.
	 */
	public static native double nativeGetLcdWp();
	public static native double nativeGetLcdCotB();
	public static native double nativeGetLcdD();
	public static native double nativeGetLcdCurrL();
	public static native double nativeGetLcdBestL();
	public static native double nativeGetLcdCover();
	public static native double nativeGetLcdLineWidth();
	public static native void   nativeSetLcdLineWidth(double fvalue);
	
	public static native double nativeGetPlusOnLightValue();
	public static native double nativeGetPlusOffLightValue();
	
	public static native void  nativeSetOriention(int orientation);
	public static native int   nativeGetOriention();
	
	public static native void  nativeSetOutputType(int type);
	public static native int   nativeGetOutputType();
	
	public static native double nativeEyeGetEyeX();
	public static native void   nativeEyeSetValue(double border, double width, double    axias);
	public static native void   nativeEyeSetNoFace();
	public static native void   nativeEyeSetJust(boolean just);
	public static native void   nativeEyeSetHW(int width, int height);
	
	public static native void   nativeSaveEyeImage();
	public static native void   nativeSaveDebug();
	
	public static native int    nativeGetMoParamVer(String filename, String exename, String filever);
	public static native void   nativeSetMoIndex(int index);
	public static native int    nativeGetMoIndex();
	
	/**
	 * This returns nothing, so the only way it can hand data back to Java is through the EyeInfo
	 * object passed in. Callers must supply a non-null instance.
	 */
	public static native void   nativeGetEyeInfo(EyeInfo info);
	public static native int    nativeGetEyeStat();
    
	public static native String  nativeGetNetUserParaStr(String strUrl, String type);
	
	/**
	 * It takes one string and returns another; the whole conversion happens in native code.
	 */
	public static native String  nativeParse3DData(String data);
	
	public static native String  nativeDebugHost();

	public static native void     nativeSetADJustMode(int mode);//设置校准模式
	public static native int     nativeGetADJustMode();//获取校准模式
	public static native int     nativeGetADJustSetp();//获取几步

	public static native String   nativeGet3DBFilepath(String filepath);
	public static native boolean  nativeSet3DData(String name, String data);
	public static native int      nativeGetS3DUpdate();
	
	static {
		// On Android the name resolves to libS3DApi.so in the app's native library directory. If
		// loading fails, class initialization fails and none of the methods above can be called.
		System.loadLibrary("S3DApi");
	}
}
