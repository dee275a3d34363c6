/*
 * Coordinates three streams of events: lifecycle and surface callbacks on the main thread, camera
 * work on a HandlerThread created in onResume and ended in onPause, and decoding in
 * onPreviewFrame. Opening needs both the camera handler and the preview surface. onResume and
 * surfaceCreated each open the camera when the other is already present, and a permission grant
 * retries the same way. The first decoded frame sets done, which stops further decoding, and the
 * result is delivered and the activity finished on the main thread.
 */
package com.sollato.ProfessionalEye.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.util.ToastUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code: every camera preview frame is decoded with zxing core until one holds a code,
 * whose text is returned to the caller (RESULT_OK, extra {@link #CODED_CONTENT}).
 * <p>
 * The camera part is kept plain: the device camera is opened on its own thread when the preview
 * surface exists, so its preview frames (and their decoding) arrive off the main thread.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** The result extra holding the decoded text. */
    public static final String CODED_CONTENT = "codedContent";

    /**
     * Matched in onRequestPermissionsResult to tell this request from others.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Reused for every frame and reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Passed to each decode so that byte content in a code is read as UTF-8.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private SurfaceHolder surfaceHolder;
    /**
     * Created in onResume and set to null in onPause, so a non-null handler means the activity is
     * resumed.
     */
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    /**
     * Only touched inside runnables posted to the camera thread, so opening, setup and release all
     * happen on that one thread.
     */
    private Camera camera;
    /** The size of the preview frames, read from the camera with the first frame. */
    private Camera.Size previewSize;
    /**
     * Once true, later frames return at once while the finish posted to the main thread is
     * pending.
     */
    private volatile boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        findViewById(R.id.iv_capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraThread = new HandlerThread("capture-camera");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        if (surfaceHolder != null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The thread is captured before the fields are cleared, because the release runs later on
        // that thread. The looper runs posts in order, so an open posted just before completes
        // first and is then released here.
        final HandlerThread thread = cameraThread;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                // Ends the thread only after the release, so its looper stops taking work.
                thread.quit();
            }
        });
        cameraThread = null;
        cameraHandler = null;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (cameraHandler != null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder keeps onResume from opening the camera into a surface that is gone.
        surfaceHolder = null;
    }

    private void openCamera() {
        // Without permission the request is made and nothing opens. The result callback calls
        // openCamera again if the surface and handler are still present.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        // Read on the main thread and handed to the camera thread as a local.
        final SurfaceHolder holder = surfaceHolder;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    camera = Camera.open();
                    // Rotates only the on-screen preview; the frame bytes stay in the sensor's
                    // orientation.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(holder);
                    camera.setPreviewCallback(CaptureActivity.this);
                    camera.startPreview();
                } catch (Exception e) {
                    // A failed open or setup releases any camera already opened so it isn't kept,
                    // and the toast is posted to the main thread.
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(CaptureActivity.this, getString(R.string.capture_camera_failed));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty result array, which Android gives when the request is interrupted, counts
            // as a denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (surfaceHolder != null && cameraHandler != null) {
                    openCamera();
                }
            } else {
                // Without the camera there is nothing to scan.
                ToastUtils.showToast(this, getString(R.string.capture_camera_failed));
                finish();
            }
        }
    }

    /**
     * One NV21 preview frame: its luminance plane is searched for a QR code. A frame without one
     * is dropped and the next frame is tried.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done || data == null) {
            return;
        }
        if (previewSize == null) {
            // Read once and kept, since nothing in this code changes the preview size.
            previewSize = camera.getParameters().getPreviewSize();
        }
        // NV21 starts with the full-resolution luminance plane, which is all zxing needs. The crop
        // is the whole frame, and false means no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        final Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return;
        } finally {
            // Runs on every path, including the early return, so the reader starts clean for the
            // next frame.
            reader.reset();
        }
        done = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The caller reads the decoded text from the CODED_CONTENT extra.
                Intent intent = new Intent();
                intent.putExtra(CODED_CONTENT, result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
