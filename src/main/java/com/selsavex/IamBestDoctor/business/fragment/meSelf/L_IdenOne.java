/*
 * First step of an identity check: it collects a name, an ID card number and years of work, then
 * passes them to the host L_IdentityAudit to move on to tab 1. A TextWatcher on each field gives
 * the submit button its active look once all three hold text, and onClick checks the three values
 * again before handing them over. Both places strip every space, so input made only of spaces
 * counts as empty.
 */
package com.selsavex.IamBestDoctor.business.fragment.meSelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.activity.mySelf.L_IdentityAudit;
import com.mivatro.IamBestDoctor.R;

public class L_IdenOne extends Fragment implements View.OnClickListener {

    private EditText etIdenoneName;
    private EditText etIdenoneCode;
    private EditText etIdenoneYear;
    private Button btIdenoneSubmit;

    private void assignViews(View view) {
        etIdenoneName = (EditText) view.findViewById(R.id.et_idenone_name);
        etIdenoneCode = (EditText) view.findViewById(R.id.et_idenone_code);
        etIdenoneYear = (EditText) view.findViewById(R.id.et_idenone_year);
        btIdenoneSubmit = (Button) view.findViewById(R.id.bt_idenone_submit);
        btIdenoneSubmit.setOnClickListener(this);

        // Each field gets its own watcher instance, but each one reads all three fields, so typing
        // in any of them re-checks the whole form.
        etIdenoneName.addTextChangedListener(new isCanToSecondPager());
        etIdenoneCode.addTextChangedListener(new isCanToSecondPager());
        etIdenoneYear.addTextChangedListener(new isCanToSecondPager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l_fragment_idenone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assignViews(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_idenone_submit:
                // trim plus replace removes every space, not just those at the ends: " 12 34 "
                // becomes "1234".
                final String userName = etIdenoneName.getText().toString().trim().replace(" ", "");
                final String userIdCard = etIdenoneCode.getText().toString().trim().replace(" ", "");
                final String userWordYear = etIdenoneYear.getText().toString().trim().replace(" ", "");
                // Checks run in field order and stop at the first empty one, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(userIdCard)) {
                    Toast.makeText(getActivity(), "请输入身份证", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(userWordYear)) {
                    Toast.makeText(getActivity(), "请输入工作年限", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Throws ClassCastException unless the host is L_IdentityAudit.
                L_IdentityAudit lIdentityAudit = (L_IdentityAudit) getActivity();
                // Index 1 selects the next tab; the six trailing arguments are null because this
                // step gathers only the three text values.
                lIdentityAudit.ChangTab(1, userName, userIdCard, userWordYear, null, null, null, null, null, null);
                break;
        }
    }

    private class isCanToSecondPager implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strName = etIdenoneName.getText().toString().trim().replace(" ", "");
            String strCode = etIdenoneCode.getText().toString().trim().replace(" ", "");
            String strYear = etIdenoneYear.getText().toString().trim().replace(" ", "");
            // The watcher only turns the button on; whether a tap submits still depends on the
            // checks in onClick.
            if (!TextUtils.isEmpty(strName) && !TextUtils.isEmpty(strCode) && !TextUtils.isEmpty(strYear)) {
                btIdenoneSubmit.setBackgroundResource(R.drawable.register_btn_bg);
                btIdenoneSubmit.setClickable(true);
            }
        }
    }
}
