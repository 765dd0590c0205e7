/*
 * Sends user feedback. initViews wires the two fields and the submit button, and initData has
 * PresenterFactory hand a presenter back through setPresenter. onClick checks the text and passes
 * it to the presenter, which answers through onFeedbackSent (toast, then close) or showError
 * (toast only, so the user can edit and send again). The presenter is detached in onDestroy.
 */
package com.talbevio.news.view.activity;

import android.view.View;
import android.widget.EditText;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.mvp.FeedbackContract;

/**
 * Feedback screen: the text (required) and an optional contact are sent with SEND_FEEDBACK.
 */
public class AdviceActivity extends BaseActivity implements FeedbackContract.View {

    private EditText etContent;
    private EditText etContact;

    private FeedbackContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.advice));
        etContent = (EditText) findViewById(R.id.et_content);
        etContact = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // onClick and onDestroy use presenter without a null check, so this call must have reached
        // setPresenter before either of them runs.
        PresenterFactory.create(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_submit) {
            String content = etContent.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and nothing is
            // sent. The contact is not checked at all; an empty contact goes out as an empty
            // string.
            if (content.isEmpty()) {
                ToastUtils.show(this, getString(R.string.input_advice));
                return;
            }
            // FeedbackSubmitPresenter sends its first argument as "user_name" and its third as
            // "content", so the contact goes first here.
            presenter.submitFeedback(etContact.getText().toString().trim(), null, content);
        }
    }

    /**
     * Called when the feedback was accepted.
     */
    @Override
    public void onFeedbackSent() {
        ToastUtils.show(this, getString(R.string.advice_success));
        finish();
    }

    @Override
    public void showError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
