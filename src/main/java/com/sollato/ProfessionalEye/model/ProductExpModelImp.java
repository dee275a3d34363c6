/*
 * Fetches product experience data from the server and reports the result to an OnServiceListener.
 * getProductExp builds the service through ServiceFactory and sends queryProductExp on a new
 * thread. The response comes back on the Android main thread, so listener code may update the UI.
 * A successful response hands only its data payload to onSuccess. Three known failure codes and
 * all transport errors become short user-facing messages passed to onError(String).
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.ProductExp;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【产品体验】model层
 */

public class ProductExpModelImp implements ProductExpModel{
    @Override
    public void getProductExp(Context context, final OnServiceListener listener) {
        // The request carries the value returned by PreferencesUtil.getSaveTokenFlag(context);
        // subscribeOn moves the network call off the caller's thread, and observeOn delivers
        // onNext and onError on the main thread.
        ServiceFactory
                .getInstance(context)
                .createService(Constants.SVRVICE_BASEURL)
                .queryProductExp(PreferencesUtil.getSaveTokenFlag(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<ProductExp>>() {
                    // The Disposable is not stored, so this class keeps no handle with which to
                    // cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<ProductExp> productExpBaseEntity){
                        // A null entity gets the generic server-error message instead of reaching
                        // onSuccess.
                        if(productExpBaseEntity != null){
                            // Only getData() goes to onSuccess, so the listener receives the
                            // ProductExp payload rather than the BaseEntity wrapper.
                            if(productExpBaseEntity.isOk()){
                                listener.onSuccess(productExpBaseEntity.getData());
                            }else{
                                // Three codes are mapped to messages: 40001 means no access
                                // permission, -1 means the system is busy, and 40000 means the
                                // request parameters are wrong. Any other non-OK code calls
                                // neither onSuccess nor onError.
                                if(productExpBaseEntity.getCode() == 40001){
                                    listener.onError("错误: 无权限访问");
                                }
                                else if(productExpBaseEntity.getCode() == -1){
                                    listener.onError("错误: 系统繁忙，请稍候再试");
                                }
                                else if(productExpBaseEntity.getCode() == 40000){
                                    listener.onError("错误: 请求参数不正确");
                                }
                            }
                        }else{
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a ResultException the raw response body is parsed as JSON and its
                        // msg field is shown when non-empty; a body that is not JSON, or that has
                        // no msg key, throws JSONException and falls back to the generic message.
                        if(e instanceof ResultException){
                            String response = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(msg)){
                                    listener.onError(msg);
                                }else {
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } catch (JSONException e1) {
                                listener.onError("服务器异常，请稍后再试");
                                e1.printStackTrace();

                            }


                        }else if(e instanceof SocketTimeoutException){
                            // Timeouts and every other throwable get the same generic server-error
                            // message, so the listener cannot tell them apart.
                            listener.onError("服务器异常，请稍后再试");
                        }else{
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
