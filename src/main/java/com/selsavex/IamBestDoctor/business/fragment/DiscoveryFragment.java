/*
 * Shows the discovery tab, which has one button that checks over the network whether the current
 * doctor may open the agreement screen. A tap goes from onClick to getDoctorStatusDaili, which
 * calls HttpUtil.getDoctorStatus. On a response with status "200", the agreement activity opens if
 * either the cached JiaApplication.isDaili or the returned isDaili equals "Y"; otherwise a toast
 * says transport is not yet allowed. A failed request shows a failure toast, and any other status
 * does nothing.
 */
package com.selsavex.IamBestDoctor.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.discovery.L_AgreementActivity;
import com.selsavex.IamBestDoctor.business.application.JiaApplication;
import com.selsavex.IamBestDoctor.module.bean.GetDoctorStatusBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

public class DiscoveryFragment extends Fragment implements View.OnClickListener{

    private Button goMedicalTransportationButton;

    /**
     * Must run after the view is inflated; it registers this fragment as the button's click
     * listener, and onClick tells clicks apart by view id.
     */
    private void assignViews(View view){
        goMedicalTransportationButton = (Button)view.findViewById(R.id.go_medical_transportation_button);

        goMedicalTransportationButton.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_discovery,null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the inflated view, so findViewById can reach the
        // button.
        assignViews(view);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.go_medical_transportation_button:
                getDoctorStatusDaili();
                break;
        }

    }
    private void getDoctorStatusDaili(){
        HttpUtil.getDoctorStatus(new HttpResponseListener<GetDoctorStatusBean>() {
            @Override
            public void onSuccess(GetDoctorStatusBean getDoctorStatusBean) {
                // The status is compared as a string with the constant first, so a null status
                // simply fails the check and nothing is shown.
                if("200".equals(getDoctorStatusBean.getStatus())){
                    Log.e("JiaAppliisDaili.>",  JiaApplication.isDaili);
                    Log.e("requestisDaili...>",  getDoctorStatusBean.getResult().getIsDaili());
                    // Either source saying "Y" is enough. For example, a cached isDaili of "N"
                    // with a returned isDaili of "Y" still opens the agreement.
                    if("Y".equals( JiaApplication.isDaili ) ||"Y".equals( getDoctorStatusBean.getResult().getIsDaili())){
                        L_AgreementActivity.toSeeAgreement(getActivity());
                    }else{
                        Toast.makeText(getActivity(),"您还没成为代理，暂时还不能转运哦",Toast.LENGTH_SHORT).show();
                    }

                }

            }



            @Override
            public void onFailure() {
                // Any transport failure ends here, and only this short toast is shown.
                Toast.makeText(getActivity(),"请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
