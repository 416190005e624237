/*
 * A feedback form: the user types an opinion and a phone or QQ contact, and the submit button
 * sends both through HttpUtil.reportOpinions. Both fields are checked locally first, and an empty
 * one shows a toast instead of sending a request. A "200" reply thanks the user and clears both
 * fields; any other status shows the server's message. The loading dialog opens before the checks,
 * so each early exit closes it itself, while the request path closes it in onFinished.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.module.bean.L_OpinionsBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.base.app.view.BaseActivity;
import com.mivatro.IamBestDoctor.R;

/**
 * This screen extends the BaseActivity from com.lib.base, not the app's own BaseActivity that the
 * other screens here use.
 */
public class L_Opinions extends BaseActivity implements View.OnClickListener {

    private EditText etOpiniomsText;
    private EditText etOpiniomsQQ;
    private Button btOpiniomsSubmit;
    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;

    private void assignViews() {

        etOpiniomsText = (EditText) findViewById(R.id.et_opinioms_text);
        etOpiniomsQQ = (EditText) findViewById(R.id.et_opinioms_QQ);
        btOpiniomsSubmit = (Button) findViewById(R.id.bt_opinioms_submit);
        // Submit and back share one listener, and onClick tells them apart by view id.
        btOpiniomsSubmit.setOnClickListener(this);

        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("意见建议");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is loaded on entry; this screen only sends data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_opinions);
        assignViews();
    }

    /**
     * Opens the form with no extras; L_Settings reaches it this way.
     */
    public static void ToOpinions(Context context) {
        Intent OpinionsIntent = new Intent(context, L_Opinions.class);
        context.startActivity(OpinionsIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_opinioms_submit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // The dialog is shown before validation, so every failed check below must cancel it itself
        // or it stays on screen.
        LoadingDialog.showDialog(this);
        // trim plus replace removes every space, inner ones included, so "a b c" is sent as "abc",
        // and text made only of spaces counts as empty.
        final String opinions = etOpiniomsText.getText().toString().trim().replace(" ","");
        String number = etOpiniomsQQ.getText().toString().trim().replace(" ","");

        // The opinion is checked before the contact, so when both are empty only the opinion toast
        // appears.
        if(TextUtils.isEmpty(opinions)) {
            Toast.makeText(this, "请输入意见或建议", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else {
            if(TextUtils.isEmpty(number)) {
                Toast.makeText(this, "请输入手机或者qq", Toast.LENGTH_SHORT).show();
                LoadingDialog.cancelDialog();
            } else {
               HttpUtil.reportOpinions(opinions, number, new HttpResponseListener<L_OpinionsBean>() {
                   @Override
                   public void onSuccess(L_OpinionsBean l_opinionsBean) {
                        // Clearing both fields after success means a second tap fails the empty
                        // check instead of sending the same text again.
                        if(l_opinionsBean.getStatus().equals("200")) {
                            Toast.makeText(L_Opinions.this,"感谢您的建议，反馈成功",Toast.LENGTH_SHORT).show();
                            etOpiniomsQQ.setText("");
                            etOpiniomsText.setText("");
                        } else {
                            // On a non-200 status the typed text is kept, so the user can retry
                            // without retyping.
                            Toast.makeText(L_Opinions.this,l_opinionsBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                   }

                   @Override
                   public void onFailure() {

                   }

                   @Override
                   public void onCancelled() {

                   }

                   @Override
                   public void onFinished() {
                       LoadingDialog.cancelDialog();
                   }
               });
            }
        }
    }
}
