/*
 * Lets the user add a bank card: a card type is picked on L_ChooseCardType, then the card number,
 * holder name and phone are entered and sent with HttpUtil.AddBankCard. The static AddBankCard
 * launcher starts this screen for a result and stores the caller's request code in PREID. Tapping
 * rl_addcard_add opens the chooser with GETBANKID, and onActivityResult stores the returned bankId
 * in bank_id and shows that bank's icon and name. Submitting checks the fields in a fixed order;
 * when the server answers with status "200", it returns a result carrying needFresh=true and
 * closes the screen.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.BankCardUtils;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.base.app.view.BaseActivity;
import com.mivatro.IamBestDoctor.R;

/**
 * 添加银行卡界面
 */
public class L_AddBankCard extends com.lib.base.app.view.BaseActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    /**
     * Request code for the card-type chooser; onActivityResult matches on it to read the chosen
     * bank.
     */
    private static final int GETBANKID = 1;
    private RelativeLayout rlAddcardAdd;
    private ImageView ivAddcardIcon;
    private TextView tvAddcardName;
    private EditText etAddcardCardnum;
    private EditText etAddcardCardpersonname;
    private EditText etAddcardCardphone;
    private Button btAddcardSubmit;
    /**
     * Stays null until a bank is chosen, and doAddCard refuses to submit while it is null.
     */
    private String bank_id = null;
    /**
     * The intent that the static launcher starts this activity with. onDestroy clears it, so the
     * result is sent on getIntent(), the same intent, with "needFresh" added to it.
     */
    private static Intent AddBankCardIntent;
    /**
     * Passed to setResult as the result code when a card is added. It keeps 2 until AddBankCard is
     * first called, then holds the last request code passed to it.
     */
    private static int PREID = 2;

    private void assignViews() {
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("添加银行卡");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);


        rlAddcardAdd = (RelativeLayout) findViewById(R.id.rl_addcard_add);
        rlAddcardAdd.setOnClickListener(this);
        ivAddcardIcon = (ImageView) findViewById(R.id.iv_addcard_icon);
        tvAddcardName = (TextView) findViewById(R.id.tv_addcard_name);
        etAddcardCardnum = (EditText) findViewById(R.id.et_addcard_cardnum);
        etAddcardCardpersonname = (EditText) findViewById(R.id.et_addcard_cardpersonname);
        etAddcardCardphone = (EditText) findViewById(R.id.et_addcard_cardphone);
        btAddcardSubmit = (Button) findViewById(R.id.bt_addcard_submit);
        btAddcardSubmit.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_addbandcard);
        assignViews();
    }

    /**
     * The same number the caller passes as its request code is later passed to setResult as the
     * result code.
     */
    public static void AddBankCard(Activity context, int requesCode) {
        AddBankCardIntent = new Intent(context, L_AddBankCard.class);
        context.startActivityForResult(AddBankCardIntent, requesCode);
        PREID = requesCode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_addcard_add:

                // The chooser's reply arrives in onActivityResult under GETBANKID.
                L_ChooseCardType.ChooseCardType(L_AddBankCard.this, GETBANKID);
                break;
            case R.id.bt_addcard_submit:
                doAddCard();
                break;

        }
    }

    private void doAddCard() {
        LoadingDialog.showDialog(L_AddBankCard.this);
        // Each input is trimmed and has every space removed, so "6222 0200 1234" becomes
        // "622202001234"; a field holding only spaces ends up empty and fails the checks below.
        final String CardNum = etAddcardCardnum.getText().toString().trim().replace(" ", "");
        final String PersonName = etAddcardCardpersonname.getText().toString().trim().replace(" ", "");
        final String CardPhone = etAddcardCardphone.getText().toString().trim().replace(" ", "");
        // The checks run in this order and only the first failure is shown. Each failure branch
        // closes the dialog opened above, because no request is made.
        if (bank_id == null) {
            Toast.makeText(L_AddBankCard.this, "请选择银行卡类型", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (TextUtils.isEmpty(CardNum)) {
            Toast.makeText(L_AddBankCard.this, "请输入卡号", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (TextUtils.isEmpty(PersonName)) {
            Toast.makeText(L_AddBankCard.this, "请输入持卡人信息", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (TextUtils.isEmpty(CardPhone)) {
            Toast.makeText(L_AddBankCard.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else {
            HttpUtil.AddBankCard(CardNum, bank_id, PersonName, CardPhone, new HttpResponseListener<L_BaseBean>() {
                @Override
                public void onSuccess(L_BaseBean l_baseBean) {
                    // Any other status leaves the screen open with no message.
                    if (l_baseBean.getStatus().equals("200")) {
                        // The extra goes onto the launching intent itself, so the caller can read
                        // the boolean needFresh from the returned data.
                        getIntent().putExtra("needFresh", true);
                        setResult(PREID, getIntent());
                        finish();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(L_AddBankCard.this, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onFinished() {
                    // The dialog is closed here rather than in onSuccess or onFailure, so both of
                    // those outcomes share this one cancel.
                    LoadingDialog.cancelDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the chooser without a choice gives null data, so bank_id and the shown
        // bank stay as they were.
        if (data != null)
            switch (requestCode) {
                case GETBANKID:
                    bank_id = data.getStringExtra("bankId");
                    // bank_id must be an integer string, since Integer.valueOf throws
                    // NumberFormatException for anything else, null included.
                    ivAddcardIcon.setImageResource(BankCardUtils.showIcon(false, Integer.valueOf(bank_id)));
                    tvAddcardName.setText(data.getStringExtra("bankName"));
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AddBankCardIntent = null;
    }
}
