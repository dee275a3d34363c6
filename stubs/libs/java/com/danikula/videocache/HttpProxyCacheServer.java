/*
 * Stand-in for com.danikula.videocache.HttpProxyCacheServer (the video cache library is served by
 * no registry). Only the members the app calls. It plays while it downloads without a local proxy
 * server: getProxyUrl answers the cached file where there is one, otherwise the video's own URL and
 * starts filling the cache from it, so the next play of that video reads the file.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";

    private final File cacheRoot;
    private final Map<String, Thread> downloads = new HashMap<>();

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        cacheRoot = new File(base, "video-cache");
    }

    /** The cached file of url as a file:// URI, or url itself while it is not cached yet. */
    public String getProxyUrl(String url) {
        // Unlike the library, whose getProxyUrl answers a URL on its own local proxy server while
        // a video is not cached, this stub answers the video's own URL. It caches the file by a
        // separate background download instead of while serving the player.
        File cached = cacheFile(url);
        if (cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            startCaching(url, cached);
        }
        return url;
    }

    /** Stops the downloads still running; their partial files are dropped. */
    public void shutdown() {
        // In the library, shutdown also stops that local proxy server. Here there is no server,
        // and only the running downloads are interrupted.
        synchronized (downloads) {
            for (Thread t : downloads.values()) {
                t.interrupt();
            }
            downloads.clear();
        }
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String ext = "";
        if (path != null && path.lastIndexOf('.') >= 0) {
            ext = path.substring(path.lastIndexOf('.'));
        }
        return new File(cacheRoot, md5(url) + ext);
    }

    private void startCaching(final String url, final File target) {
        synchronized (downloads) {
            if (downloads.containsKey(url)) {
                return;
            }
            Thread t = new Thread(() -> {
                File part = new File(target.getPath() + ".download");
                try {
                    download(url, part);
                    if (!Thread.currentThread().isInterrupted() && !part.renameTo(target)) {
                        Log.e(TAG, "can not keep " + target);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "caching " + url + " failed: " + e);
                } finally {
                    part.delete();
                    synchronized (downloads) {
                        downloads.remove(url);
                    }
                }
            }, "video-cache");
            downloads.put(url, t);
            t.start();
        }
    }

    private void download(String url, File part) throws IOException {
        if (!cacheRoot.isDirectory() && !cacheRoot.mkdirs()) {
            throw new IOException("can not make " + cacheRoot);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long expected = conn.getContentLengthLong();
            long got = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("stopped");
                    }
                    out.write(buf, 0, n);
                    got += n;
                }
            }
            if (expected >= 0 && got != expected) {
                throw new IOException("short read " + got + "/" + expected);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
