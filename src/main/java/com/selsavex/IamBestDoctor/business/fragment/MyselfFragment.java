/*
 * Shows the doctor's own profile tab. On every resume, initData fetches the main-page data through
 * HttpUtil.DocMainPage. On status "200", doFreshUI writes the avatar, name, sex icon, order count,
 * good rate, audit state, total income and star rating into the views found by assignViews. Other
 * statuses are only logged, and a network failure does nothing, so the views keep what they last
 * showed. doFreshUI also caches the picture, name, sex and mobile in fields that onClick passes to
 * the profile editor; the remaining rows each open another screen.
 */
package com.selsavex.IamBestDoctor.business.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.ImageUtils;
import com.selsavex.IamBestDoctor.business.activity.discovery.L_OrdersQueryActivity;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_IdentityAudit;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_ModifyBaseInfo;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_MyBankCard;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_MyWallet;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_ReceivedOrders;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_Settings;
import com.selsavex.IamBestDoctor.module.bean.L_DocterMainBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.ext.widget.CircleImageView;
import com.mivatro.IamBestDoctor.R;

import org.xutils.common.util.LogUtil;

public class MyselfFragment extends Fragment implements View.OnClickListener{
    private View dividerView;//分割线
    private RelativeLayout rlMeselfWallet;//我的钱包
    private RelativeLayout rlMeselfSettings;//设置
    private RelativeLayout rlMeselfBankCard;//银行卡
    private RelativeLayout rlMeselfIdentityAudit;//身份审核
    private ImageView ivMeselfModify;//修改图标
    private RelativeLayout rlMeseftOrders;//查看接单
    private RelativeLayout rlMeseftQueryOrder;//查看订单
    private CircleImageView ivUserPic;//用户头像
    private TextView tvUserName;//用户名称
    private ImageView ivUserSex;//性别
    private ImageView ivStart1;//存储等级星级评定
    private ImageView ivStart2;
    private ImageView ivStart3;
    private ImageView ivStart4;
    private ImageView ivStart5;
    private TextView tvUserOrderNum;//订单
    private TextView tvUserNiceRate;//好评率
    private TextView tvUserIsOk;//是否审核
    private TextView tvUserTotalMoney;//总收益

    /**
     * These four are filled by doFreshUI and read by onClick when the edit icon opens the profile
     * editor. They stay null until the first successful load.
     */
    private String userPic;  //头像
    private String userName;//名字
    private String userSex;//性别
    private String userMobile;//手机号
    /**
     * Created in assignViews, so doFreshUI can only run after the view has been created.
     */
    private ImageUtils imageutils;//加载头像


    /**
     * Every clickable row and the modify icon share this fragment as their listener, and onClick
     * dispatches on the view id. The text, image and star fields set here are the ones doFreshUI
     * writes into.
     */
    private void assignViews(View view){
        dividerView = (View)view.findViewById(R.id.divider_view);
        rlMeselfWallet = (RelativeLayout)view.findViewById(R.id.rl_meself_wallet);
        rlMeselfWallet.setOnClickListener(this);
        rlMeselfSettings = (RelativeLayout)view.findViewById(R.id.rl_meself_settings);
        rlMeselfSettings.setOnClickListener(this);
        rlMeselfBankCard = (RelativeLayout)view.findViewById(R.id.rl_meself_bankcard);
        rlMeselfBankCard.setOnClickListener(this);
        rlMeselfIdentityAudit = (RelativeLayout)view.findViewById(R.id.rl_meself_identityaudit);
        rlMeselfIdentityAudit.setOnClickListener(this);
        ivMeselfModify = (ImageView)view.findViewById(R.id.iv_meself_modify);
        ivMeselfModify.setOnClickListener(this);
        rlMeseftOrders = (RelativeLayout)view.findViewById(R.id.rl_myselfreceivedorders);
        rlMeseftOrders.setOnClickListener(this);
        rlMeseftQueryOrder = (RelativeLayout)view.findViewById(R.id.rl_myselfqueryorder);
        rlMeseftQueryOrder.setOnClickListener(this);
        ivUserPic = (CircleImageView)view.findViewById(R.id.iv_userpic);
        tvUserName = (TextView)view.findViewById(R.id.tv_username);
        ivUserSex = (ImageView)view.findViewById(R.id.iv_usersex);
        ivStart1 = (ImageView)view.findViewById(R.id.iv_userstart1);
        ivStart2 = (ImageView)view.findViewById(R.id.iv_userstart2);
        ivStart3 = (ImageView)view.findViewById(R.id.iv_userstart3);
        ivStart4 = (ImageView)view.findViewById(R.id.iv_userstart4);
        ivStart5 = (ImageView)view.findViewById(R.id.iv_userstart5);
        tvUserOrderNum = (TextView)view.findViewById(R.id.tv_userordernum);
        tvUserNiceRate = (TextView)view.findViewById(R.id.tv_usernicerate);
        tvUserIsOk = (TextView)view.findViewById(R.id.tv_meself_isok);
        tvUserTotalMoney = (TextView)view.findViewById(R.id.tv_meself_totalmoney);
        
        // The same placeholder drawable is passed as both ImageUtils constructor arguments.
        Drawable holder = getResources().getDrawable(R.mipmap.user_photo_placeholder);
        imageutils = new ImageUtils(holder,holder);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout params are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_myself, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assignViews(view);
    }

    /**
     * Refetches on every resume, so coming back from any screen opened in onClick triggers a new
     * request and a redraw.
     */
    @Override
    public void onResume() {
        super.onResume();


        initData();
    }

    private void initData() {
        HttpUtil.DocMainPage(new HttpResponseListener<L_DocterMainBean>() {
            @Override
            public void onSuccess(L_DocterMainBean l_docterMainBean) {
                // Only "200" updates the screen. "600" is logged as an expired session, and every
                // other status is logged as a failed fetch, leaving the views unchanged.
                if (l_docterMainBean.getStatus().equals("200"))
                {
                    doFreshUI(l_docterMainBean.getResult());
                }else if(l_docterMainBean.getStatus().equals("600")){
                    LogUtil.e("session过期");
                }else {
                    LogUtil.e("获取失败");
                }
            }

            // Left empty, so a failed request leaves the previously shown values on screen.
            @Override
            public void onFailure() {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reached only from the "200" branch of initData. It overwrites every profile view and the
     * cached fields from a single result object.
     */
    private void doFreshUI(L_DocterMainBean.ResultBean result) {
        userPic = result.getUserHead();
        userName = result.getNickname();
        // Reset to an empty string on each refresh, and this empty value is what the profile
        // editor receives.
        userMobile = "";
        userSex = result.getSex();


        // The avatar URL is HttpUtil's image base path with the returned userHead appended
        // directly, with no separator inserted between them.
        imageutils.loadImage(ivUserPic,HttpUtil.getImgPath()+userPic);
        tvUserName.setText(userName);
        // Only an exact "M" selects the male icon; any other value, including lowercase "m", shows
        // the female icon.
        ivUserSex.setImageResource( userSex.equals("M") ? R.mipmap.user_male_sex_icon : R.mipmap.user_female_sex_icon);
        // For example, an order count of 12 shows as "订单:  12".
        tvUserOrderNum.setText("订单:  "+result.getOrderCnt());
        // The rate is printed as received with a percent sign, so 95 shows as "好评率:  95%", with no
        // scaling.
        tvUserNiceRate.setText("好评率:  "+result.getGoodRate()+"%");
        // "N" in any letter case shows the not-audited text; every other value counts as audited.
        tvUserIsOk.setText(result.getAudit().equalsIgnoreCase("N") ? "未审核" : "已审核");
        // The total is appended as received, followed by the yuan sign, e.g. 300 shows as "300元".
        tvUserTotalMoney.setText(result.getTotalMoney()+"元");

        // All five stars start empty. Only the values 2, 4, 6, 8 and 10 are handled, and each
        // fills value/2 stars from the left, e.g. 6 fills stars one to three. Any other value
        // leaves them empty.
        for (ImageView star : new ImageView[]{ivStart1, ivStart2, ivStart3, ivStart4, ivStart5}) {
            // The reset is needed because this method runs again on every resume. Without it, a
            // lower new rating would leave stars filled from the previous load.
            star.setImageResource(R.mipmap.star_rating_empty);
        }
        switch (result.getStar()){
            case 2:
                ivStart1.setImageResource(R.mipmap.star_rating_full);
                break;
            case 4:
                ivStart1.setImageResource(R.mipmap.star_rating_full);
                ivStart2.setImageResource(R.mipmap.star_rating_full);
                break;
            case 6:
                ivStart1.setImageResource(R.mipmap.star_rating_full);
                ivStart2.setImageResource(R.mipmap.star_rating_full);
                ivStart3.setImageResource(R.mipmap.star_rating_full);
                break;
            case 8:
                ivStart1.setImageResource(R.mipmap.star_rating_full);
                ivStart2.setImageResource(R.mipmap.star_rating_full);
                ivStart3.setImageResource(R.mipmap.star_rating_full);
                ivStart4.setImageResource(R.mipmap.star_rating_full);
                break;
            case 10:
                ivStart1.setImageResource(R.mipmap.star_rating_full);
                ivStart2.setImageResource(R.mipmap.star_rating_full);
                ivStart3.setImageResource(R.mipmap.star_rating_full);
                ivStart4.setImageResource(R.mipmap.star_rating_full);
                ivStart5.setImageResource(R.mipmap.star_rating_full);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Each case starts a different screen through a static helper on that activity, passing
        // the hosting activity from getActivity.
        switch(v.getId()){
            case R.id.iv_meself_modify:
                // Passes the cached profile fields. Before the first successful load, the picture,
                // name, sex and mobile are all still null.
                L_ModifyBaseInfo.ModifyBaseInfo(getActivity(),userPic,userName,userSex,userMobile);
                break;
            case R.id.rl_myselfreceivedorders:
                L_ReceivedOrders.ToSeeOrder(getActivity());
                break;
            case R.id.rl_myselfqueryorder:
                L_OrdersQueryActivity.toQueryOrder(getActivity());
                break;
            case R.id.rl_meself_wallet:
                L_MyWallet.SeeMyWallet(getActivity());
                break;
            case R.id.rl_meself_bankcard:
                // The false and 1 arguments are passed through unchanged; how they are interpreted
                // is up to L_MyBankCard.
                L_MyBankCard.ToBankCard(getActivity(),false,1);
                break;
            case R.id.rl_meself_identityaudit:
                L_IdentityAudit.ToIdentityAudit(getActivity());
                break;
            case R.id.rl_meself_settings:
                L_Settings.ToSettings(getActivity());
                break;
        }
    }
}
