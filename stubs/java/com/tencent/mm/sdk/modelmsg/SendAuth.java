// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the sign-in request
// and WeChat's answer to it (an authorisation code to trade for an access token).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat sign-in: Req asks for the scope, Resp carries the code and the request's state.
 */
public class SendAuth {

    /**
     * Sign-in request; state comes back unchanged in the answer.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    /**
     * Sign-in answer: code (with errCode 0), state of the request, and the user's url/lang/country.
     */
    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String url;
        public String lang;
        public String country;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }
    }
}
