package com.sollato.ProfessionalEye.file_download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the download: the response body is copied into the file by
 * DownloadLimitManager, which closes both ends here.
 */
public class DownloadIO {

    /** Closes each stream that is not null; a failure to close one does not stop the others. */
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
