/*
 * Builds a screen for adding prescriptions. On creation it fetches prescription data from the
 * server, shows the existing prescriptions in a list, and keeps the selectable medicine sets for a
 * drop-down popup. New rows live in a RecyclerView adapter, and each row is backed by an
 * AddViewPreBean. Picking a name in the popup writes the id, name, use way and dose into that
 * row's bean, and the quantity field writes its text back through a TextWatcher. On commit, id and
 * quantity pairs from the existing list and the new rows are merged into one JSON array and sent
 * with the faceTreat extra; a "200" status closes the screen.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.adapter.HasPrescriptionAdapter;
import com.selsavex.IamBestDoctor.business.widget.SpacesItemDecoration;
import com.selsavex.IamBestDoctor.module.bean.AddPrescriptionBean;
import com.selsavex.IamBestDoctor.module.bean.AddViewPreBean;
import com.selsavex.IamBestDoctor.module.bean.CommitAddPrescriptionBean;
import com.selsavex.IamBestDoctor.module.bean.CommitAddPrescriptionJsonBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class AddPrescriptionActivity extends BaseActivity implements View.OnClickListener {

    private static final String TITLE = "添加处方单";
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ListView mHasPrescriptionListView;
    private RecyclerView mAddPreRecyclerView;
    private AddPrescriptionRecyclerAdapter mAddPreRecyclerViewAdapter;
    private ListView mPreNamePopupListView;
    private HasPrescriptionAdapter mHasPrescriptionAdapter;
    private PreNamePopupAdapter mPreNamePopupAdapter;
    /**
     * Medicine sets offered in the name popup. The list starts empty, so a popup opened before the
     * fetch succeeds shows no entries. It is filled with addAll, so each successful response
     * appends to it.
     */
    private ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> mSyMedicineSetsBean = new ArrayList<>();
    private PopupWindow mPreNamePopup;
    private TextView mAddViewTextView;
    private Button mCommitButton;
    /**
     * Stays null when the intent has no "faceTreat" extra, and is passed unchanged to the commit
     * request.
     */
    private String mFaceTreat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prescription);
        // initView must run before the fetch, because the success callback writes into
        // mHasPrescriptionAdapter, which initView creates.
        initView();
        AddPrescriptionInfo();
    }

    private void initView() {
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mHasPrescriptionListView = (ListView) findViewById(R.id.has_prescriptione_listView);
        mAddPreRecyclerView = (RecyclerView) findViewById(R.id.add_prescription_recyclerView);
        mAddViewTextView = (TextView) findViewById(R.id.add_view_pre_TextView);
        mCommitButton = (Button) findViewById(R.id.commit_prescription_button);

        // The extra is read only when it is present, so mFaceTreat otherwise keeps its default
        // null.
        if (getIntent().getStringExtra("faceTreat") != null) {
            mFaceTreat = getIntent().getStringExtra("faceTreat");
        }
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mAddPreRecyclerView.setLayoutManager(linearLayout);
        /*设置item之间边距*/
        mAddPreRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mAddPreRecyclerViewAdapter = new AddPrescriptionRecyclerAdapter(this);
        mAddPreRecyclerView.setAdapter(mAddPreRecyclerViewAdapter);

        /*刚进入页面实例化一个view*/
        mAddPreRecyclerViewAdapter.addView(new AddViewPreBean("", "", "", "", "", ""));
        mAddViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends one more blank row to the end of the list; nothing on this
                // screen removes rows.
                mAddPreRecyclerViewAdapter.addView(new AddViewPreBean("", "", "", "", "", ""));
            }
        });

        mHasPrescriptionAdapter = new HasPrescriptionAdapter(this);
        mHasPrescriptionListView.setAdapter(mHasPrescriptionAdapter);

        mBackRelativeLayout.setOnClickListener(this);
        mCommitButton.setOnClickListener(this);
    }

    /*新增处方处pop处方名称*/
    private void initPreNamePop(final View view, final ImageView arrowImage, final int adapterPosition) {
        // A new PopupWindow is built on every tap and replaces the field. Its adapter gets a fresh
        // copy of mSyMedicineSetsBean each time, so the popup lists whatever has been fetched by
        // that moment.
        mPreNamePopup = new PopupWindow();
        View popupViews = LayoutInflater.from(this).inflate(R.layout.popup_add_diagnose_symptom, null);
        mPreNamePopup.setContentView(popupViews);
        // The popup takes the width of the tapped name area, so the drop-down lines up under it.
        mPreNamePopup.setWidth(view.getWidth());
        mPreNamePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable can be dismissed by Back or an outside tap,
        // which triggers the listener below that restores the down arrow.
        mPreNamePopup.setFocusable(true);
        mPreNamePopup.setTouchable(true);
        mPreNamePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_receive_orders_layout_bg));
        mPreNamePopup.showAsDropDown(view);
        arrowImage.setImageResource(R.mipmap.dialog_arrow_up);

        mPreNamePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.mipmap.dialog_arrow_down);
            }
        });

        mPreNamePopupListView = (ListView) popupViews.findViewById(R.id.popup_symptom_recyclerView);
        mPreNamePopupAdapter = new PreNamePopupAdapter(this);
        mPreNamePopupAdapter.addDataPopup(mSyMedicineSetsBean);
        mPreNamePopupListView.setAdapter(mPreNamePopupAdapter);
        mPreNamePopupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, then the chosen set's id, name, use way and dose are
                // written into the row at adapterPosition. The click position indexes
                // mSyMedicineSetsBean directly, because the popup adapter holds a copy of that
                // list in the same order.
                mPreNamePopup.dismiss();
                mAddPreRecyclerViewAdapter.motifyPreMedicineName(adapterPosition, mSyMedicineSetsBean.get(position).getId(),
                        mSyMedicineSetsBean.get(position).getName(), mSyMedicineSetsBean.get(position).getUseway(),
                        mSyMedicineSetsBean.get(position).getDose());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.commit_prescription_button:
                // commitAddPrescription builds the JSON again when sending, so the request
                // reflects the adapters' lists as they are at that moment.
                if (listToJson() != null) {
                    commitAddPrescription();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects existing rows first and then new rows, each in list order, and keeps only entries
     * whose id and quantity are both non-null; an empty string still passes. Example: existing
     * rows {id "a", quantity "2"} and {id "b", quantity null} contribute only the "a" entry.
     */
    private String listToJson() {
        // Reads the existing prescriptions as held by HasPrescriptionAdapter, which
        // onActivityResult may have updated.
        List<AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean> haSyMedicineSetsBeans = mHasPrescriptionAdapter.getmHaSyMedicineSetsList();
        // This is the adapter's own list, so it holds the quantities the row TextWatchers have
        // already written.
        List<AddViewPreBean> addSyMedicineSetsBeans = mAddPreRecyclerViewAdapter.syMedicineSetsList();/*新添加处方*/
        List<CommitAddPrescriptionJsonBean> commitJson = new ArrayList<>();
        /*HasPrescription中id和quantity*/
        if (haSyMedicineSetsBeans != null && haSyMedicineSetsBeans.size() != 0) {
            for (int i = 0; i < haSyMedicineSetsBeans.size(); i++) {
                if (haSyMedicineSetsBeans.get(i).getId() != null && haSyMedicineSetsBeans.get(i).getQuantity() != null) {
                    commitJson.add(new CommitAddPrescriptionJsonBean(
                            haSyMedicineSetsBeans.get(i).getId(),
                            haSyMedicineSetsBeans.get(i).getQuantity()));
                }
            }
        }

        /*add中id和quantity*/
        if (addSyMedicineSetsBeans != null && addSyMedicineSetsBeans.size() != 0) {
            for (int i = 0; i < addSyMedicineSetsBeans.size(); i++) {
                if (addSyMedicineSetsBeans.get(i).getId() != null && addSyMedicineSetsBeans.get(i).getQuantity() != null) {
                    commitJson.add(new CommitAddPrescriptionJsonBean(addSyMedicineSetsBeans.get(i).getId(),
                            addSyMedicineSetsBeans.get(i).getQuantity()));
                }
            }
        }
        // Gson writes each id and quantity pair as a JSON object inside an array; when no row
        // qualifies, the result is "[]".
        String mJson = new Gson().toJson(commitJson);
        Log.e("json...", mJson);
        return mJson;
    }

    /*获取新增处方数据*/
    private void AddPrescriptionInfo() {
        // Only a "200" status with a non-null result is applied. Failure, cancellation and finish
        // do nothing, so both lists stay empty if the request fails.
        HttpUtil.AddPrescription(new HttpResponseListener<AddPrescriptionBean>() {
            @Override
            public void onSuccess(AddPrescriptionBean addPrescriptionBean) {
                LogUtil.e(addPrescriptionBean.toString());
                if ("200".equals(addPrescriptionBean.getStatus()) && addPrescriptionBean.getResult() != null) {
                    // The existing-prescription adapter receives both lists from the result.
                    mHasPrescriptionAdapter.addDataHasPre(addPrescriptionBean.getResult().getHaSyMedicineSets(),
                            addPrescriptionBean.getResult().getSyMedicineSets());
                    // The popup reads this list whenever it is opened, so sets that arrive later
                    // appear in the next popup.
                    mSyMedicineSetsBean.addAll(addPrescriptionBean.getResult().getSyMedicineSets());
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

            }
        });
    }

    private void commitAddPrescription() {
        // mFaceTreat may be null here if the intent had no such extra.
        HttpUtil.CommitAddPrescription(listToJson(), mFaceTreat, new HttpResponseListener<CommitAddPrescriptionBean>() {
            @Override
            public void onSuccess(CommitAddPrescriptionBean commitAddPrescriptionBean) {
                // Any status other than "200" leaves the screen open with the entered rows
                // unchanged.
                if ("200".equals(commitAddPrescriptionBean.getStatus())) {
                    finish();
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

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 expects "position" as a decimal string extra (for example "3" selects the
        // fourth existing row) and the edited bean as a Serializable under "itemBean".
        if (data != null) {
            switch (requestCode) {
                case 1:
                    /*用返回的处方数据替换对应位置*/
                    mHasPrescriptionAdapter.replacePostionData(Integer.parseInt(data.getStringExtra("position")),
                            (AddPrescriptionBean.ResultBean.HaSyMedicineSetsBean) data.getExtras().getSerializable("itemBean"));
                    break;
                default:
                    break;
            }
        }
    }

    /*点击处方名称弹出的pop的adapter*/
    private class PreNamePopupAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * A private copy of the sets that is refreshed by addDataPopup, so later changes to the
         * activity's list do not show until that method runs again.
         */
        private ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> mEdicineSetsBeans = new ArrayList<>();

        public PreNamePopupAdapter(Context context) {
            mContext = context;
        }

        /**
         * Clearing before copying means repeated calls replace the entries rather than duplicating
         * them.
         */
        public void addDataPopup(ArrayList<AddPrescriptionBean.ResultBean.SyMedicineSetsBean> syMedicineSetsBeans) {
            /*添加数据之前，先清空集合*/
            mEdicineSetsBeans.clear();
            mEdicineSetsBeans.addAll(syMedicineSetsBeans);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mEdicineSetsBeans == null ? 0 : mEdicineSetsBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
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
            // The name shown at each position comes straight from the copied list, and that
            // position is also the index the item-click handler uses.
            mHolder.mPopupItemName.setText(mEdicineSetsBeans.get(position).getName());
            return mView;
        }

        class Holder {
            TextView mPopupItemName;
        }
    }

    /**
     * Holds the rows the user adds. syMedicineSetsList returns the live itemBeans list, so
     * listToJson sees the beans that the popup and the quantity watchers have edited.
     */
    private class AddPrescriptionRecyclerAdapter extends RecyclerView.Adapter<AddPrescriptionRecyclerAdapter.AddPrescriptionHolder> {

        private final LayoutInflater mLayoutInflater;
        private ArrayList<AddViewPreBean> itemBeans = new ArrayList<>();

        public AddPrescriptionRecyclerAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public AddPrescriptionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AddPrescriptionHolder(mLayoutInflater.inflate(R.layout.item_add_prescription, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final AddPrescriptionHolder holder, final int position) {
            // The bean is captured by the watcher and click listener below, so edits go to the
            // bean bound at this moment.
            final AddViewPreBean addViewPreBean = itemBeans.get(position);
            // Row numbers come from the adapter position and start at 0, so the first row shows
            // "0".
            holder.mNumTextView.setText(position + "");
            holder.mMedicineNameText.setText(addViewPreBean.getName());
            holder.mMedicineUsewayText.setText(addViewPreBean.getUseway());
            holder.mMedicineDoseText.setText(addViewPreBean.getDose());
            // The watcher of the row this holder showed before is dropped first, so typing writes
            // into this row's bean alone, and the field shows this row's quantity.
            holder.mQuantityEditText.removeTextChangedListener(holder.mQuantityWatcher);
            // The text is set while no watcher is attached, so binding a row does not itself call
            // setQuantity.
            holder.mQuantityEditText.setText(addViewPreBean.getQuantity());
            // The new watcher is stored on the holder so that the next bind can remove it. After
            // each edit it copies the field's whole text into the captured bean.
            holder.mQuantityEditText.addTextChangedListener(holder.mQuantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    addViewPreBean.setQuantity(holder.mQuantityEditText.getText().toString());
                    Log.e("quantity.....", addViewPreBean.getQuantity());
                }
            });
            holder.mPreMedicineNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the name popup anchored on the tapped area and passes the bound
                    // position as the row to update.
                    initPreNamePop(v, holder.mArrowImageView, position);
                    holder.mArrowImageView.setImageResource(R.mipmap.dialog_arrow_up);
                }
            });
        }

        /**
         * Appends a row and redraws the whole list; the new row's fields come from the bean passed
         * in.
         */
        public void addView(AddViewPreBean addViewPreBean) {
            itemBeans.add(addViewPreBean);
            notifyDataSetChanged();
        }

        /**
         * Positions outside the list are ignored; with two rows, a position of 2 changes nothing.
         * Quantity is left untouched, so a value already typed survives a name change.
         */
        public void motifyPreMedicineName(int adapterPosition, String id, String name, String useway, String dose) {
            if (adapterPosition >= 0 && adapterPosition < itemBeans.size()) {
                AddViewPreBean addViewPreBean = itemBeans.get(adapterPosition);
                addViewPreBean.setId(id);
                addViewPreBean.setName(name);
                addViewPreBean.setUseway(useway);
                addViewPreBean.setDose(dose);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return itemBeans == null ? 0 : itemBeans.size();
        }

        public ArrayList<AddViewPreBean> syMedicineSetsList() {
            return itemBeans;
        }

        class AddPrescriptionHolder extends RecyclerView.ViewHolder {

            TextView mNumTextView, mMedicineNameText, mMedicineDoseText, mMedicineUsewayText;
            ImageView mArrowImageView;
            RelativeLayout mPreMedicineNameLayout;
            EditText mQuantityEditText;
            /**
             * Null until the first bind, and after that holds the watcher attached by the most
             * recent bind.
             */
            TextWatcher mQuantityWatcher;

            public AddPrescriptionHolder(View itemView) {
                super(itemView);
                mPreMedicineNameLayout = (RelativeLayout) itemView.findViewById(R.id.pre_medicine_name_layout);
                mMedicineNameText = (TextView) itemView.findViewById(R.id.medicine_name_textView);
                mMedicineUsewayText = (TextView) itemView.findViewById(R.id.medicine_useway_textView);
                mMedicineDoseText = (TextView) itemView.findViewById(R.id.medicine_dose_textView);
                mQuantityEditText = (EditText) itemView.findViewById(R.id.medicine_total_num_textView);
                mNumTextView = (TextView) itemView.findViewById(R.id.num_textView);
                mArrowImageView = (ImageView) itemView.findViewById(R.id.arrow_imageView);
            }
        }
    }
}
