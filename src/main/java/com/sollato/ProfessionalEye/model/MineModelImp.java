/*
 * Fetches user information for the token stored by PreferencesUtil, running the request on a new
 * thread and calling the OnServiceListener on the main thread. On success only the UserInfo
 * payload is passed on, and codes 40001, -1 and 40000 map to fixed error texts. Failures carrying
 * a ResultException surface the "msg" field of their JSON body, falling back to a generic
 * server-error message. The steps are the same as MainModelImp.getUserInfo, so a change to either
 * is best mirrored in the other.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.UserInfo;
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

public class MineModelImp implements MineModel {
    @Override
    public void getUserInfo(Context context, final OnServiceListener listener) {
        // The token is read from preferences at call time and is the only argument sent.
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
                        if(e instanceof ResultException){
                            String body = ((ResultException) e).getResponse();
                            // A malformed body or a missing "msg" key throws JSONException, which
                            // the catch turns into the generic message.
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
                            // Timeouts fall through to the same generic text as other failures.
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
