/*
 * Declares no members, so it carries only BasicRespondBean's contents.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

public class CommitRegisterIdBean extends BasicRespondBean{
}
