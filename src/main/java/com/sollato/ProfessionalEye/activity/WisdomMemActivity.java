/*
 * Full-screen viewer for one large bundled image. findView loads the mipmap into the
 * LargePhotoView and sets its minimum scale type, and a click on the back view finishes the
 * activity. The other base-activity hooks are either empty or return a fixed value.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.facebook.fresco.helper.photoview.LargePhotoView;
import com.sollato.ProfessionalEye.R;

public class WisdomMemActivity extends MvpBaseActivity{
    @BindView(R.id.lpv_wisdom_mem)
    LargePhotoView lpvWisdom;
    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void findView() {
        lpvWisdom.setImage(ImageSource.resource(R.mipmap.wisdom_film));
        lpvWisdom.setMinimumScaleType(LargePhotoView.SCALE_TYPE_START);

    }

    @Override
    public void fillUi() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wisdom_mem;
    }

    @OnClick({R.id.ic_back})
    public void onClick(View view) {
        // Only ic_back is wired to this handler by the binding class, so the default branch is not
        // reached from there.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getNetState(int netState) {

    }


}
