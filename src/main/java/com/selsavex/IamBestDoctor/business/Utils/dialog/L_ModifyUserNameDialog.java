/*
 * Edits a user name in a title-less Dialog, pre-filled with the name passed to the constructor,
 * and returns the trimmed result to the listener. initView inflates
 * R.layout.l_dialog_modifyusername, wires cancel and submit, and fills the field. ShowDialog shows
 * the dialog and then sets the layout as its content. Submitting a blank name keeps the dialog
 * open.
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

import com.mivatro.IamBestDoctor.R;

public class L_ModifyUserNameDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private EditText etDialogName;
    private TextView tvDialodCancel,tvDialodSubmit;
    private LinearLayout linearLayout;
    private L_ModifyUserNameDialog.OnClickListener listener;
    /**
     * When this is null the field starts empty; only initView reads it.
     */
    private String DefultName;
    public L_ModifyUserNameDialog(Context context, String DefultName, L_ModifyUserNameDialog.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.DefultName = DefultName;
        initView();
    }
    private void initView(){
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.l_dialog_modifyusername, null);
        dialog = new Dialog(context);
        etDialogName = (EditText) linearLayout.findViewById(R.id.et_modify_name);
        tvDialodCancel = (TextView) linearLayout.findViewById(R.id.tv_modify_cancel);
        tvDialodSubmit = (TextView) linearLayout.findViewById(R.id.tv_modify_submit);
        tvDialodCancel.setOnClickListener(this);
        tvDialodSubmit.setOnClickListener(this);
        if (DefultName != null){
            etDialogName.setText(DefultName);
        }
        // Must come before any content is set, and only ShowDialog sets content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public void ShowDialog(){
        dialog.show();
        dialog.getWindow().setContentView(linearLayout);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a name made only of spaces counts as blank, and " ab " is submitted as "ab".
        String NameStr = etDialogName.getText().toString().trim();
        switch (v.getId()){
            case R.id.tv_modify_cancel:
                if (listener!=null){
                    listener.OnCancel();
                }
                dialog.dismiss();
                break;
            case R.id.tv_modify_submit:
                if (TextUtils.isEmpty(NameStr)){
                    // The hint shows only when the field's text is actually empty. With spaces
                    // only, the hint stays hidden, but the dialog still stays open.
                    etDialogName.setHint("请输入您的用户名");
                }else {
                    if (listener!=null){
                        listener.OnSubmit(NameStr);
                    }
                    dialog.dismiss();
                }
                break;
        }
    }

    public interface OnClickListener{
        void OnCancel();
        void OnSubmit(String Name);
    }
}
