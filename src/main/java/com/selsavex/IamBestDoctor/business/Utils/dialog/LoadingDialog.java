/*
 * Keeps one loading indicator at a time through static state. Each showDialog call first cancels
 * any indicator still showing, then creates a fresh AlertDialog, shows it, and installs the
 * inflated loading layout as its content. The optional tips text is made visible only when it is
 * non-empty, and cancelDialog hides it again. isShowing lets callers check the current indicator
 * without holding a reference.
 */
package com.selsavex.IamBestDoctor.business.Utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;

/**
 * 加载框
 */
public class LoadingDialog {

    /**
     * Shared by all callers and replaced on every showDialog, so only the latest dialog can be
     * cancelled.
     */
    public static Dialog dialog;
    public static LinearLayout layout;
    private static TextView textViewTips;

    public static void showDialog(Context context,String tips) {
        if (dialog != null) {
            // Cancelling first closes an earlier indicator instead of leaving it on screen behind
            // the new one.
            cancelDialog();
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    cancelDialog();
                }
                // Returning false leaves the key unconsumed, so the dialog's default back handling
                // still runs after the cancel.
                return false;
            }
        });
        dialog.show();
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
        textViewTips = (TextView) layout.findViewById(R.id.textview_tips);
        // If tips is null or empty, the view keeps the visibility set in the layout.
        if(!TextUtils.isEmpty(tips)){
            textViewTips.setVisibility(View.VISIBLE);
            textViewTips.setText(tips);
        }
        dialog.getWindow().setContentView(layout);
    }

    public static void showDialog(Context context) {
        if (dialog != null) {
            cancelDialog();
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    cancelDialog();
                }
                return false;
            }
        });
        dialog.show();
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
        dialog.getWindow().setContentView(layout);
    }

    public static void cancelDialog() {
        if (dialog.isShowing()){
            if(textViewTips!=null) textViewTips.setVisibility(View.GONE);
            dialog.cancel();
        }
    }

    public static boolean isShowing(){
        if(dialog==null){
            return false;
        }else{
            return dialog.isShowing();
        }
    }
}
