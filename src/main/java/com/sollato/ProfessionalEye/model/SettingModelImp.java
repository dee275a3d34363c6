/*
 * Performs logout for SettingModel in one of two ways. It either sends a reqLogin request with the
 * given cellphone, smscode and utype, or, when Constants.SECRET_FLAG is not the empty string,
 * skips the network and reports success at once. The network path runs on a new thread and
 * delivers its callbacks on the Android main thread. On that path every failure becomes a text
 * message for OnServiceListener.onError(String).
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.LoginInfo;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.TLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【注销】model层
 */

public class SettingModelImp implements SettingModel {

    /**
     * Log tag written by TLog on the path that skips the network.
     */
    public static String TAG = "SettingModelImp";

    /**
     * 注销
     *
     * @param context
     * @param cellphone
     * @param smscode
     * @param utype
     * @param listener
     */
    @Override
    public void logout(Context context, String cellphone, String smscode, int utype, final OnServiceListener listener) {
        // The request is made only when SECRET_FLAG equals the empty string; any other value takes
        // the else branch below.
        if(Constants.SECRET_FLAG.equals("")){
            ServiceFactory
                    .getInstance(context)
                    .createService(Constants.SVRVICE_BASEURL)
                    .reqLogin(cellphone, smscode, utype)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseEntity<LoginInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseEntity<LoginInfo> loginInfoBaseEntity){
                            // Unlike ProductExpModelImp, this passes the whole BaseEntity wrapper
                            // to onSuccess. A null or non-OK entity always gets the generic
                            // server-error message, whatever its code.
                            if(loginInfoBaseEntity != null){
                                if(loginInfoBaseEntity.isOk()){
                                    listener.onSuccess(loginInfoBaseEntity);
                                }else{
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            }else{
                                listener.onError("服务器异常，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A ResultException's response body is read as JSON and its non-empty
                            // msg is shown. A parse failure, a body without msg or an empty msg
                            // falls back to the generic message, as do timeouts and all other
                            // errors.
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
                                listener.onError("服务器异常，请稍后再试");
                            }else{
                                listener.onError("服务器异常，请稍后再试");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else{
            // No request is sent here. onSuccess runs synchronously on the caller's thread and
            // receives Constants.TOKEN_FLAG instead of a BaseEntity, so listeners must handle both
            // result types.
            TLog.v(TAG,"Secret Is Exit");
            listener.onSuccess(Constants.TOKEN_FLAG);
        }


    }
}
