package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.BasePresenter;
import com.sollato.ProfessionalEye.util.NetUtils;
import com.sollato.ProfessionalEye.view.IView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the screens: lays out getContentViewLayoutID(), binds the views, then findView(),
 * fillUi() and getNetState() with the current network state (-1 offline). Attaches the presenter
 * from getPresenter() to the screen, registers on EventBus when the screen subscribes, and keeps
 * the screen in AppLct's activity stack.
 */
public abstract class MvpBaseActivity<V extends IView, P extends BasePresenter<V>> extends AppCompatActivity {
    /** How a screen slides in and out; every screen leaves the transition off. */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    protected Context mContext;
    private P mPresenter;
    private Unbinder unbinder;
    /** Dismisses the loading dialog; posted by the screens when a request ends. */
    protected Runnable loadMiss = new Runnable() {
        @Override
        public void run() {
            QMUITipDialogHelp.getInstance(MvpBaseActivity.this).dismissDialog();
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppLct.appLct.addActivity(this);
        mPresenter = getPresenter();
        if (mPresenter != null) mPresenter.attachView((V) this);
        setContentView(getContentViewLayoutID());
        unbinder = ButterKnife.bind(this);
        findView();
        // After findView: a sticky event is delivered at once, to views and adapters in place.
        if (subscribes(getClass())) EventBus.getDefault().register(this);
        fillUi();
        getNetState(NetUtils.getNetWorkState(this));
    }

    private static boolean subscribes(Class<?> type) {
        for (Class<?> c = type; c != null && c != MvpBaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
        }
        AppLct.appLct.removeActivity(this);
    }

    /** The presenter of this screen; none by default. */
    protected P getPresenter() {
        return null;
    }

    public P getCurrentPresenter() {
        return mPresenter;
    }

    /** Releases what the screen holds; called by screens that own heavy views. */
    public void destroy() {
    }

    protected abstract int getContentViewLayoutID();

    public abstract void findView();

    public abstract void fillUi();

    public abstract void getNetState(int netState);

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract boolean toggleOverridePendingTransition();
}
