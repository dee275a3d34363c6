package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 推广presenter接口
 */

public interface ExtensionPresenter {

    //生成推广二维码
    void getExtensionCode(Context context, String id);
}
