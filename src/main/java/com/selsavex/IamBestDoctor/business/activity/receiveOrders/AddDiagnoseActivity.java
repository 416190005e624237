/*
 * Runs a screen for adding diagnoses: it loads existing diagnoses and a list of selectable
 * symptoms from the server, lets the user fill any number of rows with a symptom and a level, and
 * submits everything in one request. onCreate binds the views first and then starts the load,
 * whose result fills the existing-diagnosis list and the shared basicill list behind the symptom
 * popup. Each row's symptom and level come from drop-downs shown in a single reused PopupWindow,
 * and their clicks write back into the row adapter through motifySym and motifyLev. On commit,
 * listToJson merges existing and new rows into one JSON array, which is sent with the faceTreat
 * extra, and the screen closes on a "200" status.
 */
package com.selsavex.IamBestDoctor.business.activity.receiveOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.adapter.HasDiagnoseAdapter;
import com.selsavex.IamBestDoctor.business.widget.SpacesItemDecoration;
import com.selsavex.IamBestDoctor.module.bean.AddDiagnoseBean;
import com.selsavex.IamBestDoctor.module.bean.CommitAddDiagnoseBean;
import com.selsavex.IamBestDoctor.module.bean.CommitAddDiagnoseJsonBean;
import com.selsavex.IamBestDoctor.module.bean.PopItemBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.base.utils.ToastUtil;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Handles the back and commit buttons through onClick; the add-row text and the popup options use
 * their own listeners.
 */
public class AddDiagnoseActivity extends BaseActivity implements View.OnClickListener {

    private static final String TITLE = "添加诊断单";
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ListView mHasDiagnoseListView;
    private RecyclerView mAddDiagnoseRecyclerView;
    private TextView mAddViewTextView;
    /**
     * The level and symptom drop-downs share this one window, so opening one replaces the other's
     * content and dismiss listener, and only one drop-down shows at a time.
     */
    private PopupWindow mPopup = new PopupWindow();


    private AddDiagnosRecyclerViewAdapter mAddDiagnosRecyclerViewAdapter;
    private HasDiagnoseAdapter mHasDiagnoseAdapter;
    private ListView mSymPopupList;
    private SymptomPopupAdapter mSymptomPopupAdapter;
    /**
     * Symptom choices from the server, in server order; the symptom popup's adapter reads this
     * same list, so a popup item's position indexes straight into it.
     */
    private ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity>
            basicill = new ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity>();
    private Button mCommitDiagnoseButton;
    /**
     * Stays null when the launching intent has no faceTreat extra, and is passed to the commit
     * request as is.
     */
    private String mFaceTreat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diagnose);
        initView();
        // Runs after initView because the response callback fills adapters created there.
        getAddDiagnoseList();
    }

    private void initView() {
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mCommitDiagnoseButton = (Button) findViewById(R.id.commit_diagnose_button);
        mHasDiagnoseListView = (ListView) findViewById(R.id.has_diagnose_listView);
        mAddViewTextView = (TextView) findViewById(R.id.add_view_textView);
        mAddDiagnoseRecyclerView = (RecyclerView) findViewById(R.id.add_diagnose_recyclerView);
        // The field is only overwritten when the extra is present.
        if (getIntent().getStringExtra("faceTreat") !=null){

            mFaceTreat = getIntent().getStringExtra("faceTreat");
        }
        //MyRecyclerview设置
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mAddDiagnoseRecyclerView.setLayoutManager(linearLayout);
        mAddDiagnoseRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mAddDiagnosRecyclerViewAdapter = new AddDiagnosRecyclerViewAdapter(this);
        mAddDiagnoseRecyclerView.setAdapter(mAddDiagnosRecyclerViewAdapter);
        // Starts with one blank row so a symptom can be picked without first tapping add.
        mAddDiagnosRecyclerViewAdapter.addView(new PopItemBean("", "", ""));
        mHasDiagnoseAdapter = new HasDiagnoseAdapter(this);
        mHasDiagnoseListView.setAdapter(mHasDiagnoseAdapter);
        mBackRelativeLayout.setOnClickListener(this);
        mCommitDiagnoseButton.setOnClickListener(this);
        mAddViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap appends another blank row; rows are never removed on this screen.
                mAddDiagnosRecyclerViewAdapter.addView(new PopItemBean("", "", ""));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.commit_diagnose_button:
                if (listToJson() != null) {
                    commitDiagnose();
                } else {
                    ToastUtil.showShort("还没添加数据");
                }
                break;
        }
    }

    /**
     * Shows the level drop-down under a row's level cell at that cell's width and turns the row's
     * arrow up until dismissal. Each of the three options closes the popup and stores its label on
     * the row at position; for example, the second option on row 2 sets that row's level to 偏重,
     * which listToJson later maps to levelId "1".
     */
    private void initLevelPop(View view, final ImageView mArrowLevel, final int position) {
        View popupViews = LayoutInflater.from(this).
                inflate(R.layout.popup_add_diagnose_level, null);
        mPopup.setContentView(popupViews);
        mPopup.setWidth(view.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        mPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.new_receive_orders_layout_bg));
        mPopup.showAsDropDown(view);
        mArrowLevel.setImageResource(R.mipmap.dialog_arrow_up);

        // Set again on every open, so the arrow reset always targets the row whose popup was
        // opened last.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mArrowLevel.setImageResource(R.mipmap.dialog_arrow_down);
            }
        });
        RelativeLayout mFirstLevelLayout = (RelativeLayout) popupViews.findViewById(R.id.first_level_relativeLayout);
        RelativeLayout mSecondLevelLayout = (RelativeLayout) popupViews.findViewById(R.id.second_level_relativeLayout);
        RelativeLayout mThirdLevelLayout = (RelativeLayout) popupViews.findViewById(R.id.third_level_relativeLayout);

        mFirstLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                mAddDiagnosRecyclerViewAdapter.motifyLev(position, "轻度");
            }
        });
        mSecondLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                mAddDiagnosRecyclerViewAdapter.motifyLev(position, "偏重");
            }
        });
        mThirdLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                mAddDiagnosRecyclerViewAdapter.motifyLev(position, "重度");
            }
        });
    }

    /**
     * Shows the symptom drop-down under a row's symptom cell, listing basicill through a fresh
     * SymptomPopupAdapter; picking item n copies the name and id of basicill entry n into row
     * index. Before the load completes basicill is empty and so is the list.
     */
    private void initSymptomPop(View view, final ImageView mArrowSymptom, final int index) {
        View popupViews = LayoutInflater.from(this).
                inflate(R.layout.popup_add_diagnose_symptom, null);
        mPopup.setContentView(popupViews);
        mPopup.setWidth(view.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        mPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.new_receive_orders_layout_bg));
        mPopup.showAsDropDown(view);
        mArrowSymptom.setImageResource(R.mipmap.dialog_arrow_up);

        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mArrowSymptom.setImageResource(R.mipmap.dialog_arrow_down);
            }
        });
        mSymPopupList = (ListView) popupViews.findViewById(R.id.popup_symptom_recyclerView);
        mSymptomPopupAdapter = new SymptomPopupAdapter(this);
        mSymPopupList.setAdapter(mSymptomPopupAdapter);
        // Hands over the activity's list itself; addDataPop keeps the reference rather than
        // copying entries.
        mSymptomPopupAdapter.addDataPop(basicill);
        mSymPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPopup.dismiss();

                // The popup shows basicill in the same order, so the clicked position picks the
                // matching entry; the id stored here is what listToJson later requires to be
                // non-empty.
                mAddDiagnosRecyclerViewAdapter.motifySym(index,
                        basicill.get(position).getName(), basicill.get(position).getId());
            }
        });
    }

    /**
     * Builds the submit payload. Existing diagnoses are included only when both id and level are
     * non-null and are sent with their level as-is. Every added row with a symptom and a level
     * is sent, paired with its numeric levelId.
     */
    private String listToJson() {
        // Both lists are read straight from the adapters at call time, so the payload reflects
        // every edit made so far.
        List<AddDiagnoseBean.ResultEntity.HasBasicillEntity> hasDiagnoseList = mHasDiagnoseAdapter.getHasBasicillEntity();
        List<PopItemBean> addDiagnoseList = mAddDiagnosRecyclerViewAdapter.getItemBeans();
        List<CommitAddDiagnoseJsonBean> commitJosn = new ArrayList<CommitAddDiagnoseJsonBean>();
        if (hasDiagnoseList != null && hasDiagnoseList.size() != 0) {
            for (int i = 0; i < hasDiagnoseList.size(); i++) {
                if (hasDiagnoseList.get(i).getId() != null && hasDiagnoseList.get(i).getLevel() != null) {
                    commitJosn.add(new CommitAddDiagnoseJsonBean(hasDiagnoseList.get(i).getId(),
                            hasDiagnoseList.get(i).getLevel()));
                }
            }
        }
        if (addDiagnoseList != null && addDiagnoseList.size() != 0) {
            for (int i = 0; i < addDiagnoseList.size(); i++) {
                // The level text chosen in the popup maps to a levelId: 轻度 gives "0", 偏重 gives
                // "1", 重度 gives "2". This writes into the adapter's live beans, so calling it
                // again (commitDiagnose calls it twice) yields the same ids. A row still missing
                // its symptom or level is left out.
                if (!TextUtils.isEmpty(addDiagnoseList.get(i).getId()) && !TextUtils.isEmpty(addDiagnoseList.get(i).getLevel())) {
                    if ("轻度".equals(addDiagnoseList.get(i).getLevel())) {
                        addDiagnoseList.get(i).setLevelId("0");
                    } else if ("偏重".equals(addDiagnoseList.get(i).getLevel())) {
                        addDiagnoseList.get(i).setLevelId("1");
                    } else if ("重度".equals(addDiagnoseList.get(i).getLevel())) {
                        addDiagnoseList.get(i).setLevelId("2");
                    }
                    commitJosn.add(new CommitAddDiagnoseJsonBean(addDiagnoseList.get(i).getId(),
                            addDiagnoseList.get(i).getLevelId()));
                }
            }
            Log.e("add....", commitJosn.toString());
        }
        Gson gson = new Gson();
        // With no qualifying rows this yields "[]"; with one new row whose id is "5" and level 重度,
        // the array holds one bean built from ("5", "2").
        return gson.toJson(commitJosn);
    }

    /**
     * Fetches existing diagnoses and symptom choices; only a "200" status with a non-null result
     * changes any list, and other outcomes leave the screen as it was.
     */
    private void getAddDiagnoseList() {
        HttpUtil.AddDiagnose(new HttpResponseListener<AddDiagnoseBean>() {
            @Override
            public void onSuccess(AddDiagnoseBean addDiagnoseBean) {
                // The status is compared as a string, so a numeric 200 elsewhere in the bean would
                // not match.
                if ("200".equals(addDiagnoseBean.getStatus())) {
                    if (addDiagnoseBean.getResult() != null) {
                        mHasDiagnoseAdapter.addData(addDiagnoseBean.getResult().getHasBasicill(),
                                addDiagnoseBean.getResult().getBasicill());
                        // Appends once per activity, since only onCreate calls this load.
                        basicill.addAll(addDiagnoseBean.getResult().getBasicill());
                    }
                    Log.e("basicll....>", basicill.toString());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Sends the merged payload together with faceTreat; the activity finishes only on status "200"
     * and otherwise stays open with every row kept.
     */
    private void commitDiagnose() {
        Log.e("jason...", listToJson() + "...mFaceTreat..." + mFaceTreat);
        HttpUtil.CommitAddDiagnose(listToJson(), mFaceTreat, new HttpResponseListener<CommitAddDiagnoseBean>() {
            @Override
            public void onSuccess(CommitAddDiagnoseBean commitAddDiagnoseBean) {
                if ("200".equals(commitAddDiagnoseBean.getStatus())) {
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Request code 1 returns an edited existing diagnosis that replaces the entry at the returned
     * position; a result without data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The position extra must be a decimal string, since Integer.parseInt throws
                    // on anything else, and itemBean must deserialize to a HasBasicillEntity for
                    // the cast.
                    mHasDiagnoseAdapter.replacePostionData
                            (Integer.parseInt(data.getStringExtra("position")),
                                    (AddDiagnoseBean.ResultEntity.HasBasicillEntity) data.getExtras().getSerializable("itemBean"));
                    break;
                default:
                    break;
            }
        }
    }

    //适配popupWindow里面的症状的适配器
    public class SymptomPopupAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Replaced by the caller's list in addDataPop; until then it is this empty list.
         */
        ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> mPopupListEntity =
                new ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity>();

        public SymptomPopupAdapter(Context context) {
            mContext = context;
        }

        public void addDataPop
                (ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> popupListEntity) {
            mPopupListEntity.clear();
            // From here the adapter reads the caller's list directly, so later changes to it
            // appear after the next notifyDataSetChanged.
            mPopupListEntity = popupListEntity;
            Log.e("popup...>", mPopupListEntity.toString());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mPopupListEntity == null ? 0 : mPopupListEntity.size();
        }

        @Override
        public Object getItem(int i) {
            // Item lookups are never made through the adapter; the click handler resolves the
            // position against basicill itself.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View mView = null;
            Holder mHolder;
            if (mView == null) {
                mView = View.inflate(mContext, R.layout.item_symptom_popup, null);
                mHolder = new Holder();
                mHolder.mSymptomNameText = (TextView) mView.findViewById(R.id.symptom_name_textView);
                mView.setTag(mHolder);
            } else {
                mHolder = (Holder) mView.getTag();
            }
            // Shows only the symptom name; the matching id is read from basicill on click.
            mHolder.mSymptomNameText.setText(mPopupListEntity.get(position).getName());

            return mView;
        }

        class Holder {
            TextView mSymptomNameText;
        }
    }


    /**
     * Owns one PopItemBean per added row; the popups edit these beans by position, and listToJson
     * reads them and writes their levelId.
     */
    private class AddDiagnosRecyclerViewAdapter extends RecyclerView.Adapter<AddDiagnosRecyclerViewAdapter.AddDiagnoseHolder> {
        private ArrayList<PopItemBean> itemBeans = new ArrayList<PopItemBean>();
        private final LayoutInflater mLayoutInflater;

        public AddDiagnosRecyclerViewAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public AddDiagnoseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new AddDiagnoseHolder(mLayoutInflater.inflate(R.layout.item_add_diagnose, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final AddDiagnoseHolder holder, final int position) {
            PopItemBean popItemBean = itemBeans.get(position);
            // Row numbers are zero-based, so the first row shows "0".
            holder.mNumTextView.setText("" + position);
            holder.mSymptomNameTextView.setText(popItemBean.getSymptom());
            holder.mSymptomLevelTextView.setText(popItemBean.getLevel());
            holder.mSymptomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind is kept current because every change to the
                    // rows calls notifyDataSetChanged, which rebinds all rows.
                    initSymptomPop(view, holder.mArrowSymptomImage, position);
                }
            });
            holder.mLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initLevelPop(view, holder.mArrowLevelImage, position);
                }
            });
        }

        /**
         * Rebinds every row, which also refreshes the positions captured by the click listeners.
         */
        public void addView(PopItemBean itemBean) {
            this.itemBeans.add(itemBean);
            notifyDataSetChanged();

        }

        /**
         * Out-of-range positions are ignored. Only the label is stored here; the numeric levelId
         * is derived later in listToJson.
         */
        public void motifyLev(int position, String levStr) {
            if (position >= 0 && position < itemBeans.size()) {
                PopItemBean popItemBean = itemBeans.get(position);
                popItemBean.setLevel(levStr);
                notifyDataSetChanged();
                LogUtil.e(itemBeans.toString());
            }
        }


        /**
         * Stores the name for display and the id for the payload; out-of-range indexes are
         * ignored.
         */
        public void motifySym(int i, String symStr, String id) {
            if (i >= 0 && i < itemBeans.size()) {
                PopItemBean popItemBean = itemBeans.get(i);
                popItemBean.setSymptom(symStr);
                popItemBean.setId(id);
                notifyDataSetChanged();
                LogUtil.e(itemBeans.toString());
            }
        }

        @Override
        public int getItemCount() {
            return itemBeans == null ? 0 : itemBeans.size();
        }

        /**
         * Returns the live list rather than a copy, so setLevelId calls in listToJson change the
         * rows themselves.
         */
        public List<PopItemBean> getItemBeans() {
            return itemBeans;
        }

        /**
         * Holds one row's views from item_add_diagnose, including both arrows that the popups flip
         * while open.
         */
        class AddDiagnoseHolder extends RecyclerView.ViewHolder {
            RelativeLayout mSymptomLayout;
            RelativeLayout mLevelLayout;
            TextView mSymptomNameTextView;
            TextView mSymptomLevelTextView;
            TextView mNumTextView;
            ImageView mArrowSymptomImage;
            ImageView mArrowLevelImage;

            public AddDiagnoseHolder(View itemView) {
                super(itemView);
                mSymptomLayout = (RelativeLayout) itemView.findViewById(R.id.symptom_relativeLayout);
                mLevelLayout = (RelativeLayout) itemView.findViewById(R.id.level_relativeLayout);
                mSymptomNameTextView = (TextView) itemView.findViewById(R.id.symptom_name_textView);
                mSymptomLevelTextView = (TextView) itemView.findViewById(R.id.symptom_level_textView);
                mNumTextView = (TextView) itemView.findViewById(R.id.num_textView);
                mArrowSymptomImage = (ImageView) itemView.findViewById(R.id.arrow_symptom_imageView);
                mArrowLevelImage = (ImageView) itemView.findViewById(R.id.arrow_level_imageView);
            }
        }
    }

}
