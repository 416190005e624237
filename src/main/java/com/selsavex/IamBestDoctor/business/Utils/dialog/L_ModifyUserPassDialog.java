/*
 * Collects the old password, a new password and its repeat in a title-less Dialog. It passes old
 * and new to the listener only after all three are filled and the two new entries match. initView
 * inflates R.layout.l_dialog_modifyuserpass and wires cancel and submit, and ShowDialog displays
 * the dialog and then installs the layout. A mismatch shows a toast and leaves the dialog open.
 */
package com.selsavex.IamBestDoctor.business.Utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.IamBestDoctor.R;

public class L_ModifyUserPassDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    /**
     * Only the cancel and submit views get click handlers; these three fields are only read when a
     * button is tapped.
     */
    private EditText etModifyOldPass,etModifyNewPass,etModifuNewPassRepeat;
    private TextView tvDialodCancel,tvDialodSubmit;
    private LinearLayout linearLayout;
    private L_ModifyUserPassDialog.OnClickListener listener;
    public L_ModifyUserPassDialog(Context context, L_ModifyUserPassDialog.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView(){
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.l_dialog_modifyuserpass, null);
        dialog = new Dialog(context);
        tvDialodCancel = (TextView) linearLayout.findViewById(R.id.tv_modify_cancel);
        tvDialodSubmit = (TextView) linearLayout.findViewById(R.id.tv_modify_submit);
        etModifyNewPass = (EditText) linearLayout.findViewById(R.id.et_modify_newpass);
        etModifyOldPass = (EditText) linearLayout.findViewById(R.id.et_modify_oldpass);
        etModifuNewPassRepeat = (EditText) linearLayout.findViewById(R.id.et_modify_newpassrepeat);
        tvDialodCancel.setOnClickListener(this);
        tvDialodSubmit.setOnClickListener(this);
        // Called before any content is set, as the no-title feature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public void ShowDialog(){
        dialog.show();
        dialog.getWindow().setContentView(linearLayout);
    }

    @Override
    public void onClick(View v) {
        String OldPassStr = etModifyOldPass.getText().toString().trim();
        String NewPassStr = etModifyNewPass.getText().toString().trim();
        // All three values are trimmed, so surrounding spaces never count, and " abc" and "abc "
        // compare equal below.
        String NewPassRepeatStr = etModifuNewPassRepeat.getText().toString().trim();
        switch (v.getId()){
            case R.id.tv_modify_cancel:
                if (listener!=null){
                    listener.OnCancel();
                }
                dialog.dismiss();
                break;
            case R.id.tv_modify_submit:
                // Checks run in field order and stop at the first empty field, showing its hint
                // without checking the rest.
                if (TextUtils.isEmpty(OldPassStr)){
                    etModifyOldPass.setHint("请输入原密码");
                }else if (TextUtils.isEmpty(NewPassStr)){
                    etModifyNewPass.setHint("请输入新密码");
                }else if (TextUtils.isEmpty(NewPassRepeatStr)){
                    etModifuNewPassRepeat.setHint("请重复新密码");
                }else if (NewPassStr.equals(NewPassRepeatStr)){
                    if (listener!=null){
                        listener.OnSubmit(OldPassStr,NewPassStr);
                    }
                    dialog.dismiss();
                }else {
                    // The dialog stays open so the user can correct the entries.
                    Toast.makeText(context,"两次密码不一致，请核对后再试",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public interface OnClickListener{
        void OnCancel();
        void OnSubmit(String OldPass,String NewPass);
    }
}
