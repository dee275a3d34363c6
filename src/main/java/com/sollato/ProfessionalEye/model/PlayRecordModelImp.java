/*
 * Fetches the play history for the stored token and reshapes it for a sectioned list before
 * handing it to the OnServiceListener on the main thread. On success it walks the server's records
 * in order. It inserts a title row before the first record that is at most seven days old, and
 * another before the first older record. Every real record is tagged as content. The rebuilt list
 * replaces the one in the same PlayRecord, which is then passed on, and error codes and
 * ResultException bodies are handled as in the other model classes.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.PlayRecordAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.PlayRecord;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayRecordModelImp implements PlayRecordModel{
    @Override
    public void getPlayRecord(Context context, final OnServiceListener listener) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryPlayRecord(PreferencesUtil.getSaveTokenFlag(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PlayRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PlayRecord> baseEntity) {
                        if(baseEntity != null){
                            if(baseEntity.isOk()){
                                // Output list of title and content rows; each group header appears
                                // at most once, tracked by the two flags below.
                                List<PlayRecord.ListDTO> listDTOS = new ArrayList<>();
                                boolean isFlagFromWeek = false;
                                boolean isFlagFromEarlier = false;
                                PlayRecord playRecord = baseEntity.getData();
                                // An empty server list yields an empty output list with no
                                // headers.
                                List<PlayRecord.ListDTO> list = playRecord.getList();
                                for(int i = 0; i < list.size(); i++){
                                    // The current time is sampled again for each record rather
                                    // than once before the loop.
                                    long curLong = System.currentTimeMillis();
                                    // updatedAt is parsed by Utils.stringToDate, and both instants
                                    // are handed to Utils.getDays as millisecond strings.
                                    long dataLong = Utils.stringToDate(list.get(i).getUpdatedAt()).getTime();
                                    int diffDays = Utils.getDays(curLong + "",dataLong +"");
                                    // A value of exactly 7 still counts as within the week, and 8
                                    // and above go to the earlier group; the two tests are
                                    // complementary, so each record falls in exactly one group.
                                    if(diffDays <= 7){
                                        // A header is added only before the first record of its
                                        // group; for example, ages 2, 5 and 10 give [week title,
                                        // 2, 5, earlier title, 10].
                                        if(!isFlagFromWeek){
                                            // Header rows are new ListDTO objects with only their
                                            // type and a display name from string resources set.
                                            PlayRecord.ListDTO header = new PlayRecord.ListDTO();
                                            header.setType(PlayRecordAdapter.TYPE_TITLE);
                                            header.setName(context.getString(R.string.within_week));
                                            listDTOS.add(header);
                                            isFlagFromWeek = true;
                                        }
                                    }
                                    // Headers follow server order, not date order: ages 10 then 2
                                    // give [earlier title, 10, week title, 2].
                                    if(diffDays > 7){
                                        if(!isFlagFromEarlier){
                                            PlayRecord.ListDTO header = new PlayRecord.ListDTO();
                                            header.setType(PlayRecordAdapter.TYPE_TITLE);
                                            header.setName(context.getString(R.string.earlier));
                                            listDTOS.add(header);
                                            isFlagFromEarlier = true;
                                        }
                                    }
                                    // The server's record object is reused and tagged in place, so
                                    // the adapter can tell it apart from header rows.
                                    PlayRecord.ListDTO record = list.get(i);
                                    record.setType(PlayRecordAdapter.TYPE_CONTENT);
                                    listDTOS.add(record);
                                }
                                // The original list in playRecord is replaced, so the listener
                                // sees only the sectioned list.
                                playRecord.setList(listDTOS);
                                listener.onSuccess(playRecord);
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
                        // The server's "msg" is shown when the error body parses and carries a
                        // non-empty one; otherwise the generic message is used.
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
}
