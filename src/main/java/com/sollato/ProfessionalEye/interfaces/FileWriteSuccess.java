/*
 * Reports a file write's result as a Bitmap or a File, or a failure.
 */
package com.sollato.ProfessionalEye.interfaces;

import android.graphics.Bitmap;

import java.io.File;

/**
 *  文件写入回调
 */
public interface FileWriteSuccess {
    void onSuccess(Bitmap bitmap);
    void onSuccess(File file);
    void onError();
}
