// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: WeChat's request to
// show a message in the app (the stand-in never sends one).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * WeChat asks the app to show a message.
 */
public class ShowMessageFromWX {

    /**
     * The request, with the message to show.
     */
    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX;
        }
    }
}
