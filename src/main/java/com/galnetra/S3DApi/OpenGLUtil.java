/*
 * Wraps the OpenGL ES 2 calls the renderer repeats: reading shader text from raw resources,
 * compiling and linking it into a program, making external (camera or video) textures and bitmap
 * textures, and building an off-screen frame buffer backed by a colour texture. Every GL method
 * needs a GL context current on the calling thread. Failures come back as 0 or false with a log
 * line under this class's tag, so callers must check the returned name or flag before drawing.
 * checkGlError can follow any step to drain and log the error queue.
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** OpenGL ES 2 helpers of the renderer: shaders, programs, textures and the frame buffer. */
class OpenGLUtil {
    private static final String TAG = "OpenGLUtil";

    /** The text of a raw resource (a shader source), or null when it cannot be read. */
    static String loadFromRawFile(Context context, int resId) {
        // The stream is closed by try-with-resources on both the normal and the error path.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 1024-byte reads still decodes correctly.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read raw resource failed: " + e);
            return null;
        }
    }

    /**
     * Compiles one shader of the given type (vertex or fragment) and returns its name. It returns
     * 0 when the shader cannot be created or fails to compile, and a failed shader is deleted so
     * its name does not leak.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "compile shader " + type + " failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** A linked program of the two sources, or 0 when either does not compile or link. */
    static int createProgram(String vertexSource, String fragmentSource) {
        if (vertexSource == null || fragmentSource == null) {
            return 0;
        }
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragment == 0) {
            // The vertex shader already exists at this point, so it is freed before giving up.
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertex);
            GLES20.glAttachShader(program, fragment);
            GLES20.glLinkProgram(program);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            if (linked[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "link program failed: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // Deleting after linking only flags the shaders: GL keeps them while they stay attached,
        // so the linked program still works and they are freed along with it. After a link
        // failure, or when no program was created, this frees them at once.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    /** Logs every pending GL error after op. */
    static void checkGlError(String op) {
        int error;
        // GL can hold several error flags at once, and each glGetError call returns and clears
        // one, so the loop runs until GL_NO_ERROR.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    /** Makes count external (OES) textures, as a SurfaceTexture needs, into textures. */
    static void genTexturesOES(int[] textures, int count) {
        GLES20.glGenTextures(count, textures, 0);
        for (int i = 0; i < count; i++) {
            // External textures allow only linear or nearest filtering and clamp-to-edge wrapping,
            // which is what each name gets here.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[i]);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /** Uploads bitmap into a new 2D texture whose name goes to textures[0]. */
    static void genTexturesByBitmap(int[] textures, Bitmap bitmap) {
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Size and pixel format are taken from the bitmap itself.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * (Re)makes the off-screen frame buffer of width x height with an RGBA colour texture. Returns
     * whether the frame buffer is complete.
     */
    static boolean setupFBO(int width, int height, int[] frameBuffers, int[] frameTextures) {
        // This method is called again on a size change, so it first frees the previous buffer and
        // texture. A 0 name means none was made yet.
        if (frameBuffers[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
        }
        if (frameTextures[0] != 0) {
            GLES20.glDeleteTextures(1, frameTextures, 0);
        }
        GLES20.glGenTextures(1, frameTextures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[0]);
        // Passing null allocates width x height RGBA storage without filling it; rendering into
        // the frame buffer supplies the pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        int[] lastBound = new int[1];
        // The frame buffer bound before this call is saved and rebound at the end, so setup does
        // not redirect whatever is drawing now (0 is the window surface).
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, lastBound, 0);
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameTextures[0], 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lastBound[0]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // On failure the names stay in the arrays and are freed by the next call.
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e(TAG, "frame buffer incomplete: " + status);
            return false;
        }
        return true;
    }
}
