/*
 * Draws a still bitmap or decoded video frames through an S3DDraw in two passes: first into an
 * offscreen framebuffer sized to the source resolution, then from that framebuffer's texture onto
 * the GLSurfaceView, fitted by the S3DApi display mode. Callers pick the source with setViewImage
 * or getVideoSurface plus setVideoSize, and must call setS3DDraw first, since onDrawFrame returns
 * early until then. Video frames arrive through onFrameAvailable, which sets needUpdateSurface
 * under the object lock for the GL thread to consume. New frames can be read back as RGBA bytes
 * and passed to a background auto-detect thread that picks SBS or S2D input, and to a snapshot
 * listener thread.
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class S3DRenderer implements GLSurfaceView.Renderer,
		SurfaceTexture.OnFrameAvailableListener {
	private static String TAG = "S3DRenderer";
	/**
	 * Set whenever the source size changes; the next onDrawFrame rebuilds the offscreen
	 * framebuffer at mResWidth x mResHeight and then clears this flag.
	 */
	private boolean mResChange = false;    
	private Context mContext;
	private S3DDraw mS3DDraw = null;
	private boolean isDrawCamera = false;
	/**
	 * Volatile because set3DDecryptTransform clears it from the caller's thread, so the GL thread
	 * calls mS3DDraw.onCreate again on its next frame.
	 */
	private volatile boolean isCreateDraw=false;
	//for picture
	private boolean mImageChange = false;
	private Bitmap mViewImage;
	private int mImageTextures[] = new int[1];
	//for video
	private int mVideoTextures[] = new int[1];
	private Surface mVideoSurface;
	private SurfaceTexture mVideoSurfaceTexture;
	private boolean needUpdateSurface = false;
	/**
	 * Texture transform read from the SurfaceTexture on each new video frame and handed to
	 * mS3DDraw.
	 */
	private float[] mSTMatrix = new float[16];
	private int mResWidth = 0;
	private int mResHeight = 0;
	//render type
	private int mRendererType;
	private GLSurfaceView mGLSurfaceView;
	private float[] bgRGBAColor;
	
	/**
	 * Offscreen target of the first pass; its texture is the input of the second, on-screen pass.
	 */
	private int[] mFrameBuffers = new int[1];
	private int[] mFrameTextures = new int[1];
	private S3DApi mS3DApi;
	private S3DApi.S3DResultListener listener;
    /**
     * Last adjust mode seen from S3DApi; the test bitmap is rebuilt only when S3DApi reports a
     * different value.
     */
    private int mADJustMode = 0;
    private int viewX;
    private int viewY;
    private int viewW;
    private int viewH;
    /**
     * Fitted rectangle inside the view for the on-screen pass, recomputed every frame.
     */
    private int drawX;
    private int drawY;
    private int drawW;
    private int drawH;
    private int lcdW;
    private int lcdH;

	private WindowManager wm;
	private Display display;
	DisplayMetrics dm;
	//for 3DMode Auto Detect
	private long fpsTimestamp = 0;
	private double fps;
    private int frameCount;
	private byte[] detectBytes;
    private byte[] recordBytes;
	/**
	 * Cycles None, then Buffer once OnSnapshot has filled detectBytes, then Using while the detect
	 * thread reads it, then back to None.
	 */
	private volatile int detectStatus = DetectStatus.None;
	private int frameIndex = 0;
	/**
	 * Because frameIndex++ >= 12 fires only when frameIndex has reached 12, a detect thread starts
	 * on every 13th snapshot.
	 */
	private int frameSkip = 12;
	private boolean isStartDraw = false;//Draw Start

	/**
	 * Static, so these locks are shared by every renderer instance, not only this one.
	 */
	private static Object snaplock = new Object();
	private static Object recordlock = new Object();
	private ByteBuffer snapBuffer;
	private int mADJustSetp=0;

	/**
	 * Starts with an opaque black background and no source type, so nothing is drawn into the
	 * framebuffer until an image or video is set.
	 */
	public S3DRenderer(Context context, GLSurfaceView glSurfaceView) {
		mContext = context;
		wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		dm = new DisplayMetrics();
		mGLSurfaceView = glSurfaceView;
		mViewImage = null;
		mVideoSurface = null;
		mRendererType = RendererType.None;
		bgRGBAColor = new float[] { 0f, 0f, 0f, 1.0f };
	}
	/**
	 * Creates the drawing helper and enables drawing; onDrawFrame returns at once until this has
	 * run.
	 */
	public void setS3DDraw(S3DApi mS3DApi) {
		this.mS3DApi = mS3DApi;
		mS3DDraw = new S3DDraw(mContext,mS3DApi);
		isStartDraw = true;
	}
	/**
	 * Recycles the previous bitmap, so a caller must not keep using a bitmap it passed earlier; a
	 * null bitmap throws at getWidth. Continuous render mode is used because a still image gets no
	 * frame callbacks.
	 */
	public synchronized void setViewImage(Bitmap bitmap) {
		if (mViewImage != null) {
			mViewImage.recycle();
		}
		mViewImage = bitmap;
		mImageChange = true;
		mResWidth = mViewImage.getWidth();
		mResHeight = mViewImage.getHeight();
		mResChange = true;
		mRendererType = RendererType.Image;
		mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	public void setViewImage(Bitmap bitmap,S3DApi.S3DResultListener listener) {
        this.listener = listener;
        this.setViewImage(bitmap);
	}
	/**
	 * Deletes and generates GL textures, so it needs a current GL context. A second call reuses
	 * the existing surface. Render mode becomes when-dirty because onFrameAvailable requests each
	 * render.
	 */
	public Surface getVideoSurface() {
		if (mVideoSurface == null) {
			GLES20.glDeleteTextures(1, mVideoTextures, 0);
			OpenGLUtil.genTexturesOES(mVideoTextures, 1); 
			mVideoSurfaceTexture = new SurfaceTexture(mVideoTextures[0]);
			mVideoSurfaceTexture.setOnFrameAvailableListener(this);
			mVideoSurface = new Surface(mVideoSurfaceTexture);
			synchronized (this) {
				needUpdateSurface = false;
			}
		}
		mRendererType = RendererType.Video;
		mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		return mVideoSurface;
	}
	/**
	 * Must be called for video, since the offscreen framebuffer and the snapshot buffers are sized
	 * from these values.
	 */
	public void setVideoSize(int width, int height) {//set video Resolution
      mResWidth = width;
      mResHeight = height;
      mResChange = true;
	}

	/**
	 * Example: 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha 128/255, about 0.502; the alpha
	 * uses >>> so the sign bit does not make it negative.
	 */
	public void setBackgroundColor(int color) {
		//AARRGGBB
		bgRGBAColor[0] = (float) ((color & 0x00ff0000) >> 16) / 255.0f;
		bgRGBAColor[1] = (float) ((color & 0x0000ff00) >> 8) / 255.0f;
		bgRGBAColor[2] = (float) (color & 0x000000ff) / 255.0f;
		bgRGBAColor[3] = (float) ((color & 0xff000000) >>> 24) / 255.0f;
	}
	
	public void setImageRotate(int nAngle) {
		if (mS3DDraw != null) {
			mS3DDraw.setImageRotate(nAngle);
		}
	}

	/**
	 * Clearing isCreateDraw makes the next frame rerun mS3DDraw.onCreate with the new transform
	 * setting.
	 */
	public void set3DDecryptTransform(boolean need, int trans) {
		if (mS3DDraw != null) {
			mS3DDraw.setNeed3DDecryptTransform(need, trans);
		}
		isCreateDraw=false;
	}
	public void setGPURenderType(int type) {
		if (mS3DDraw != null) {
			mS3DDraw.setGPUType(type);
		}
	}
	public void setCameraParam() {
		isDrawCamera=true;
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		OpenGLUtil.checkGlError("onSurfaceCreated");
		final String version = gl.glGetString(GL10.GL_VERSION);
		Log.d(TAG, "GL_VERSION: " + version);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		OpenGLUtil.checkGlError("onSurfaceChanged");
	}
	/**
	 * The first call only stores a timestamp; later calls recompute fps once more than 1000 ms
	 * have passed, e.g. 31 frames in 1033 ms gives about 30.0.
	 */
	public void calcDrawFPS(){
		long timestamp = System.currentTimeMillis();
		  if (fpsTimestamp != 0) {
	            long timeDiff = timestamp - fpsTimestamp;
	            if (timeDiff > 1000.0) {
	                fps = (frameCount * 1000.0 / timeDiff);
	                fpsTimestamp = System.currentTimeMillis();
	                frameCount = 0;
	            }
	        } else {
	        	fpsTimestamp = System.currentTimeMillis();
	        }
	        frameCount++;
	}
	/**
	 * Starts a new thread on each call; it does nothing unless a buffer is waiting, and marking it
	 * Using stops OnSnapshot from replacing detectBytes mid-read. A result of 1 selects SBS,
	 * anything else S2D, and only while the type is still AUTO.
	 */
	public void AutoDetectThread() {// AutoDetect thread
		Thread detectThread = new Thread(new Runnable() {
			public void run() {
				if (detectStatus == DetectStatus.Buffer) {
					detectStatus = DetectStatus.Using;
					int detectRet = mS3DApi.AutoDetect(detectBytes, mResWidth,
							mResHeight);
					if (S3DApi.S3DType.AUTO == mS3DApi.getS3DType()) {
						if (detectRet == 1) {
							S3DParamJni.nativeSetInputType(S3DApi.InputType.SBS);	
						} else {
							S3DParamJni.nativeSetInputType(S3DApi.InputType.S2D);
						}
					}
					detectStatus = DetectStatus.None;
				}
			}
		});
		detectThread.start();
	}
	/**
	 * Hands recordBytes to the listener on a fresh thread so the GL thread does not wait on the
	 * callback.
	 */
	public void SnapListenerThread() {
		Thread snaplistenerThread = new Thread(new Runnable() {
			public void run() {
				synchronized (recordlock) {// 等待 recordBytes 的数据在另一个线程被使用完才继续
					if (mSnapListener != null)
						mSnapListener.onSnapAvailable(recordBytes, mResWidth, mResHeight);
				}
			}
		});
		snaplistenerThread.start();
	}

	/**
	 * Runs inside onDrawFrame after the offscreen framebuffer is bound. It draws the source at its
	 * own resolution with input type forced to None, restores the previous input type, then reads
	 * the pixels back.
	 */
	public void OnSnapshot() {// CallBack snapshot data
		if (mRendererType == RendererType.Video) {
			mS3DDraw.setTextureId(mVideoTextures[0],
					GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
		} else if (mRendererType == RendererType.Image) {
			mS3DDraw.setTextureId(mImageTextures[0], GLES20.GL_TEXTURE_2D);
		}
		
			//always 2D
			int preInputType=S3DParamJni.nativeGetInputType();
			S3DParamJni.nativeSetInputType(S3DApi.InputType.None);
			mS3DDraw.setDrawWindow(0, 0,mResWidth,mResHeight);
			mS3DDraw.setViewWindow(0, 0, mResWidth, mResHeight);
			mS3DDraw.onDraw(true,isDrawCamera);
			S3DParamJni.nativeSetInputType(preInputType);
		
		
		// Four bytes per RGBA pixel, e.g. 1920x1080 needs 8,294,400 bytes; the direct buffer is
		// reused while it is large enough.
		synchronized (snaplock){
			if(snapBuffer==null||snapBuffer.capacity()<mResWidth * mResHeight * 4){
				snapBuffer = ByteBuffer.allocateDirect(mResWidth * mResHeight * 4);
			}else{
				snapBuffer.clear();
			}
		snapBuffer.position(0);
		GLES20.glReadPixels(0, 0, mResWidth, mResHeight, GLES20.GL_RGBA,GLES20.GL_UNSIGNED_BYTE, snapBuffer);
		// Only copies when the detector is idle, so an array a running detect thread is reading is
		// never replaced.
		if (S3DApi.S3DType.AUTO == mS3DApi.getS3DType()&& detectStatus == DetectStatus.None) {
			detectBytes = new byte[mResWidth * mResHeight * 4];
			snapBuffer.get(detectBytes);
			detectStatus = DetectStatus.Buffer;
          }
		if (mSnapListener != null){
			synchronized(recordlock){
				// Rewound because the detect copy above may already have advanced the position.
				snapBuffer.position(0);
				recordBytes = new byte[mResWidth * mResHeight * 4];
				snapBuffer.get(recordBytes);
				snapBuffer.clear();
			}	
		}
		}
		
		// Clears the framebuffer after readback so the real draw that follows starts from the
		// background.
		GLES20.glClearColor(bgRGBAColor[0], bgRGBAColor[1], bgRGBAColor[2],
				bgRGBAColor[3]);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		if (S3DApi.S3DType.AUTO == mS3DApi.getS3DType() ) {
			if (frameIndex++ >= frameSkip) {
				AutoDetectThread();
				frameIndex = 0;
			}
		}
		if (mSnapListener != null){
			SnapListenerThread();
		}
	}

	/**
	 * Step 0.1 runs mS3DDraw.onCreate on the GL thread, where a GL context is current.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		//0.if not start ret
		if(!isStartDraw){
			return;
		}
	   //0.1 if not create draw,create it
		if(!isCreateDraw){
			isCreateDraw=true;
			mS3DDraw.onCreate();
		}
	   //1.check reset frame buffer
		if (mResChange) {
			// The framebuffer is rebuilt here, on the GL thread; the listener from setViewImage
			// receives whether this succeeded.
			boolean ret = OpenGLUtil.setupFBO(mResWidth, mResHeight,
					mFrameBuffers, mFrameTextures);
			if (null != listener) {
				listener.onResult(ret);
			}
			mResChange = false;
		}
	   //2.save current FBO
		int[] lastBindFB = new int[1];
		// The previously bound framebuffer is restored before the on-screen pass.
		GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, lastBindFB, 0);
		//3.bind Draw context
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
		GLES20.glClearColor(bgRGBAColor[0], bgRGBAColor[1], bgRGBAColor[2],
				bgRGBAColor[3]);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		//4.Draw
		if (mRendererType == RendererType.Image) {
			// Modes 1 and 2 show adjust images, 3 the moving-band pattern and 4 the half-black
			// screen; each calls setViewImage, which sets mImageChange so the upload below happens
			// in this same frame.
			int adMode = mS3DApi.GetADJustMode();
			if(mADJustMode!=adMode){
               mADJustMode=adMode;
               if(mADJustMode==1){
            	   SetADJustImage(0);               	   
               }else if(mADJustMode==2){
            	   SetADJustImage(1);
               }else if(mADJustMode==3){
                   setTestMoveImage();
               }else if(mADJustMode==4){
            	   setTestScreenImage();
               }
			}
			 //自动自调节时
			 if(mADJustMode==1){
				 int adJustSetp=mS3DApi.GetADJustSetp();
				 if(mADJustSetp!=adJustSetp){
				   mADJustSetp=adJustSetp;
				   SetADJustImage(2);  
				 }	 
			 }
			// Under the lock setViewImage takes, so the bitmap is not recycled mid-upload.
			synchronized (this) {
				if (mImageChange) {
					if (mViewImage != null) {
						GLES20.glDeleteTextures(1, mImageTextures, 0);
						OpenGLUtil.genTexturesByBitmap(mImageTextures, mViewImage);
					}
					mImageChange = false;
				}
			}
			if (S3DApi.S3DType.AUTO == mS3DApi.getS3DType()) {
				OnSnapshot();
			}
			mS3DDraw.setTextureId(mImageTextures[0], GLES20.GL_TEXTURE_2D);
			mS3DDraw.setDrawWindow(0, 0,mResWidth,mResHeight);
			mS3DDraw.setViewWindow(0, 0, mResWidth, mResHeight);
			mS3DDraw.onDraw(true,false);
		} else if (mRendererType == RendererType.Video) {
			// Stays false when no new frame arrived, so the old texture is drawn again without FPS
			// counting or snapshot.
			Boolean hasUpdate = false;
			synchronized (this) {
				if (needUpdateSurface) {
					mVideoSurfaceTexture.updateTexImage();
					mVideoSurfaceTexture.getTransformMatrix(mSTMatrix);
					mS3DDraw.setSTMatrix(mSTMatrix);
					needUpdateSurface = false;
					hasUpdate = true;
				}
			}
			//new frame
			//calc FPS
			if(hasUpdate){
			calcDrawFPS();
			}
			if (hasUpdate
					&& (S3DApi.S3DType.AUTO == mS3DApi.getS3DType()||mSnapListener!=null)) {
				OnSnapshot();
			}
			mS3DDraw.setTextureId(mVideoTextures[0],GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
			mS3DDraw.setDrawWindow(0, 0,mResWidth,mResHeight);
			mS3DDraw.setViewWindow(0, 0, mResWidth, mResHeight);
			mS3DDraw.onDraw(true,isDrawCamera);
		}
		//5.Bind Screen Frame Buffer
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lastBindFB[0]);
		//6.Draw into Screen
		drawX=0;
		drawY=0;
		drawW=mGLSurfaceView.getWidth();
		drawH=mGLSurfaceView.getHeight();
		
		int[] surfaceXY=new int[2];
		mGLSurfaceView.getLocationOnScreen(surfaceXY);
		viewX=surfaceXY[0];
		viewY=surfaceXY[1];

		viewW=mGLSurfaceView.getWidth();
		viewH=mGLSurfaceView.getHeight();

		// Nothing is drawn on screen this frame when the view's screen location is negative.
		if(viewX<0||viewY<0||viewW<0||viewH<0){
			return;
		}

		display.getRealMetrics(dm);
		lcdW=dm.widthPixels;
		lcdH=dm.heightPixels;

		// Example: a 3840x1080 source has aspect 3.56, above 2.5, so half its width is used,
		// 1920/1080 = 1.78; in a 1080x1920 view drawH becomes 607 and drawY (1920-607)/2 = 656.
		// Mode 1 takes the aspect from S3DApi instead.
		if(!mS3DApi.getIsAdjustMode()&&mS3DApi.getDisplayMode()!=0){
			if(mResWidth>0&&mResHeight>0){
			float viewAspect = (float) mResWidth/mResHeight;  
			if(mS3DApi.getDisplayMode()==3||viewAspect>2.5){
				viewAspect=(float) (mResWidth/2)/mResHeight;
			}else if(mS3DApi.getDisplayMode()==1){
				viewAspect=mS3DApi.getDisplayAspect();
			}
		    if(viewAspect>(float)drawW/drawH){
		    	drawH=(int) (drawW/viewAspect);
		    	drawY=(viewH-drawH)/2;
		    }else{
		    	// Source narrower than the view: the height is kept and the image is centred
		    	// horizontally.
		    	drawW=(int) (drawH*viewAspect);
		    	drawX=(viewW-drawW)/2;
		    }
			}
		}
		
		GLES20.glClearColor(bgRGBAColor[0], bgRGBAColor[1], bgRGBAColor[2],bgRGBAColor[3]);
		// Clears the whole surface once here; the background is not cleared again after the image
		// is drawn.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT |GLES20.GL_DEPTH_BUFFER_BIT);//clear at first ,and do not clear after draw background image
		mS3DDraw.setTextureId(mFrameTextures[0], GLES20.GL_TEXTURE_2D);
		mS3DDraw.setDrawWindow(drawX, drawY,drawW,drawH);
		mS3DDraw.setViewWindow(viewX, viewY,viewW,viewH);
		mS3DDraw.setLcdWH(lcdW, lcdH);
		mS3DDraw.onDraw(false,false);
		OpenGLUtil.checkGlError("onDrawFrame");
	}
  
	/**
	 * 64x64 test image: left half black, right half gray.
	 */
	private void setTestScreenImage(){
		int width=64;
		int height=64;
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
        Paint blackPaint = new Paint();  
        blackPaint.setColor(Color.BLACK);  
        blackPaint.setStyle(Paint.Style.FILL);  
        
        Paint grayPaint = new Paint();  
        grayPaint.setColor(Color.rgb(128, 128, 128));  
        grayPaint.setStyle(Paint.Style.FILL);  
          
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(new Rect(0,0,64,64), grayPaint);  
        canvas.drawRect(new Rect(0,0,64/2,64), blackPaint); 

		setViewImage(bmp);
	}
	
	/**
	 * Sized from the previous frame's fitted rectangle. Four 150-pixel gray bands alternate
	 * between left and right halves in a 600-pixel block centred vertically; e.g. height 1080
	 * gives moveH 240 and bands from 240 to 840.
	 */
	private void setTestMoveImage(){
		int width=drawW;
		int height=drawH;
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
		int moveH=(height-600)/2;
        Paint blackPaint = new Paint();  
        blackPaint.setColor(Color.BLACK);  
        blackPaint.setStyle(Paint.Style.FILL);  
        
        Paint grayPaint = new Paint();  
        grayPaint.setColor(Color.rgb(128, 128, 128));  
        grayPaint.setStyle(Paint.Style.FILL);  
          
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(new Rect(0,0,width,height), blackPaint);  

        canvas.drawRect(new Rect(0,moveH,width/2,moveH+150), grayPaint);  
        canvas.drawRect(new Rect(width/2,moveH+150,width,moveH+150+150), grayPaint);  	
        canvas.drawRect(new Rect(0,moveH+150+150,width/2,moveH+150+150+150), grayPaint);  
        canvas.drawRect(new Rect(width/2,moveH+150+150+150,width,moveH+150+150+150+150), grayPaint);  	
        
		setViewImage(bmp);
	}
	/**
	 * 64x64 image: 0 gives all gray, 1 gray on the left half and black on the right, 2 all black.
	 */
	private void SetADJustImage(int adMode){
		int width=64;
		int height=64;
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
        Paint blackPaint = new Paint();  
        blackPaint.setColor(Color.BLACK);  
        blackPaint.setStyle(Paint.Style.FILL);  
      
        Paint greenPaint = new Paint();  
        greenPaint.setColor(Color.GREEN);  
        greenPaint.setStyle(Paint.Style.FILL);  
        
        Paint grayPaint = new Paint();  
        grayPaint.setColor(Color.rgb(128, 128, 128));  
        grayPaint.setStyle(Paint.Style.FILL);  
          
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(new Rect(0,0,64,64), blackPaint);  
        if(adMode!=2){
        	if(adMode==1){
        		 canvas.drawRect(new Rect(0,0,64/2,64), grayPaint);  
        	}else{
        		 canvas.drawRect(new Rect(0,0,64,64), grayPaint);   
        	}
        }
		setViewImage(bmp);
	}
	@Override
	public void onFrameAvailable(SurfaceTexture surface) {
		synchronized (this) {
			mGLSurfaceView.requestRender();
			needUpdateSurface = true;
		}
	}

	private OnSnapAvailableListener mSnapListener=null;
	public void setSnapAvailableListener(OnSnapAvailableListener snaplistener) {
		this.mSnapListener=snaplistener;
	}
	/**
	 * snapdata holds w*h*4 RGBA bytes in glReadPixels order, starting from the bottom row.
	 */
	public interface OnSnapAvailableListener{
		public void onSnapAvailable(byte[] snapdata, int w, int h);
	}
	/**
	 * States of detectBytes between OnSnapshot and the detect thread.
	 */
	public final class DetectStatus {
		public static final int None = 0;
		public static final int Buffer = 1;
		public static final int Using = 2;
	}
	/**
	 * Source kind chosen by setViewImage or getVideoSurface; None draws nothing into the
	 * framebuffer.
	 */
	public final class RendererType {
		public static final int None = 0;
		public static final int Image = 1;
		public static final int Video = 2;
	}
}
