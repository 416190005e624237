// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: a WeChat message
// (description and the attached object).
package com.tencent.mm.sdk.modelmsg;

/**
 * A WeChat message: a description and its media object.
 */
public class WXMediaMessage {
    public String description;
    public IMediaObject mediaObject;

    /**
     * What a message carries.
     */
    public interface IMediaObject {
    }
}
