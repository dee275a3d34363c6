/*
 * Shows the product introduction as a vertical stack of inflated section views. getPresenter()
 * builds a ProductExpPresenterImp whose load listener closes the loading dialog 800 ms after a
 * success or an error, and fillUi() starts the load. The result arrives through the
 * ProductExpoundView callbacks, since the base class attaches this fragment to that presenter.
 * Each non-empty success replaces every section in llProductExp.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.ProductExp;
import com.sollato.ProfessionalEye.presenter.ProductExpPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.ProductExpoundView;

/**
 * The classroom tab's first page: the product introduction from article/intro_v2, one section
 * (title, picture, text) under another.
 */
public class ProductExpoundFragment extends MvpBaseFragment<ProductExpoundView, ProductExpPresenterImp> implements ProductExpoundView {

    @BindView(R.id.ll_product_exp)
    LinearLayout llProductExp;

    /**
     * The position travels as the "index" argument, as HotInformFragment's does.
     */
    public static ProductExpoundFragment newInstance(int index) {
        ProductExpoundFragment fragment = new ProductExpoundFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ProductExpPresenterImp getPresenter() {
        // Called once by the base onCreateView; the listener is set before the presenter is
        // returned, so it is already in place for the first load started by fillUi().
        ProductExpPresenterImp presenter = new ProductExpPresenterImp();
        presenter.setOnLoadStatusListener(new ProductExpPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(int status) {
                // The delay keeps the loading dialog up 800 ms past the answer; loadMiss does
                // nothing if the fragment has lost its activity by then.
                new Handler().postDelayed(loadMiss, 800);
            }

            @Override
            public void onError(int status) {
                // Same delayed dismissal as on success, so the dialog closes whichever way the
                // load ends.
                new Handler().postDelayed(loadMiss, 800);
            }
        });
        return presenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_product_expound;
    }

    @Override
    public void findView() {

    }

    @Override
    public void fillUi() {
        // Runs from onViewCreated, so by now the presenter is attached and llProductExp is bound.
        getCurrentPresenter().getProductExp(getActivity());
    }

    @Override
    public void getNetState(int netState) {

    }

    @Override
    public void onGetProductExpSuccess(ProductExp productExp) {
        TLog.e("onGetProductExpSuccess=" + GsonUtils.GsonString(productExp));
        // A null answer or list leaves the sections already shown untouched.
        if (productExp == null || productExp.getList() == null) return;
        // Clearing first makes a repeated load replace the sections instead of appending to them.
        llProductExp.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (ProductExp.ListDTO section : productExp.getList()) {
            // The parent supplies layout params but attachToRoot is false, so the item is filled
            // first and added explicitly below.
            View item = inflater.inflate(R.layout.item_product_exp, llProductExp, false);
            ((TextView) item.findViewById(R.id.tv_product_exp_title)).setText(section.getTitle());
            ((TextView) item.findViewById(R.id.tv_product_exp_content)).setText(section.getContent());
            // Phoenix, the Fresco helper, loads the section's image URL into the drawee view.
            Phoenix.with((SimpleDraweeView) item.findViewById(R.id.svd_product_exp)).load(section.getImage());
            llProductExp.addView(item);
        }
    }

    @Override
    public void onGetProductExpFailed(String msg) {
        // Only logged; the page keeps whatever sections it showed before.
        TLog.e("onGetProductExpFailed=" + msg);
    }
}
