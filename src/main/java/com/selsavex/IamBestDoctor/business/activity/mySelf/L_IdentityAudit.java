/*
 * Runs a three-step identity audit and submits it. The steps are three fragment pages held in a
 * pager that cannot be swiped, and the pages call ChangTab to move forward. Position 1 stores the
 * name, ID number and years of practice, and position 2 stores six local image paths and tells the
 * third page to read them back through the getters. submitIden compresses, base64-encodes and
 * uploads each image, and each finished upload posts a message to handler. On the sixth message
 * handler sends the audit form or reports failure. isUploading and the loading dialog stay set
 * from submitIden until that outcome.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.L_BitMapDisposeUtils;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseFragmentActivity;
import com.selsavex.IamBestDoctor.business.adapter.MainViewPagerAdapter;
import com.selsavex.IamBestDoctor.business.fragment.meSelf.L_IdenOne;
import com.selsavex.IamBestDoctor.business.fragment.meSelf.L_IdenThree;
import com.selsavex.IamBestDoctor.business.fragment.meSelf.L_IdenTwo;
import com.selsavex.IamBestDoctor.business.widget.NoScrollViewPager;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_ImgUploadBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 *@description:  从左到右依次为L_IdenOne  L_IdenTwo  L_IdenThree
 */

public class L_IdentityAudit  extends BaseFragmentActivity implements View.OnClickListener {
    //--------------头部视图控件----------------
    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;

    /**
     * Timeline widgets that ChangTab recolours to mark the second and third steps as reached.
     */
    private TextView tvTimeLineTwo;
    private TextView tvTimeLineThree;
    private ImageView ivTimelineOne;
    private View vTimelineOne;
    private ImageView ivTimelineTwo;
    private View vTimelineTwo;
    private ImageView ivTimelineThree;

    /**
     * Swiping is turned off in onCreate, so pages change only through ChangTab.
     */
    private NoScrollViewPager vpIdenViewPager;
    //---------------数据想--------------------
    private String userName;    //身份证姓名
    private String  userIdCard; //身份证号
    private String userWordYear;    //从业年限

    /**
     * Local image file paths stored by ChangTab at position 2; submitIden compresses and uploads
     * each one.
     */
    private String idCardFileZheng;   //身份证正面
    private String idCardFileBei;       //身份证背面
    private String idCardFileShouChi;   //手持

    private String qualifiFile1;    //资质文件1
    private String qualifiFile2;    //资质文件2
    private String qualifiFile3;    //资质文件3
    //个人信息转换成的地址
    private String idCardFileZhengpath=null;        //正面照的地址
    private String idCardFileBeipath=null;          //背面照的地址
    private String idCardFileShouChipath=null;      //手持照的地址

    private String qualifiFile1path=null;         //资质文件的地址   3个
    private String qualifiFile2path=null;         //-----------    2
    private String qualifiFile3path=null;

    /**
     * Kept in its own field so ChangTab can call getUserInfo on the third page.
     */
    private L_IdenThree lIdenThree;
    private ArrayList<Fragment> ContentLists= new ArrayList<>();
    /**
     * Counts finished uploads for the current submission, from 0 up to 6.
     */
    private int fileNum=0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage and its toasts run there.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // One message arrives per finished upload, whether that upload succeeded or not.
            fileNum++;
            LogUtil.e("获取到了数据了"+fileNum);
            // Each log line prints an empty string while its path is still null.
            LogUtil.e(idCardFileZhengpath!=null?"-----idCardFileZhengpath  is"+idCardFileZhengpath:"");
            LogUtil.e(idCardFileBeipath!=null?"-----idCardFileBeipath  is"+idCardFileBeipath:"");
            LogUtil.e(idCardFileShouChipath!=null?"-----idCardFileShouChipath  is"+idCardFileShouChipath:"");
            LogUtil.e(qualifiFile1path!=null?"-----qualifiFile1path  is"+qualifiFile1path:"");
            LogUtil.e(qualifiFile2path!=null?"-----qualifiFile2path  is"+qualifiFile2path:"");
            LogUtil.e(qualifiFile3path!=null?"-----qualifiFile3path  is"+qualifiFile3path:"");

            // A path is non-null only after its upload returned status "200". All six are needed
            // before the audit form is sent together with the name, years of practice and ID
            // number stored by ChangTab at position 1. Only the sixth finish message sends it, so
            // the form goes once even when several paths came in before their messages.
            if (fileNum==6 && idCardFileZhengpath!=null&&idCardFileBeipath!=null&&idCardFileShouChipath!=null
                    && qualifiFile1path!=null && qualifiFile2path!=null && qualifiFile3path!=null) {
                HttpUtil.addJydl(idCardFileZhengpath, idCardFileBeipath, idCardFileShouChipath,
                        qualifiFile1path, qualifiFile2path, qualifiFile3path, userName,
                        userWordYear, userIdCard, new HttpResponseListener<L_BaseBean>() {
                            @Override
                            public void onSuccess(L_BaseBean l_baseBean) {
                                // The status is compared as the string "200"; any other value
                                // counts as failure.
                                if (l_baseBean.getStatus().equals("200")) {
                                    Toast.makeText(L_IdentityAudit.this, "修改成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(L_IdentityAudit.this, "修改失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onFailure() {
                                Toast.makeText(L_IdentityAudit.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled() {
                            }

                            @Override
                            public void onFinished() {
                                // Clearing the flag here lets submitIden start a new submission
                                // once the form request has ended.
                                LoadingDialog.cancelDialog();
                                isUploading = false;
                            }
                        });
            }else if (fileNum==6){
                      Toast.makeText(L_IdentityAudit.this, "修改失败", Toast.LENGTH_SHORT).show();
                      LoadingDialog.cancelDialog();
                      isUploading = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_identityaudit);
        assignViews();

        // The order of the adds fixes the pager positions: first page 0, second page 1, lIdenThree
        // 2.
        lIdenThree =new L_IdenThree();
        ContentLists.add(new L_IdenOne());
        ContentLists.add(new L_IdenTwo());
        ContentLists.add(lIdenThree);

        // An offscreen limit of 3 keeps all three pages alive, so input on earlier pages survives
        // moving forward.
        vpIdenViewPager.setNoScroll(true);
        vpIdenViewPager.setOffscreenPageLimit(3);
        vpIdenViewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), ContentLists));
    }

    private void assignViews() {
        llBar= (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("身份审核");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);

        tvTimeLineTwo = (TextView) findViewById(R.id.tv_timeline_two);
        tvTimeLineThree = (TextView) findViewById(R.id.tv_timeline_three);
        ivTimelineOne = (ImageView) findViewById(R.id.iv_timeline_one);
        vTimelineOne = (View) findViewById(R.id.v_timeline_one);
        ivTimelineTwo = (ImageView) findViewById(R.id.iv_timeline_two);
        vTimelineTwo = (View) findViewById(R.id.v_timeline_two);
        ivTimelineThree = (ImageView) findViewById(R.id.iv_timeline_three);

        vpIdenViewPager = (NoScrollViewPager) findViewById(R.id.vp_iden_content);
    }

    /**
     * Starts this activity from any Context.
     */
    public static void ToIdentityAudit(Context context) {
        Intent IdentityAudit  = new Intent(context,L_IdentityAudit.class);
        context.startActivity(IdentityAudit);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only the back area registers this listener, and it closes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment用的
     */
    public void ChangTab(int position){
        vpIdenViewPager.setCurrentItem(position);
    }

    /**
     * 考试切换viewpager的界面,信息页----验证ID----从业信息
     */
    public void ChangTab(int position,String userName,String userIdCard,String userWordYear,
                         String idCardFileZheng,String idCardFileBei,String idCardFileShouChi,
                         String qualifiFile1,String qualifiFile2,String qualifiFile3){
        // Only positions 1 and 2 recolour the timeline and store arguments. Any other position
        // that passes this check just moves the pager.
        if(position>=0&&position<=vpIdenViewPager.getAdapter().getCount()){
            vpIdenViewPager.setCurrentItem(position);
            if (position==1){
                vTimelineOne.setBackgroundColor(getResources().getColor(R.color.me_bg));
                ivTimelineTwo.setBackgroundResource(R.mipmap.l_iden_select);
                tvTimeLineTwo.setTextColor(getResources().getColor(R.color.withdraw_titlecolor));

                // At position 1 only these three arguments are kept; the image arguments are
                // ignored.
                this.userName=userName;
                this.userWordYear=userWordYear;
                this.userIdCard=userIdCard;
            }else if (position==2){
                vTimelineTwo.setBackgroundColor(getResources().getColor(R.color.me_bg));
                ivTimelineThree.setBackgroundResource(R.mipmap.l_iden_select);
                tvTimeLineThree.setTextColor(getResources().getColor(R.color.withdraw_titlecolor));
                this.idCardFileBei=idCardFileBei;
                this.idCardFileZheng=idCardFileZheng;
                this.idCardFileShouChi=idCardFileShouChi;
                this.qualifiFile1=qualifiFile1;
                this.qualifiFile2=qualifiFile2;
                this.qualifiFile3=qualifiFile3;
                // Called after the six paths are stored, so the third page's getter calls see the
                // new values.
                lIdenThree.getUserInfo();
            }
        }
    }
    /**
     * True from the start of a submission until the form request ends or handler reports failure;
     * blocks a second submitIden meanwhile.
     */
    boolean isUploading=false;
    public void submitIden(){
        //在这里最后提审核
        if (isUploading==true){
            Toast.makeText(L_IdentityAudit.this, "提交中...", Toast.LENGTH_SHORT).show();
        }else {
            isUploading=true;
            LoadingDialog.showDialog(this);
            Toast.makeText(this, "我正在提交审核", Toast.LENGTH_SHORT).show();
            //每次提交重新计数, 并清掉上次上传的地址
            fileNum=0;
            idCardFileZhengpath=null;
            idCardFileBeipath=null;
            idCardFileShouChipath=null;
            qualifiFile1path=null;
            qualifiFile2path=null;
            qualifiFile3path=null;
            //1 先把图片转换成 String
            //2 再调用接口把string  转换成 file
            //3 后在调用提交接口
            getFilePathFromBase64(0, L_BitMapDisposeUtils.imgToBase64(L_BitMapDisposeUtils.compressImageFromFile(idCardFileZheng)));    //正面
            getFilePathFromBase64(1,L_BitMapDisposeUtils.imgToBase64(L_BitMapDisposeUtils.compressImageFromFile(idCardFileBei)));       //背面
            getFilePathFromBase64(2,L_BitMapDisposeUtils.imgToBase64(L_BitMapDisposeUtils.compressImageFromFile(idCardFileShouChi)));   //手持
            getFilePathFromBase64(3, L_BitMapDisposeUtils.imgToBase64(L_BitMapDisposeUtils.compressImageFromFile(qualifiFile1))); //资质证书文件1
            getFilePathFromBase64(4, L_BitMapDisposeUtils.imgToBase64(L_BitMapDisposeUtils.compressImageFromFile(qualifiFile2))); //资质证书文件2
            getFilePathFromBase64(5, L_BitMapDisposeUtils.imgToBase64(L_BitMapDisposeUtils.compressImageFromFile(qualifiFile3))); //资质证书文件3
        }
    }
    /**
     * Read by the pages to show or reuse what was stored through ChangTab.
     */
    public String getUserName(){return userName;}
    public String getUserIdCard(){return userIdCard;}
    public String getUserWordYear(){return userWordYear;}

        public String getIdCardFileZheng(){return idCardFileZheng;}
        public String getIdCardFileBei(){return idCardFileBei;}
        public String getIdCardFileShouChi(){return idCardFileShouChi;}
        public String getQualifiFile1(){return qualifiFile1;}
        public String getQualifiFile2(){return qualifiFile2;}
        public String getQualifiFile3(){return qualifiFile3;}

    /**
     * Empty; does nothing when called.
     */
    public void getUserInfo(){
    }


    /**
     * 获取到了图片上传后的路径
     * @param Base64Str
     */
    private void getFilePathFromBase64(final int postion, String Base64Str) {
        HttpUtil.uploadImg(Base64Str, new HttpResponseListener<L_ImgUploadBean>() {
            @Override
            public void onSuccess(L_ImgUploadBean lImgUploadBean) {
                // A status other than "200", or a failed request, leaves the path null, and
                // handler counts that as failure on its sixth message.
                if (lImgUploadBean.getStatus().equals("200")){
                    switch (postion){
                        case 0:
                            idCardFileZhengpath=lImgUploadBean.getResult();break;
                        case 1:
                            idCardFileBeipath=lImgUploadBean.getResult();break;
                        case 2:
                            idCardFileShouChipath=lImgUploadBean.getResult();break;
                        case 3:
                            qualifiFile1path=lImgUploadBean.getResult();break;
                        case 4:
                            qualifiFile2path=lImgUploadBean.getResult();break;
                        case 5:
                            qualifiFile3path=lImgUploadBean.getResult();break;
                    }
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
                // The message carries no data; handler only counts it and checks the path fields.
                Message msg=Message.obtain();
                handler.sendMessage(msg);
            }
        });
    }
}
