/*
 * Shows a two-option sex picker in an AlertDialog built from R.layout.l_dialog_sexchoose, and
 * marks the current choice with a check image. The constructor stores isMan before initView runs,
 * so initView can set the two indicator images from it. showDialog displays the dialog and then
 * installs the layout. Tapping either row notifies the listener and closes the dialog.
 */
package com.selsavex.IamBestDoctor.business.Utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivatro.IamBestDoctor.R;

public class L_SexChooseDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private LinearLayout layout;
    private RelativeLayout rlSexMan,rlSexWoman;
    private ImageView ivSexMan,ivSexWoman;
    private L_SexChooseDialog.OnClickListener listener;
    /**
     * The constructor argument always replaces this default before initView reads it.
     */
    private boolean isMan = true;
    public L_SexChooseDialog(Context context, boolean isMan, OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.isMan = isMan;
        initView();
    }
    private void initView(){
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.l_dialog_sexchoose,null);
        dialog = new AlertDialog.Builder(context).create();
        rlSexMan = (RelativeLayout) layout.findViewById(R.id.rl_sexchoose_man);
        rlSexMan.setOnClickListener(this);
        ivSexMan = (ImageView) layout.findViewById(R.id.iv_sexchoose_man);
        rlSexWoman = (RelativeLayout) layout.findViewById(R.id.rl_sexchoose_woman);
        rlSexWoman.setOnClickListener(this);
        ivSexWoman = (ImageView) layout.findViewById(R.id.iv_sexchoose_woman);
        // Exactly one of the two images gets l_sex_yes; when isMan is false, the woman row is
        // marked.
        if (isMan){
            ivSexMan.setImageResource(R.mipmap.l_sex_yes);
            ivSexWoman.setImageResource(R.mipmap.l_sex_no);
        }else {
            ivSexMan.setImageResource(R.mipmap.l_sex_no);
            ivSexWoman.setImageResource(R.mipmap.l_sex_yes);
        }
    }
    public void showDialog(){
        dialog.show();
        // The layout must be set after show(), because it replaces the content the AlertDialog
        // creates on show.
        dialog.getWindow().setContentView(layout);
    }
    public void DissDialog(){
        dialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_sexchoose_man:
                if (listener!=null){
                    listener.onChooseMan();
                    // The images change only when a listener is present, and the dialog is
                    // dismissed right after either way. The new marking is seen only if this same
                    // instance is shown again.
                    ivSexMan.setImageResource(R.mipmap.l_sex_yes);
                    ivSexWoman.setImageResource(R.mipmap.l_sex_no);
                }
                DissDialog();
                break;
            case R.id.rl_sexchoose_woman:
                if (listener!=null){
                    listener.onChooseWoman();
                    ivSexMan.setImageResource(R.mipmap.l_sex_no);
                    ivSexWoman.setImageResource(R.mipmap.l_sex_yes);
                }
                DissDialog();
                break;
        }
    }
    public interface OnClickListener{
        void onChooseMan();
        void onChooseWoman();
    }
}
