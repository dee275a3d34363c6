/*
 * Fetches the hot inform list through HotInformModelImp and reports it first to an
 * OnLoadStatusListener, then to a bound HotInformView. setOnLoadStatusListener has to run before
 * getInformList, since the listener is used without a null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.HotInformModel;
import com.sollato.ProfessionalEye.model.HotInformModelImp;
import com.sollato.ProfessionalEye.view.HotInformView;

import java.util.List;

public class HotInformPresenterImp extends BasePresenter<HotInformView> implements HotInformPresenter{
    private HotInformModel model;
    private OnLoadStatusListener statusListener;

    public HotInformPresenterImp() {
        model = new HotInformModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener){
        this.statusListener = statusListener;
    }

    @Override
    public void getInformList(Context context) {
        statusListener.onLoading();

        model.getInformList(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The result is cast to a raw List, so element types are not checked here; the
                // view receives whatever the model put in the list.
                final List entities = (List) result;
                if(getView() != null){
                    getView().onGetInformListSuccess(entities);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetInformListFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {

            }
        });
    }

    /**
     * This listener type is nested in HotInformPresenterImp, so it is distinct from the same-named
     * interfaces in the other presenters.
     */
    public interface OnLoadStatusListener {
        void onLoading();
        void onError(int status);
        void onSuccess(int status);
    }
}
