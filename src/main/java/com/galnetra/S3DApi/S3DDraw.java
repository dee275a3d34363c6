/*
 * Renders a full-screen quad with OpenGL ES 2.0 in one of two passes. The first pass samples the
 * caller's texture, external OES or 2D, through a plain program. The later pass uses a program
 * obtained from S3DApi and also samples a 256-texel RGBA lookup row that the constructor reads
 * from a file. The constructor builds native-order vertex and texture-coordinate buffers and loads
 * the lookup bytes; onCreate must then run with a current GL context to build the programs. The
 * setters fill the window, matrix and texture state that onDraw reads, and onDraw picks the
 * program by bFirst, sets each uniform only where the shader declares it, and calls S3DApi's
 * helpers before drawing.
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.galnetra.s3dapi.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class S3DDraw {
    private static final String TAG = "S3DDraw";
    /**
     * Four clip-space corners with w = 1, ordered bottom-left, top-left, top-right, bottom-right,
     * so a triangle fan over vertices 0-1-2 and 0-2-3 covers the whole viewport.
     */
    private final float[] mVerticesData = { -1.0f, -1.0f, 0, 1.f,
            -1.0f, 1.0f, 0, 1.f,
            1.0f, 1.0f,  0, 1.f,
            1.0f, -1.0f, 0, 1.f };


    /**
     * Texture coordinates that match the corners one to one; only u and v vary, and the trailing 0
     * and 1 pad each entry to the four components the attribute pointer is given.
     */
    private final float[] mTextureData = {
            0f, 0f,  0f, 1.0f,
            0f, 1.0f,  0f, 1.0f,
            1.0f, 1.0f,  0f, 1.0f,
            1.0f, 0f,  0f, 1.0f
    };

    /**
     * The same corners with v flipped (1 - v); used for external OES frames in the first pass and
     * in every later pass.
     */
    private final float[] mTextureDataMirror = {
            0f, 1.0f,  0f, 1.0f,
            0f, 0.0f,  0f, 1.0f,
            1.0f, 0.0f,  0f, 1.0f,
            1.0f, 1.0f, 0f, 1.0f
    };

    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTexCoorBuffer;
    private FloatBuffer mTexCoorBufferMirror;

    private Context mContext;
    private int mTextureId;
    private int mTextureType;
    private int mProgramIDFbo = 0;
    private int mProgramIDFboOES = 0;
    private int mProgramIDS3D = 0;
    /**
     * Texture transform for the first pass; setSTMatrix replaces it, and its element 13 also feeds
     * the sliceYRatio uniform.
     */
    private float[] mSTMatrix = new float[16];
    /**
     * Stays identity; the later pass sends it in place of mSTMatrix.
     */
    private float[] mSTMatrixLcd = new float[16];
    private float[] mMVPMatrix = new float[16];
    /**
     * lcdW and lcdH only reach DrawTemp, and viewX and viewY only shift the origin handed to
     * DrawTemp, while the draw window and viewW/viewH also become shader uniforms.
     */
    private int lcdW, lcdH, drawW, drawH, drawX, drawY, viewW, viewH, viewX, viewY, sliceCount;
    /**
     * A value of 1 adds 8 to the input type sent to the shader; any other value leaves it
     * unchanged.
     */
    private int imageRotate = 0;
    /**
     * Name of the lookup texture on unit 2, or -1 until RefreshTextures generates it.
     */
    private int[] mImageTextures = new int[1];
    /**
     * Lookup bytes: 1024 = 256 texels × 4 RGBA bytes; any bytes the file did not supply stay zero.
     */
    private byte[] rgba=new byte[1024];
    /**
     * Only its first 1024 bytes are filled and read by the 256x1 upload.
     */
    private ByteBuffer rgbaBuffer = null;
    /**
     * Selects the OES fragment shader variant in onCreate, so it must be set before onCreate runs.
     */
    private boolean isNeed3DDecryptTransform = false;
    private int    gpuType = 0;
    private S3DApi mS3DApi;

    /**
     * Each buffer is rewound to position 0 after filling, because GL reads a client buffer from
     * its current position. The file is read here, but the texture is uploaded only later, inside
     * a non-first draw.
     */
    public S3DDraw(Context context, S3DApi s3dApi)
    {
        mContext = context;
        mS3DApi = s3dApi;
        mVertexBuffer = ByteBuffer.allocateDirect(mVerticesData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mVertexBuffer.put(mVerticesData).position(0);

        mTexCoorBuffer = ByteBuffer.allocateDirect(mTextureData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mTexCoorBuffer.put(mTextureData).position(0);

        mTexCoorBufferMirror = ByteBuffer.allocateDirect(mTextureDataMirror.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mTexCoorBufferMirror.put(mTextureDataMirror).position(0);

        mTextureId = -1;
        mImageTextures[0] = -1;
        rgbaBuffer = ByteBuffer.allocateDirect(1024*4);
        readFile();
        Matrix.setIdentityM(mSTMatrix, 0);
        Matrix.setIdentityM(mSTMatrixLcd, 0);
    }
    /**
     * Compile or link failures are only logged, and the zero id is kept in the field.
     */
    public void    onCreate() {
        String fragFbo = OpenGLUtil.loadFromRawFile(mContext, R.raw.fragfbo);
        String fragFboOes = null;
        String vertex = OpenGLUtil.loadFromRawFile(mContext, R.raw.vertex);
        if (isNeed3DDecryptTransform) {
            fragFboOes = OpenGLUtil.loadFromRawFile(mContext, R.raw.fragfbooes_tm);
        } else {
            fragFboOes = OpenGLUtil.loadFromRawFile(mContext, R.raw.fragfbooes);
        }

        mProgramIDFbo = OpenGLUtil.createProgram(vertex, fragFbo);
        mProgramIDFboOES = OpenGLUtil.createProgram(vertex, fragFboOes);

        if ( mProgramIDFbo == 0 || mProgramIDFboOES == 0) {
            Log.e(TAG, "createProgram fbo error!");
        }

        // Initial 3D program; onDraw may swap in a newer one from getCreate3DProgram.
        mProgramIDS3D = mS3DApi.Create3DProgram();
        if (mProgramIDS3D == 0 ) {
            Log.e(TAG, "createProgram s3d error!");
        }
    }
    /**
     * Returns the byte count read, or -1 when the file is absent or cannot be opened; both of
     * those cases clear needupdate. A single read fills at most the 1024 bytes of rgba. An
     * IOException is printed and leaves ret at 0.
     */
    private int readFile()
    {
        File file = new File("/sdcard/3DFan/rgb.bin");
        if (!file.exists())
        {
            needupdate = false;
            return -1;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream("/sdcard/3DFan/rgb.bin");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            needupdate = false;
            return -1;
        }

        int ret = 0;
        try {
            ret = in.read(rgba);
            in.close();
            Log.d(TAG,"read rgba leng:" + ret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Instance initializers run before the constructor body, so this starts true and a failed
     * readFile in the constructor can still clear it. It is cleared again after the one upload in
     * RefreshTextures.
     */
    boolean needupdate = true;
    /**
     * Uploads rgba once. The texture name is generated only on first use, and needupdate is
     * cleared so later passes just rebind the texture.
     */
    private void RefreshTextures(){

        if ( needupdate )
        {
            if (mImageTextures[0] == -1)
                GLES20.glGenTextures(1, mImageTextures, 0);

            needupdate = false;
            // Copies into the direct buffer and rewinds it so the upload starts at byte 0.
            rgbaBuffer.put(rgba).position(0);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mImageTextures[0]);

            // Nearest filtering and edge clamping keep each of the 256 entries separate when
            // sampled.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            // Upload the RGBA data into the bound texture as a 256x1 row.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuffer);
        }
    }
    public void setImageRotate(int r) {
        imageRotate = r;
    }
    public void setNeed3DDecryptTransform(boolean need) {
        isNeed3DDecryptTransform = need;
    }
    /**
     * sliceCount is only sent to the shader, as the float uniform sliceCount in onDraw.
     */
    public void setNeed3DDecryptTransform(boolean need, int sliceCount) {
        this.sliceCount = sliceCount;
        setNeed3DDecryptTransform(need);
    }
    public void setGPUType(int type) {
        gpuType = type;
    }
    public void setDrawWindow(int x, int y, int w, int h) {
        drawX = x;
        drawY = y;
        drawW = w;
        drawH = h;
    }
    public void setViewWindow(int x, int y, int w, int h) {
        viewX = x;
        viewY = y;
        viewW = w;
        viewH = h;
    }
    public void setLcdWH(int w, int h) {
        lcdW = w;
        lcdH = h;
    }
    public void setTextureId(int id, int type) {
        mTextureId = id;
        mTextureType = type;
    }
    /**
     * Stores the caller's array itself, so later changes to it show up in the next first pass.
     */
    public void setSTMatrix(float[] matrix) {
        mSTMatrix = matrix;
    }
    /**
     * bFirst selects the first pass (the caller's texture through the fbo programs) versus the 3D
     * pass; needFix matters only in the first pass. Nothing is drawn until setTextureId supplies
     * an id other than -1.
     */
    public void onDraw(Boolean bFirst, Boolean needFix) {
        // 无纹理则不用显示
        if (mTextureId == -1) {
            return;
        }
        int programId = 0;
        OpenGLUtil.checkGlError("onDrawFrame 1");
        if (bFirst) {
            if (mTextureType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) programId = mProgramIDFboOES;
            else programId = mProgramIDFbo;
        }
        else {
            // A positive id from S3DApi replaces the current 3D program and deletes the old one
            // first; 0 or less keeps the current program.
            int s3dId = mS3DApi.getCreate3DProgram();
            if ( s3dId > 0 ) {
                if ( mProgramIDS3D > 0 )
                    GLES20.glDeleteProgram(mProgramIDS3D);
                mProgramIDS3D = s3dId;
            }
            programId = mProgramIDS3D;
        }
        GLES20.glUseProgram(programId);
        // Locations are looked up on every draw because programId can change between calls.
        int uSTMatrixHandle = GLES20.glGetUniformLocation(programId, "uSTMatrix");
        int uMVPMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        if ( bFirst )
            GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, mSTMatrix, 0);
        else
            GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, mSTMatrixLcd, 0);
        Matrix.setIdentityM(mMVPMatrix,0);
        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        int loc;
        int aTempTexCoordLoc = GLES20.glGetAttribLocation(programId, "aTempTexCoord");
        int aTextureCoordLoc = GLES20.glGetAttribLocation(programId, "aTexCoord");
        int aPositionLoc = GLES20.glGetAttribLocation(programId, "aPosition");
        GLES20.glEnableVertexAttribArray(aPositionLoc);
        GLES20.glVertexAttribPointer(aPositionLoc, 4, GLES20.GL_FLOAT, false, 0, mVertexBuffer);

        // sTexture samples unit 0 and sTempTexture samples unit 1. If a shader lacks one of them,
        // the -1 location makes glUniform a no-op under the GL rules.
        loc = GLES20.glGetUniformLocation(programId, "sTexture");
        GLES20.glUniform1i(loc, 0);

        loc = GLES20.glGetUniformLocation(programId, "sTempTexture");
        GLES20.glUniform1i(loc, 1);

        loc = GLES20.glGetUniformLocation(programId, "inputType");
        if(loc != -1) {
            int inputType = S3DParamJni.nativeGetInputType();
            // Example: a native input type of 3 becomes 11 when imageRotate is 1.
            if (imageRotate == 1) inputType = inputType + 8;
            GLES20.glUniform1i(loc, inputType);
        }

        loc = GLES20.glGetUniformLocation(programId, "outputType");
        if(loc != -1)
        GLES20.glUniform1i(loc, S3DParamJni.nativeGetOutputType());

        loc = GLES20.glGetUniformLocation(programId, "drawX");
        if(loc != -1)
        GLES20.glUniform1f(loc, (float)drawX);

        loc = GLES20.glGetUniformLocation(programId, "drawY");
        if(loc != -1)
        GLES20.glUniform1f(loc, (float)drawY);

        loc = GLES20.glGetUniformLocation(programId, "drawWidth");
        if(loc != -1)
        GLES20.glUniform1f(loc, (float)drawW);

        loc = GLES20.glGetUniformLocation(programId, "drawHeight");
        if(loc != -1)
        GLES20.glUniform1f(loc, (float)drawH);

        loc = GLES20.glGetUniformLocation(programId, "viewWidth");
        if(loc != -1)
        GLES20.glUniform1f(loc, (float)viewW);

        loc = GLES20.glGetUniformLocation(programId, "viewHeight");
        if(loc != -1)
        GLES20.glUniform1f(loc, (float)viewH);

        loc = GLES20.glGetUniformLocation(programId, "xDepth");
        if(loc != -1)
        GLES20.glUniform1f(loc, S3DParamJni.nativeGetxDepth());

        loc = GLES20.glGetUniformLocation(programId, "yDepth");
        if(loc != -1)
        GLES20.glUniform1f(loc, S3DParamJni.nativeGetyDepth());

        loc = GLES20.glGetUniformLocation(programId, "sliceCount");
        if(loc != -1)
            GLES20.glUniform1f(loc, (float)sliceCount);

        OpenGLUtil.checkGlError("onDrawFrame 2");

        loc = GLES20.glGetUniformLocation(programId, "gpuType");
        if (loc != -1)
            GLES20.glUniform1i(loc, gpuType);
        OpenGLUtil.checkGlError("onDrawFrame 3");

        loc = GLES20.glGetUniformLocation(programId, "sliceYRatio");
        if(loc != -1)
        {
            // Element 13 is the y translation of the column-major transform.
            float val = mSTMatrix[13];
            // Fall back to the ratio of drawH to drawH rounded up to a multiple of 32
            if(val < 1.0f){
                // Example: for drawH 1080, (1080+31)/32 = 34 blocks, which rounds up to 1088 and
                // gives about 0.9926; a height that is already a multiple of 32 gives 1.0.
                val = (float)drawH/(float)( ((drawH + 31)/32) * 32);
            }
            GLES20.glUniform1f(loc, val);
        }



        loc = GLES20.glGetUniformLocation(programId, "oriention");
        if (loc != -1)
        {
            GLES20.glUniform1i(loc, S3DParamJni.nativeGetOriention());
        }

        OpenGLUtil.checkGlError("onDrawFrame 4");
        loc = GLES20.glGetUniformLocation(programId, "plusMode");
        if (loc != -1) {
            GLES20.glUniform1f(loc, S3DParamJni.nativeGetPlusValue());
        }

        loc = GLES20.glGetUniformLocation(programId, "passGv");
        if (loc != -1) {
            GLES20.glUniform1f(loc, S3DParamJni.nativeGetPlusPiexGValue());
        }

        loc = GLES20.glGetUniformLocation(programId, "testMode");
        if (loc != -1) {
            GLES20.glUniform1i(loc, S3DParamJni.nativeGetADJustMode());
        }

        //使绑定的mTextureID纹理单元可用
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        //将mTextureID绑定到当前活动的纹理单元上
        GLES20.glBindTexture(mTextureType, mTextureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        OpenGLUtil.checkGlError("onDrawFrame 5");

        if (bFirst)
        {
            if (needFix){
                mS3DApi.DrawCamearFix(0, 0,
                        0,
                        drawW, drawH);
                GLES20.glEnableVertexAttribArray(aPositionLoc);
                // The integer-offset form of glVertexAttribPointer reads from whatever
                // GL_ARRAY_BUFFER is bound after DrawCamearFix. Each vertex there is 16 bytes,
                // with x,y at offset 0 and u,v at offset 8.
                int floatsPerVertex = 4;
                GLES20.glVertexAttribPointer(aPositionLoc,
                        2,
                        GLES20.GL_FLOAT, false, floatsPerVertex*4,
                        0);
                GLES20.glEnableVertexAttribArray(aTextureCoordLoc);
                GLES20.glVertexAttribPointer(aTextureCoordLoc,
                        2,
                        GLES20.GL_FLOAT, false, floatsPerVertex*4,
                        2*4);

                GLES20.glViewport(drawX, drawY,
                        drawW, drawH);
                // Two strips of four vertices each, vertices 0-3 and then 4-7, drawn from that
                // buffer.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 4, 4);
                // Unbinding the array buffer keeps later client-side pointers into FloatBuffers
                // from being read as offsets into it.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER,0);
            }
            else {
                GLES20.glEnableVertexAttribArray(aTextureCoordLoc);
                // External OES frames use the v-flipped coordinates, and 2D textures use the plain
                // ones.
                if (mTextureType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
                    GLES20.glVertexAttribPointer(aTextureCoordLoc, 4, GLES20.GL_FLOAT, false, 0, mTexCoorBufferMirror);
                else
                    GLES20.glVertexAttribPointer(aTextureCoordLoc, 4, GLES20.GL_FLOAT, false, 0, mTexCoorBuffer);

                GLES20.glViewport(drawX, drawY, drawW, drawH);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
            }
        }
        else
        {
            // DrawTemp gets the window shifted by the view origin, while the viewport below uses
            // the unshifted draw window.
            mS3DApi.DrawTemp(lcdW, lcdH,
                    aTempTexCoordLoc,
                    programId,
                    drawX+viewX,
                    drawY+viewY,
                    drawW, drawH);
            // Unit 2 must be active for the bind below, which places the lookup texture on the
            // unit that sRgbTexture is pointed at.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            if (needupdate) {
                RefreshTextures();
            }
            // Bound and pointed at on every pass, as the program may have been replaced.
            if (mImageTextures[0] != -1) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mImageTextures[0]);
                int loc1 = GLES20.glGetUniformLocation(programId, "sRgbTexture");
                GLES20.glUniform1i(loc1, 2);
            }
            GLES20.glEnableVertexAttribArray(aTextureCoordLoc);
            // The 3D pass always uses the v-flipped coordinates, whatever the texture type.
            GLES20.glVertexAttribPointer(aTextureCoordLoc, 4, GLES20.GL_FLOAT, false, 0, mTexCoorBufferMirror);

            GLES20.glViewport(drawX, drawY,
                    drawW, drawH);
            // A fan over the four corners fills the draw window set by the viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        }
    }
}
