/*
 * Fetches version-check results and the current user's profile from the service. Each call is
 * authenticated with the token read from PreferencesUtil.getSaveTokenFlag. Both chains run the
 * request on a new thread and deliver results on the main thread to an OnServiceListener,
 * unwrapping BaseEntity.getData on success. Non-ok responses with codes 40001, -1 or 40000 map to
 * fixed error texts. A ResultException is reduced to the "msg" field of its JSON body or to a
 * generic server-error message.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.entity.VersionCheck;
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

public class MainModelImp implements MainModel{
    @Override
    public void versionCheck(Context context,int platform,String version, final OnServiceListener listener) {
        // The saved token is read on every call rather than held in a field, and is sent ahead of
        // platform and version as given.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .versionCheck(PreferencesUtil.getSaveTokenFlag(context),platform,version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<VersionCheck>>() {
                    // The Disposable is not kept, so this class has no way to cancel the version
                    // check once subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<VersionCheck> versionCheck) {
                        if(versionCheck != null){
                            if(versionCheck.isOk()){
                                // Only the VersionCheck payload reaches the listener; the code and
                                // wrapper are dropped.
                                listener.onSuccess(versionCheck.getData());
                            }else if(versionCheck.getCode() == 40001){
                                listener.onError("错误: 无权限访问");
                            }else if(versionCheck.getCode() == -1){
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            }else if(versionCheck.getCode() == 40000){
                                listener.onError("错误: 请求参数不正确");
                            }
                        }else{
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the body parses and has a non-empty "msg", that text is passed on. If
                        // "msg" is missing, getString throws JSONException and the catch sends the
                        // generic message instead.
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
                            // Timeouts and every other Throwable share the generic message, so the
                            // listener cannot tell them apart.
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

    @Override
    public void getUserInfo(Context context, final OnServiceListener listener) {
        // Uses the same token lookup as versionCheck; queryUserInfo takes only the token.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryUserInfo(PreferencesUtil.getSaveTokenFlag(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<UserInfo> baseEntity) {
                        if(baseEntity != null){
                            if(baseEntity.isOk()){
                                // Passes just the UserInfo payload, so listeners of this call and
                                // of versionCheck receive different types through the same
                                // onSuccess.
                                listener.onSuccess(baseEntity.getData());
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
                        // Extracts the server's "msg" from the error body, falling back to the
                        // generic message for a missing key or unparsable JSON.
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

    @Override
    public void getCmdToServerData(Context context, OnServiceListener listener) {

    }

}
