/*
 * Wraps a two-button cancel/submit layout (R.layout.l_dialog_bankcard) in an AlertDialog and
 * reports taps to a listener the caller supplies. Each constructor inflates the layout and wires
 * both buttons in initView. showDialog displays the inner AlertDialog and swaps in the inflated
 * layout, and DissDialog closes it. No method here shows the Dialog superclass instance itself.
 */
package com.selsavex.IamBestDoctor.business.Utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.IamBestDoctor.R;

public class L_Dialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    /**
     * Set only by the two-argument constructor; the other constructors leave it null, so cancel
     * then just dismisses and submit does nothing.
     */
    private OnClickListener listener;
    private LinearLayout layout;
    private TextView tvDialogCancel,tvDialogSubmit;

    public L_Dialog(Context context, OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    public L_Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    protected L_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    private void initView(){
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.l_dialog_bankcard,null);
        dialog = new AlertDialog.Builder(context).create();
        tvDialogCancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
        tvDialogCancel.setOnClickListener(this);
        tvDialogSubmit = (TextView) layout.findViewById(R.id.tv_dialog_submit);
        tvDialogSubmit.setOnClickListener(this);
    }

    public void showDialog(){
        dialog.show();
        // Content is set after show() because the AlertDialog builds its own content when first
        // shown, and that would replace a layout set earlier.
        dialog.getWindow().setContentView(layout);
    }

    public void DissDialog(){
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_cancel:
                if (listener!=null){
                    listener.onCancel();
                }
                DissDialog();
                break;
            case R.id.tv_dialog_submit:
                if (listener!=null){
                    listener.onSubmit();
                }
                // Submit leaves the dialog open, so the caller closes it through DissDialog.
                break;
        }
    }
    public interface OnClickListener{
        void onCancel();
        void onSubmit();
    }
}
