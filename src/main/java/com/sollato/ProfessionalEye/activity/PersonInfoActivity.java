/*
 * Shows the user's profile for editing and sends the edited values back to the server. findView
 * fills the views from the first UserInfo row held by UserInfoDbManager, and fillUi builds three
 * picker dialogs (birthday, sex, age) that write their choices into those same views. Clicks
 * arrive in onClick, which opens a picker or calls saveUserData. saveUserData reads every view
 * back, sends one request with the token from PreferencesUtil on a new thread, and handles the
 * reply on the main thread. The views are the only state shared between loading, picking and
 * saving.
 */
package com.sollato.ProfessionalEye.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.UserInfoDbManager;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.widget.pickerview.CustomListener;
import com.sollato.ProfessionalEye.widget.pickerview.OnOptionsSelectListener;
import com.sollato.ProfessionalEye.widget.pickerview.OnTimeSelectListener;
import com.sollato.ProfessionalEye.widget.pickerview.OptionsPickerBuilder;
import com.sollato.ProfessionalEye.widget.pickerview.OptionsPickerView;
import com.sollato.ProfessionalEye.widget.pickerview.TimePickerBuilder;
import com.sollato.ProfessionalEye.widget.pickerview.TimePickerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends MvpBaseActivity {
    /**
     * Built in fillUi, so it stays null until fillUi has run; onClick shows this picker without a
     * null check.
     */
    private TimePickerView birthPickerView;

    private OptionsPickerView sexPickerView;

    /**
     * A picker index maps into this list, so index 0 is 男 and 1 is 女; findView writes and
     * saveUserData compares these same two strings.
     */
    private List<String> sexItems = Arrays.asList("男", "女");

    private OptionsPickerView agePickerView;

    /**
     * Filled by initAgeData with ages 6 to 50, so picker index i stands for age i + 6.
     */
    private ArrayList<Integer> ageItems = new ArrayList<>();

    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.nickname)
    EditText nicknameEt;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.phoneNum)
    EditText phoneNumEt;
    @BindView(R.id.old)
    EditText ageEt;
    @BindView(R.id.birthday)
    TextView birthdayTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * Only the first stored row is read. With a null or empty list, or a row without its user
     * part, every field keeps its layout default.
     */
    @Override
    public void findView() {
        List<UserInfo> userInfos = UserInfoDbManager.getInstance().loadAll();
        if (userInfos != null && userInfos.size() > 0 && userInfos.get(0).getUser() != null) {
            Phoenix.with(avatar)
                    .load(userInfos.get(0).getUser().getAvatar());
            nicknameEt.setText(userInfos.get(0).getUser().getNickname());
            // A stored code above 1 shows 女 and any other code shows 男. For example, 2 shows 女 and
            // is saved back as 2, while 0 shows 男 and is saved back as 1.
            if (userInfos.get(0).getUser().getSex() > 1) {
                sexTv.setText("女");
            } else {
                sexTv.setText("男");
            }
            phoneNumEt.setText(userInfos.get(0).getUser().getMobile());
            ageEt.setText(userInfos.get(0).getUser().getAge() + "");
            birthdayTv.setText(userInfos.get(0).getUser().getBirth());
            nameEt.setText(userInfos.get(0).getUser().getTruename());
        }
    }

    @Override
    public void getNetState(int netState) {

    }

    @Override
    public void fillUi() {
        initBirthPicker();
        initSexPicker();
        initAgePicker();
    }

    private void initSexPicker() {
        //条件选择器
        sexPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With a one-level list only options1 carries the choice; option2 and options3 are
                // ignored.
                String gender = sexItems.get(options1);
                sexTv.setText(gender);
            }
        })
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button submitBtn = (Button) v.findViewById(R.id.btnSubmit);
                        Button cancelBtn = (Button) v.findViewById(R.id.btnCancel);
                        // Confirm hands the current wheel choice back through returnData before
                        // closing. Cancel only closes, and nothing here changes the text on that
                        // path.
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sexPickerView.returnData();
                                sexPickerView.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sexPickerView.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();
        sexPickerView.setPicker(sexItems);
    }

    private void initAgePicker() {
        initAgeData();
        //条件选择器
        agePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Turns the wheel index back into an age, e.g. index 0 gives 6 and index 12 gives
                // 18.
                int age = ageItems.get(options1);
                ageEt.setText(age + "");
            }
        })
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button submitBtn = (Button) v.findViewById(R.id.btnSubmit);
                        Button cancelBtn = (Button) v.findViewById(R.id.btnCancel);
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                agePickerView.returnData();
                                agePickerView.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                agePickerView.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();
        agePickerView.setPicker(ageItems);
    }

    private void initAgeData() {
        // Counts from 6 up to 50 inclusive, giving 45 entries. The list is appended to rather than
        // replaced.
        for (int i = 6; i < 51; i++) {
            ageItems.add(i);
        }
    }

    private void initBirthPicker() {
        // Calendar months are zero-based, so the range set below runs from 23 February 1970 to 28
        // March 2016. The wheel opens at the current time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2016, 2, 28);
        //时间选择器 ，自定义布局
        birthPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same yyyy-MM-dd text is both toasted and written into birthdayTv, which is
                // the value saveUserData later sends.
                Toast.makeText(PersonInfoActivity.this, getTime(date), Toast.LENGTH_SHORT).show();
                birthdayTv.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_birth_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthPickerView.returnData();
                                birthPickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthPickerView.dismiss();
                            }
                        });
                    }

                    // Gives the first wheel one weight and all remaining wheels another
                    private void setTimePickerChildWeight(View v, float firstWeight, float otherWeight) {
                        ViewGroup timePicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View firstChild = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                        firstParams.weight = firstWeight;
                        firstChild.setLayoutParams(firstParams);
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View child = timePicker.getChildAt(i);
                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                            childParams.weight = otherWeight;
                            child.setLayoutParams(childParams);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();
    }


    @OnClick({R.id.ic_back, R.id.sexLayout, R.id.phoneLayout, R.id.birthdayLayout, R.id.save, R.id.ageLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.sexLayout:
                // Each picker case shows a dialog that fillUi built earlier. A click before fillUi
                // has run would reach a null field.
                sexPickerView.show();
                break;
            case R.id.ageLayout:
                agePickerView.show();
                break;
            case R.id.phoneLayout:

                break;
            case R.id.birthdayLayout:
                birthPickerView.show();
                break;
            case R.id.save:
                saveUserData();
                break;
            default:
                break;
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter in the default locale is made on each call. For example, 9 May 2001
        // becomes "2001-05-09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Sends name, nickname, sex code, birthday text and age in one request. An empty age field
     * (no stored profile and no age picked) is sent as 0, the age of a profile that has none.
     */
    private void saveUserData() {
        // The request runs on a fresh thread and its result is observed on the main thread, so the
        // toast in onNext can touch the UI. Sex is sent as 1 when the text equals 男 and as 2
        // otherwise.
        ServiceFactory.getInstance(this).createService(Constants.SVRVICE_BASEURL).setUserInfo(PreferencesUtil.getSaveTokenFlag(this), nameEt.getText().toString(), nicknameEt.getText().toString(), (sexTv.getText().equals("男") ? 1 : 2), birthdayTv.getText().toString(), ageEt.getText().length() == 0 ? 0 : Integer.parseInt(ageEt.getText().toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A success toast appears only for a non-null reply that reports isOk. Any
                        // other reply shows nothing.
                        if (entity != null) {
                            if (entity.isOk()) {
                                ToastUtils.showToast(mContext, "保存成功");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResultException) {
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
