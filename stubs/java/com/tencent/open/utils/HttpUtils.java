// Stand-in for the QQ SDK (com.tencent.open.utils), which no registry serves: holds the failure
// types that IRequestListener's callbacks name.
package com.tencent.open.utils;

/**
 * QQ open API HTTP helpers; here only their failure types.
 */
public class HttpUtils {

    /**
     * No network to send the request on.
     */
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    /**
     * The server answered with an HTTP error status.
     */
    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
