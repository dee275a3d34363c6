/*
 * Requests an extension code for a given id and reports the ExtendCode result to an
 * OnServiceListener. The call sends the saved token and the id, runs on a new thread and delivers
 * callbacks on the main thread. On isOk() the data object goes to onSuccess. Three known error
 * codes and any transport failure go to onError as fixed messages.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.ExtendCode;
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

public class ExtensionModelImp implements ExtensionModel {
    /**
     * Holds the class name as a tag. It is public and not final, so other code can reassign it.
     */
    public static String TAG = "ExtensionModelImp";

    /**
     * Unlike the list-returning models, onSuccess receives the ExtendCode object itself. The id is
     * forwarded to getExtendCode unchanged.
     */
    @Override
    public void getExtensionCode(Context context, String id, final OnServiceListener listener) {
        // The request runs on a new thread and the results arrive on the main thread.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .getExtendCode(PreferencesUtil.getSaveTokenFlag(context), id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<ExtendCode>>() {
                    // The Disposable is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<ExtendCode> baseEntity) {
                        if (baseEntity != null) {
                            // When isOk() is false, codes other than 40001, -1 and 40000 end the
                            // call without any listener callback.
                            if (baseEntity.isOk()) {
                                listener.onSuccess(baseEntity.getData());
                            } else if (baseEntity.getCode() == 40001) {
                                listener.onError("错误: 无权限访问");
                            } else if (baseEntity.getCode() == -1) {
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (baseEntity.getCode() == 40000) {
                                listener.onError("错误: 请求参数不正确");
                            }

                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResultException body is parsed for its msg field. A non-JSON body or a
                        // missing key (getString throws JSONException) falls back to the generic
                        // message.
                        if (e instanceof ResultException) {
                            String response = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String text = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(text)) {
                                    listener.onError(text);
                                } else {
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } catch (JSONException e1) {
                                listener.onError("服务器异常，请稍后再试");
                                e1.printStackTrace();
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            // Timeouts and every other Throwable get the same generic text.
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Nothing to do here: results arrive only through onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
