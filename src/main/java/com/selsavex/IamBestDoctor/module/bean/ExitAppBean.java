/*
 * Result has no fields and no getter, so nothing extra is readable.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

public class ExitAppBean extends BasicRespondBean{

    private Result result;

    public class Result {
    }
}
