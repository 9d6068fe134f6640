/*
 * Receives the outcome of a FileDownloadTask: the task pair for non-batch downloads and the
 * nonScheduleFile pair for batch ones, each with the bean and, on failure, a reason string.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;

import com.calrenix.votive.displaytvapp.Bean.DownloadBean;

public interface FileDownloadCompletionListener {
	public void taskSuccessful(Context aContext,DownloadBean aDownloadBean);
	public void taskFailed(Context aContext,DownloadBean aDownloadBean,String aFailureReason);


	public void nonScheduleFileTaskSuccessFull(Context aContext,DownloadBean aDownloadBean);
	public void nonScheduleFileTaskFailed(Context aContext,DownloadBean aDownloadBean,String aFailureReason);

}
