/*
 * Fetches the inform list, caches the response in the local greenDAO database and passes its inner
 * list to an OnServiceListener. The request sends only the saved token, runs on a new thread and
 * is observed on the Android main thread, so the cache write and the listener calls happen on the
 * UI thread. On success the cache table is cleared and refilled before the list is delivered.
 * Server error codes and transport failures become fixed message strings for onError.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.InformList;
import com.sollato.ProfessionalEye.greendao.dbManager.InformListDbManager;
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
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; the only shared state is the DAO from InformListDbManager.getInstance().
 */
public class HotInformModelImp implements HotInformModel {
    /**
     * onSuccess gets data.getList(), a List of InformList.ListDTO, while the DAO stores the whole
     * InformList object.
     */
    @Override
    public void getInformList(Context context, final OnServiceListener listener) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryInformList(PreferencesUtil.getSaveTokenFlag(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<InformList>>() {
                    // The Disposable is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<InformList> baseEntity) {
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {
                                // Only isOk() responses reach the database. Because deleteAll runs
                                // before insert, the table ends up holding just this response.
                                AbstractDao informListDao = InformListDbManager.getInstance().getAbstractDao();
                                informListDao.deleteAll();
                                informListDao.insert(baseEntity.getData());
                                List<InformList.ListDTO> mDataList = baseEntity.getData().getList();
                                listener.onSuccess(mDataList);
                            } else if (baseEntity.getCode() == 40001) {
                                // Codes other than 40001, -1 and 40000 produce no listener call,
                                // and the cache is left unchanged.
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
                        // The server's msg field is shown when it passes StringUtils.isNotEmpty. A
                        // non-JSON body or a missing msg key (getString throws JSONException)
                        // falls back to the generic message.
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
