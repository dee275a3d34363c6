/*
 * Performs the login step of the cashier flow. Unless a secret flag is set in Constants, it sends
 * cellphone, smscode and utype to reqLogin on a new thread and reports the outcome on the main
 * thread through the listener. A successful reply is passed on as the whole BaseEntity. Failures
 * become one error message, using the msg field of a ResultException's JSON body when it is
 * present.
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

public class CashierModelImp implements CashierModel {
    public static String TAG = "CashierModelImp";
    @Override
    public void cashier(Context context, String cellphone, String smscode, int utype, OnServiceListener listener) {
        // When Constants.SECRET_FLAG equals the empty string, a real login request is sent; any
        // other value skips the network and answers with Constants.TOKEN_FLAG.
        if (Constants.SECRET_FLAG.equals("")) {
            ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                    .reqLogin(cellphone, smscode, utype)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseEntity<LoginInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseEntity<LoginInfo> entity) {
                            if (entity != null) {
                                if (entity.isOk()) {
                                    // Unlike the other models, onSuccess gets the full
                                    // BaseEntity<LoginInfo> rather than getData(), so the listener
                                    // must unwrap it itself.
                                    listener.onSuccess(entity);
                                } else {
                                    //错误消息统一返回
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } else {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A non-empty msg from the error body is shown as is; missing or
                            // malformed JSON, timeouts and other failures give the generic
                            // server-error message.
                            if (e instanceof ResultException) {
                                String msg = ((ResultException) e).getResponse();
                                try {
                                    JSONObject jsonObject = new JSONObject(msg);
                                    String error = jsonObject.getString("msg");
                                    if (StringUtils.isNotEmpty(error)) {
                                        listener.onError(error);
                                    } else {
                                        //错误消息统一返回
                                        listener.onError("服务器异常，请稍后再试");
                                    }

                                } catch (JSONException jsonException) {
                                    //错误消息统一返回
                                    listener.onError("服务器异常，请稍后再试");
                                    jsonException.printStackTrace();
                                }

                            } else if (e instanceof SocketTimeoutException) {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                            } else {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            TLog.v(TAG, "Secret Is Exit");
            // This branch calls onSuccess synchronously on the caller's thread with
            // Constants.TOKEN_FLAG instead of a BaseEntity, so a listener must handle both
            // argument types.
            listener.onSuccess(Constants.TOKEN_FLAG);
        }

    }
}
