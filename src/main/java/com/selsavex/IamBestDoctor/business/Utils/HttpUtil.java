/*
 * Builds the app's HTTP requests on the xUtils HttpManager and turns each JSON reply into a typed
 * bean for the caller. Most request methods join a base URL to a path, add form fields to a
 * RequestParams, then post it or get it. They return the Cancelable so the caller can stop the
 * request. Every request routes its reply through getCommonCallback, which logs the reply, parses
 * it with the shared Gson into the requested BasicRespondBean subtype and passes the outcome to
 * the caller's HttpResponseListener. The only state the methods share is the static base URLs, the
 * Gson instance and the cached HttpManager.
 */
package com.selsavex.IamBestDoctor.business.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selsavex.IamBestDoctor.business.appConfig.WeChatConfig;
import com.selsavex.IamBestDoctor.module.BasicRespondBean;
import com.selsavex.IamBestDoctor.module.bean.AddDiagnoseBean;
import com.selsavex.IamBestDoctor.module.bean.AddPrescriptionBean;
import com.selsavex.IamBestDoctor.module.bean.ClickReceiveOrdersBean;
import com.selsavex.IamBestDoctor.module.bean.CommitAddDiagnoseBean;
import com.selsavex.IamBestDoctor.module.bean.CommitAddPrescriptionBean;
import com.selsavex.IamBestDoctor.module.bean.CommitLocationBean;
import com.selsavex.IamBestDoctor.module.bean.CommitRegisterIdBean;
import com.selsavex.IamBestDoctor.module.bean.CommitWriteHouseCallBean;
import com.selsavex.IamBestDoctor.module.bean.ExitAppBean;
import com.selsavex.IamBestDoctor.module.bean.GetAfterReceiveInfoBean;
import com.selsavex.IamBestDoctor.module.bean.GetDoctorStatusBean;
import com.selsavex.IamBestDoctor.module.bean.GetPlaceBean;
import com.selsavex.IamBestDoctor.module.bean.GetTreatInfoVoBean;
import com.selsavex.IamBestDoctor.module.bean.L_BankCard;
import com.selsavex.IamBestDoctor.module.bean.L_BankList;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_ConfirmTransOrderDetailBean;
import com.selsavex.IamBestDoctor.module.bean.L_DocorOrdersBean;
import com.selsavex.IamBestDoctor.module.bean.L_DocterMainBean;
import com.selsavex.IamBestDoctor.module.bean.L_GetCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_ImgUploadBean;
import com.selsavex.IamBestDoctor.module.bean.L_IsExistBean;
import com.selsavex.IamBestDoctor.module.bean.L_IsWechatAccessTokenCanUseBean;
import com.selsavex.IamBestDoctor.module.bean.L_MyWalletBean;
import com.selsavex.IamBestDoctor.module.bean.L_OpinionsBean;
import com.selsavex.IamBestDoctor.module.bean.L_QqLoginBean;
import com.selsavex.IamBestDoctor.module.bean.L_RegCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_SendCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_TransOrderDetailBean;
import com.selsavex.IamBestDoctor.module.bean.L_TransOrderListBean;
import com.selsavex.IamBestDoctor.module.bean.L_WeChatUserInfoBean;
import com.selsavex.IamBestDoctor.module.bean.L_WechatAccessTokenBean;
import com.selsavex.IamBestDoctor.module.bean.L_WithDrawBean;
import com.selsavex.IamBestDoctor.module.bean.L_WriOrderBean;
import com.selsavex.IamBestDoctor.module.bean.MainPageBean;
import com.selsavex.IamBestDoctor.module.bean.NewOrdersBean;
import com.selsavex.IamBestDoctor.module.bean.PayOrderInfoBean;
import com.selsavex.IamBestDoctor.module.bean.ReceiveOrdersHandleDetailBean;
import com.selsavex.IamBestDoctor.module.bean.SetOutOrArrivedBean;
import com.selsavex.IamBestDoctor.module.bean.WXPayInfoBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;

import org.xutils.HttpManager;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every member is static, so callers use the class directly and never create an instance. Each
 * request method builds fresh parameters and a fresh callback on every call.
 */
public class HttpUtil {
    /**
     * Base URL for the app's own server, read from a system property once when the class loads.
     * Setting the property after that has no effect. Callers append "niceDoctor-app/" right after
     * it, so the value must end with "/". For example, Login produces the base followed by
     * niceDoctor-app/jydUser/login, and a base without the slash would run the host and path
     * together.
     */
    final static String ip = System.getProperty("doctor.server", "http://www.medic-app.example:8080/");
    /**
     * Base URL for the WeChat OAuth calls. It is read once at class load and must end with "/",
     * because paths such as "sns/oauth2/access_token" are appended without a separator.
     */
    final static String wechatApi = System.getProperty("wechat.api", "https://api.weixin.qq.com/");
    /**
     * Base URL for the map place-suggestion call. GetPlace appends "place/v2/suggestion" directly,
     * so the value needs a trailing "/".
     */
    final static String mapApi = System.getProperty("map.api", "http://api.map.baidu.com/");
    final static String service = "/niceDoctor-app/";
    /**
     * A single Gson parses every reply for every callback. Gson instances can be shared across
     * threads, so replies that arrive at the same time can be parsed concurrently.
     */
    final static Gson gson = new Gson();
    /**
     * Cached HttpManager used by most request methods. Several methods call x.http() at the point
     * of sending instead of using this field.
     */
    final static HttpManager HTTP_MANAGER = x.http();

    public static String getImgPath() {
        return "";
    }

    /**
     * Adapts xUtils' String callback to a typed listener. clz tells Gson which BasicRespondBean
     * subtype to build, and the same listener receives every outcome. A new callback object is
     * made for each request, so requests share nothing except the Gson instance.
     */
    public static <Bean extends BasicRespondBean> CommonCallback<String> getCommonCallback(final Class<Bean> clz, final HttpResponseListener<Bean> httpResponseListener) {
        return new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw reply is logged before parsing, tagged with the full bean class name, so
                // the text is still in the log if parsing then fails.
                Log.e("responed。。:" + clz.getName(), result);
                // Fields missing from the JSON stay at their Java defaults in the bean. If the
                // text does not match clz, Gson throws here, and onSuccess exits without calling
                // the listener.
                Bean bean = gson.fromJson(result, clz);
                httpResponseListener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // The logging sits inside its own try block so that a problem while logging, such
                // as a throwable with no message, cannot keep onFailure below from being called.
                try {
                    Log.e("实体：" + clz.getSimpleName() + " 错误原因：", throwable.getMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener gets neither the throwable nor the isOnCallback flag. It only
                // learns that the request failed, so any error detail exists only in the log line
                // above.
                httpResponseListener.onFailure();

            }

            @Override
            public void onCancelled(CancelledException e) {
                // Reached when the caller cancels through the Cancelable returned by a request
                // method. The listener is told separately from a failure, so it can tell the two
                // apart.
                httpResponseListener.onCancelled();

            }

            @Override
            public void onFinished() {
                // Runs after the success, error or cancel path, so a listener can put cleanup
                // shared by all outcomes here, such as hiding a progress view.
                httpResponseListener.onFinished();

            }
        };
    }

    public static Cancelable example(String param,
                                     final HttpResponseListener<BasicRespondBean> httpResponseListener) {
        String url = "example.htm";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("param", param);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(BasicRespondBean.class, httpResponseListener));
    }

    /**
     * 获取短信
     *
     * @param isReg
     * @param httpResponseListener
     * @return
     */
    public static Cancelable GetCode(String phonenumber, boolean isReg,
                                     final HttpResponseListener<L_SendCodeBean> httpResponseListener) {

        // Both GetCode overloads post to the same path. This overload only chooses between two
        // business values and parses the reply into L_SendCodeBean. The String overload below
        // sends any business value and parses into L_GetCodeBean.
        String url = ip + "niceDoctor-app/"
                + "message/getMobileCode";
        RequestParams requestParams = new RequestParams(url);
        // isReg sets the business field: true sends "register" and false sends "forgetPwd". The
        // URL does not change.
        requestParams.addBodyParameter("business", isReg ? "register"
                : "forgetPwd");// 找回密码的验证码 ： 创建注册的验证码 ：
        requestParams.addBodyParameter("mobile", phonenumber);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_SendCodeBean.class, httpResponseListener));
    }


    /**
     * 获取短信
     *
     * @param business
     * @param httpResponseListener
     * @return
     */
    public static Cancelable GetCode(String phonenumber, String business,
                                     final HttpResponseListener<L_GetCodeBean> httpResponseListener) {

        // Same endpoint as the boolean overload, but the caller supplies the business value
        // directly. This lets flows other than register and reset request a code.
        String url = ip + "niceDoctor-app/"
                + "message/getMobileCode";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("business", business);// 找回密码的验证码 ： 创建注册的验证码 ：
        requestParams.addBodyParameter("mobile", phonenumber);
        // Logs the URL and the string parameters before sending. The mobile number therefore
        // appears in the log.
        LogUtil.e("获取短信验证码的统一资源定位器是" + url);
        LogUtil.e("获取短信验证码的requestParams是"+requestParams.getStringParams().toString());
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_GetCodeBean.class, httpResponseListener));
    }

    /**
     * 注册或找回密码
     *
     * @param phoneNum
     * @param isReg
     * @param httpResponseListener
     * @return
     */
    public static Cancelable RegOrReSet(String phoneNum, String code,
                                        String password, boolean isReg,
                                        final HttpResponseListener<L_RegCodeBean> httpResponseListener) {
        // isReg chooses both the path and the business field, so the two always agree. true gives
        // jydUser/register with business "register", and false gives jydUser/forgetPwd with
        // business "forgetPwd".
        String url = ip + "niceDoctor-app/"
                + (isReg ? "jydUser/register" : "jydUser/forgetPwd");
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("mobile", phoneNum);
        requestParams.addBodyParameter("business", isReg ? "register"
                : "forgetPwd");// 找回密码的验证码 ： 创建注册的验证码 ：
        // The code and password are sent exactly as given. Nothing here checks that they are empty
        // or well formed.
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("password", password);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_RegCodeBean.class, httpResponseListener));
    }

    /**
     * 登录
     *
     * @param UserName
     * @param UserPass
     * @param httpResponseListener
     * @return
     */
    public static Cancelable Login(String UserName, String UserPass,
                                   final HttpResponseListener<L_BaseBean> httpResponseListener) {
        // Login posts the user name under the form field "mobile", so callers must pass the phone
        // number here.
        String url = ip + "niceDoctor-app/" + "jydUser/login";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("mobile", UserName);
        requestParams.addBodyParameter("password", UserPass);
        // Logs the URL and the HttpManager's string form before posting.
        LogUtil.e("url-----" + url);
        LogUtil.e("login" + x.http().toString());
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    public static Cancelable IsExist(
            String Mobile,
            final HttpResponseListener<L_IsExistBean> httpResponseListener) {
        // Posts only the mobile number. The L_IsExistBean reply carries the server's answer about
        // whether that number is known.
        String url = ip + "niceDoctor-app/" + "jydUser/isExistMobile";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("mobile", Mobile);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_IsExistBean.class, httpResponseListener));
    }

    /**
     * 首页
     *
     * @param httpResponseListener
     * @return
     */
    public static Cancelable MainPage(
            final HttpResponseListener<MainPageBean> httpResponseListener) {
        // Sends no form fields. The reply is parsed into MainPageBean.
        String url = ip + "niceDoctor-app/" + "doctorOrder/getDoctorMainPage";
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(MainPageBean.class, httpResponseListener));
    }

    public static Cancelable DocMainPage(
            final HttpResponseListener<L_DocterMainBean> httpResponseListener) {
        // Sends no form fields and parses the reply into L_DocterMainBean.
        String url = ip + "niceDoctor-app/" + "doctorPersonal/getPersonalPage";
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(
                L_DocterMainBean.class, httpResponseListener));

    }

    public static Cancelable GetDoctorOrders(
            final HttpResponseListener<L_DocorOrdersBean> httpResponseListener) {
        // Sends no form fields. The log line below prints the body parameters, which are still
        // empty at that point.
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/getDoctorOrders";
        RequestParams requestParams = new RequestParams(url);
        LogUtil.e("GetDoctorOrders" + x.http().toString());
        LogUtil.e(url + "................" + requestParams.getBodyParams().toString());
        return HTTP_MANAGER.post(requestParams, getCommonCallback(
                L_DocorOrdersBean.class, httpResponseListener));

    }

    public static Cancelable BankCard(
            final HttpResponseListener<L_BankCard> httpResponseListener) {
        // Sends no form fields and parses the reply into L_BankCard.
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/myBankCard";
        RequestParams requestParams = new RequestParams(url);
        LogUtil.e(url + "................" + requestParams.getBodyParams().toString());
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BankCard.class, httpResponseListener));
    }

    public static Cancelable GetBankList(
            final HttpResponseListener<L_BankList> httpResponseListener) {
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/getBankList";
        RequestParams requestParams = new RequestParams(url);
        // Posts through x.http() rather than the cached HTTP_MANAGER. The reply is parsed into
        // L_BankList.
        return x.http().post(requestParams,
                getCommonCallback(L_BankList.class, httpResponseListener));
    }

    public static Cancelable AddBankCard(
            String account, String bankid, String holder, String phonenum,
            final HttpResponseListener<L_BaseBean> httpResponseListener) {
        // All four fields are sent as given. Values are not checked here.
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/addBankCard";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("account", account);
        // The form key is "bank.id" with a dot, unlike the plain keys around it. The server
        // receives exactly this name, so changing it changes the request.
        requestParams.addBodyParameter("bank.id", bankid);
        requestParams.addBodyParameter("holder", holder);
        requestParams.addBodyParameter("phoneNum", phonenum);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    public static Cancelable ModifyUserInfo(
            String account, String realName, String sex, String nickName,
            String birthday, String userHead,
            final HttpResponseListener<L_BaseBean> httpResponseListener) {
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/modifyInfo";
        RequestParams requestParams = new RequestParams(url);
        // Each field is added only when it is not null, so null leaves that field out, while an
        // empty string is still sent. For example, giving only nickName "Doc" posts a single
        // field, nickname=Doc.
        if (account != null)
            requestParams.addBodyParameter("account", account);
        if (realName != null)
            requestParams.addBodyParameter("realName", realName);
        if (sex != null)
            requestParams.addBodyParameter("sex", sex);
        if (nickName != null)
            requestParams.addBodyParameter("nickname", nickName);
        if (birthday != null)
            requestParams.addBodyParameter("birthday", birthday);
        if (userHead != null)
            requestParams.addBodyParameter("userHead", userHead);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    public static Cancelable getWallet(
            final HttpResponseListener<L_MyWalletBean> httpResponseListener) {
        // Sends no form fields and parses the reply into L_MyWalletBean.
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/myWallet";
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_MyWalletBean.class, httpResponseListener));
    }

    /**
     * Coordinates are turned into text with String.valueOf. For example, 39.9 becomes "39.9",
     * while a very small value such as 0.0001 becomes "1.0E-4" in scientific notation.
     */
    public static Cancelable NewOrders(double lat, double lon, final HttpResponseListener<NewOrdersBean> httpResponseListener) {
        String url = ip + "niceDoctor-app/" + "doctorOrder/getUserOrders";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("lat", String.valueOf(lat));
        requestParams.addBodyParameter("lon", String.valueOf(lon));
        return x.http().post(requestParams,
                getCommonCallback(NewOrdersBean.class, httpResponseListener));
    }

    public static Cancelable ClickReceiveOrders(String id, String geoCode,
                                                final HttpResponseListener<ClickReceiveOrdersBean> httpResponseListener) {
        // Posts the order id and geoCode through x.http() and parses the reply into
        // ClickReceiveOrdersBean.
        String url = ip + "niceDoctor-app/" + "doctorOrder/getReceiveOrder";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("id", id);
        requestParams.addBodyParameter("geoCode", geoCode);
        return x.http().post(requestParams,
                getCommonCallback(ClickReceiveOrdersBean.class, httpResponseListener));
    }

    public static Cancelable addJydIdverifile(String idCardFile, String idCardFile2, String idCardFile3, String qualifiFile, String qualifiFile2, String qualifiFile3, String name, String workyear, String cardNum, final HttpResponseListener<L_BaseBean> httpResponseListener) {
        // Sends nine plain string fields: three ID-card file values, three qualification file
        // values, then name, work years and card number. The file fields are ordinary form
        // strings, not multipart file parts.
        String url = ip + "niceDoctor-app/" + "doctorPersonal/addJydIdverifile";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("idCardFile", idCardFile);
        requestParams.addBodyParameter("idCardFile2", idCardFile2);
        requestParams.addBodyParameter("idCardFile3", idCardFile3);
        requestParams.addBodyParameter("qualifiFile", qualifiFile);
        requestParams.addBodyParameter("qualifiFile2", qualifiFile2);
        requestParams.addBodyParameter("qualifiFile3", qualifiFile3);
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("workyear", workyear);
        requestParams.addBodyParameter("cardNum", cardNum);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    public static Cancelable GetReceiveOrdersHandleDetail(String orderId, final HttpResponseListener<ReceiveOrdersHandleDetailBean> httpResponseListener) {
        // Posts one orderId field through x.http(). The reply is parsed into
        // ReceiveOrdersHandleDetailBean.
        String url = ip + "niceDoctor-app/" + "doctorOrder/getSyOrderDetailCzStatus";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderId", orderId);
        return x.http().post(requestParams,
                getCommonCallback(ReceiveOrdersHandleDetailBean.class, httpResponseListener));
    }

    public static Cancelable SetOutOrArrived(String orderId, String czStatus, final HttpResponseListener<SetOutOrArrivedBean> httpResponseListener) {
        // czStatus is passed through as a string. Any value the server expects must already be
        // formatted by the caller.
        String url = ip + "niceDoctor-app/" + "doctorOrder/modifySyOrderDetailCzStatus";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("czStatus", czStatus);
        return x.http().post(requestParams,
                getCommonCallback(SetOutOrArrivedBean.class, httpResponseListener));

    }

    public static Cancelable addJydl(String idCardFile, String idCardFile2, String idCardFile3, String qualifiFile, String qualifiFile2,
                                     String qualifiFile3, String name, String workyear, String cardNum, final HttpResponseListener<L_BaseBean> httpResponseListener) {
        // Posts to the same doctorPersonal/addJydIdverifile path with the same nine fields, in the
        // same order, as addJydIdverifile.
        String url = ip + "niceDoctor-app/"
                + "doctorPersonal/addJydIdverifile";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("idCardFile", idCardFile);
        requestParams.addBodyParameter("idCardFile2", idCardFile2);
        requestParams.addBodyParameter("idCardFile3", idCardFile3);
        requestParams.addBodyParameter("qualifiFile", qualifiFile);
        requestParams.addBodyParameter("qualifiFile2", qualifiFile2);
        requestParams.addBodyParameter("qualifiFile3", qualifiFile3);
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("workyear", workyear);
        requestParams.addBodyParameter("cardNum", cardNum);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    public static Cancelable GetTreatInfo(String orderId, final HttpResponseListener<GetTreatInfoVoBean> httpResponseListener) {
        // Posts one orderId field and parses the reply into GetTreatInfoVoBean.
        String url = ip + "niceDoctor-app/" + "doctorOrder/getTreatInfoVo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderId", orderId);
        return x.http().post(requestParams,
                getCommonCallback(GetTreatInfoVoBean.class, httpResponseListener));
    }

    public static Cancelable AddDiagnose(final HttpResponseListener<AddDiagnoseBean> httpResponseListener) {
        // Sends no form fields. The AddDiagnoseBean reply is what the caller chooses diagnoses
        // from.
        String url = ip + "niceDoctor-app/" + "doctorOrder/getBasicillVo";
        RequestParams requestParams = new RequestParams(url);
        return x.http().post(requestParams,
                getCommonCallback(AddDiagnoseBean.class, httpResponseListener));
    }

    public static Cancelable CommitAddDiagnose(String basicillJson, String faceTreat, final HttpResponseListener<CommitAddDiagnoseBean> httpResponseListener) {
        // basicillJson travels as one form field holding JSON text, so the caller must serialize
        // it first. faceTreat goes alongside it unchanged.
        String url = ip + "niceDoctor-app/" + "doctorOrder/addBasicillToTreatInfoVo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("basicillJson", basicillJson);
        requestParams.addBodyParameter("faceTreat", faceTreat);
        return x.http().post(requestParams,
                getCommonCallback(CommitAddDiagnoseBean.class, httpResponseListener));
    }

    public static Cancelable AddPrescription(final HttpResponseListener<AddPrescriptionBean> httpResponseListener) {
        // Sends no form fields and parses the reply into AddPrescriptionBean.
        String url = ip + "niceDoctor-app/" + "doctorOrder/getMedicineVo";
        RequestParams requestParams = new RequestParams(url);
        return x.http().post(requestParams,
                getCommonCallback(AddPrescriptionBean.class, httpResponseListener));
    }

    public static Cancelable CommitAddPrescription(String medicineJson, String faceTreat, final HttpResponseListener<CommitAddPrescriptionBean> httpResponseListener) {
        // medicineJson is a single form field of JSON text that the caller serializes beforehand.
        // faceTreat is sent next to it.
        String url = ip + "niceDoctor-app/" + "doctorOrder/addMedicineToTreatInfoVo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("medicineJson", medicineJson);
        requestParams.addBodyParameter("faceTreat", faceTreat);
        return x.http().post(requestParams,
                getCommonCallback(CommitAddPrescriptionBean.class, httpResponseListener));
    }

    public static Cancelable CommitHouseCall(String faceTreat, final HttpResponseListener<CommitWriteHouseCallBean> httpResponseListener) {
        // Sends only faceTreat and no order id. The reply is parsed into CommitWriteHouseCallBean.
        String url = ip + "niceDoctor-app/" + "doctorOrder/modifySyOrderDetailInfo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("faceTreat", faceTreat);
        return x.http().post(requestParams,
                getCommonCallback(CommitWriteHouseCallBean.class, httpResponseListener));
    }

    public static Cancelable GetCheckHouseCallInfo(String orderId, final HttpResponseListener<GetAfterReceiveInfoBean> httpResponseListener) {
        // Posts orderId to doctorPersonal/getDoctorOrderVo and parses the reply into
        // GetAfterReceiveInfoBean.
        String url = ip + "niceDoctor-app/" + "doctorPersonal/getDoctorOrderVo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderId", orderId);
        return x.http().post(requestParams,
                getCommonCallback(GetAfterReceiveInfoBean.class, httpResponseListener));
    }

    public static Cancelable uploadImg(String filecontent, final HttpResponseListener<L_ImgUploadBean> httpResponseListener) {
        // The image travels as text in a form field, under the fixed fileName "xcxx.jpg", whatever
        // the real image is.
        String url = ip + "niceDoctor-app/" + "base/imageUploadByBase64";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("fileName", "xcxx.jpg");
        // Trims the ends and removes every space from the content. For example, " ab c " becomes
        // "abc". A null filecontent throws NullPointerException here, before any request is made.
        requestParams.addBodyParameter("fileContent", filecontent.trim().replace(" ", ""));
        LogUtil.e(requestParams.getStringParams().toString());
        return x.http().post(requestParams,
                getCommonCallback(L_ImgUploadBean.class, httpResponseListener));
    }

    /**
     * Latitude and longitude are converted with String.valueOf, the same way as in NewOrders. The
     * string parameters are logged before posting.
     */
    public static Cancelable CommitLocation(double lat, double lon, final HttpResponseListener<CommitLocationBean> httpResponseListener) {
        String url = ip + "niceDoctor-app/" + "doctorPersonal/addOrModifyCallDoctorVo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("lat", String.valueOf(lat));
        requestParams.addBodyParameter("lon", String.valueOf(lon));
        LogUtil.e(requestParams.getStringParams().toString());
        return x.http().post(requestParams,
                getCommonCallback(CommitLocationBean.class, httpResponseListener));
    }

    public static Cancelable doModifyPass(String oldPass, String newPass,
                                          final HttpResponseListener<L_BaseBean> httpResponseListener) {
        // The current password goes under "password" and the new one under "newPassword". Both are
        // sent as given.
        String url = ip + "niceDoctor-app/" + "jydUser/updateJydUserSafe";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("password", oldPass);
        requestParams.addBodyParameter("newPassword", newPass);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    /**
     * 提交添加转院订单
     *
     * @param name
     * @param address
     * @param targetadd
     * @param contactPhone
     * @param situation
     * @param httpResponseListener
     * @return
     */
    public static Cancelable doAddSyTransOrder(
            String name,
            String address,
            String targetadd,
            String contactPhone,
            String situation,
            String lat,
            String lon,
            String targetaddLat,
            String targetaddLon,
            final HttpResponseListener<L_WriOrderBean> httpResponseListener) {
        // All nine fields are added even when they are null or empty. The coordinates arrive as
        // strings, so the caller formats them.
        String url = ip + "niceDoctor-app/" + "transorder/addSyTransorder";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("address", address);
        requestParams.addBodyParameter("targetadd", targetadd);
        requestParams.addBodyParameter("contactPhone", contactPhone);
        requestParams.addBodyParameter("situation", situation);
        requestParams.addBodyParameter("lat", lat);
        requestParams.addBodyParameter("lon", lon);
        requestParams.addBodyParameter("targetaddLat", targetaddLat);
        requestParams.addBodyParameter("targetaddLon", targetaddLon);


        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_WriOrderBean.class, httpResponseListener));
    }

    /**
     * 医生端转院列表
     *
     * @param httpResponseListener
     * @return
     */
    public static Cancelable doGetTransOrderList(String jsStatus,
                                                 final HttpResponseListener<L_TransOrderListBean> httpResponseListener
    ) {
        // jsStatus is the only field. The reply is parsed into L_TransOrderListBean.
        String url = ip + "niceDoctor-app/"
                + "transorder/getSyTransProcessList";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("jsStatus", jsStatus);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(
                L_TransOrderListBean.class, httpResponseListener));

    }

    //获取医生端转院订单详情
    public static Cancelable doGetTransOrderDetail(String orderId,
                                                   final HttpResponseListener<L_TransOrderDetailBean> httpResponseListener
    ) {
        String url = ip + "niceDoctor-app/"
                + "transorder/getSyTransorderInfo";
        RequestParams requestParams = new RequestParams(url);
        // The orderId parameter is sent under the key "transProcessId".
        requestParams.addBodyParameter("transProcessId", orderId);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(
                L_TransOrderDetailBean.class, httpResponseListener));

    }

    //提交转院订单
    public static Cancelable doSubmitTransOrder(String id, String name,
                                                String address, String targetadd, String situation,
                                                String contactPhone, String lat, String lon,
                                                String targetaddLat, String targetaddLon,
                                                final HttpResponseListener<L_BaseBean> httpResponseListener
    ) {
        // Unlike doAddSyTransOrder, text fields that are empty are left out. The coordinates are
        // added without a check.
        String url = ip + "niceDoctor-app/"
                + "transorder/modifySyTransorder";
        RequestParams requestParams = new RequestParams(url);
        // TextUtils.isEmpty skips both null and "", which differs from ModifyUserInfo, where an
        // empty string is still sent. For example, name "" with address "X" posts only address.
        if (!TextUtils.isEmpty(id)) {
            requestParams.addBodyParameter("id", id);
        }
        if (!TextUtils.isEmpty(name)) {
            requestParams.addBodyParameter("name", name);
        }
        if (!TextUtils.isEmpty(address)) {
            requestParams.addBodyParameter("address", address);
        }
        if (!TextUtils.isEmpty(targetadd)) {
            requestParams.addBodyParameter("targetadd", targetadd);
        }
        if (!TextUtils.isEmpty(situation)) {
            requestParams.addBodyParameter("situation", situation);
        }
        if (!TextUtils.isEmpty(contactPhone)) {
            requestParams.addBodyParameter("contactPhone", contactPhone);
        }
        // Coordinates of an address picked on the map; null ones are left out.
        requestParams.addBodyParameter("lat", lat);
        requestParams.addBodyParameter("lon", lon);
        requestParams.addBodyParameter("targetaddLat", targetaddLat);
        requestParams.addBodyParameter("targetaddLon", targetaddLon);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(
                L_BaseBean.class, httpResponseListener));

    }

    //根据输入获取地点信息
    public static Cancelable GetPlace(String query, String ak, String output, String region, final HttpResponseListener<GetPlaceBean> httpResponseListener) {
        // Sends a GET request to the map base, passing query, ak, output and region through
        // unchanged, and parses the reply into GetPlaceBean.
        String url = mapApi + "place/v2/suggestion";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("query", query);
        requestParams.addBodyParameter("ak", ak);
        requestParams.addBodyParameter("output", output);
        requestParams.addBodyParameter("region", region);
        return HTTP_MANAGER.get(requestParams, getCommonCallback(
                GetPlaceBean.class, httpResponseListener));
    }

    //根据转院订单id获取详情
    public static Cancelable getTransOrderDetail(String transProcessId, final HttpResponseListener<L_ConfirmTransOrderDetailBean> httpResponseListener) {
        // Posts the transProcessId and parses the reply into L_ConfirmTransOrderDetailBean, a
        // different bean from doGetTransOrderDetail's.
        String url = ip + "niceDoctor-app/" + "transorder/getSyTransProcessById";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("transProcessId", transProcessId);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(
                L_ConfirmTransOrderDetailBean.class, httpResponseListener));
    }


    //通过code获取access_token
    public static Cancelable getWeChatAccessToken(String code, final HttpResponseListener<L_WechatAccessTokenBean> httpResponseListener) {


        // Exchanges an OAuth code for a token with GET. The query string is built by plain
        // concatenation with the app credentials from WeChatConfig, and no URL encoding is applied
        // here.
        String url = wechatApi + "sns/oauth2/access_token?appid=" + WeChatConfig.getAppId() + "&secret=" + WeChatConfig.getAppSecret() + "&code=" + code + "&grant_type=authorization_code";
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.get(requestParams, getCommonCallback(
                L_WechatAccessTokenBean.class, httpResponseListener));
    }

    //刷新或续期access_token使用
    public static Cancelable onTimeOutRefreshAccessToken(String refresh_token, final HttpResponseListener<L_WechatAccessTokenBean> httpResponseListener) {

        // Renews the token with the refresh_token, using GET. The value is inserted into the query
        // string as given, and the reply is parsed into the same L_WechatAccessTokenBean as
        // getWeChatAccessToken.
        String url = wechatApi + "sns/oauth2/refresh_token?appid=" + WeChatConfig.getAppId() + "&grant_type=refresh_token&refresh_token=" + refresh_token;
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.get(requestParams, getCommonCallback(
                L_WechatAccessTokenBean.class, httpResponseListener));
    }

    //检验授权凭证（access_token）是否有效
    public static Cancelable IsWeChatAccessTokenCanUse(String access_token, String openid, final HttpResponseListener<L_IsWechatAccessTokenCanUseBean> httpResponseListener) {
        // Checks whether the access_token is still valid for the given openid, using GET with both
        // values concatenated into the query string.
        String url = wechatApi + "sns/auth?access_token=" + access_token + "&openid=" + openid;
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.get(requestParams, getCommonCallback(
                L_IsWechatAccessTokenCanUseBean.class, httpResponseListener));


    }

    //拉取用户信息
    public static Cancelable WeChatGetUserInfo(String accessToken, String openId, final HttpResponseListener<L_WeChatUserInfoBean> httpResponseListener) {
        // Fetches the user profile for the token and openid with GET and parses the reply into
        // L_WeChatUserInfoBean.
        String url = wechatApi + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        RequestParams requestParams = new RequestParams(url);

        return HTTP_MANAGER.get(requestParams, getCommonCallback(
                L_WeChatUserInfoBean.class, httpResponseListener));

    }

    //支付订单信息
    public static Cancelable GetPayOrderInfo(final String transorderId, final HttpResponseListener<PayOrderInfoBean> httpResponseListener) {
        // Posts the transorderId to the pay path. The reply is parsed into PayOrderInfoBean.
        String url = ip + "niceDoctor-app/" + "pay/alipayCreateOrder_doctor";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("transorderId", transorderId);
        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(PayOrderInfoBean.class, httpResponseListener));
    }

    //qq登录
    public static Cancelable qqLogin(String qqOpenId, final HttpResponseListener<L_QqLoginBean> httpResponseListener) {
        // Posts only qqOpenId. The L_QqLoginBean reply is what the caller checks.
        String url = ip + "niceDoctor-app/"
                + "jydUser/qqLogin";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("qqOpenId", qqOpenId);

        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_QqLoginBean.class, httpResponseListener));
    }

    //qq注册
    public static Cancelable qqReg(String qqOpenId,
                                   String mobile,
                                   String password,
                                   String code,
                                   String nickname,
                                   String userHead,
                                   String sex,
                                   final HttpResponseListener<L_BaseBean> httpResponseListener) {
        // The business field is fixed to "qqRegister" here, whatever the caller passes. All other
        // fields are sent as given.
        String url = ip + "niceDoctor-app/"
                + "jydUser/qqRegister";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("qqOpenId", qqOpenId);
        requestParams.addBodyParameter("mobile", mobile);
        requestParams.addBodyParameter("password", password);
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("business", "qqRegister");
        requestParams.addBodyParameter("nickname", nickname);
        requestParams.addBodyParameter("userHead", userHead);
        requestParams.addBodyParameter("sex", sex);
        LogUtil.e("the url is "+url);

        return HTTP_MANAGER.post(requestParams,
                getCommonCallback(L_BaseBean.class, httpResponseListener));
    }

    //提交registrationID
    public static Cancelable CommitRegisterId(String registrationId, final HttpResponseListener<CommitRegisterIdBean> httpResponseListener) {
        // Posts the registrationId to jydUser/saveRegistrationId and parses the reply into
        // CommitRegisterIdBean.
        String url = ip + "niceDoctor-app/" + "jydUser/saveRegistrationId";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("registrationId", registrationId);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(CommitRegisterIdBean.class, httpResponseListener));
    }

    //钱包提交申请
    public static Cancelable withDrawApply(String applyMoney, String bankcard_id, final HttpResponseListener<L_WithDrawBean> httpResponseListener) {
        // The amount is sent as text. The card id goes under the dotted key "bankcard.id".
        String url = ip + "niceDoctor-app/" + "doctorPersonal/withdrawApply";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("applyMoney", applyMoney);
        requestParams.addBodyParameter("bankcard.id", bankcard_id);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(L_WithDrawBean.class, httpResponseListener));
    }

    //退出登录
    public static Cancelable exitApp(final HttpResponseListener<ExitAppBean> httpResponseListener) {
        // Sends no form fields. The ExitAppBean reply reports the server's answer.
        String url = ip + "niceDoctor-app/" + "jydUser/logout";
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(ExitAppBean.class, httpResponseListener));
    }

    //医生当前状态接口
    public static Cancelable getDoctorStatus(final HttpResponseListener<GetDoctorStatusBean> httpResponseListener) {
        // Sends no form fields and parses the reply into GetDoctorStatusBean.
        String url = ip + "niceDoctor-app/" + "jydUser/getDoctorStatus";
        RequestParams requestParams = new RequestParams(url);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(GetDoctorStatusBean.class, httpResponseListener));
    }

    public static Cancelable reportOpinions(String text, String number, final HttpResponseListener<L_OpinionsBean> httpResponseListener) {
        // The feedback text goes under "remark" and the number under "phoneNumber".
        String url = ip + "niceDoctor-app/" + "doctorPersonal/addSuggestionInfoDoctor";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("remark", text);
        requestParams.addBodyParameter("phoneNumber", number);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(L_OpinionsBean.class, httpResponseListener));

    }

    public static Cancelable getWXPayInfo(String orderId, String orderType, final HttpResponseListener<WXPayInfoBean> httpResponseListener) {
        // Posts orderId and orderType to pay/wxPayInfoApp and parses the reply into WXPayInfoBean.
        String url = ip + "niceDoctor-app/" + "pay/wxPayInfoApp";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("orderType", orderType);
        return HTTP_MANAGER.post(requestParams, getCommonCallback(WXPayInfoBean.class, httpResponseListener));
    }


}
