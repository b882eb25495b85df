/*
 * Complaint form for one game evaluation. newIntent packs the evaluation id, avatar URL, name and
 * content into extras. onCreate reads them back, using "" as the default, and shows the author and
 * text above the form. Three reason rows act as a single choice that can be cleared. The chosen
 * text is held in reason and sent, together with the trimmed comment, when the commit button is
 * tapped.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.v1.Chess.R;
import com.sylevo.cp365.caibodata.GameAppraisalComplaintsData;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.util.ImageLoadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 游戏评价投诉
 */
public class GameComplaintsActivity extends BaseActivity
{
    /**
     * Bundle keys shared by newIntent and onCreate.
     */
    public static String EXTRA_EVALUATION_ID = "evaluationId";
    public static String EXTRA_HEAD_URL      = "headUrl";
    public static String EXTRA_NAME          = "name";
    public static String EXTRA_CONTENT          = "content";

    @BindView(R.id.cb_reason1)
    CheckBox cbReason1;
    @BindView(R.id.cb_reason2)
    CheckBox cbReason2;
    @BindView(R.id.cb_reason3)
    CheckBox cbReason3;
    @BindView(R.id.et_content)
    EditText etContent;


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Holds the exact text of the chosen reason, which is sent to the server unchanged; "" means
     * no reason is chosen.
     */
    private String reason = "";
    private String evaluationId;
    private String headUrl;
    private String userName;
    private String content;

    public static Intent newIntent(Context context, String evaluationId, String headUrl, String name, String content)
    {
        Intent       intent = new Intent(context, GameComplaintsActivity.class);
        Bundle       bundle = new Bundle();
        bundle.putString(EXTRA_EVALUATION_ID, evaluationId);
        bundle.putString(EXTRA_NAME, name);
        bundle.putString(EXTRA_HEAD_URL, headUrl);
        bundle.putString(EXTRA_CONTENT, content);
        intent.putExtras(bundle);
        return intent;
    }

    private void initViews()
    {
        // Each header view is only filled when its value is non-empty; otherwise the layout's
        // default is kept.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoadUtil.loadHeadImage(this, headUrl, ivHead, R.drawable.ic_head_default, -1);
        }
        if (!TextUtils.isEmpty(userName)){
            tvName.setText(userName);
        }
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        // When the field gains focus, it requests focus and asks for the soft keyboard implicitly.
        // When it loses focus, the keyboard is hidden from whichever view holds focus now, and the
        // field's focus is cleared.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean flag)
            {
                if (flag) {
                    if ( etContent.requestFocus()) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
                    }
                } else {
                    View focusedView = getCurrentFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can return null when no view has focus, and then there is no
                    // window token to hide the keyboard with.
                    if (focusedView != null) {
                        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }
                    etContent.clearFocus();
                }
            }
        });
    }

    private void submitComplaint(){
        // A reason is required, and the user is told so. The free-text comment is not checked, so
        // it may be empty.
        if (TextUtils.isEmpty(reason)){
            showToast("请选择投诉理由");
            return;
        }

        // With no evaluation id, the method returns silently without sending anything.
        if (TextUtils.isEmpty(evaluationId)){
            return;
        }
        showLoading();
        appClient.complainGameAppraisal(getLoginUserId(), evaluationId, reason, etContent.getText().toString().trim()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GameAppraisalComplaintsData>() {
            @Override
            public void accept(GameAppraisalComplaintsData data) {
                dismissLoading();
                // On success the screen closes. Any other code shows a failure toast and keeps the
                // form open so it can be sent again.
                if (data != null && data.getCode().equals("0000")){
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败，请稍后重新提交~");
                }
            }
        }, new ErrorResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_complaints);
        setTitle("投诉");
        Bundle bundle = getIntent().getExtras();
        // getString with a default also returns "" when the stored value is null, so the fields
        // below hold "" rather than null.
        evaluationId = bundle.getString(EXTRA_EVALUATION_ID, "");
        headUrl = bundle.getString(EXTRA_HEAD_URL, "");
        userName = bundle.getString(EXTRA_NAME, "");
        content = bundle.getString(EXTRA_CONTENT, "");
        initViews();
    }

    @OnClick({R.id.rl_reason1, R.id.cb_reason1, R.id.rl_reason2, R.id.cb_reason2, R.id.rl_reason3, R.id.cb_reason3
            ,R.id.tv_commit})
    public void onViewClicked(View view)
    {
        // A row and its checkbox share one case. For example, with reason 1 selected, tapping
        // reason 2 marks 2 selected, resets 1 and 3, and sets reason to text 2. Tapping reason 2
        // again clears it back to "".
        switch (view.getId()) {
            case R.id.cb_reason1:
            case R.id.rl_reason1:
                // The row and its checkbox share one branch. Tapping the chosen reason clears it;
                // any other becomes the selected reason.
                if (reason.equals("辱骂、歧视、挑衅等不友善内容")){
                    //单独设置按钮的样式
                    cbReason1.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                    reason = "";
                    break;
                }
                // All three backgrounds are set on every selection so that only one row ever shows
                // as selected.
                cbReason1.setBackgroundResource(R.drawable.ic_game_complaints_sel);
                cbReason2.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                cbReason3.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                reason = "辱骂、歧视、挑衅等不友善内容";
                break;
            case R.id.cb_reason2:
            case R.id.rl_reason2:
                if (reason.equals("广告或者垃圾信息")){
                    //单独设置按钮的样式
                    cbReason2.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                    reason = "";
                    break;
                }
                cbReason2.setBackgroundResource(R.drawable.ic_game_complaints_sel);
                cbReason1.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                cbReason3.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                reason = "广告或者垃圾信息";
                break;
            case R.id.cb_reason3:
            case R.id.rl_reason3:
                if (reason.equals("暴力、色情、政治等违法内容")){
                    //单独设置按钮的样式
                    cbReason3.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                    reason = "";
                    break;
                }
                cbReason3.setBackgroundResource(R.drawable.ic_game_complaints_sel);
                cbReason2.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                cbReason1.setBackgroundResource(R.drawable.ic_game_complaints_nor);
                reason = "暴力、色情、政治等违法内容";
                break;
            case R.id.tv_commit:
                //提交
                submitComplaint();
                break;
        }
    }


}
