/*
 * Collects a new phone number and a verification code in a title-less Dialog, and hands both to
 * the listener once neither is blank. initView inflates R.layout.l_dialog_modifyusermobile,
 * creates the inner Dialog and wires the views through assignViews. ShowDialog displays the dialog
 * and then installs the layout. onClick reads both fields on every tap, then either cancels or
 * validates and submits.
 */
package com.selsavex.IamBestDoctor.business.Utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;

public class L_ModifyUserMobileDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private EditText etModifyMobile,etModifyCode;
    private Button btModifyGetcode;
    private TextView tvModifyCancel,tvModifySubmit;
    private LinearLayout linearLayout;
    private L_ModifyUserMobileDialog.OnClickListener listener;
    public L_ModifyUserMobileDialog(Context context,L_ModifyUserMobileDialog.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }
    private void initView(){
        linearLayout = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.l_dialog_modifyusermobile, null);
        dialog = new Dialog(context);
        assignViews();
        // The no-title feature has to be requested before any content is set. Content is set only
        // in ShowDialog, so this call comes early enough.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    private void assignViews(){
        etModifyMobile = (EditText) linearLayout.findViewById(R.id.et_modify_mobile);
        btModifyGetcode = (Button) linearLayout.findViewById(R.id.bt_modify_getcode);
        btModifyGetcode.setOnClickListener(this);
        etModifyCode = (EditText) linearLayout.findViewById(R.id.et_modify_code);
        tvModifyCancel = (TextView) linearLayout.findViewById(R.id.tv_modify_cancel);
        tvModifyCancel.setOnClickListener(this);
        tvModifySubmit = (TextView) linearLayout.findViewById(R.id.tv_modify_submit);
        tvModifySubmit.setOnClickListener(this);
    }
    public void ShowDialog(){
        dialog.show();
        dialog.getWindow().setContentView(linearLayout);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty; for example "  " becomes "" and
        // fails the check below.
        String MobileStr = etModifyMobile.getText().toString().trim();
        String CodeStr = etModifyCode.getText().toString().trim();
        switch (v.getId()){
            case R.id.tv_modify_cancel:
                if (listener!=null){
                    listener.OnCancel();
                }
                dialog.dismiss();
                break;
            case R.id.tv_modify_submit:
                // The first blank field wins: if the mobile is empty, the code field is not
                // checked. The hint on that field serves as the prompt while the dialog stays
                // open.
                if (TextUtils.isEmpty(MobileStr)){
                    etModifyMobile.setHint("请输入手机号码");
                }else if (TextUtils.isEmpty(CodeStr)){
                    etModifyCode.setHint("请输入验证码");
                }
                else {
                    if (listener!=null){
                        listener.OnSubmit(MobileStr,CodeStr);
                    }
                        // Reached only when both fields are non-blank; the dialog closes whether
                        // or not a listener is set.
                        dialog.dismiss();
                }
                break;
        }
    }
    public interface OnClickListener{
        void OnCancel();
        void OnSubmit(String mobile,String code);
    }
}
