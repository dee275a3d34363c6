/*
 * Holds a CallRecordModelImp instance and an OnLoadStatusListener for a CallRecordView presenter.
 * setOnLoadStatusListener stores the listener, and the nested interface declares its onLoading,
 * onError(int) and onSuccess(int) callbacks.
 */
package com.sollato.ProfessionalEye.presenter;

import com.sollato.ProfessionalEye.model.CallRecordModel;
import com.sollato.ProfessionalEye.model.CallRecordModelImp;
import com.sollato.ProfessionalEye.view.CallRecordView;

/**
 * 通话记录presenter层
 */

public class CallRecordPresenterImp extends BasePresenter<CallRecordView> implements CallRecordPresenter{

    private OnLoadStatusListener statusListener;
    private CallRecordModel recordModel = new CallRecordModelImp();

    public void setOnLoadStatusListener(OnLoadStatusListener listener){
        this.statusListener = listener;
    }

    public interface OnLoadStatusListener {
        public void onLoading();
        public void onError(int what);
        public void onSuccess(int what);
    }
}
