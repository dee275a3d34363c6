/*
 * Declares getProductExp, which takes a context and reports its result through an
 * OnServiceListener.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

public interface ProductExpModel extends IModel {
    void getProductExp(Context context, final OnServiceListener listener);
}
