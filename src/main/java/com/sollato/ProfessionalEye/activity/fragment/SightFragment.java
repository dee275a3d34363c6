/*
 * Serves as a menu page of four entries: findView() makes this fragment the click listener of
 * each, and onClick opens the eye-sight, questionnaire or eye-record activity directly. The
 * sight-check entry instead sends a request with the saved token on a new thread, then, on the
 * main thread, either stores the envelope as JSON and starts SightCheckActivity or shows a toast.
 * No presenter is created, so the MVP base supplies only the layout inflation and the order of the
 * hooks.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.activity.EyeRecordActivity;
import com.sollato.ProfessionalEye.activity.EyeSightActivity;
import com.sollato.ProfessionalEye.activity.QuestionnaireActivity;
import com.sollato.ProfessionalEye.activity.SightCheckActivity;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fourth tab: the entries of the eye-sight test, the sight check, the questionnaire and the eye
 * records. The sight check starts once its questions are loaded (SightCheckActivity reads them
 * from setSightCheckData).
 */
public class SightFragment extends MvpBaseFragment implements View.OnClickListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_sight;
    }

    @Override
    public void findView() {
        // getView() is already set when onViewCreated calls findView(), so root is the inflated
        // fragment_sight layout.
        View root = getView();
        root.findViewById(R.id.sight_eye_sight).setOnClickListener(this);
        root.findViewById(R.id.sight_sight_check).setOnClickListener(this);
        root.findViewById(R.id.sight_questionnaire).setOnClickListener(this);
        root.findViewById(R.id.sight_eye_record).setOnClickListener(this);
    }

    @Override
    public void fillUi() {
    }

    @Override
    public void getNetState(int netState) {
    }

    @Override
    public void onClick(View v) {
        // Only the four ids wired in findView() reach this switch; each maps to one entry.
        switch (v.getId()) {
            case R.id.sight_eye_sight:
                startActivity(new Intent(getActivity(), EyeSightActivity.class));
                break;
            case R.id.sight_sight_check:
                startSightCheck();
                break;
            case R.id.sight_questionnaire:
                startActivity(new Intent(getActivity(), QuestionnaireActivity.class));
                break;
            case R.id.sight_eye_record:
                startActivity(new Intent(getActivity(), EyeRecordActivity.class));
                break;
        }
    }

    /**
     * Loads vision/screen/list and hands the whole answer, as JSON, to SightCheckActivity before
     * starting it. A refusal shows its message.
     */
    private void startSightCheck() {
        // Schedulers.newThread() runs the request off the UI thread, and observeOn delivers the
        // answer on the main thread, so the fragment calls below happen on the UI thread.
        ServiceFactory.getInstance(getActivity()).createService(Constants.SVRVICE_BASEURL)
                .visionList(PreferencesUtil.getSaveTokenFlag(getActivity()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The answer can arrive after the fragment has left its activity; a null
                        // activity drops it without starting anything.
                        if (getActivity() == null) {
                            return;
                        }
                        // isOk() is code 0 in the envelope; any other code shows the server's msg
                        // as a toast.
                        if (baseEntity.isOk()) {
                            // The JSON is stored through the static setter before startActivity,
                            // so it is in place when SightCheckActivity is created; the whole
                            // envelope, not only its data, is serialised.
                            SightCheckActivity.setSightCheckData(new Gson().toJson(baseEntity));
                            startActivity(new Intent(getActivity(), SightCheckActivity.class));
                        } else {
                            ToastUtils.showToast(getActivity(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows a fixed string rather than a server
                        // message, and is ignored once the fragment has no activity.
                        if (getActivity() != null) {
                            ToastUtils.showToast(getActivity(), getString(R.string.sight_load_failed));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
