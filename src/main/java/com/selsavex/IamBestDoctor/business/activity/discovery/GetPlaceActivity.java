/*
 * Place search screen. Each text change sends a place query, and the previous request is cancelled
 * first. The reply is filtered to places that have a location before it is given to
 * GetPlaceAdapter. The adapter holds a reference to this activity, which it uses to return the
 * chosen place and close the screen. Only the newest request can update the list, because every
 * earlier one is cancelled through mPlaceRequest.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.adapter.GetPlaceAdapter;
import com.selsavex.IamBestDoctor.business.appConfig.MapConfig;
import com.selsavex.IamBestDoctor.module.bean.GetPlaceBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import org.xutils.common.Callback.Cancelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索：每次输入变化都按输入查询地点，列出有坐标的地点。点选一行时 GetPlaceAdapter 把
 * "lat"、"lng"、"address" 交回启动本页的转运订单页并关闭本页。
 */
public class GetPlaceActivity extends BaseActivity implements View.OnClickListener {

    private static final String TITLE = "选择地点";
    /**
     * Sent as the region parameter, so the search is not limited to one city.
     */
    private static final String REGION = "全国";

    private TextView mTitleText;
    private RelativeLayout mBackRelativeLayout;
    private EditText mSearchPlaceEditText;
    private RecyclerView mPlaceRecyclerView;
    private GetPlaceAdapter mGetPlaceAdapter;

    /**
     * The request of the previous keystroke; it is cancelled when the text changes again, so an
     * older answer cannot replace a newer one.
     */
    private Cancelable mPlaceRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_place);
        initView();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mBackRelativeLayout.setOnClickListener(this);

        mPlaceRecyclerView = (RecyclerView) findViewById(R.id.place_recyclerView);
        mPlaceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity lets the adapter return the selection and finish this screen.
        mGetPlaceAdapter = new GetPlaceAdapter(this);
        mPlaceRecyclerView.setAdapter(mGetPlaceAdapter);

        mSearchPlaceEditText = (EditText) findViewById(R.id.search_place_editText);
        mSearchPlaceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called for every change, including deletions down to empty text, so each
                // keystroke sends one request.
                getPlace(s.toString());
            }
        });
    }

    private void getPlace(String query) {
        // Only one request is active at a time; a slow earlier reply is cancelled before the next
        // query starts.
        if (mPlaceRequest != null) {
            mPlaceRequest.cancel();
        }
        // The key, the "json" output format and the region go with every query.
        mPlaceRequest = HttpUtil.GetPlace(query, MapConfig.getAk(), "json", REGION, new HttpResponseListener<GetPlaceBean>() {
            @Override
            public void onSuccess(GetPlaceBean getPlaceBean) {
                // Places without a location cannot be sent back, so they are left out.
                List<GetPlaceBean.ResultBean> places = new ArrayList<>();
                // A null result list is treated as no results, and the adapter gets an empty list.
                if (getPlaceBean.getResult() != null) {
                    for (GetPlaceBean.ResultBean place : getPlaceBean.getResult()) {
                        if (place.getLocation() != null) {
                            places.add(place);
                        }
                    }
                }
                // The adapter only receives entries that have a location, so a tapped row always
                // has coordinates to send back.
                mGetPlaceAdapter.addData(places);
            }

            // On failure the list keeps whatever the last successful reply showed.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Leaving with back returns no place to the order screen.
                finish();
                break;
            default:
                break;
        }
    }
}
