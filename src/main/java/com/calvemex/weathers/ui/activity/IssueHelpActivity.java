/*
 * Collects user feedback. A counter tracks the suggestion text up to 150 characters. The commit
 * button sends the suggestion and the optional contact through RequestManager, then empties both
 * fields. ButterKnife binds the fields in onCreate, and the layout comes from getContentId.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.activity.BaseActivity;
import com.calvemex.weathers.https.RequestManager;

public class IssueHelpActivity extends BaseActivity {

    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts UTF-16 chars, so each Chinese character counts as 1. Past 150 the counter
                // keeps its last value and a toast appears, but the text is not cut; pasting 200
                // chars onto 10 leaves "10/150".
                int length = s.toString().length();
                if (length <= 150) {
                    mTvCount.setText(length + "/150");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                String suggestion = mEtInputSuggestion.getText().toString();
                // An empty suggestion only shows a toast and sends nothing; an empty contact is
                // still allowed.
                if (TextUtils.isEmpty(suggestion)) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    // 提交成功 is shown when the backend has answered.
                    RequestManager.getInstance().requestFeedBack(this,suggestion,mEtInputContact.getText().toString(),this);
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
        }
    }

    @Override
    protected int getContentId() {
        // Layout id handed to BaseActivity.
        return R.layout.activity_issue_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the bound fields stay null until this line runs.
        ButterKnife.bind(this);
    }
}
