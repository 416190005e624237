/*
 * Receive-orders tab. The new orders button takes the last known location from the enabled
 * providers. If there is none, it opens NewOrdersActivity at once with empty coordinates.
 * Otherwise it first sends the position through CommitLocation, shows a loading dialog, and opens
 * the orders screen when that request ends, whatever its result. The automatic receive button just
 * starts its own activity.
 */
package com.selsavex.IamBestDoctor.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.AutomaticReceiveOrderActivity;
import com.selsavex.IamBestDoctor.business.activity.receiveOrders.NewOrdersActivity;
import com.selsavex.IamBestDoctor.module.bean.CommitLocationBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * 接单 tab. "新订单" sends the last known position to the server and opens the new orders near
 * it; "自动接单" opens the automatic receive screen.
 */
public class ReceiveOrdersFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout newOrdersLayout;//新订单
    private RelativeLayout automaticReceiveOrdersLayout;//自动接单

    private void assignViews(View view) {
        newOrdersLayout = (RelativeLayout) view.findViewById(R.id.new_orders_layout);
        newOrdersLayout.setOnClickListener(this);
        automaticReceiveOrdersLayout = (RelativeLayout) view.findViewById(R.id.automatic_receive_orders_layout);
        automaticReceiveOrdersLayout.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_receive_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist only after inflation, so listeners are set here and not in onCreateView.
        assignViews(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_orders_layout:
                goNewOrders();
                break;
            case R.id.automatic_receive_orders_layout:
                startActivity(new Intent(getActivity(), AutomaticReceiveOrderActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The first last known location found among the enabled providers, or null when none has one.
     */
    private Location getLastLocation() {
        // Called from a click, when the fragment is attached and getActivity is not null.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, in the order the system lists them; the first with a
        // fix wins.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * With a known position it is sent first (CommitLocation) and the new orders open once that
     * request ends; without one they open at once with empty "lat" and "lon".
     */
    private void goNewOrders() {
        Location location = getLastLocation();
        if (location == null) {
            // Empty strings tell NewOrdersActivity that no position is known.
            openNewOrders("", "");
            return;
        }
        // final so the anonymous listener can use the coordinates in onFinished.
        final double lat = location.getLatitude();
        final double lon = location.getLongitude();
        LoadingDialog.showDialog(getActivity());
        HttpUtil.CommitLocation(lat, lon, new HttpResponseListener<CommitLocationBean>() {
            @Override
            public void onSuccess(CommitLocationBean commitLocationBean) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFinished() {
                // The orders screen opens on success and failure alike; the commit only tries to
                // update the server.
                LoadingDialog.cancelDialog();
                // The fragment may have been detached while the request ran; getActivity would
                // then be null and the Intent could not be built.
                if (getActivity() != null) {
                    // Example: 39.9 becomes "39.9", so NewOrdersActivity gets strings in both
                    // cases.
                    openNewOrders(String.valueOf(lat), String.valueOf(lon));
                }
            }
        });
    }

    private void openNewOrders(String lat, String lon) {
        Intent intent = new Intent(getActivity(), NewOrdersActivity.class);
        intent.putExtra("lat", lat);
        // NewOrdersActivity reads the key "lon", while GetPlaceActivity's result uses "lng".
        intent.putExtra("lon", lon);
        startActivity(intent);
    }
}
