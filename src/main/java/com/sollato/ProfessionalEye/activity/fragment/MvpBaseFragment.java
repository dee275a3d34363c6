/*
 * Gives the app's MVP fragments one lifecycle: onCreateView inflates the subclass layout, creates
 * the presenter once through getPresenter() and attaches the fragment to it, then binds
 * ButterKnife fields. onViewCreated registers with the default EventBus when needed and calls
 * findView(), fillUi() and getNetState() in that order, so each hook sees bound views and the
 * presenter. View teardown releases EventBus and the bindings, while the presenter survives view
 * recreation until onDestroy.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.BasePresenter;
import com.sollato.ProfessionalEye.util.NetUtils;
import com.sollato.ProfessionalEye.view.IView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the tab pages, as MvpBaseActivity: layout, bind, findView(), fillUi(), getNetState().
 */
public abstract class MvpBaseFragment<V extends IView, P extends BasePresenter<V>> extends Fragment {
    /**
     * Created on the first onCreateView only, so a recreated view reuses it; stays null when
     * getPresenter() returns null.
     */
    private P mPresenter;
    private Unbinder unbinder;
    /** Dismisses the loading dialog; posted when a request ends. */
    protected Runnable loadMiss = new Runnable() {
        @Override
        public void run() {
            // A detached fragment has no activity and fails this test, so a late post does
            // nothing.
            if (getActivity() instanceof AppCompatActivity) {
                QMUITipDialogHelp.getInstance((AppCompatActivity) getActivity()).dismissDialog();
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        if (mPresenter == null) {
            mPresenter = getPresenter();
            // Unchecked cast: a subclass that returns a presenter must itself implement V.
            if (mPresenter != null) mPresenter.attachView((V) this);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus.register throws for a class without @Subscribe methods, hence the scan;
        // isRegistered keeps a repeated onViewCreated from registering twice.
        if (subscribes(getClass()) && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        findView();
        fillUi();
        getNetState(NetUtils.getNetWorkState(requireContext()));
    }

    private static boolean subscribes(Class<?> type) {
        // Stops below MvpBaseFragment, so subscriber methods declared in any intermediate base
        // class count too.
        for (Class<?> c = type; c != null && c != MvpBaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Each onCreateView makes a fresh Unbinder, so this releases exactly the bindings of the
        // view being destroyed.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detachView();
    }

    /** The presenter of this page; none by default. */
    protected P getPresenter() {
        return null;
    }

    public P getCurrentPresenter() {
        return mPresenter;
    }

    protected abstract int getContentViewLayoutID();

    public abstract void findView();

    public abstract void fillUi();

    public abstract void getNetState(int netState);
}
