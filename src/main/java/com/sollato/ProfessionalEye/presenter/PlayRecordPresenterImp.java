/*
 * Fetches the play record through PlayRecordModelImp and forwards the outcome to an
 * OnLoadStatusListener and then to the bound PlayRecordView. The listener must be set before
 * getPlayRecord, because onLoading is called on it without a null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.PlayRecord;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.PlayRecordModel;
import com.sollato.ProfessionalEye.model.PlayRecordModelImp;
import com.sollato.ProfessionalEye.view.PlayRecordView;

public class PlayRecordPresenterImp extends BasePresenter<PlayRecordView> implements PlayRecordPresenter {

    private PlayRecordModel model;
    private OnLoadStatusListener statusListener;

    public PlayRecordPresenterImp() {
        model = new PlayRecordModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void getPlayRecord(Context context) {
        statusListener.onLoading();
        model.getPlayRecord(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The result is cast to a single PlayRecord, so the model must deliver that type
                // rather than a list.
                final PlayRecord playRecord = (PlayRecord) result;
                if (getView() != null) {
                    getView().onGetPlayRecordSuccess(playRecord);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                // The view is looked up when the callback runs, not when the request starts; with
                // none bound the message is dropped.
                if (getView() != null) {
                    getView().onGetPlayRecordFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {
            }
        });
    }

    public interface OnLoadStatusListener {
        void onLoading();
        void onError(int status);
        void onSuccess(int status);
    }
}
