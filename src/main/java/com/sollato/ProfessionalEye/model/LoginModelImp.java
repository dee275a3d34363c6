/*
 * Wraps two login-related server calls in RxJava chains. Each chain runs the request on a new
 * thread and reports back through an OnServiceListener on the Android main thread. login sends
 * phone, code and utype to the service. When Constants.SECRET_FLAG is not empty, login skips the
 * network and hands Constants.TOKEN_FLAG straight to the listener. getVerifyCode requests a code
 * for a phone number and maps known server codes to fixed error texts. Both methods turn a
 * ResultException into the "msg" field of its JSON body when one is present, and into a generic
 * server-error message otherwise.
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

public class LoginModelImp implements LoginModel{
    /**
     * Log tag used only by the branch that skips the login request.
     */
    public static String TAG = "LoginModelImp";

    @Override
    public void login(Context context, String phone, String code,int utype , final OnServiceListener listener) {
        // The request is made only while Constants.SECRET_FLAG equals the empty string; any other
        // value takes the else branch and no network call happens.
        if(Constants.SECRET_FLAG.equals("")){
            // subscribeOn puts the request on a fresh thread and observeOn moves every Observer
            // callback to the main thread, so the listener may update views directly.
            ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                    .reqLogin(phone,code,utype)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseEntity<LoginInfo>>() {
                        // The Disposable is not stored, so nothing in this class can cancel the
                        // request once it is subscribed.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseEntity<LoginInfo> result) {
                            if(result != null){
                                if(result.isOk()){
                                    // The whole BaseEntity is passed on, not just its data as in
                                    // the other model classes, so the listener receives the
                                    // wrapper around LoginInfo.
                                    listener.onSuccess(result);
                                }else{
                                    // Every non-ok response gets the same generic message; the
                                    // server's code is not inspected here, unlike getVerifyCode.
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            }else{
                                listener.onError("服务器异常，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A ResultException carries the raw response body, which is parsed as
                            // JSON so that the server's own "msg" text can be shown.
                            if(e instanceof ResultException){
                                String body = ((ResultException) e).getResponse();
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // getString throws JSONException when "msg" is absent, so a
                                    // body holding only a code field lands in the catch below and
                                    // yields the generic message.
                                    String msg = jsonObject.getString("msg");
                                    if(StringUtils.isNotEmpty(msg)){
                                        listener.onError(msg);
                                    }else{
                                        listener.onError("服务器异常，请稍后再试");
                                    }
                                } catch (JSONException e1) {
                                    listener.onError("服务器异常，请稍后再试");
                                    e1.printStackTrace();
                                }
                            } else if(e instanceof SocketTimeoutException) {
                                // A timeout gets the same generic text as every other failure;
                                // this branch only separates the case.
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
            TLog.v(TAG,"Secret Is Exit");
            // No request is made: the listener gets Constants.TOKEN_FLAG itself as the success
            // value, a different object from the BaseEntity the network path delivers.
            listener.onSuccess(Constants.TOKEN_FLAG);
        }
    }

    @Override
    public void getVerifyCode(Context context, String phone,final OnServiceListener listener) {
        // Requests a verification code for phone; on success the listener receives the whole
        // BaseEntity, not its data.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryVerifyCode(phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if(baseEntity != null){
                            if(baseEntity.isOk()){
                                listener.onSuccess(baseEntity);
                            }else if(baseEntity.getCode() == 40001){
                                listener.onError("错误: 无权限访问");
                            }else if(baseEntity.getCode() == -1){
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            }else if(baseEntity.getCode() == 40000){
                                listener.onError("错误: 请求参数不正确");
                            }
                        }else{
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same handling as in login: a non-empty "msg" from the JSON body wins,
                        // while a missing key or malformed body gives the generic message.
                        if(e instanceof ResultException){
                            String body = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String msg = jsonObject.getString("msg");
                                if(StringUtils.isNotEmpty(msg)){
                                    listener.onError(msg);
                                }else{
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } catch (JSONException e1) {
                                listener.onError("服务器异常，请稍后再试");
                                e1.printStackTrace();
                            }
                        } else if(e instanceof SocketTimeoutException) {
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
