/*
 * Shows a user's eye records in two tabs. One tab fetches daily usage statistics for a date from a
 * remote service; the other lets the user pick right, left and both-eye acuity values and store
 * them locally. findView builds the views, creates the adapter over the shared eyeDegreeInfoDatas
 * list and hooks up the calendar. fillUi then loads today's statistics, builds the three pickers
 * and copies stored records into that list. Later, a calendar tap refetches statistics, and a save
 * writes to the database and appends to the list the adapter shows.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dsw.calendar.component.MonthView;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.EyeDegreeAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfo;
import com.sollato.ProfessionalEye.entity.EyeWatchInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.EyeDegreeDbManager;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.SpaceItemDecoration;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.widget.CalendarView;
import com.sollato.ProfessionalEye.widget.pickerview.CustomListener;
import com.sollato.ProfessionalEye.widget.pickerview.OnOptionsSelectListener;
import com.sollato.ProfessionalEye.widget.pickerview.OptionsPickerBuilder;
import com.sollato.ProfessionalEye.widget.pickerview.OptionsPickerView;
import com.lw.leftslidelib.CustomLinearLayout;
import com.lw.leftslidelib.DPIUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EyeRecordActivity extends MvpBaseActivity {

    /**
     * eyeWatchTv and eyeSightTv act as tab headers; the selected one gets the indicator drawable
     * and bold ink-black text, the other grey normal text.
     */
    @BindView(R.id.eyeWatchTv)
    TextView eyeWatchTv; //眼睛记录
    @BindView(R.id.eyeSightTv)
    TextView eyeSightTv; //视力记录
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.eyeDegreeLayout)
    RelativeLayout eyeDegreeLayout;
    @BindView(R.id.eyeWatchDataLayout)
    LinearLayout eyeWatchDataLayout;
    /**
     * The three value text views open the pickers when clicked and hold the values read back when
     * saving.
     */
    @BindView(R.id.rightDataTv)
    TextView rightEyeDataTv;
    @BindView(R.id.leftDataTv)
    TextView leftEyeDataTv;
    @BindView(R.id.doubleDataTv)
    TextView doubleEyeDataTv;
    @BindView(R.id.rcy_eyeDataList)
    RecyclerView rcyEyeDegreeDataList;
    @BindView(R.id.slideRoot)
    CustomLinearLayout slideRootLayout;

    /**
     * Six text views filled from the statistics response in onNext; each shows the server string
     * as given.
     */
    @BindView(R.id.eye)
    TextView eye;
    @BindView(R.id.eyeTotal)
    TextView eyeTotal;
    @BindView(R.id.eyeDay)
    TextView eyeDay;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.playTotal)
    TextView playTotal;
    @BindView(R.id.playDay)
    TextView playDay;
    @BindView(R.id.eyeDegreeList)
    LinearLayout eyeDegreeList;
    @BindView(R.id.eyeDataSaveBtn)
    TextView eyeDataSaveBtn;

    /**
     * Tab indicator drawn under the selected header; it gets its bounds in initView and is reused
     * by both tab cases of onClick.
     */
    Drawable menuBgDrawable = null;
    /**
     * Today's date as yyyy-MM-dd, set once in fillUi; used for the first statistics request and as
     * the date of every saved record, and calendar taps do not change it.
     */
    String nowDate = "";

    /**
     * Each picker is built once in fillUi and reused each time its value field is clicked.
     */
    private OptionsPickerView leftEyePickerView;
    private OptionsPickerView rightEyePickerView;
    private OptionsPickerView doubleEyePickerView;

    /**
     * Thirteen selectable acuity values in ascending order; all three pickers show this list and
     * map the chosen index back into it, so index 0 gives "0.1" and index 12 gives "1.5".
     */
    private List<String> eyeDatas = Arrays.asList("0.1", "0.12", "0.15", "0.2", "0.25", "0.3", "0.4",
            "0.5", "0.6", "0.8", "1.0", "1.2", "1.5");

    private EyeDegreeAdapter eyeDegreeAdapter;
    /**
     * Backing list shared with eyeDegreeAdapter; fillUi replaces its contents and a save appends
     * to it, and each change is followed by notifyDataSetChanged so the list redraws.
     */
    List<EyeDegreeInfo> eyeDegreeInfoDatas = new ArrayList<>();

    @Override
    public void findView() {
        // Sets up the views and creates eyeDegreeAdapter, which fillUi uses, so this has to run
        // before fillUi.
        initView();
    }

    @Override
    public void fillUi() {
        // Formats the current time as yyyy-MM-dd, the same form the calendar handler builds, so
        // both request paths send dates alike.
        long nowTimeLong = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = sdf.format(nowTimeLong);
        getEyeWatchInfo(EyeRecordActivity.this, nowDate);


        // Each picker is bound to eyeDatas and writes its choice into one value text view.
        initRightEyePicker();
        initLeftEyePicker();
        initDoubleEyePicker();
        try {
            // Loads every stored record. The list section is shown and the adapter list replaced
            // only when at least one record exists; a failure is printed and leaves the section as
            // it was.
            List<EyeDegreeInfo> degreeInfos = EyeDegreeDbManager.getInstance().loadAll();
            if(degreeInfos != null && degreeInfos.size() > 0){
                eyeDegreeList.setVisibility(View.VISIBLE);
                eyeDegreeInfoDatas.clear();
                eyeDegreeInfoDatas.addAll(degreeInfos);
                eyeDegreeAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_eyes_record;
    }

    @OnClick({R.id.ic_back, R.id.eyeWatchTv, R.id.eyeSightTv, R.id.rightDataTv, R.id.leftDataTv, R.id.doubleDataTv, R.id.eyeDataSaveBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.eyeWatchTv:
                // Eye-watch tab: moves the indicator and bold style to this header, shows the
                // calendar and statistics, and hides the acuity entry area; the eyeSightTv case is
                // its mirror image.
                eyeWatchTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                eyeSightTv.setCompoundDrawables(null, null, null, null);
                eyeWatchTv.setTextColor(getResources().getColor(R.color.inkBlack));
                eyeWatchTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                eyeSightTv.setTextColor(getResources().getColor(R.color.grey1));
                eyeSightTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                eyeDegreeLayout.setVisibility(View.GONE);
                calendarView.setVisibility(View.VISIBLE);
                eyeWatchDataLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.eyeSightTv:
                eyeWatchTv.setCompoundDrawables(null, null, null, null);
                eyeSightTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                eyeWatchTv.setTextColor(getResources().getColor(R.color.grey1));
                eyeWatchTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                eyeSightTv.setTextColor(getResources().getColor(R.color.inkBlack));
                eyeSightTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                eyeDegreeLayout.setVisibility(View.VISIBLE);
                calendarView.setVisibility(View.GONE);
                eyeWatchDataLayout.setVisibility(View.GONE);
                break;
            case R.id.rightDataTv:
                // Each value field opens its own picker, whose select listener writes the chosen
                // value back into that field.
                rightEyePickerView.show();
            break;
            case R.id.leftDataTv:
                leftEyePickerView.show();
            break;
            case R.id.doubleDataTv:
                doubleEyePickerView.show();
            break;
            case R.id.eyeDataSaveBtn:
                // Builds a record from the three trimmed field texts as they stand plus nowDate
                // and inserts it through the greenDAO data access object. It then appends the same
                // object to the in-memory list, so the screen updates without reloading from the
                // database.
                EyeDegreeInfo eyeDegreeInfo = new EyeDegreeInfo();
                eyeDegreeInfo.setRightEye(rightEyeDataTv.getText().toString().trim());
                eyeDegreeInfo.setLeftEye(leftEyeDataTv.getText().toString().trim());
                eyeDegreeInfo.setDoubleEyes(doubleEyeDataTv.getText().toString().trim());
                eyeDegreeInfo.setDate(nowDate);
                EyeDegreeDbManager.getInstance().getAbstractDao().insert(eyeDegreeInfo);

                eyeDegreeList.setVisibility(View.VISIBLE);
                eyeDegreeInfoDatas.add(eyeDegreeInfo);
                eyeDegreeAdapter.notifyDataSetChanged();
                ToastUtils.showToast(this, "保存成功！");

            break;
        }
    }


    /**
     * Builds the left-eye picker on the custom pickerview_options layout. customLayout wires the
     * submit button to call returnData before dismissing, while cancel only dismisses.
     * onOptionsSelect writes eyeDatas.get(options1) into leftEyeDataTv, so options1 of 10 sets
     * "1.0". The right and double pickers below repeat this shape for their own text views.
     */
    private void initLeftEyePicker() {
        leftEyePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = eyeDatas.get(options1);
                leftEyeDataTv.setText(tx);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button btnSubmit = v.findViewById(R.id.btnSubmit);
                final Button btnCancel = v.findViewById(R.id.btnCancel);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftEyePickerView.returnData();
                        leftEyePickerView.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftEyePickerView.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).build();
        // setPicker gets the same eyeDatas list that onOptionsSelect indexes, which keeps the
        // index and the shown value in step.
        leftEyePickerView.setPicker(eyeDatas);
    }

    /**
     * Same shape as initLeftEyePicker, writing into rightEyeDataTv.
     */
    private void initRightEyePicker() {
        rightEyePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = eyeDatas.get(options1);
                rightEyeDataTv.setText(tx);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button btnSubmit = v.findViewById(R.id.btnSubmit);
                final Button btnCancel = v.findViewById(R.id.btnCancel);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightEyePickerView.returnData();
                        rightEyePickerView.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightEyePickerView.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).build();
        rightEyePickerView.setPicker(eyeDatas);
    }

    /**
     * Same shape as initLeftEyePicker, writing into doubleEyeDataTv.
     */
    private void initDoubleEyePicker() {
        doubleEyePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = eyeDatas.get(options1);
                doubleEyeDataTv.setText(tx);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button btnSubmit = v.findViewById(R.id.btnSubmit);
                final Button btnCancel = v.findViewById(R.id.btnCancel);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doubleEyePickerView.returnData();
                        doubleEyePickerView.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doubleEyePickerView.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).build();
        doubleEyePickerView.setPicker(eyeDatas);
    }


    private void initView() {
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size before use; the eye-watch header gets the indicator first.
        menuBgDrawable = getResources().getDrawable(R.mipmap.order_menu_selected);
        menuBgDrawable.setBounds(0, 0, menuBgDrawable.getMinimumWidth(), menuBgDrawable.getMinimumHeight());
        eyeWatchTv.setCompoundDrawables(null, null, null, menuBgDrawable);

        calendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                // Pads month and day to two digits, so month 3 and day 7 give "03" and "07",
                // matching the yyyy-MM-dd form from fillUi. The month is used as passed, with no
                // shift, and the built date is then sent to getEyeWatchInfo.
                String sMonth = month < 10 ? "0" + month : "" + month;
                String sDay = day < 10 ? "0" + day : "" + day;
                String dateSelected = year + "-" + sMonth + "-" + sDay;
                getEyeWatchInfo(mContext, dateSelected);
            }
        });

        // The screen density is handed to DPIUtil before the item spacing is computed with
        // DPIUtil.dip2px later in this method.
        float density = getResources().getDisplayMetrics().density;
        DPIUtil.setDensity(density);

        // Touches on the slide root pass their point to the adapter's restoreItemView. The null
        // check covers touches arriving before the adapter is created later in this method.
        slideRootLayout.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
            @Override
            public void doTouch(Point point) {
                if (EyeRecordActivity.this.eyeDegreeAdapter != null) {
                    EyeRecordActivity.this.eyeDegreeAdapter.restoreItemView(point);
                }

            }
        });

        rcyEyeDegreeDataList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the RecyclerView and the shared eyeDegreeInfoDatas list, so later
        // changes to that list are what it shows.
        eyeDegreeAdapter = new EyeDegreeAdapter(this, rcyEyeDegreeDataList, eyeDegreeInfoDatas);
        rcyEyeDegreeDataList.setAdapter(eyeDegreeAdapter);
        // Spacing of 10 dp between items, converted to pixels.
        rcyEyeDegreeDataList.addItemDecoration(new SpaceItemDecoration( DPIUtil.dip2px(this, 10)) );
    }

    @Override
    public void getNetState(int i) {

    }



    /**
     * Fetches usage statistics for one yyyy-MM-dd date with the saved token. The request runs on a
     * new thread and its results are observed on the main thread, which the view updates in onNext
     * and the toasts in onError need.
     */
    public void getEyeWatchInfo(Context context, String date) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .eyeWatchStatistics( PreferencesUtil.getSaveTokenFlag(EyeRecordActivity.this), date)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<EyeWatchInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<EyeWatchInfo> baseEntity) {
                        // Only a non-null response whose isOk is true fills the six statistics
                        // views from its data; any other response leaves them unchanged.
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {
                                if(baseEntity != null){
                                    eye.setText(baseEntity.getData().getEye());
                                    eyeTotal.setText(baseEntity.getData().getEyeTotal());
                                    eyeDay.setText(baseEntity.getData().getEyeDay());
                                    play.setText(baseEntity.getData().getPlay());
                                    playTotal.setText(baseEntity.getData().getPlayTotal());
                                    playDay.setText(baseEntity.getData().getPlayDay());
                                }
                            } else if(baseEntity.getCode() == 40001 || baseEntity.getCode() == -1){

                            }else {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResultException carries the raw response body, and its "msg" field is
                        // toasted when non-empty; a body without a readable string msg is only
                        // printed. A timeout shows a fixed server-error toast, and any other error
                        // shows nothing.
                        if (e instanceof ResultException) {
                            String response = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(msg))
                                    ToastUtils.showToast(EyeRecordActivity.this, msg);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtils.showToast(EyeRecordActivity.this, "服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
