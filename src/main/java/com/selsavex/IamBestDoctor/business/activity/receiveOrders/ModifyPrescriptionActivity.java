/*
 * Lets the user edit one prescription entry (medicine name, usage, dose and quantity) and return
 * it to the screen that started it. On creation the views are bound, then initData seeds the
 * entry's id and position and the four fields from intent extras, and takes the selectable
 * medicine list from the serializable "bundle" extra. Tapping the name row opens a new popup
 * listing those medicines; a pick fills name, usage, dose and id together, while quantity stays as
 * typed. The finish button copies the four fields into the entry, returns it with result code 1
 * when a position was supplied, then closes the screen.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.application.JiaApplication;
import com.selsavex.IamBestDoctor.module.bean.AddPrescriptionBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

/**
 * 处方单修改类
 */
public class ModifyPrescriptionActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mPrePopupRelativeLayout;
    private PopupWindow mPreNamePopup;
    private ImageView mArrowImage;
    private TextView mNameText, mUsewayText, mDoseText;
    /**
     * The only field the user types into directly; the other three are set from the intent or a
     * popup pick.
     */
    private EditText mQuantityEdit;
    private Button mModifySuccessButton;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private static final String TITLE = "修改处方单";
    private PreNamePopupAdapter mPreNamePopupAdapter;
    private ListView mPrePopupListView;

    /**
     * After the popup opens this same list backs the adapter, so a clicked row's position indexes
     * it directly.
     */
    private ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> mSyMedicineSetsBean = new ArrayList<>();//接收选取药品名称
    /**
     * Gets id and position in initData, a new id on each medicine pick, and name, usage, dose and
     * quantity in setResult.
     */
    private AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean mChangeHaSyMedicineSetsBean = new AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean();//修改完传回去的对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_prescription);
        initView();
        // initData runs after initView because it writes into the views found there.
        initData();
    }

    private void initView() {
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText(TITLE);

        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mNameText = (TextView) findViewById(R.id.medicine_name_textView);
        mUsewayText = (TextView) findViewById(R.id.medicine_useway_textView);
        mDoseText = (TextView) findViewById(R.id.medicine_dose_textView);
        mQuantityEdit = (EditText) findViewById(R.id.medicine_total_num_textView);
        mPrePopupRelativeLayout = (RelativeLayout) findViewById(R.id.pre_medicine_name_layout);
        mModifySuccessButton = (Button) findViewById(R.id.modify_success_button);
        mArrowImage = (ImageView) findViewById(R.id.arrow_imageView);

        mBackRelativeLayout.setOnClickListener(this);
        mBackRelativeLayout.setOnClickListener(this);
        mPrePopupRelativeLayout.setOnClickListener(this);
        mModifySuccessButton.setOnClickListener(this);
    }

    private void initData() {
        // Id and position are stored on the entry only when both extras are present; if either is
        // missing, neither is set.
        if (getIntent().getStringExtra("id") != null && getIntent().getStringExtra("position") != null) {
            mChangeHaSyMedicineSetsBean.setId(getIntent().getStringExtra("id"));
            mChangeHaSyMedicineSetsBean.setPosition(getIntent().getStringExtra("position"));
        }
        // All four extras must be present for any field to be filled; if one is missing the fields
        // keep their layout contents.
        if (getIntent().getStringExtra("name") != null && getIntent().getStringExtra("useway") != null &&
                getIntent().getStringExtra("dose") != null && getIntent().getStringExtra("quantity") != null) {
            mNameText.setText(getIntent().getStringExtra("name"));
            mUsewayText.setText(getIntent().getStringExtra("useway"));
            mDoseText.setText(getIntent().getStringExtra("dose"));
            mQuantityEdit.setText(getIntent().getStringExtra("quantity"));
        }

        // Without this extra the list stays empty and the popup shows no medicines.
        if (getIntent().getExtras().getSerializable("bundle") != null) {
            mSyMedicineSetsBean = (ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean>)
                    getIntent().getExtras().getSerializable("bundle");
            Log.e("mSyMedicineSetsBean.", "" + mSyMedicineSetsBean.size());
        }
    }

    //选择结束后把结果传回上个页面
    private void setResult() {
        // The "position" extra decides whether anything is returned; without it the screen closes
        // with no result data set here.
        if (mNameText.getText() != null && mUsewayText.getText() != null && mDoseText.getText() != null &&
                mQuantityEdit.getText() != null && getIntent().getStringExtra("position") != null) {

            mChangeHaSyMedicineSetsBean.setName(mNameText.getText().toString());
            mChangeHaSyMedicineSetsBean.setUseway(mUsewayText.getText().toString());
            mChangeHaSyMedicineSetsBean.setDose(mDoseText.getText().toString());
            // Quantity is copied as typed with no number parsing, so any text, including an empty
            // string, is returned.
            mChangeHaSyMedicineSetsBean.setQuantity(mQuantityEdit.getText().toString());
            Log.e("result...", mChangeHaSyMedicineSetsBean.toString());

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putSerializable("itemBean", mChangeHaSyMedicineSetsBean);
            // Position travels inside the entry (set in initData) and also as its own extra for
            // the caller to locate the row.
            intent.putExtra("position", getIntent().getStringExtra("position"));
            intent.putExtras(bundle);
            // The caller reads code 1 with the entry under "itemBean"; onClick runs this before
            // finish so the result is set while the activity is still open.
            setResult(1, intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.pre_medicine_name_layout:
                initPreNamePop(view, mArrowImage, mNameText, mUsewayText, mDoseText);
                break;
            case R.id.modify_success_button:
                setResult();
                finish();
                break;
        }
    }

    //选取药品名称下拉列表
    private void initPreNamePop(View view, final ImageView arrowImage, final TextView mNameText, final TextView mUsewayText, final TextView mDoseText) {
        // A new PopupWindow is built on every tap, so each opening starts with its own dismiss
        // listener and adapter.
        mPreNamePopup = new PopupWindow();
        View popupViews = LayoutInflater.from(this).inflate(
                R.layout.popup_add_diagnose_symptom, null);
        mPreNamePopup.setContentView(popupViews);
        // Integer division happens first: with a 1080-pixel screen, 1080 / 12 = 90 and 90 * 8 =
        // 720; with 1000, 1000 / 12 = 83 and 83 * 8 = 664, slightly under two thirds.
        mPreNamePopup.setWidth(JiaApplication.screenWidth / 12 * 8);
        mPreNamePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets an outside tap or back press dismiss the popup, triggering the listener
        // that turns the arrow back down.
        mPreNamePopup.setFocusable(true);
        mPreNamePopup.setTouchable(true);
        mPreNamePopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.new_receive_orders_layout_bg));
        mPreNamePopup.showAsDropDown(view);
        arrowImage.setImageResource(R.mipmap.dialog_arrow_up);

        // popupwindow关闭监听
        mPreNamePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.mipmap.dialog_arrow_down);
            }
        });

        mPrePopupListView = (ListView) popupViews.findViewById(R.id.popup_symptom_recyclerView);
        mPreNamePopupAdapter = new PreNamePopupAdapter(this);
        // Passes the activity's list itself to the adapter so rows and click positions refer to
        // the same data.
        mPreNamePopupAdapter.addDataPopup(mSyMedicineSetsBean);
        mPrePopupListView.setAdapter(mPreNamePopupAdapter);

        //选取药品后
        mPrePopupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPreNamePopup.dismiss();
                // A pick overwrites name, usage and dose as one set, so they always come from the
                // same medicine; quantity is left untouched.
                mNameText.setText(mSyMedicineSetsBean.get(position).getName());
                mUsewayText.setText(mSyMedicineSetsBean.get(position).getUseway());
                mDoseText.setText(mSyMedicineSetsBean.get(position).getDose());

                // The chosen medicine's id replaces the one from the intent, so the returned entry
                // refers to the new medicine.
                mChangeHaSyMedicineSetsBean.setId(mSyMedicineSetsBean.get(position).getId());
            }
        });
    }

    /**
     * 药品名称下拉列表Adapter
     */
    private class PreNamePopupAdapter extends BaseAdapter {
        private ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> mEdicineSetsBeans = new ArrayList<>();
        private Context mContext;

        public PreNamePopupAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Clears the current list, then adopts the given one by reference and redraws any attached
         * list view.
         */
        public void addDataPopup(ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> edicineSetsBeans) {
            this.mEdicineSetsBeans.clear();
            this.mEdicineSetsBeans = edicineSetsBeans;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mEdicineSetsBeans == null ? 0 : mEdicineSetsBeans.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem always returns null and getItemId always 0; the click listener looks
            // medicines up by position in the activity's list instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // 每次都重新创建条目视图，不复用 convertView
            View mView = null;
            Holder mHolder;
            if (mView == null) {
                mView = View.inflate(mContext, R.layout.item_prescription_popup, null);
                mHolder = new Holder();
                mHolder.mPopupItemName = (TextView) mView.findViewById(R.id.medicine_name_popup_textView);
                mView.setTag(mHolder);
            } else {
                mHolder = (Holder) mView.getTag();
            }
            // Each row shows only the medicine name at that position.
            mHolder.mPopupItemName.setText(mEdicineSetsBeans.get(i).getName());

            return mView;
        }

        /**
         * Keeps the row's name label, found once at inflation and stored as the view's tag.
         */
        class Holder {
            TextView mPopupItemName;
        }
    }
}
