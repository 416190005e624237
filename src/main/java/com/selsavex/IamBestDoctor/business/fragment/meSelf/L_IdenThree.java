/*
 * Final review step of the identity check: it shows the text and images gathered in earlier steps
 * and sends the request. After the views are bound, getUserInfo reads each value from the host
 * L_IdentityAudit, puts the text into labels and loads each image path into its ImageView through
 * the xUtils image loader. The submit button calls the host's submitIden, and the two links call
 * the host's single-argument ChangTab to return to tab 0 or tab 1. The fragment reads every value
 * from the host and copies it into its own fields and views.
 */
package com.selsavex.IamBestDoctor.business.fragment.meSelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.mySelf.L_IdentityAudit;
import com.mivatro.IamBestDoctor.R;

import org.xutils.x;

public class L_IdenThree extends Fragment implements View.OnClickListener {

    /**
     * 用户基本信息
     */
    private TextView tvIdenthreeUsername;
    private TextView tvIdenthreeUseridcard;
    private TextView tvIdenthreeUserwordyear;
    private TextView tvIdenthreeBaseinfo;

    /**
     * 用户证明资料
     */
    private TextView tvIdenthreeZm;
    private ImageView ivIdenthreeZm;
    private TextView tvIdenthreeBm;
    private ImageView ivIdenthreeBm;
    private TextView tvIdenthreeKeep;
    private ImageView ivIdenthreeKeep;
    private TextView tvIdenthreeZige1;
    private ImageView ivIdenthreeZige1;
    private TextView tvIdenthreeZige2;
    private ImageView ivIdenthreeZige2;
    private TextView tvIdenthreeZige3;
    private ImageView ivIdenthreeZige3;
    private Button btIdenthreeSubmit;

    private TextView tvIdenthreeToOne;
    private TextView tvIdenthreeToTwo;

    /**
     * Set in onViewCreated only when the host activity is an L_IdentityAudit; otherwise it stays
     * null.
     */
    L_IdentityAudit lIdentityAudit;//宿主Activity

    /**
     * Filled from the host on each getUserInfo call, so they match what is displayed.
     */
    private String userName;
    private String userIdCard;
    private String userWordYear;
    private String idCardFileBei;
    private String idCardFileShouChi;
    private String idCardFileZheng;
    private String qualifiFile1;
    private String qualifiFile2;
    private String qualifiFile3;

    private void assignViews(View view) {
        tvIdenthreeUsername = (TextView) view.findViewById(R.id.tv_identhree_username);
        tvIdenthreeUseridcard = (TextView) view.findViewById(R.id.tv_identhree_useridcard);
        tvIdenthreeUserwordyear = (TextView) view.findViewById(R.id.tv_identhree_userwordyear);

        tvIdenthreeBaseinfo = (TextView) view.findViewById(R.id.tv_identhree_baseinfo);

        tvIdenthreeZm = (TextView) view.findViewById(R.id.tv_identhree_zm);
        ivIdenthreeZm = (ImageView) view.findViewById(R.id.iv_identhree_zm);
        tvIdenthreeBm = (TextView) view.findViewById(R.id.tv_identhree_bm);
        ivIdenthreeBm = (ImageView) view.findViewById(R.id.iv_identhree_bm);
        tvIdenthreeKeep = (TextView) view.findViewById(R.id.tv_identhree_keep);
        ivIdenthreeKeep = (ImageView) view.findViewById(R.id.iv_identhree_keep);
        tvIdenthreeZige1 = (TextView) view.findViewById(R.id.tv_identhree_zige1);
        ivIdenthreeZige1 = (ImageView) view.findViewById(R.id.iv_identhree_zige1);
        tvIdenthreeZige2 = (TextView) view.findViewById(R.id.tv_identhree_zige2);
        ivIdenthreeZige2 = (ImageView) view.findViewById(R.id.iv_identhree_zige2);
        tvIdenthreeZige3 = (TextView) view.findViewById(R.id.tv_identhree_zige3);
        ivIdenthreeZige3 = (ImageView) view.findViewById(R.id.iv_identhree_zige3);
        btIdenthreeSubmit = (Button) view.findViewById(R.id.bt_identhree_submit);

        tvIdenthreeToOne = (TextView) view.findViewById(R.id.tv_identhree_toone);
        tvIdenthreeToOne.setOnClickListener(this);

        tvIdenthreeToTwo = (TextView) view.findViewById(R.id.tv_identhree_totwo);
        tvIdenthreeToTwo.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l_fragment_identhree, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instanceof test keeps the cast from throwing, and the field is assigned only while
        // it is still null.
        if (getActivity() instanceof L_IdentityAudit) {
            if (lIdentityAudit == null) {
                lIdentityAudit = (L_IdentityAudit) getActivity();
            }
        }
        // Views must be bound before getUserInfo, which writes into them.
        assignViews(view);
        getUserInfo();
    }

    /**
     * Needs lIdentityAudit and the views to be set, since it dereferences both without checks.
     * Calling it again reloads labels and images from the host's current values.
     */
    public void getUserInfo() {

        userName = lIdentityAudit.getUserName();
        tvIdenthreeUsername.setText(userName);

        userIdCard = lIdentityAudit.getUserIdCard();
        tvIdenthreeUseridcard.setText(userIdCard);

        userWordYear = lIdentityAudit.getUserWordYear();
        tvIdenthreeUserwordyear.setText(userWordYear);

        // The pairings are fixed per line: the Bei value feeds the Bm view, ShouChi feeds Keep,
        // and Zheng feeds Zm.
        idCardFileBei = lIdentityAudit.getIdCardFileBei();
        // bind loads the image asynchronously, so the picture can appear after this method has
        // returned.
        x.image().bind(ivIdenthreeBm, idCardFileBei);

        idCardFileShouChi = lIdentityAudit.getIdCardFileShouChi();
        x.image().bind(ivIdenthreeKeep, idCardFileShouChi);

        idCardFileZheng = lIdentityAudit.getIdCardFileZheng();
        x.image().bind(ivIdenthreeZm, idCardFileZheng);

        qualifiFile1 = lIdentityAudit.getQualifiFile1();
        x.image().bind(ivIdenthreeZige1, qualifiFile1);

        qualifiFile2 = lIdentityAudit.getQualifiFile2();
        x.image().bind(ivIdenthreeZige2, qualifiFile2);

        qualifiFile3 = lIdentityAudit.getQualifiFile3();
        x.image().bind(ivIdenthreeZige3, qualifiFile3);

        // setOnClickListener replaces any earlier listener, so repeated getUserInfo calls still
        // leave a single submit handler.
        btIdenthreeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lIdentityAudit.submitIden();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // While the host is not an L_IdentityAudit, the field is null and both links do nothing.
        if (lIdentityAudit != null) {
            switch (view.getId()) {
                case R.id.tv_identhree_toone:
                    // The single-argument ChangTab passes no form data, unlike the ten-argument
                    // call made from L_IdenOne.
                    lIdentityAudit.ChangTab(0);
                    break;
                case R.id.tv_identhree_totwo:
                    lIdentityAudit.ChangTab(1);
                    break;
            }
        }
    }
}
