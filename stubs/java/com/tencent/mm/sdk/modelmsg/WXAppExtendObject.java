// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the app-defined
// object a message can carry.
package com.tencent.mm.sdk.modelmsg;

/**
 * App-defined message content: extra info and a file path.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}
