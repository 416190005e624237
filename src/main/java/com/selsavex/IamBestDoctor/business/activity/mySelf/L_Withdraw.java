/*
 * Android screen for withdrawing an amount up to a balance handed in by the launching Intent.
 * ToWithDraw nests the balance in a Bundle under the extra "Bundle", and assignViews reads it back
 * and displays it. Tapping the bank row opens L_MyBankCard, and onActivityResult fills in the
 * chosen card and stores its id as the tag of the bank-name view. The submit handler checks the
 * typed amount against the balance, then checks that tag, before calling HttpUtil.withDrawApply
 * behind a loading dialog.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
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
import com.selsavex.IamBestDoctor.module.bean.L_WithDrawBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.base.app.view.BaseActivity;
import com.mivatro.IamBestDoctor.R;

import org.xutils.common.util.LogUtil;

public class L_Withdraw extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rlBack;//返回
    private RelativeLayout rlTitle;
    //    标题
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private LinearLayout llBar;
    /*银行卡资料*/
    private LinearLayout llWithdrawSettingbank;
    private TextView tvWithdrawMoney;/*获得的金额*/
    private ImageView ivWithdrawBankicon;/*银行卡的图标*/
    private TextView tvWithdrawBankname;/*银行卡名*/
    private TextView tvWithdrawNumber;/*银行卡号码*/
    /*提现金额*/
    private EditText etWithdrawMoneynum;/*提现的数字*/
    private Button btWithdrawSubmit;/*提交按钮*/
    /**
     * Upper bound for the withdrawal check, set once in assignViews from the Intent; it holds
     * whole units because it is an int.
     */
    private int myTotalMoney;//我的总金额
    private void assignViews() {

        llBar = (LinearLayout) findViewById(R.id.ll_bar);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        //        标题
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("提现");

        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        /*银行卡的选择信息*/
        llWithdrawSettingbank = (LinearLayout) findViewById(R.id.ll_withdraw_settingbank);
        llWithdrawSettingbank.setOnClickListener(this);
        tvWithdrawMoney = (TextView) findViewById(R.id.tv_withdraw_money);
        ivWithdrawBankicon = (ImageView) findViewById(R.id.iv_withdraw_bankicon);
        tvWithdrawBankname = (TextView) findViewById(R.id.iv_withdraw_bankname);
        tvWithdrawNumber = (TextView) findViewById(R.id.iv_withdraw_number);
        /*提现金额部分*/
        etWithdrawMoneynum = (EditText) findViewById(R.id.et_withdraw_moneynum);
        btWithdrawSubmit = (Button) findViewById(R.id.bt_withdraw_submit);
        btWithdrawSubmit.setOnClickListener(this);
        /*从Intent的Bundle中取出总金额*/
        myTotalMoney = getIntent().getBundleExtra("Bundle").getInt("myTotalMonry");
        LogUtil.e("----------------------this is"+myTotalMoney);
        // The balance is shown as a plain integer, so 500 displays as "500".
        tvWithdrawMoney.setText(myTotalMoney+"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_withdraw);
        // assignViews must run after setContentView, because findViewById only finds views in the
        // inflated layout.
        assignViews();
    }

    /*INTENT*/

    /**
     *
     * @param context 传入本Activity
     * @param myTotalMonry 这里代表我的总资产
     */
    public static void ToWithDraw(Context context,int myTotalMonry){
        Intent WithDrawIntent = new Intent(context,L_Withdraw.class);
        /*Bundle在intent存账户余额*/
        Bundle bundle = new Bundle();
        bundle.putInt("myTotalMonry",myTotalMonry);
        // The balance goes inside a nested Bundle rather than as a direct int extra, so the reader
        // has to go through getBundleExtra.
        WithDrawIntent.putExtra("Bundle",bundle);
        context.startActivity(WithDrawIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_withdraw_settingbank://跳转到选择银行卡
                // A chosen card is picked up in onActivityResult, which only acts on result code
                // 1.
                L_MyBankCard.ToBankCard(this,true,1);
                break;
            case R.id.bt_withdraw_submit://提交数据
                toWithDraw();
                break;
        }
    }

    /**
     * 提现的方法
     * 1.判断是否在0-我的资产范围之内
     * 2.判断有没有绑定银行卡
     */
    private void toWithDraw() {
        /*获取提现输入框里面的数字*/
        String withDrawMoneyStr = etWithdrawMoneynum.getText().toString().trim().replace(" ","");
        /*tvTag,用于存放对应的银行卡*/
        if (!TextUtils.isEmpty(withDrawMoneyStr)) {//判断是否合理
            int withDrawMoneyInt;
            try {
                // Integer.valueOf accepts a sign, so "-5" parses and is then rejected by the range
                // check below. Decimals such as "12.5" and values beyond int range throw and
                // become -1.
                withDrawMoneyInt = Integer.valueOf(withDrawMoneyStr);
            } catch (NumberFormatException e) {
                /*无法解析的输入按无效金额处理*/
                withDrawMoneyInt = -1;
            }
            // Zero and the full balance both pass. With a balance of 500, "0" and "500" are
            // accepted and "501" is rejected.
            if(withDrawMoneyInt >=0 && withDrawMoneyInt <= myTotalMoney){

                // The tag stays null until onActivityResult stores a card id, so a user who never
                // picks a card gets this prompt.
                if(tvWithdrawBankname.getTag() == null){
                    Toast.makeText(L_Withdraw.this,"请选择银行卡",Toast.LENGTH_SHORT).show();
                }else {
                    /**
                     *金额以及银行卡没有问题，先showDialog,再上传数据
                     */
                    LoadingDialog.showDialog(this);
                    // The cleaned input string is sent, not the parsed int, so "0050" goes out as
                    // "0050". The tag holds an Integer, and concatenating it with an empty string
                    // gives its decimal text, for example 7 becomes "7".
                    HttpUtil.withDrawApply(withDrawMoneyStr, tvWithdrawBankname.getTag()+""
                            , new HttpResponseListener<L_WithDrawBean>() {
                                @Override
                                public void onSuccess(L_WithDrawBean l_withDrawBean) {
                                    String status = l_withDrawBean.getStatus();
                                    // Only the status text "200" counts as success. Any other
                                    // status shows the server's message instead.
                                    if(status.equals("200")){
                                        Toast.makeText(L_Withdraw.this,"提现成功",Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(L_Withdraw.this,l_withDrawBean.getMessage(),Toast.LENGTH_SHORT).show();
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
                                    // Closes the dialog that was opened just before the request
                                    // was sent.
                                    LoadingDialog.cancelDialog();
                                }
                            });
                }
            }else{
                /**
                 * 输入的金额超过可提现的资产
                 */
                Toast.makeText(this,"请正确输入金额",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"请正确输入金额",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转回来时的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (data != null) {
            switch (resultCode) {
                case 1:
                    // Missing type and id extras default to 0, and the type selects the icon
                    // through BankCardUtils.showIcon.
                    int bankType = data.getIntExtra("BankType", 0);
                    String BankName = data.getStringExtra("BankName");
                    String BankNumber = data.getStringExtra("BankNumber");
                    int bankCardId = data.getIntExtra("bankcard.id",0);
                    ivWithdrawBankicon.setImageResource(BankCardUtils.showIcon(true,bankType));
                    tvWithdrawBankname.setText(BankName);
                    // Only the text received as BankNumber is displayed after the prefix, not a
                    // full card number built here.
                    tvWithdrawNumber.setText("尾号 " + BankNumber);
                    // The tag set here is the card's id, which toWithDraw sends with the request.
                    tvWithdrawBankname.setTag(bankCardId);
                    break;
            }
        }
    }
}
