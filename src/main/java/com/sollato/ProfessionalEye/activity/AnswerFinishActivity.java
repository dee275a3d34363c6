/*
 * Shows four percentages passed in the starting intent, each written through the same format
 * string into its own text view.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;

/**
 * The sight check's result: the right-answer rate (percent) of each of its four pages, as
 * SightCheckActivity hands them over in "rate", "rate1", "rate2" and "rate3".
 */
public class AnswerFinishActivity extends MvpBaseActivity {
    TextView rateTv;
    TextView rate1Tv;
    TextView rate2Tv;
    TextView rate3Tv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_finish;
    }

    /**
     * The views are looked up here because the base class calls findView before fillUi, which
     * writes into them.
     */
    @Override
    public void findView() {
        rateTv = findViewById(R.id.rateTv);
        rate1Tv = findViewById(R.id.rate1Tv);
        rate2Tv = findViewById(R.id.rate2Tv);
        rate3Tv = findViewById(R.id.rate3Tv);
    }

    @Override
    public void fillUi() {
        // A missing extra reads as 0, so opening the screen without the rates formats 0 for that
        // page instead of failing.
        Intent intent = getIntent();
        rateTv.setText(getString(R.string.answer_finish_rate_value, intent.getIntExtra("rate", 0)));
        rate1Tv.setText(getString(R.string.answer_finish_rate_value, intent.getIntExtra("rate1", 0)));
        rate2Tv.setText(getString(R.string.answer_finish_rate_value, intent.getIntExtra("rate2", 0)));
        rate3Tv.setText(getString(R.string.answer_finish_rate_value, intent.getIntExtra("rate3", 0)));
    }

    /**
     * The result page needs no network, so the state is ignored.
     */
    @Override
    public void getNetState(int netState) {
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
