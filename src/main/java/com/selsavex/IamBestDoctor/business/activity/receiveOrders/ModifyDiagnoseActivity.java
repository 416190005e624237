/*
 * Lets the user edit one existing diagnosis entry, a symptom name plus a severity level, and hand
 * the edited entry back to the screen that started it. The starting intent supplies the entry's
 * id, name, level code and list position, plus a serializable list of selectable symptoms under
 * "bundle", and the labels are filled from these on creation. Tapping the symptom or level row
 * opens a drop-down on one shared popup, and each pick rewrites the matching label (and, for a
 * symptom, the id). The finish button converts the labels back into the entry object, returns it
 * with result code 1 when a position was supplied, then closes the screen.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.module.bean.AddDiagnoseBean;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

/**
 * 代码诊断单修改类
 */
public class ModifyDiagnoseActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mSymptomRelativeLayout;
    private RelativeLayout mLevelRelativeLayout;
    /**
     * One popup instance serves both drop-downs; each opening replaces its content view, width and
     * dismiss listener, so only one list can be showing at a time.
     */
    private PopupWindow mPopup = new PopupWindow();
    private ImageView mArrowSymptomImage, mArrowLevelImage;
    private TextView mSymptomNameText, mSymptomLevelText;
    private Button mModifySuccessButton;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private static final String TITLE = "修改诊断单";
    private SymptomPopupAdapter mSymptomPopupAdapter;
    private ListView mSymPopupList;
    /**
     * Once the symptom drop-down opens this is also the adapter's backing list, so a clicked row's
     * position indexes this list directly.
     */
    private ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> mBasicillEntity = new ArrayList<>();//接收选取症状列表数据
    /**
     * Accumulates the edited entry: the id comes from the intent or the last symptom pick, while
     * name, level code and position are written in setResult just before it is returned.
     */
    private AddDiagnoseBean.ResultEntity.HasBasicillEntity hasBasicillEntity = new AddDiagnoseBean.ResultEntity.HasBasicillEntity();//修改完传回去的对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_diagnose);
        // Must run after setContentView, since every findViewById in it searches the layout set
        // there.
        intiView();
    }

    private void intiView() {
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText(TITLE);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mSymptomRelativeLayout = (RelativeLayout) findViewById(R.id.symptom_relativeLayout);
        mLevelRelativeLayout = (RelativeLayout) findViewById(R.id.level_relativeLayout);
        mSymptomNameText = (TextView) findViewById(R.id.symptom_name_textView);
        mSymptomLevelText = (TextView) findViewById(R.id.symptom_level_textView);
        mModifySuccessButton = (Button) findViewById(R.id.modify_success_button);
        mArrowSymptomImage = (ImageView) findViewById(R.id.arrow_symptom_imageView);
        mArrowLevelImage = (ImageView) findViewById(R.id.arrow_level_imageView);

        mBackRelativeLayout.setOnClickListener(this);
        mSymptomRelativeLayout.setOnClickListener(this);
        mLevelRelativeLayout.setOnClickListener(this);
        mModifySuccessButton.setOnClickListener(this);

        //填充数据
        if (getIntent().getStringExtra("id") != null) {
            hasBasicillEntity.setId(getIntent().getStringExtra("id"));
        }

        // Labels are filled only when both name and level came in; otherwise they keep whatever
        // the layout defines.
        if (getIntent().getStringExtra("name") != null && getIntent().getStringExtra("level") != null) {
            mSymptomNameText.setText(getIntent().getStringExtra("name"));
            // Level codes map "0" to 轻度 and "1" to 偏重; every other value, such as "2" or "5", is
            // shown as 重度.
            if ("0".equals(getIntent().getStringExtra("level"))) {
                mSymptomLevelText.setText("轻度");
            } else if ("1".equals(getIntent().getStringExtra("level"))) {
                mSymptomLevelText.setText("偏重");
            } else {
                mSymptomLevelText.setText("重度");
            }
        }

        // The symptom list is replaced only when the caller sent one; otherwise it stays the empty
        // list from the field initializer and the symptom drop-down shows no rows.
        if (getIntent().getExtras().getSerializable("bundle") != null) {
            mBasicillEntity = (ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity>)
                    getIntent().getExtras().getSerializable("bundle");
            Log.e("mBasicillEntity", "" + mBasicillEntity.size());
        }
    }

    //选择结束后把结果传回上个页面
    private void setResult() {
        // Without a "position" extra nothing is returned here, so the caller gets no result data
        // even though the screen still finishes.
        if (mSymptomNameText.getText() != null && mSymptomLevelText.getText() != null &&
                getIntent().getStringExtra("position") != null) {
            hasBasicillEntity.setName(mSymptomNameText.getText().toString());
            // Reverses the mapping used when the screen opened, turning the label back into a
            // code; any text other than the first two labels becomes "2", so an entry opened with
            // level "7" comes back as "2".
            if ("轻度".equals(mSymptomLevelText.getText().toString())) {
                hasBasicillEntity.setLevel("0");
            } else if ("偏重".equals(mSymptomLevelText.getText().toString())) {
                hasBasicillEntity.setLevel("1");
            } else {
                hasBasicillEntity.setLevel("2");
            }

            // Position is copied both onto the object and as a separate intent extra, so the
            // caller can locate the edited row either way.
            hasBasicillEntity.setPosition(getIntent().getStringExtra("position"));
            Log.e("result...", hasBasicillEntity.getPosition() + hasBasicillEntity.getId()
                    + hasBasicillEntity.getName() + hasBasicillEntity.getLevel());

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putSerializable("itemBean", hasBasicillEntity);
            intent.putExtra("position", getIntent().getStringExtra("position"));
            intent.putExtras(bundle);
            // The caller sees result code 1 with the entry under "itemBean"; onClick calls this
            // before finish so the result is in place when the activity closes.
            setResult(1, intent);

        }
    }

    //症状程度下拉列表
    private void initLevelPop(View view, final ImageView arrowImage, final TextView mSymptomLevelText) {
        View popupViews = LayoutInflater.from(this).inflate(
                R.layout.popup_add_diagnose_level, null);
        mPopup.setContentView(popupViews);
        // Matches the popup width to the tapped row, so the list lines up directly beneath it.
        mPopup.setWidth(view.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets an outside tap or back press dismiss the popup, which fires the dismiss
        // listener that resets the arrow.
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        mPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.new_receive_orders_layout_bg));
        mPopup.showAsDropDown(view);
        // The arrow points up while the list is open; the dismiss listener below turns it back
        // down however the popup closes, including through the row clicks.
        arrowImage.setImageResource(R.mipmap.dialog_arrow_up);

        // popupwindow关闭监听
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.mipmap.dialog_arrow_down);
            }
        });
        RelativeLayout mFirstLevelLayout = (RelativeLayout) popupViews.findViewById(R.id.first_level_relativeLayout);
        RelativeLayout mSecondLevelLayout = (RelativeLayout) popupViews.findViewById(R.id.second_level_relativeLayout);
        RelativeLayout mThirdLevelLayout = (RelativeLayout) popupViews.findViewById(R.id.third_level_relativeLayout);

        // Each of the three rows closes the popup and writes one fixed label; setResult later
        // converts that label to code "0", "1" or "2".
        mFirstLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                mSymptomLevelText.setText("轻度");
            }
        });
        mSecondLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                mSymptomLevelText.setText("偏重");
            }
        });
        mThirdLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                mSymptomLevelText.setText("重度");
            }
        });


    }

    //选取症状下拉列表
    private void initSymptomPop(View view, final ImageView arrowImage, final TextView mSymptomNameText) {
        // Same popup setup as the level list, but the content is a list of the symptoms received
        // in the intent.
        View popupViews = LayoutInflater.from(this).inflate(
                R.layout.popup_add_diagnose_symptom, null);
        mPopup.setContentView(popupViews);
        mPopup.setWidth(view.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        mPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.new_receive_orders_layout_bg));
        mPopup.showAsDropDown(view);
        arrowImage.setImageResource(R.mipmap.dialog_arrow_up);

        // popupwindow关闭监听
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.mipmap.dialog_arrow_down);
            }
        });

        mSymPopupList = (ListView) popupViews.findViewById(R.id.popup_symptom_recyclerView);
        mSymptomPopupAdapter = new SymptomPopupAdapter(this);
        // Hands the activity's own list to a new adapter each time the popup opens, so the rows
        // always reflect mBasicillEntity.
        mSymptomPopupAdapter.addDataPop(mBasicillEntity);
        mSymPopupList.setAdapter(mSymptomPopupAdapter);

        //选取症状后
        mSymPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mPopup.dismiss();
                // Besides the name label, the chosen symptom's id replaces the id that came in the
                // intent, so the returned entry refers to the newly picked symptom.
                mSymptomNameText.setText(mBasicillEntity.get(position).getName());
                hasBasicillEntity.setId(mBasicillEntity.get(position).getId());
            }
        });
    }

    /************************************* 监听器 *****************************************/
    @Override
    public void onClick(View view) {
        // Routes the four views registered in intiView: back closes without a result, the two rows
        // open their drop-downs, and the finish button returns the entry.
        switch (view.getId()) {
            case R.id.rl_back:    //返回键
                finish();
                break;
            case R.id.symptom_relativeLayout: //选取症状布局
                initSymptomPop(view, mArrowSymptomImage, mSymptomNameText);
                break;
            case R.id.level_relativeLayout: //症状程度布局
                initLevelPop(view, mArrowLevelImage, mSymptomLevelText);
                break;
            case R.id.modify_success_button: //修改完毕
                setResult();
                finish();
                break;
        }
    }

    /**
     * 选取症状下拉列表Adapter
     */
    public class SymptomPopupAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Starts as an empty list but is replaced by reference in addDataPop, after which it is
         * the same list the activity reads on item clicks.
         */
        ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> mPopupListEntity = new ArrayList<>();

        public SymptomPopupAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Clears the current list, then points at the given one; the notify call redraws any
         * attached ListView with the new rows.
         */
        public void addDataPop(ArrayList<AddDiagnoseBean.ResultEntity.BasicillEntity> mPopupListEntity) {
            this.mPopupListEntity.clear();
            this.mPopupListEntity = mPopupListEntity;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of failing.
            return mPopupListEntity == null ? 0 : mPopupListEntity.size();
        }

        @Override
        public Object getItem(int i) {
            // The item click listener looks symptoms up by position in the activity's list, not
            // through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // 每次都重新创建条目视图，不复用 convertView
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
            // Each row shows only the symptom name at that position.
            mHolder.mSymptomNameText.setText(mPopupListEntity.get(position).getName());

            return mView;
        }

        /**
         * Keeps the row's name label, found once at inflation and stored as the view's tag.
         */
        class Holder {
            TextView mSymptomNameText;
        }
    }
}
