// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the request/response
// type numbers that getType() answers.
package com.tencent.mm.sdk.constants;

/**
 * Type numbers of WeChat requests and responses.
 */
public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_GETMESSAGE_FROM_WX = 3;
    int COMMAND_SHOWMESSAGE_FROM_WX = 4;
}
