/*
 * Decides whether a render type is already stored and, if not, runs a one-off render check. start
 * reads the int key userRenderType from the private preferences file runIdentifier, where -1 means
 * unset, and a set value reports success at once. Otherwise the constructor attaches a one-pixel
 * GLSurfaceView to the current activity, builds an S3DApi in check-render mode and, once that init
 * succeeds, plays the asset rgbw.mp4 into the API's video surface. Each snapshot the renderer
 * delivers is saved as render.png and its result goes to the listener; a saved snapshot or more
 * than ten attempts tears down the player, listener and view.
 */
package com.galnetra.S3DApi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;

import java.io.IOException;
import java.nio.ByteBuffer;

public class CheckRenderType {
    private static final String TAG = "CheckRenderType";

    /**
     * Receives true when a render type was already stored, and otherwise the save result of each
     * snapshot taken during the check.
     */
    public interface OnCheckCallbackListener {
        void onCallback(boolean isSuccess);
    }
    Context context;
    private OnCheckCallbackListener listener;
    S3DApi mS3DApi;
    MediaPlayer mMediaPlayer;
    GLSurfaceView glSurfaceView;
    /**
     * Snapshots handled so far; it drives the give-up limit in the snapshot callback.
     */
    int count = 0;

    public static void start(Context context,OnCheckCallbackListener listener) {
        SharedPreferences sp = context.getSharedPreferences("runIdentifier",Context.MODE_PRIVATE);
        int renderType = sp.getInt("userRenderType",-1);
        if(renderType != -1){
            listener.onCallback(true);
        }else {
            // The constructor starts the check itself, so the new object needs no further call.
            new CheckRenderType(context,listener);
        }
    }

    public static int getType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("runIdentifier",Context.MODE_PRIVATE);
        return sp.getInt("userRenderType",-1);
    }

    /**
     * commit writes synchronously, so a getType call right afterwards already sees the new value.
     */
    public static void setType(Context context,int type) {
        Log.d(TAG, "setType: " + type);
        SharedPreferences sp = context.getSharedPreferences("runIdentifier",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("userRenderType",type);
        editor.commit();
    }

    public CheckRenderType(Context context,OnCheckCallbackListener listener) {
        this.context = context;
        this.listener = listener;
        startCheckType();
    }

    private void startCheckType() {
        glSurfaceView = new GLSurfaceView(context);
        Activity activity = Utils.getActivity(context);
        if (activity == null) {
            Log.e(TAG, "get top activity error!");
            return;
        }

        // A 1 by 1 pixel view keeps the check surface out of sight while it still renders.
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(1, 1);
        glSurfaceView.setLayoutParams(lp);
        activity.addContentView(glSurfaceView,lp);

        mS3DApi = new S3DApi.Builder()
                .glSurfaceView(glSurfaceView)
                .s3dType(S3DApi.S3DType.SBS)
                .outputType(S3DApi.OutputType.S3D)
                .displayType(S3DApi.DisplayMode.Fill)
                .plusMode(1)
                .isCheckRenderMode(true)
                .isUpdate(false)
                .initListener(new S3DApi.S3DInitListener() {
                    @Override
                    public void onSuccess() {
                        int rotation = -1;
                        // Landscape maps to ROTATION_270; any other orientation maps to
                        // ROTATION_0.
                        if((activity.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE)){
                            rotation = Surface.ROTATION_270;
                        }else{
                            rotation = Surface.ROTATION_0;
                        }
                        mS3DApi.setOriention(rotation);
                        mS3DApi.setIs3DEncryptedResource(true,3);
                        // Playback starts only after init succeeds, because the video surface it
                        // plays into comes from the initialised API.
                        startPlay();
                    }

                    @Override
                    public void onFailure(int errorcode) { }
                })
                .create(context);

    }

    private void startPlay() {
        mS3DApi.setSnapAvailableListener(new S3DRenderer.OnSnapAvailableListener() {
            @Override
            public void onSnapAvailable(final byte[] pixBuf, int width, int height) {
                // Empty snapshots return before count is incremented, so they do not use up
                // attempts.
                if(width <= 0 || height <= 0) return;
                ByteBuffer pixData = ByteBuffer.wrap(pixBuf);
                // copyPixelsFromBuffer reads from the buffer's current position and needs
                // width*height*4 bytes for ARGB_8888, e.g. 1920*1080*4 = 8,294,400 bytes.
                pixData.position(0);
                Bitmap snap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                snap.copyPixelsFromBuffer(pixData);

                boolean isSuccess = ImageUtils.saveRGBWBitmap(snap,"render.png");
                snap.recycle();
                count++;
                // Teardown happens on the first saved snapshot or on the 11th unsaved one, when
                // count reaches 11.
                if(isSuccess || count>10){
                    // The listener is cleared first so that no later snapshot runs this teardown a
                    // second time.
                    mS3DApi.setSnapAvailableListener(null);
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    // post runs the removal on the view's UI thread, whatever thread delivered the
                    // snapshot.
                    glSurfaceView.post(new Runnable() {
                        public void run() {
                            //把展示播放的surfaceview移除
                            ViewGroup parent = (ViewGroup) glSurfaceView.getParent();
                            parent.removeView(glSurfaceView);
                        }
                    });
                }
                // Called for every non-empty snapshot, so the caller may see several false results
                // before a true one or the limit.
                if(listener!=null) listener.onCallback(isSuccess);
            }
        });

        mMediaPlayer = new MediaPlayer();
        // Decoded frames go into the S3D renderer's surface rather than into a visible view.
        mMediaPlayer.setSurface(mS3DApi.getVideoSurface());
        try {
            AssetFileDescriptor afd = context.getResources().getAssets().openFd("rgbw.mp4");
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer.start();
                // The video size is handed to the API only once playback has started.
                mS3DApi.setVideoSize(1920, 1080);
            }
        });
    }
}
