/*
 * Offers a choice between taking a photo and picking an image from the gallery, in an AlertDialog
 * built from R.layout.l_dialog_fileupload. initView inflates the layout and registers this class
 * as the click handler for both rows. showDialog displays the dialog and installs the layout.
 * Either tap calls the listener's matching method and then dismisses the dialog.
 */
package com.selsavex.IamBestDoctor.business.Utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivatro.IamBestDoctor.R;

/**
 * 图片选择
 */

public class L_FileUploadDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private LinearLayout layout;
    private LinearLayout llFromCra;
    private LinearLayout llFromPic;
    private L_FileUploadDialog.OnClickListener listener;
    public L_FileUploadDialog(Context context, OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }
    private void initView(){
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.l_dialog_fileupload,null);
        dialog = new AlertDialog.Builder(context).create();

        llFromCra = (LinearLayout) layout.findViewById(R.id.ll_upload_formcrame);
        llFromCra.setOnClickListener(this);
        llFromPic = (LinearLayout) layout.findViewById(R.id.ll_upload_pic);
        llFromPic.setOnClickListener(this);
    }
    public void showDialog(){
        dialog.show();
        // Set after show() so the layout replaces the content that the AlertDialog creates when it
        // is first displayed.
        dialog.getWindow().setContentView(layout);
    }
    public void DissDialog(){
        dialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_upload_formcrame:
                if (listener!=null){
                    listener.onCamera();
                }
                // Dismissal runs even when the listener is null, so either tap closes the dialog.
                DissDialog();
                break;
            case R.id.ll_upload_pic:
                if (listener!=null){
                    listener.onGallery();
                }
                DissDialog();
                break;
        }
    }
    public interface OnClickListener {
        void onCamera();
        void onGallery();
    }
}
