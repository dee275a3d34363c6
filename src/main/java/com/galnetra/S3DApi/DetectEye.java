/*
 * Runs a camera2 capture loop that feeds fixed 640x480 YUV_420_888 frames to S3DApi for eye
 * detection and can also show a live preview with eye markers. start() posts openCamera on
 * mHandler. The device and session callbacks then run on the background cHandler thread, and
 * onConfigured starts the repeating request that getPreviewRequestBuilder builds. Each frame
 * reaches the ImageReader listener, which packs it with toYuvBytes and calls DetectProcessbuf.
 * When the preview is shown, the listener also posts message 0 so InnerHandler can update
 * DetectView. The isStop and zoom fields are shared between these threads, and stop() tears
 * everything down in a fixed order.
 */
package com.galnetra.S3DApi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class DetectEye {
      private static String TAG = "DetectEye";
      private DetectView detectView;
      private S3DApi mS3DApi;
      private Context context;
      CameraDevice cameraDevice;
      CameraCharacteristics characteristics;
      HandlerThread cHandlerThread;
      Handler cHandler;
      private CameraManager cManager;
      /**
       * Filled from the characteristics of the camera being opened; the preview builder uses only
       * the first listed range as the auto-exposure target.
       */
      private static Range<Integer>[] fpsRanges;
      CaptureRequest previewRequest;
      CaptureRequest.Builder previewRequestBuilder;
      private ImageReader cImageReader;
      private Surface captureSurface;
      CaptureRequest.Builder captureRequestBuilder;
      private TextureView  mTextureView;
      private EyeInfo eyeInfo;
      CameraCaptureSession cSession;
      private Surface previewSurface;
      int cOrientation;

      private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
      static {
             ORIENTATIONS.append(Surface.ROTATION_0, 90);
             ORIENTATIONS.append(Surface.ROTATION_90, 0);
             ORIENTATIONS.append(Surface.ROTATION_180, 270);
             ORIENTATIONS.append(Surface.ROTATION_270, 180);
      }

      /**
       * Headless constructor: isShowEye stays false, so only the ImageReader surface is a session
       * output and no UI messages are sent. InitDetectEyes runs before any camera work, and
       * mHandler is bound to the looper of the calling thread.
       */
      DetectEye(Context context, S3DApi api){
             this.context = context;
             this.mS3DApi = api;
             mHandler = new InnerHandler(this);
             mS3DApi.InitDetectEyes();
      }
      /**
       * Display constructor: a non-null TextureView turns on isShowEye and creates the eyeInfo
       * that InnerHandler fills. In that case detectView must also be non-null, because the
       * handler calls it without a check.
       */
      DetectEye(Context context, S3DApi api, TextureView view, DetectView detectView){
             this.context = context;
             this.mS3DApi = api;
             this.mTextureView = view;
             this.detectView = detectView;
             if (this.mTextureView != null){
                    eyeInfo = new EyeInfo();
                    isShowEye = true;
             }
             mHandler = new InnerHandler(this);
             mS3DApi.InitDetectEyes();
      }

       public void start(){
             Log.i(TAG, "start");
             // The open runs on mHandler after 10 ms. isStop is cleared only after openCamera has
             // asked for the device, and the onOpened and onConfigured checks let the session
             // proceed once it is false.
             mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                           openCamera(true);
                           isStop = false;
                    }
             }, 10);
      }
      /**
       * Teardown order is repeating request, session, device, the callback thread, then reader.
       * Joining the thread means no camera or reader callback is still running when the reader
       * is closed and the surfaces are released below.
       */
      public void stop(){
             Log.i(TAG, "stop...");
             isStop = true;
             // Drops a start that has not run yet and any queued eye-display updates.
             if (mHandler != null)
                    mHandler.removeCallbacksAndMessages(null);
            
             if (cSession != null){
                    try {
                           // stopRepeating can throw if the session is already unusable; the
                           // exception is caught so the rest of the teardown still runs.
                           cSession.stopRepeating();
                    } catch (Exception e) {
                           e.printStackTrace();
                    }
                    cSession.close();
                    cSession = null;
             }

             if (cameraDevice != null){
                    cameraDevice.close();
                    cameraDevice = null;
             }

             if (cHandlerThread != null){
                    // quitSafely lets messages already queued finish before the looper exits, and
                    // join waits for that to happen.
                    cHandlerThread.quitSafely();
                    try {
                           cHandlerThread.join();
                           cHandlerThread = null;
                           cHandler = null;
                    } catch (InterruptedException e) {
                           Log.i(TAG, Log.getStackTraceString(e));
                    }
             }

             if (cImageReader != null){
                    cImageReader.close();
                    cImageReader = null;
                    captureRequestBuilder = null;
             }
             // Clearing the builder makes the next session build a new one and read
             // defaultCropRect again from a fresh template.
             if (previewRequestBuilder != null){
                    if (captureSurface != null)
                           previewRequestBuilder.removeTarget(captureSurface);
                    previewRequestBuilder = null;
             }
             // The next session starts from the default crop, so zoom starts again from 1.
             setZoomValue = 1;
             sessionZoomValue = 1;
             if (captureRequestBuilder != null) {
                    captureRequestBuilder.removeTarget(captureSurface);
                    captureRequestBuilder = null;
             }
             if (captureSurface != null){
                    captureSurface.release();
                    captureSurface = null;
             }
      }
      private Activity getActivity() {
             // Walks the ContextWrapper chain to its Activity and stores the unwrapped context
             // back in the field. It returns null if the chain ends without an Activity, such as
             // an application context.
             while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
             }
             return context instanceof Activity ? (Activity) context : null;
      }

      boolean isFront;
      /**
       * front selects camera id "1", otherwise "0". characteristics is kept in a field for zoom.
       * Any exception, including a missing configuration map, is logged and the device is not
       * opened.
       */
      private void openCamera(boolean front){
             isFront = front;
             String cameraId = isFront ? "1" : "0";
             cManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            
             try {
                    characteristics = cManager.getCameraCharacteristics(cameraId);
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                  
                    map.getOutputSizes(SurfaceTexture.class);
                    fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    cOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    if (isShowEye){
                           int w = 640;
                           int h = 480;
                           // The transform is computed for the fixed 640x480 size rather than for
                           // the view's measured size.
                           configureTransform(w, h);
                           if (mTextureView != null) {
                                  SurfaceTexture texture = mTextureView.getSurfaceTexture();
                                  if (texture != null) {
                                         // Sizing the preview buffer to the capture size keeps the
                                         // preview stream at the same 640x480 as the reader.
                                         texture.setDefaultBufferSize(getCaptureSize().getWidth(), getCaptureSize().getHeight());
                                  }
                           }
                    }
                    // The first getCHandler call starts the background thread, and every device,
                    // session and reader callback then runs on it.
                    cManager.openCamera(cameraId, getCDeviceOpenCallback(), getCHandler());
             }catch (Exception e){
                    Log.e(TAG, "open camera error,"+Log.getStackTraceString(e));
             }
      }
      /**
       * Returns without changes when there is no view or no Activity. The buffer rect swaps the
       * capture dimensions to 480x640.
       */
      private void configureTransform(int viewWidth, int viewHeight) {
           		 Activity activity = getActivity();
           		 if (null == mTextureView || null == getCaptureSize() || null == activity) {
                 return;
           		 }
           		 int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
           		 int ori = activity.getResources().getConfiguration().orientation;
           		 Matrix matrix = new Matrix();
           		 RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
           		 RectF bufferRect = new RectF(0, 0, getCaptureSize().getHeight(), getCaptureSize().getWidth());
           		 float centerX = viewRect.centerX();
           		 float centerY = viewRect.centerY();
      
           		 // For a 640x480 view, the center is (320,240) and the buffer rect is offset by
           		 // (80,-80) to (80,-80,560,560). The view is mapped onto it, scaled by
           		 // max(480/480, 640/640) = 1, and rotated -90 degrees. Portrait at ROTATION_0
           		 // keeps the identity matrix.
           		 if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation || ori == Configuration.ORIENTATION_LANDSCAPE) {
                  bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                  matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                  float scale = Math.max(
                                  (float) viewHeight / getCaptureSize().getHeight(),
                                  (float) viewWidth / getCaptureSize().getWidth());
                  matrix.postScale(scale, scale, centerX, centerY);
                  matrix.postRotate(-90.0f, centerX, centerY);
           		 } else if (Surface.ROTATION_180 == rotation) {
                 matrix.postRotate(180, centerX, centerY);
           		 }
         		mTextureView.setTransform(matrix);
      }
      private Surface getPreviewSurface(){
             // The Surface wraps the TextureView's SurfaceTexture on first use; nothing in this
             // class resets it, so later starts reuse it.
             if (previewSurface == null){
                    if (mTextureView != null){
                           previewSurface = new Surface(mTextureView.getSurfaceTexture());
                    }
             }
             return previewSurface;
      }

      /**
       * Fixed size shared by the reader, the preview buffer and configureTransform, so changing it
       * here changes all three.
       */
      private Size getCaptureSize() {
             int w = 640;
             int h = 480;
             return new Size(w, h);
      }
      private List<Surface> getSurfaceList(){
             // The reader surface is always listed first; building the list also creates the
             // reader and its listener on first call.
             if (isShowEye)
                    return Arrays.asList(getCaptureSurface(), getPreviewSurface());
             return Arrays.asList(getCaptureSurface());
      }
     CameraDevice.StateCallback cDeviceOpenCallback = null;
      /**
       * Created once and reused across start/stop cycles, so its bodies read the current fields
       * rather than captured values.
       */
      private CameraDevice.StateCallback getCDeviceOpenCallback(){
             if (cDeviceOpenCallback == null){
                cDeviceOpenCallback = new CameraDevice.StateCallback() {
                           @Override
                           public void onOpened(CameraDevice camera) {
                                  // Closes an open that finishes after stop() has been called.
                                  if (isStop) {
                                         camera.close();
                                         return;
                                  }
                                  // Kept in the field so stop() can close it. The session outputs
                                  // must include every surface that getPreviewRequestBuilder later
                                  // targets.
                                  cameraDevice = camera;
                                  try{
                                         cameraDevice.createCaptureSession(getSurfaceList(), new CameraCaptureSession.StateCallback() {
                                                @Override
                                                public void onConfigured(CameraCaptureSession session) {
                                                       // A session configured after stop() is not stored.
                                                       if (isStop) return;
                                                       // cSession must be set before getPreviewRequest,
                                                       // because the builder is created from cSession on
                                                       // first use.
                                                       cSession = session;
                                                       try {
                                                              cSession.setRepeatingRequest(getPreviewRequest(),
                                                                           getPreviewCallback(), getCHandler());
                                                       }catch (Exception e){
                                                              Log.i(TAG, "open camera failed,"+Log.getStackTraceString(e));
                                                       }
                                                }
                                                @Override
                                                public void onConfigureFailed(CameraCaptureSession session) {
                                                       Log.e(TAG, "session configureFailed...");
                                                       // Only the session is closed; the device stays open
                                                       // until stop().
                                                       session.close();
                                                       
                                                }
                                         }, getCHandler());
                                  }catch (Exception e){
                                         Log.i(TAG, Log.getStackTraceString(e));
                                  }
                                 
                           }
      
                           @Override
                           public void onDisconnected(CameraDevice camera) {
                                  // The device is closed and no reopen is attempted.
                                  Log.e(TAG, "camera disconnected.");
                                  camera.close();
                                 
                           }
      
                           @Override
                           public void onError(CameraDevice camera, int error) {
                                  Log.e(TAG, "camera error,"+error);
                                  camera.close();
                           }
                           @Override
                           public void onClosed(CameraDevice camera) {
                                  super.onClosed(camera);
                                  Log.d(TAG, "camera closed");
                                
      
                           }
                    };
             }
             return cDeviceOpenCallback;
      }
      private Surface getCaptureSurface(){
             if (cImageReader == null){
                    // Up to 3 images can be held at once, and the listener runs on the cHandler
                    // thread.
                    cImageReader = ImageReader.newInstance(getCaptureSize().getWidth(), getCaptureSize().getHeight(),
                                  ImageFormat.YUV_420_888, 3);
                    cImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                           @Override
                           public void onImageAvailable(ImageReader reader) {
                                  // acquireLatestImage discards older queued frames so detection
                                  // stays on the newest one.
                                  Image image = reader.acquireLatestImage();
                                  if (image == null) return;
                                  // While a zoom change is waiting for its first capture result,
                                  // frames are dropped so the detector never pairs a frame with
                                  // the wrong sessionZoomValue.
                                  if (isZoomValueChanged){
                                         image.close();                
                                         return;
                                  }
                                  if (isShowEye){
                                         // The UI handler reads whatever location the API holds
                                         // when it runs, which may be from before this frame is
                                         // processed.
                                         mHandler.sendEmptyMessage(0);
                                  }
                                  // mNoFindNum counts consecutive misses. Frames 1 to 5 without a
                                  // detection are processed, the 6th is skipped and the count
                                  // resets with mErrRun incremented. After four such runs, 24
                                  // frames in all, DetectRestPoint is called. A detection resets
                                  // both counters, and a null buffer after stop counts neither
                                  // way.
                                  if (mNoFindNum < 5){
                                         byte[] buf = toYuvBytes(image);
                                         if (buf != null){
                                                // sessionZoomValue tells the detector which crop
                                                // this frame was captured with.
                                                if (mS3DApi.DetectProcessbuf(buf, null, sessionZoomValue)) {
                                                       mNoFindNum = 0;
                                                       mErrRun = 0;
                                                } else {
                                                       mNoFindNum++;
                                                }
                                         }  
                                  } else {
                                         mNoFindNum++;
                                  }
                                  if(mNoFindNum > 5){
                                         mNoFindNum = 0;
                                         mErrRun++;
                                         if (mErrRun > 3) {
                                                mS3DApi.DetectRestPoint();
                                                mErrRun = 0;
                                         }
                                  } 
                          
                                  // Every path that got an image closes it, so the reader's 3
                                  // slots are returned.
                                  image.close();
                           }
                    }, getCHandler());
                    captureSurface = cImageReader.getSurface();
                    
             }
             return captureSurface;
      }
  
      /**
       * Packs the frame as 8-bit YUV 4:2:0 into width*height*12/8 bytes.
       * For 640x480 that is 460800 bytes: 307200 of Y followed by 153600 of chroma. It returns
       * null once stopped.
       */
      public byte[] toYuvBytes(Image image){
             if(isStop) return null;
             Image.Plane[] planes = image.getPlanes();
  
             ByteBuffer byteBuffer = planes[0].getBuffer();
  
             // The array starts zeroed, so chroma bytes that neither branch below writes stay
             // zero.
             byte[] yuvBytes = new byte[image.getWidth() * image.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
             int remaining = byteBuffer.limit() - byteBuffer.position();
             int width = image.getWidth();
             int height = image.getHeight();
  
             int rowStart;
             int x = 0;
             int y = 0;
             // x counts bytes within a row up to the row stride, and only x < width is stored.
             // With a row stride of 704 for width 640, bytes 640 to 703 of each row are dropped.
             // The loop is bounded by the buffer's remaining bytes, so a short final row is
             // handled.
             for (int z = 0; z < remaining; z++) {
                    byte b = byteBuffer.get();
                    if (x < width && y < height) {
                           rowStart = y * width;
                           yuvBytes[x + rowStart] = b;
                    }
                    x++;
                    if (x == planes[0].getRowStride()) {
                           x = 0;
                           y++;
                    }
             }
             int widthAndHeight = width * height;
             // With pixel stride 2, plane 1 is copied byte for byte into height/2 rows of width
             // bytes after the Y data, with padding dropped the same way; plane 2 is not read
             // here.
             if (planes[1].getPixelStride() == 2){
                    byteBuffer = planes[1].getBuffer();
                    remaining = byteBuffer.limit() - byteBuffer.position();
                    x = 0;
                    y = 0;
                    for (int z = 0; z < remaining; z++) {
                           byte b = byteBuffer.get();
                           if (x < width && y < height / 2) {
                                  int topRowStartIndex = y * width;
                                  yuvBytes[topRowStartIndex + widthAndHeight + x] = b;
                           }
                           x++;
                           if (x == planes[1].getRowStride()) {
                                  x = 0;
                                  y++;
                           }
                    }
             }else if (planes[1].getPixelStride() == 1 && planes[2].getPixelStride() == 1) {
                    ByteBuffer uBuffer = planes[1].getBuffer();
                    ByteBuffer vBuffer = planes[2].getBuffer();
                    int vLength = vBuffer.limit() - vBuffer.position();
                    int uLength = uBuffer.limit() - uBuffer.position();
                    for (int j = 0; j < uLength; j++) {
                           yuvBytes[widthAndHeight + j] = uBuffer.get();

                    }
                    int vStart = widthAndHeight + uLength;
                    for (int j = 0; j < vLength; j++) {
                           yuvBytes[vStart + j] = vBuffer.get();
                    }
             }
             return yuvBytes;
      }
      private CaptureRequest.Builder getPreviewRequestBuilder(){
             // Built lazily from the session's device, so cSession and cImageReader must already
             // exist. defaultCropRect is read from the template before any zoom is set, and it is
             // the crop that every zoom value except 2 restores. Creating the builder also starts
             // the repeating request itself.
             if (previewRequestBuilder == null){
                    try{
                           previewRequestBuilder = cSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                           previewRequestBuilder.addTarget(cImageReader.getSurface());
                           if (isShowEye){
                                  previewRequestBuilder.addTarget(getPreviewSurface());
                           }
                           previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                           previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRanges[0]);
                           defaultCropRect = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
                           try {
                                  cSession.setRepeatingRequest(getPreviewRequest(),
                                               getPreviewCallback(), getCHandler());
                           }catch (CameraAccessException e){
                                  e.printStackTrace();
                           }
                    }catch (Exception e){
                           Log.e(TAG, Log.getStackTraceString(e));
                    }
             }
             return previewRequestBuilder;
      }
      private CaptureRequest getPreviewRequest(){
             // Each call builds a new request from the builder, so a crop set on the builder takes
             // effect only through this.
             previewRequest = getPreviewRequestBuilder().build();
             return previewRequest;
      }
      /**
       * setZoomValue is the requested zoom and sessionZoomValue is the zoom the delivered frames
       * were captured with. isZoomValueChanged stays true from the request until the capture
       * callback sees the new sequence.
       */
      int setZoomValue = 1;
      int sessionZoomValue = 1;
      boolean isZoomValueChanged = false;
        public void applyZoom(int zoom)
        {
               // Nothing happens if the zoom is unchanged, before characteristics or the session
               // exist, before the builder is built, or when the crop is null.
               if (zoom == setZoomValue) return;
               if (characteristics != null)
               {
                      if (cSession == null) return;
                      if (previewRequestBuilder != null)
                      {
                             Rect newRect = getZoomRect(zoom);
                             if (newRect == null) return;

                             previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, newRect);
 
                             try
                             {
                                    cSession.setRepeatingRequest(getPreviewRequest(), getPreviewCallback(),
                                                        getCHandler());
                                    // State changes only after setRepeatingRequest succeeds, so a
                                    // failed call leaves the old zoom and a retry with the same
                                    // value is not skipped.
                                    setZoomValue = zoom;
                                    isZoomValueChanged = true;
                             }
                             catch (Exception e)
                             {
                                    e.printStackTrace();
                                    Log.e(TAG, "applyZoom Exception: " + e.toString());
                             }
                      }
               }
        }
      private Rect getZoomRect( float zoom, float maxZoom) {
       	 	Rect m = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
       	 	int minw = (int) (m.width() / maxZoom);
       	 	int minh = (int) (m.height() / maxZoom);
       	 	int diffw = m.width() - minw;
       	 	int diffh = m.height() - minh;
       	 	int cutw = (int) (diffw *(zoom - 1f) / (maxZoom - 1f) / 2);
       	 	int cuth = (int) (diffh *(zoom - 1f) / (maxZoom - 1f) / 2);
       	 	return new Rect(cutw, cuth, m.width() - cutw, m.height() - cuth);
      }
      Rect defaultCropRect;
      /**
       * Zoom 2 crops the central half of the active array in each dimension. For a 4000x3000 array
       * that gives Rect(1000, 750, 3000, 2250). Every other value returns defaultCropRect.
       */
      private Rect getZoomRect(int zoom) {
             Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
             if (zoom  == 2) {
                    int cropHeight = rect.height();
                    int cropWidth  = rect.width();
                    return new Rect(cropWidth/4, cropHeight/4, cropWidth*3/4, cropHeight*3/4);
             }
             return defaultCropRect;
      }
             CameraCaptureSession.CaptureCallback previewCallback ;
             private CameraCaptureSession.CaptureCallback getPreviewCallback(){
                    // Each setRepeatingRequest call returns a new sequence id. The first completed
                    // result whose id differs from the stored one marks the new request as live.
                    // At that point it copies setZoomValue into sessionZoomValue and clears
                    // isZoomValueChanged, so frames flow to the detector again.
                    if (previewCallback == null){
                            previewCallback = new CameraCaptureSession.CaptureCallback() {
                                  @Override
                                  public void onCaptureCompleted(CameraCaptureSession session,
                                                      CaptureRequest request, TotalCaptureResult result) {
                                         int sequenceId = result.getSequenceId();
                                         if (sequenceId != DetectEye.this.sequenceId){
                                                DetectEye.this.sequenceId = sequenceId;
                                                DetectEye.this.sessionZoomValue = setZoomValue;
                                                isZoomValueChanged  = false;
                                         }
                                  }
                           };
                    }
                    return previewCallback;
             }
      int sequenceId = 0;
      private Handler getCHandler(){
             // Creates the "cHandlerThread" looper on first use; stop() nulls both fields so the
             // next start gets a new thread. All callbacks share this one thread, so they run one
             // at a time.
             if (cHandler == null){
                    cHandlerThread = new HandlerThread("cHandlerThread");
                    cHandlerThread.start();
                    cHandler = new Handler(cHandlerThread.getLooper());
             }
             return cHandler;
      }
      private Handler mHandler;
      /**
       * Holds DetectEye only weakly, so queued messages do not keep it alive. handleMessage runs
       * on the looper of the thread that built DetectEye.
       */
      private static class InnerHandler extends Handler {
             private WeakReference<DetectEye> mWeakReference;
             public InnerHandler(DetectEye detectEye) {
                    mWeakReference = new WeakReference<>(detectEye);
             }
             @Override
             public void handleMessage(Message msg) {
                    if (mWeakReference != null && mWeakReference.get() != null) {
                           DetectEye detectEye = mWeakReference.get();
                           if (detectEye == null) return;
                           if (msg == null)	return;
                           switch (msg.what) {
                             case 0: {
                                          // getEyeLocationInfo fills eyeInfo. A left eye left at
                                          // (-1,-1) means no face, which clears the view;
                                          // otherwise both eye positions are drawn.
                                          detectEye.mS3DApi.getEyeLocationInfo(detectEye.eyeInfo);
                                          if ((detectEye.eyeInfo.getLx() == -1) && (detectEye.eyeInfo.getLy() == -1))
                                                 detectEye.detectView.SetNoFaces();
                                          else 
                                                	detectEye.detectView.setEYEvalue(detectEye.eyeInfo.lx, detectEye.eyeInfo.ly, detectEye.eyeInfo.rx, detectEye.eyeInfo.ry);
                                  }
                                   break;
                             default:
                                   break;
                           }
                    }
             }
      }

      /**
       * Consecutive-miss and miss-run counters, read and written only by the reader listener on
       * the cHandler thread.
       */
      private int mNoFindNum = 0;
      private int mErrRun = 0;
      /**
       * Set only by the display constructor; it adds the preview surface and enables UI messages.
       */
      boolean isShowEye = false;
      /**
       * Set by stop() and cleared after a start's open; callbacks and toYuvBytes check it to drop
       * late work.
       */
      boolean isStop = false;
}
