package stub.s3d;

import android.util.Base64;

import com.galnetra.S3DApi.EyeInfo;
import com.galnetra.S3DApi.S3DParamJni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the S3D native library (libS3DApi.so, a renderer and camera device that the host
 * does not have): a Robolectric shadow of S3DParamJni, named in robolectric.properties. It keeps
 * the 3D parameters on disk as the library does: nativeSet3DData writes its file, nativeCheckParams
 * checks the parameter file, nativeParse3DData decodes the companion app's base64. Every activation
 * call refuses. Rendering and eye detection report nothing found: no 3D program, no eyes, no
 * update. Natives not named here keep Robolectric's default (nothing done, 0 / false / null).
 */
@Implements(S3DParamJni.class)
public class ShadowS3DParamJni {

    /** The parameter file that the 3D data writes into the files directory. */
    static final String PARA_FILE = "para.json";

    /** The library is not loaded: there is none on this host. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Writes data as the file name (a full path); true when written. */
    @Implementation
    protected static boolean nativeSet3DData(String name, String data) {
        if (name == null || data == null) {
            return false;
        }
        File file = new File(name);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Whether the base parameters in the directory are usable: the parameter file is there, is a
     * JSON object and its State is "true".
     */
    @Implementation
    protected static boolean nativeCheckParams(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path, PARA_FILE);
        if (!file.isFile()) {
            return false;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return "true".equals(new JSONObject(text).optString("State"));
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** The companion app's base64 data decoded (UTF-8 JSON text); null when it is not base64. */
    @Implementation
    protected static String nativeParse3DData(String data) {
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // Activation: refused.

    @Implementation
    protected static int nativeSetActivation(String url, String server, String key, String actCode, String caCert) {
        return -1;
    }

    @Implementation
    protected static boolean nativeGetActivationStatus(String server, String key) {
        return false;
    }

    @Implementation
    protected static boolean nativeSet155Activation(String server, String key, String actCode, String caCert) {
        return false;
    }

    @Implementation
    protected static String nativeGetActivationDevices(String server, String key, String actCode, String caCert) {
        return null;
    }

    @Implementation
    protected static boolean nativeUpdateActivationUUID(String server, String key, String actCode) {
        return false;
    }

    @Implementation
    protected static boolean nativeUpdateUIDTemp(String server, String key, String adapter, String server2) {
        return false;
    }

    // Rendering and eye detection: nothing found.

    @Implementation
    protected static int nativeCreate3DProgram(boolean isVCam) {
        return 0;
    }

    @Implementation
    protected static int nativeGet3DProgram(boolean isVCam) {
        return 0;
    }

    @Implementation
    protected static boolean nativeDetectProcessbuf(byte[] buff, android.graphics.Bitmap bitmap, int addinfoLen) {
        return false;
    }

    @Implementation
    protected static int nativeGetEyeStat() {
        return 0;
    }

    @Implementation
    protected static void nativeGetEyeInfo(EyeInfo info) {
        info.lx = -1;
        info.ly = -1;
        info.rx = -1;
        info.ry = -1;
    }

    @Implementation
    protected static int nativeGetS3DUpdate() {
        return 0;
    }
}
