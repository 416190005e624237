/*
 * Collects six pictures for an identity check: ID card front, back and hand-held, plus three
 * practice certificates. When all six are present it hands their file paths to the hosting
 * L_IdentityAudit. Each slot's ImageView tag holds that slot's state: IDONHAS when empty,
 * THISFORME while a camera or gallery pick started from it is pending, and IHAD once it shows a
 * picture. Tapping a slot opens L_FileUploadDialog, whose choice starts the camera or gallery and
 * tags the slot THISFORME. onActivityResult then resolves a file path, and SetImage writes it into
 * the first slot tagged THISFORME. FileName and the pending slot's id survive a rebuild, so a late
 * camera result still finds its file and its slot.
 */
package com.selsavex.IamBestDoctor.business.fragment.meSelf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.L_BitMapDisposeUtils;
import com.selsavex.IamBestDoctor.business.Utils.dialog.L_FileUploadDialog;
import com.selsavex.IamBestDoctor.business.activity.mySelf.L_IdentityAudit;
import com.mivatro.IamBestDoctor.R;

import java.io.File;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * 用来显示认证信息-身份认证
 */
public class L_IdenTwo extends Fragment implements View.OnClickListener {

    /**
     * Gallery request codes; onActivityResult treats both the same way, so which one LoadImg sends
     * back makes no difference here.
     */
    private static final int CHOOSEPIC=2;
    private static final int CHOOSEPIC_KITKAT=1;

    private TextView etIdenoneName;


    /**
     * One ImageView per slot, listed in the order SetImage scans them; each view's tag is the
     * state of its slot.
     */
    private ImageView ivIdentwoZm;
    private ImageView ivIdentwoBm;
    private ImageView ivIdentwoKeep;
    private ImageView ivIdentwoZige1;
    private ImageView ivIdentwoZige2;
    private ImageView ivIdentwoZige3;

    /**
     * Hint labels under the slots; SetImage hides a label once its slot shows a picture.
     */
    private TextView tvIdentwoZm;
    private TextView tvIdentwoBm;
    private TextView tvIdentwoKeep;
    private TextView tvIdentwoZige1;
    private TextView tvIdentwoZige2;
    private TextView tvIdentwoZige3;

    private Button btIdentwoSubmit;

    /**
     * Paths of the chosen pictures, null until SetImage fills them; the submit branch requires
     * each to be non-empty, checked in this order.
     */
    private String idCardFileZheng;//身份证照片
    private String idCardFileBei;
    private String idCardFileShouChi;
    private String qualifiFile1;//从业资格证
    private String qualifiFile2;
    private String qualifiFile3;

     /**
      * Tag values for the slot states: THISFORME marks the slot waiting for a result, IDONHAS an
      * empty slot, IHAD a filled one.
      */
     private static final String THISFORME = "11";//标记

    private static final String IDONHAS = "12";
    private static final String IHAD = "13";

    /**
     * 拍照上传文件
     */
    private String tempPic = "temp.jpg";

    /**
     * Camera request code, distinct from 1 and 2 so onActivityResult can tell a photo from a
     * gallery pick.
     */
    private static final int TAKEPIC = 3; // 拍照 返回数据

    /**
     * Folder under external storage handed to TackPic; onActivityResult rebuilds the photo's path
     * from this and FileName.
     */
    private String Dir = "NiceDor";

    /**
     *  文件名称
     */
    private String FileName = null;

    /**
     * Starts every slot as IDONHAS with this fragment as click listener. SetImage calls
     * getTag().equals on all six slots, so each needs a tag before any result arrives.
     */
    private void assignViews(View rootView) {

        etIdenoneName = (TextView) rootView.findViewById(R.id.et_idenone_name);

        ivIdentwoZm = (ImageView) rootView.findViewById(R.id.iv_identwo_zm);
        ivIdentwoZm.setOnClickListener(this);
        ivIdentwoZm.setTag(IDONHAS);

        ivIdentwoBm = (ImageView) rootView.findViewById(R.id.iv_identwo_bm);
        ivIdentwoBm.setOnClickListener(this);
        ivIdentwoBm.setTag(IDONHAS);

        ivIdentwoKeep = (ImageView) rootView.findViewById(R.id.iv_identwo_keep);
        ivIdentwoKeep.setOnClickListener(this);
        ivIdentwoKeep.setTag(IDONHAS);

        ivIdentwoZige1 = (ImageView) rootView.findViewById(R.id.iv_identwo_zige1);
        ivIdentwoZige1.setOnClickListener(this);
        ivIdentwoZige1.setTag(IDONHAS);

        ivIdentwoZige2 = (ImageView) rootView.findViewById(R.id.iv_identwo_zige2);
        ivIdentwoZige2.setOnClickListener(this);
        ivIdentwoZige2.setTag(IDONHAS);

        ivIdentwoZige3 = (ImageView) rootView.findViewById(R.id.iv_identwo_zige3);
        ivIdentwoZige3.setOnClickListener(this);
        ivIdentwoZige3.setTag(IDONHAS);


        // The submit button gets no tag; SetImage only changes its background once all six slots
        // are filled.
        btIdentwoSubmit = (Button) rootView.findViewById(R.id.bt_identwo_submit);
        btIdentwoSubmit.setOnClickListener(this);

        tvIdentwoZm= (TextView) rootView.findViewById(R.id.tv_identwo_zm);
        tvIdentwoBm= (TextView) rootView.findViewById(R.id.tv_identwo_bm);
        tvIdentwoKeep= (TextView) rootView.findViewById(R.id.tv_identwo_keep);
        tvIdentwoZige1= (TextView) rootView.findViewById(R.id.tv_identwo_zige1);
        tvIdentwoZige2= (TextView) rootView.findViewById(R.id.tv_identwo_zige2);
        tvIdentwoZige3= (TextView) rootView.findViewById(R.id.tv_identwo_zige3);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l_fragment_identwo, container, false);
    }



    /**
     * assignViews runs before the restore so the restored THISFORME tag is not overwritten by its
     * IDONHAS default.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assignViews(view);
        // A page rebuilt while the camera or the gallery was open still knows the photo's file
        // and the slot that waits for it.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("FileName");
            // A saved View.NO_ID means no slot was waiting; then no view is found and no tag
            // changes.
            View pending = view.findViewById(savedInstanceState.getInt("pending"));
            if (pending != null) {
                pending.setTag(THISFORME);
            }
        }
    }

    /**
     * Saves FileName, which is needed to rebuild the camera photo's path, and the id of the slot
     * tagged THISFORME.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FileName", FileName);
        // findViewWithTag returns the first match in the view tree; with no view, or no waiting
        // slot, View.NO_ID is stored.
        View pending = getView() == null ? null : getView().findViewWithTag(THISFORME);
        outState.putInt("pending", pending == null ? View.NO_ID : pending.getId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        // Every click, submit included, sets a fresh name from the current time in milliseconds,
        // for example 123456.jpg, so a new photo gets its own file in Dir.
        FileName = System.currentTimeMillis() + ".jpg";
        switch (v.getId()){
            // The six slot cases differ only in the view they tag. Tagging after TackPic or
            // LoadImg is enough because the result arrives later through onActivityResult. A slot
            // is tagged only inside these callbacks, never by the tap itself.
            case R.id.iv_identwo_zm:
                new L_FileUploadDialog(getActivity(), new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        /**相机操作**/
                        L_BitMapDisposeUtils.TackPic(L_IdenTwo.this, TAKEPIC, Dir, FileName);
                        ivIdentwoZm.setTag(THISFORME);
                    }

                    @Override
                    public void onGallery() {
                        L_BitMapDisposeUtils.LoadImg(L_IdenTwo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                        ivIdentwoZm.setTag(THISFORME);
                    }
                }).showDialog();
                break;

            case R.id.iv_identwo_bm:
                new L_FileUploadDialog(getActivity(), new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        /**相机操作**/
                        L_BitMapDisposeUtils.TackPic(L_IdenTwo.this, TAKEPIC, Dir, FileName);
                        ivIdentwoBm.setTag(THISFORME);
                    }

                    @Override
                    public void onGallery() {
                        L_BitMapDisposeUtils.LoadImg(L_IdenTwo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                        ivIdentwoBm.setTag(THISFORME);
                    }
                }).showDialog();
                break;

            case R.id.iv_identwo_keep:
                new L_FileUploadDialog(getActivity(), new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        /**相机操作**/
                        L_BitMapDisposeUtils.TackPic(L_IdenTwo.this, TAKEPIC, Dir, FileName);
                        ivIdentwoKeep.setTag(THISFORME);
                    }

                    @Override
                    public void onGallery() {
                        L_BitMapDisposeUtils.LoadImg(L_IdenTwo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                        ivIdentwoKeep.setTag(THISFORME);
                    }
                }).showDialog();
                break;

            case R.id.iv_identwo_zige1:
                new L_FileUploadDialog(getActivity(), new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        /**相机操作**/
                        L_BitMapDisposeUtils.TackPic(L_IdenTwo.this, TAKEPIC, Dir, FileName);
                        ivIdentwoZige1.setTag(THISFORME);
                    }

                    @Override
                    public void onGallery() {
                        L_BitMapDisposeUtils.LoadImg(L_IdenTwo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                        ivIdentwoZige1.setTag(THISFORME);
                    }
                }).showDialog();
                break;

            case R.id.iv_identwo_zige2:
                new L_FileUploadDialog(getActivity(), new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        /**相机操作**/
                        L_BitMapDisposeUtils.TackPic(L_IdenTwo.this, TAKEPIC, Dir, FileName);
                        ivIdentwoZige2.setTag(THISFORME);
                    }

                    @Override
                    public void onGallery() {
                        L_BitMapDisposeUtils.LoadImg(L_IdenTwo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                        ivIdentwoZige2.setTag(THISFORME);
                    }
                }).showDialog();
                break;

            case R.id.iv_identwo_zige3:
                new L_FileUploadDialog(getActivity(), new L_FileUploadDialog.OnClickListener() {
                    @Override
                    public void onCamera() {
                        /**相机操作**/
                        L_BitMapDisposeUtils.TackPic(L_IdenTwo.this, TAKEPIC, Dir, FileName);
                        ivIdentwoZige3.setTag(THISFORME);
                    }

                    @Override
                    public void onGallery() {
                        L_BitMapDisposeUtils.LoadImg(L_IdenTwo.this, CHOOSEPIC_KITKAT, CHOOSEPIC);
                        ivIdentwoZige3.setTag(THISFORME);
                    }
                }).showDialog();
                break;

            // Checks the paths in slot order and shows a toast only for the first missing one; the
            // three certificates share one message.
            case R.id.bt_identwo_submit:
                if(TextUtils.isEmpty(idCardFileZheng)){
                    Toast.makeText(getActivity(),"请附上身份证正面照",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(idCardFileBei)){
                    Toast.makeText(getActivity(),"请附上身份证背面照",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(idCardFileShouChi)){
                    Toast.makeText(getActivity(),"请附上身份证手持照",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(qualifiFile1)||TextUtils.isEmpty(qualifiFile2)||
                        TextUtils.isEmpty(qualifiFile3)){
                    Toast.makeText(getActivity(), "请补全行医资格证", Toast.LENGTH_SHORT).show();
                }else{
                    // The cast throws ClassCastException if the fragment sits in any other
                    // activity. ChangTab receives 2, three nulls, then the six paths in slot
                    // order.
                    L_IdentityAudit activity= (L_IdentityAudit) getActivity();
                    activity.ChangTab(2,null,null,null,idCardFileZheng,
                            idCardFileBei, idCardFileShouChi, qualifiFile1,
                            qualifiFile2, qualifiFile3);
                }
                break;
        }
    }
    /**
     * 图片处理的几种方式
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result only restores tags. An OK gallery result goes through its Uri, and a
        // camera result through the file rebuilt from Dir and FileName. Both paths end in
        // SetImage, which picks the target slot from the tags.
        LogUtil.e("the requestCode is--------" + requestCode + "----the data==null" + (data == null));
        // A cancelled camera or gallery brings no picture: the slot that waited for it gets its
        // tag back, so the next result goes to the slot tapped next.
        if (resultCode != Activity.RESULT_OK) {
            // Example: a filled slot tapped again and then cancelled goes back to IHAD because its
            // path is still set, so the all-filled background check still counts it.
            unmark(ivIdentwoZm, idCardFileZheng);
            unmark(ivIdentwoBm, idCardFileBei);
            unmark(ivIdentwoKeep, idCardFileShouChi);
            unmark(ivIdentwoZige1, qualifiFile1);
            unmark(ivIdentwoZige2, qualifiFile2);
            unmark(ivIdentwoZige3, qualifiFile3);
            return;
        }
        // Request codes other than 1, 2 and 3 do nothing, and any THISFORME tag stays in place.
        switch (requestCode) {
            case CHOOSEPIC_KITKAT:
            case CHOOSEPIC:
                // An OK result with a null Intent fills nothing and leaves the waiting slot tagged
                // THISFORME.
                if(data!=null){
                    try {
                        Uri selctedImage = data.getData();
                        // The returned string is what SetImage binds and later submits as the
                        // slot's path.
                        String picturePath = L_BitMapDisposeUtils.LocalBitMapPath(getActivity(), selctedImage);
                        SetImage(picturePath);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAKEPIC:// 拍照返回的结果
                // The path must match the one given to TackPic, which is why FileName is restored
                // after a rebuild. Example: Dir NiceDor and 123456.jpg give the external storage
                // root plus /NiceDor/123456.jpg.
                try {
                    // 调用相机拍照时需要指定拍照存下的位置
                    File f = new File(Environment.getExternalStorageDirectory() + "/" + Dir + "/" + FileName);
                    // 将拍下的照片存到指定位置
                    try {
                        // The return value is discarded; this only copies the photo into the media
                        // store. When that fails the photo is still shown from its file.
                        Uri.parse(MediaStore.Images.Media.insertImage(
                                getActivity().getContentResolver(),f.getAbsolutePath(), null, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.e("the path is" + f.getAbsolutePath());
                    // The photo is shown and recorded by its file path, whether or not the
                    // media-store copy succeeded.
                    SetImage(f.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /** Gives a slot whose pick was cancelled its tag back: IHAD when it holds a picture, else IDONHAS. */
    private void unmark(ImageView slot, String path) {
        // Slots tagged IDONHAS or IHAD are left untouched; only the one waiting for this result
        // changes.
        if (THISFORME.equals(slot.getTag())) {
            slot.setTag(TextUtils.isEmpty(path) ? IDONHAS : IHAD);
        }
    }

    /**
     * Checks the slots in the fixed order front, back, hand-held, then certificates 1 to 3, and
     * fills only the first one tagged THISFORME. It binds the picture with xUtils, hides the
     * label, tags the slot IHAD and records the path. Then, if all six tags read IHAD, it swaps
     * the submit button's background.
     */
    private void SetImage(String filePath) {
        if(ivIdentwoZm.getTag().equals(THISFORME)){
            x.image().bind(ivIdentwoZm, filePath);
            tvIdentwoZm.setVisibility(View.GONE);
            ivIdentwoZm.setTag(IHAD);
            idCardFileZheng=filePath;
        }else if(ivIdentwoBm.getTag().equals(THISFORME)){
            x.image().bind(ivIdentwoBm, filePath);
            tvIdentwoBm.setVisibility(View.GONE);
            ivIdentwoBm.setTag(IHAD);
            idCardFileBei=filePath;
        }else if(ivIdentwoKeep.getTag().equals(THISFORME)){
            x.image().bind(ivIdentwoKeep, filePath);
            tvIdentwoKeep.setVisibility(View.GONE);
            ivIdentwoKeep.setTag(IHAD);
            idCardFileShouChi=filePath;
        }else if(ivIdentwoZige1.getTag().equals(THISFORME)){
            x.image().bind(ivIdentwoZige1, filePath);
            tvIdentwoZige1.setVisibility(View.GONE);
            ivIdentwoZige1.setTag(IHAD);
            qualifiFile1=filePath;
        }else if(ivIdentwoZige2.getTag().equals(THISFORME)){
            x.image().bind(ivIdentwoZige2, filePath);
            tvIdentwoZige2.setVisibility(View.GONE);
            ivIdentwoZige2.setTag(IHAD);
            qualifiFile2=filePath;
        }else if(ivIdentwoZige3.getTag().equals(THISFORME)){
            // A result that arrives while no view is tagged THISFORME fills no slot.
            x.image().bind(ivIdentwoZige3,filePath);
            tvIdentwoZige3.setVisibility(View.GONE);
            ivIdentwoZige3.setTag(IHAD);
            qualifiFile3=filePath;
        }

        if(ivIdentwoZm.getTag().equals(IHAD)&&ivIdentwoBm.getTag().equals(IHAD)&&
                ivIdentwoKeep.getTag().equals(IHAD)&&ivIdentwoZige1.getTag().equals(IHAD)&&
                ivIdentwoZige2.getTag().equals(IHAD)&&ivIdentwoZige3.getTag().equals(IHAD)){
            // Nothing resets this background later; submit still checks the stored paths, not the
            // tags.
            btIdentwoSubmit.setBackgroundResource(R.drawable.l_round_bg);
        }
    }
}
