/*
 * Shows and edits the user's avatar, sex, name and mobile number, and changes the password.
 * assignViews fills the rows from the launch extras written by ModifyBaseInfo. Each row's dialog
 * only rewrites the on-screen text, and nothing is sent until the submit button runs
 * doModifyBaseInfo. A new avatar comes from the camera or gallery, goes through a crop into the
 * file named by FileName, and SetImage records its path. On submit that file is uploaded first if
 * present, then handler reads the current texts and sends the profile request with the returned
 * userHead.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.ImageUtils;
import com.selsavex.IamBestDoctor.business.Utils.L_BitMapDisposeUtils;
import com.selsavex.IamBestDoctor.business.Utils.dialog.L_FileUploadDialog;
import com.selsavex.IamBestDoctor.business.Utils.dialog.L_ModifyUserMobileDialog;
import com.selsavex.IamBestDoctor.business.Utils.dialog.L_ModifyUserNameDialog;
import com.selsavex.IamBestDoctor.business.Utils.dialog.L_ModifyUserPassDialog;
import com.selsavex.IamBestDoctor.business.Utils.dialog.L_SexChooseDialog;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.activity.register.login.LoginActivity;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_ImgUploadBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.lib.ext.widget.CircleImageView;
import com.mivatro.IamBestDoctor.R;

import java.io.File;
import java.io.FileNotFoundException;

import org.xutils.common.util.LogUtil;

public class L_ModifyBaseInfo extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to the gallery, camera and crop launches and matched again in
     * onActivityResult; the two gallery codes share one branch there.
     */
    private static final int CHOOSEPIC_KITKAT = 0X000001;
    private static final int CHOOSEPIC = 0X000002;
    private static final int TAKEPIC = 0X000003;
    private static final int CROPPIC = 0X000004;

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private CircleImageView cirModifyPic;
    private RelativeLayout rlModifyPic;
    private RelativeLayout rlModifySex;
    private TextView tvModifyShowSex;
    private RelativeLayout rlModifyName;
    private TextView tvModifyName;
    private TextView tvModifyPhone;
    private RelativeLayout rlModifyMobile;
    private RelativeLayout rlModifyPass;

    /**
     * Passed unchanged as the crop argument of every cropPhoto call in onActivityResult.
     */
    private static final int crop = 300;
    private Button btModifySubmit;
    /**
     * Set only by SetImage after a finished crop; when non-null, doModifyBaseInfo uploads this
     * file before sending the profile request.
     */
    private String userImgPath = null;
    /**
     * Holds the upload's result for the profile request; it stays null when no picture was
     * uploaded or the upload's onSuccess did not run.
     */
    private String userHead = null;
    /**
     * Directory under external storage that onActivityResult creates and that holds the camera and
     * crop file.
     */
    private String Dir = "NiceDor";
    /**
     * Name of the current capture and crop file; it gets a new timestamp on every click and is
     * kept across recreation through onSaveInstanceState.
     */
    private String FileName = null;
    private ImageUtils imageutils;

    private void assignViews() {
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改资料");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        rlModifyPic = (RelativeLayout) findViewById(R.id.rl_modifyinfo_pic);
        rlModifyPic.setOnClickListener(this);
        cirModifyPic = (CircleImageView) findViewById(R.id.cir_modify_pic);
        rlModifySex = (RelativeLayout) findViewById(R.id.rl_modifyinfo_sex);
        rlModifySex.setOnClickListener(this);
        tvModifyShowSex = (TextView) findViewById(R.id.tv_modify_showsex);
        rlModifyName = (RelativeLayout) findViewById(R.id.rl_modifyinfo_name);
        rlModifyName.setOnClickListener(this);
        tvModifyName = (TextView) findViewById(R.id.tv_modify_name);
        rlModifyMobile = (RelativeLayout) findViewById(R.id.rl_modifyinfo_mobile);
        rlModifyMobile.setOnClickListener(this);
        rlModifyPass = (RelativeLayout) findViewById(R.id.rl_modifyinfo_pass);
        rlModifyPass.setOnClickListener(this);
        tvModifyPhone = (TextView) findViewById(R.id.tv_modify_phone);
        btModifySubmit = (Button) findViewById(R.id.bt_modify_submit);
        btModifySubmit.setOnClickListener(this);
        // The same placeholder drawable is given to ImageUtils for both of its drawable arguments.
        Drawable drawable = getResources().getDrawable(R.mipmap.user_photo_placeholder);
        imageutils = new ImageUtils(drawable, drawable);
        // Extras come from ModifyBaseInfo; without them the rows keep their layout defaults.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            LogUtil.e("收到的图片路径是" + bundle.getString("pic"));
            // The pic extra is joined onto the HttpUtil.getImgPath() prefix to form the address
            // that is loaded.
            imageutils.loadImage(cirModifyPic, HttpUtil.getImgPath() + bundle.getString("pic"));
            tvModifyName.setText(bundle.getString("userName"));
            // Only "F", in any letter case, shows 女; any other value, including a missing one,
            // shows 男. For example "f" gives 女, and "M" or null gives 男.
            tvModifyShowSex.setText("F".equalsIgnoreCase(bundle.getString("userSex")) ? "女" : "男");
            tvModifyPhone.setText(bundle.getString("userMobile"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_modifybaseinfo);
        assignViews();
        // A screen rebuilt while the camera or the cropper was open still reads their file.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("FileName");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no row has been clicked yet; onCreate then restores null.
        outState.putString("FileName", FileName);
    }

    /**
     * Static launcher that packs the four profile values under the exact keys assignViews reads,
     * so the key names must stay in step with it; it uses startActivity, so no result comes back
     * to the caller.
     */
    public static void ModifyBaseInfo(Context context, String pic, String userName, String userSex, String userMobile) {
        Bundle bundle = new Bundle();
        bundle.putString("pic", pic);
        bundle.putString("userName", userName);
        bundle.putString("userSex", userSex);
        bundle.putString("userMobile", userMobile);
        Intent BaseInfoModify = new Intent(context, L_ModifyBaseInfo.class);
        BaseInfoModify.putExtras(bundle);
        context.startActivity(BaseInfoModify);
    }

    /**
     * 先判断是否有图片需要传输，如果有，则先传输，再切换到handle传输信息。如果没有图片，则直接传输信息。
     */
    private void doModifyBaseInfo() {
        // The loading dialog stays up through both requests and is closed only in the profile
        // request's onFinished inside handler.
        LoadingDialog.showDialog(L_ModifyBaseInfo.this);
        if (userImgPath != null) {
            LogUtil.e("开始进行转file");
            // Decodes the cropped file into a Bitmap and sends it as Base64 text; onSuccess then
            // stores the server's result in userHead.
            HttpUtil.uploadImg(L_BitMapDisposeUtils.imgToBase64(BitmapFactory.decodeFile(userImgPath)),
                    new HttpResponseListener<L_ImgUploadBean>() {
                @Override
                public void onSuccess(L_ImgUploadBean lImgUploadBean) {
                    LogUtil.e("开始进行转file" + lImgUploadBean.getResult());
                    userHead = lImgUploadBean.getResult();
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onFinished() {
                    // Hands off to handler from onFinished rather than onSuccess, so the profile
                    // request carries whatever userHead holds at that moment.
                    Message msg = Message.obtain();
                    handler.sendMessage(msg);
                }
            });
        } else {
            // With no new picture, the code goes straight to the profile request and sends
            // userHead as it stands.
            Message msg = Message.obtain();
            handler.sendMessage(msg);
        }
    }

    /**
     * An empty message is enough, because every field is read from the views when the message is
     * handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // All spaces are stripped from each value, so "138 0000 0000" becomes "13800000000".
            String userName = tvModifyName.getText().toString().replace(" ", "");
            String userSex = tvModifyShowSex.getText().toString().replace(" ", "");
            String userPhone = tvModifyPhone.getText().toString().replace(" ", "");
            // An empty phone is sent as null. The sex text is mapped back to a code: 男 becomes "M"
            // and anything else becomes "F". The second and fifth arguments are always null here.
            HttpUtil.ModifyUserInfo(userPhone.isEmpty() ? null : userPhone, null,
                    (userSex.equals("男") ? "M" : "F"), userName, null, userHead, new HttpResponseListener<L_BaseBean>() {
                        @Override
                        public void onSuccess(L_BaseBean l_baseBean) {
                            // Only status "200" closes the screen; any other status leaves it open
                            // with a failure toast so the user can retry.
                            if (l_baseBean.getStatus().equals("200")) {
                                Toast.makeText(L_ModifyBaseInfo.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(L_ModifyBaseInfo.this, "修改失败", Toast.LENGTH_SHORT).show();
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
                            LoadingDialog.cancelDialog();
                        }
                    });
        }
    };

    /**
     * Sends the old and new passwords from the password dialog at once, without waiting for the
     * submit button.
     */
    private void doModifyPass(String oldPass, String newPass) {
        LoadingDialog.showDialog(L_ModifyBaseInfo.this);
        HttpUtil.doModifyPass(oldPass, newPass, new HttpResponseListener<L_BaseBean>() {
            @Override
            public void onSuccess(L_BaseBean l_baseBean) {
                if (l_baseBean.getStatus().equals("200")) {
                    Toast.makeText(L_ModifyBaseInfo.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // On success the broadcast goes out before LoginActivity starts and this
                    // screen finishes, so the user has to sign in again.
                    finishMainActivityBroadcast();
                    Intent loginIntent = new Intent(L_ModifyBaseInfo.this, LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                } else {
                    Toast.makeText(L_ModifyBaseInfo.this, "修改失败", Toast.LENGTH_SHORT).show();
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
                LoadingDialog.cancelDialog();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Every click, on any row, makes a new timestamp name, so the camera and crop steps in
        // onActivityResult use the name from the latest click.
        FileName = System.currentTimeMillis() + ".jpg";
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_modifyinfo_pic:
                new L_FileUploadDialog(L_ModifyBaseInfo.this, new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        // The camera is told to write into Dir/FileName, the same file that
                        // onActivityResult later opens as f.
                        L_BitMapDisposeUtils.TackPic(L_ModifyBaseInfo.this, TAKEPIC, Dir, FileName);
                    }

                    @Override
                    public void onGallery() {
                        // Two request codes are passed; onActivityResult handles both in the same
                        // branch.
                        L_BitMapDisposeUtils.LoadImg(L_ModifyBaseInfo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                    }
                }).showDialog();
                break;
            case R.id.rl_modifyinfo_sex:
                // The dialog is told whether 男 is showing. A choice only changes the text, which
                // handler maps to M or F on submit.
                new L_SexChooseDialog(this, tvModifyShowSex.getText().equals("男"), new L_SexChooseDialog.OnClickListener() {
                    @Override
                    public void onChooseMan() {
                        tvModifyShowSex.setText("男");
                    }

                    @Override
                    public void onChooseWoman() {
                        tvModifyShowSex.setText("女");
                    }
                }).showDialog();
                break;
            case R.id.rl_modifyinfo_name:
                new L_ModifyUserNameDialog(this, tvModifyName.getText().toString().trim(), new L_ModifyUserNameDialog.OnClickListener() {
                    @Override
                    public void OnSubmit(String userName) {
                        tvModifyName.setText(userName);
                    }

                    @Override
                    public void OnCancel() {

                    }
                }).ShowDialog();
                break;
            case R.id.rl_modifyinfo_mobile:
                new L_ModifyUserMobileDialog(this, new L_ModifyUserMobileDialog.OnClickListener() {


                    @Override
                    public void OnSubmit(String mobileNum, String Code) {
                        // Only the number is shown on screen; it is sent with the next submit.
                        tvModifyPhone.setText(mobileNum);
                    }

                    @Override
                    public void OnCancel() {

                    }
                }).ShowDialog();
                break;
            case R.id.rl_modifyinfo_pass:
                new L_ModifyUserPassDialog(this, new L_ModifyUserPassDialog.OnClickListener() {
                    @Override
                    public void OnSubmit(String oldPass, String newPass) {
                        // Unlike the other rows, this one sends a request at once.
                        doModifyPass(oldPass, newPass);
                    }

                    @Override
                    public void OnCancel() {

                    }
                }).ShowDialog();
                break;
            case R.id.bt_modify_submit:
                doModifyBaseInfo();
                break;
            default:

                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Makes sure Dir exists under external storage before any result is handled, because the
        // crop output is written there.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + Dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // f is the shared working file: the camera writes here, and cropPhoto is given this same
        // file.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + Dir + "/"
                + FileName);
        switch (requestCode) {
            case CHOOSEPIC:
            case CHOOSEPIC_KITKAT:
                // Null data means no picture came back, for example when the picker was closed; a
                // toast then asks the user to choose again.
                if (null != data) {
                    try {
                        Uri selctedImage = data.getData();
                        L_BitMapDisposeUtils.cropPhoto(L_ModifyBaseInfo.this, selctedImage, f, crop, CROPPIC);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(L_ModifyBaseInfo.this, "图片选择错误，请重新选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case TAKEPIC:
                LogUtil.e("获取到了图片");
                try {
                    try {

                        // The photo at f is inserted into the media store, and the URI that comes
                        // back is passed to cropPhoto with f as its file.
                        Uri selctedImage = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                                f.getAbsolutePath(), null, null));
                        L_BitMapDisposeUtils.cropPhoto(L_ModifyBaseInfo.this, selctedImage, f, crop, CROPPIC);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Toast.makeText(L_ModifyBaseInfo.this, "图片选择错误，请重新选择", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case CROPPIC:
                // A cancelled crop leaves the avatar as it was.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    @SuppressWarnings("unused")
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 2;
                    // Shows the cropped file and records its path for upload on the next submit.
                    SetImage(f.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call this only after a finished crop, because a non-null userImgPath makes submit upload
     * this file.
     */
    private void SetImage(String filepath) {
        userImgPath = filepath;
        imageutils.loadImage(cirModifyPic, filepath);
    }

    /**
     * Broadcasts with the package name as the action and isFinish set to true, so receivers
     * registered for that action can close themselves.
     */
    private void finishMainActivityBroadcast() {
        Intent intent = new Intent();
        intent.setAction(getPackageName());
        intent.putExtra("isFinish", true);
        sendBroadcast(intent);
    }
}
