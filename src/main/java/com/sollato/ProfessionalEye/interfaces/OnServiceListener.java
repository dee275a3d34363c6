/*
 * Generic callback that delivers a service call's result or an error message.
 */
package com.sollato.ProfessionalEye.interfaces;

/**
 * 统一返回
 */
public interface OnServiceListener<T> {
    void onSuccess(T response);

    void onError(String response);

    void onError(String response, int type);
}
