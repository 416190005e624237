/*
 * Contract that fetches the resource at a URI as raw bytes.
 */
package com.lib.base.bitmap.download;

/** 
 * 下载流抽象 <br>
 */
public interface Downloader {

	public byte[] download(String uri);
}
