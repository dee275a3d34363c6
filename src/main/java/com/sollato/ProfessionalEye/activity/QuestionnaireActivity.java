/*
 * Requests the questionnaire list with the saved token as soon as the views are set up. The call
 * runs on a new thread and its callbacks run on the main thread. No views are bound here, and the
 * layout comes from getContentViewLayoutID.
 */
package com.sollato.ProfessionalEye.activity;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 问卷调查
 */
public class QuestionnaireActivity extends MvpBaseActivity {
    @Override
    public void findView() {
        getQuestionnaireData();
    }

    @Override
    public void fillUi() {

    }

    /**
     * The answer is read as a raw BaseEntity, and only its isOk status is tested.
     */
    private void getQuestionnaireData() {
        ServiceFactory.getInstance(this).createService(Constants.SVRVICE_BASEURL).questionnaireList(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // A null answer, or one that is not ok, leaves the screen unchanged.
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getNetState(int netMobile) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
