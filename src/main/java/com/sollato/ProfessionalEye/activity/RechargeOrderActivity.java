/*
 * Lists the recharge orders returned for the saved token and opens a detail screen for the tapped
 * one. findView builds the list over listDTO, and fillUi sends one request whose answer, delivered
 * on the main thread, refills listDTO and switches the empty tip. A tapped row's order is passed
 * under the "order" extra to RechargeResultActivity, which reads it back by the same key. The
 * request's subscription lives in requests until onDestroy disposes it.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.RechargeOrderAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.RechargeOrderInfo;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.widget.recyanimor.adapter.SlideInBottomAnimatorAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *我的充值订单
 */
public class RechargeOrderActivity extends MvpBaseActivity {


	@BindView(R.id.emptyTips)
	TextView emptyTipsTv;
	@BindView(R.id.rcy_order_recharge)
	RecyclerView rcyOrderRecharge;
	/**
	 * Changed in place and never reassigned; the adapter is built on this list and refreshed after
	 * each change.
	 */
	private List<RechargeOrderInfo.OrderInfo> listDTO = new ArrayList<>();
	private RechargeOrderAdapter rechargeOrderAdapter;
	/** The request, disposed when the screen is destroyed so no answer reaches its views. */
	private final CompositeDisposable requests = new CompositeDisposable();

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_order_recharge;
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
	public void findView() {
		// Must run before any response reaches onNext, which uses rechargeOrderAdapter.
		initView();
	}

	@Override
	public void fillUi() {
		// Only request of this screen; it runs once per fillUi call and is not retried on failure.
		getRechargeOrderInfo(this);
	}

	private void initView() {
		rechargeOrderAdapter = new RechargeOrderAdapter(this,listDTO);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
		rcyOrderRecharge.setLayoutManager(linearLayoutManager);
		// The animating wrapper is what the RecyclerView holds, while data changes are announced
		// on the inner rechargeOrderAdapter.
		SlideInBottomAnimatorAdapter slideAdapter = new SlideInBottomAnimatorAdapter<>(rechargeOrderAdapter, rcyOrderRecharge);
		rcyOrderRecharge.setAdapter(slideAdapter);
		rechargeOrderAdapter.setOnItemClickListener(new RechargeOrderAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(mContext,RechargeResultActivity.class);
				// The key "order" must match the one RechargeResultActivity passes to
				// getSerializableExtra.
				intent.putExtra("order", listDTO.get(position));
				startActivity(intent);
			}
		});
	}

	@OnClick({R.id.ic_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ic_back:
				finish();
				break;
		}
	}

	/**
	 * 获取充值订单
	 */
	public void getRechargeOrderInfo(Context context){
		// Work runs on a new thread and results come back on the main thread, so onNext may touch
		// views directly.
		ServiceFactory.getInstance(context)
				.createService(Constants.SVRVICE_BASEURL)
				.userOrderRecharge(PreferencesUtil.getSaveTokenFlag(RechargeOrderActivity.this))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseEntity<RechargeOrderInfo>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						requests.add(d);
					}

					@Override
					public void onNext(@NonNull BaseEntity<RechargeOrderInfo> listDTOBaseEntity) {
						if (listDTOBaseEntity != null) {
							if (listDTOBaseEntity.isOk()) {
								// The list is emptied on every ok answer, so an ok answer with no
								// orders clears rows shown earlier.
								listDTO.clear();
								if (listDTOBaseEntity.getData().getOrderInfos() != null && listDTOBaseEntity.getData().getOrderInfos().size() > 0){
									listDTO.addAll(listDTOBaseEntity.getData().getOrderInfos());
								}
								rechargeOrderAdapter.notifyDataSetChanged();
								// Example: an ok answer with three orders leaves three rows and
								// hides the tip; one with none shows it.
								if (listDTO != null && listDTO.size() > 0){
									emptyTipsTv.setVisibility(View.GONE);
								}else {
									emptyTipsTv.setVisibility(View.VISIBLE);
								}
							} else if (listDTOBaseEntity.getCode() == 40001 || listDTOBaseEntity.getCode() == -1) {

							} else {

							}
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// ResultException carries the raw response body, whose "msg" is shown.
						// getString throws JSONException when the body is not JSON or has no "msg"
						// key, and that exception is only printed.
						if (e instanceof ResultException) {
							ResultException ex = (ResultException) e;
							String apiReturnMsg = ex.getResponse();
							JSONObject obj = null;
							try {
								obj = new JSONObject(apiReturnMsg);
								String errorMsg = obj.getString("msg");
								if (StringUtils.isNotEmpty(errorMsg)) {
									ToastUtils.showToast(mContext, errorMsg);
								}

							} catch (JSONException e2) {
								e2.printStackTrace();
							}
						}else if(e instanceof SocketTimeoutException){
							ToastUtils.showToast(mContext, "服务器异常，请稍后再试");
						}

					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	public void getNetState(int netstate) {

	}

	@Override
	protected void onDestroy() {
		// Disposed before super.onDestroy so a late answer cannot reach views of a finished
		// screen.
		requests.dispose();
		super.onDestroy();
	}

}
