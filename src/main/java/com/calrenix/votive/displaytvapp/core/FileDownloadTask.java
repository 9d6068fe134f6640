/*
 * Downloads one URL to a local file on a background thread and reports the result to a
 * FileDownloadCompletionListener. The constructor fixes the target path and its base directory.
 * doInBackground checks that the path stays inside that base, streams the body to disk and sets
 * mIsSuccessful and mFailureReason, which onPostExecute reads on the main thread. onPostExecute
 * picks the batch or non-batch callbacks, deletes a failed file and appends a result line to the
 * download status held by DeviceInfo. Progress reaches MainActivity as a percentage string.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calrenix.votive.displaytvapp.Bean.DownloadBean;
import com.calrenix.votive.displaytvapp.Utils.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class FileDownloadTask  extends AsyncTask<String, String, String>{

	public static   String TAG = "FileDownloadTask  ";

	/**
	 * Chooses the target directory and, in onPostExecute, the pair of listener methods to call:
	 * true uses the nonScheduleFile pair.
	 */
	private boolean mDownloadTypeBatch;

	private DownloadBean mDownloadBean;

	/**
	 * Set in doInBackground and read in onPostExecute; it stays false unless the byte count
	 * matched the reported length.
	 */
	private boolean mIsSuccessful;

	private String mFailureReason;

	private FileDownloadCompletionListener mFileDownloadCompletionListener;

	private Context mContext;

	private   String mFilePathWithName;

	/**
	 * isInsideBaseDirectory canonicalizes this and requires the target to lie strictly below it.
	 */
	private   String mBaseDirectory;

	public FileDownloadTask(Context aContext, DownloadBean aDownloadBean,
							FileDownloadCompletionListener aFileDownloadCompletionListener, boolean aDownloadTypeBatch) {
		super();
		this.mContext = aContext;

		this.mDownloadBean = aDownloadBean;

		this.mFileDownloadCompletionListener = aFileDownloadCompletionListener;

		mIsSuccessful = false;

		this.mDownloadTypeBatch = aDownloadTypeBatch;


		// Only batch downloads that carry a directory name use FileStorage.getDictionaryPath;
		// every other case writes directly under FileStorage.getRootFilePath.
		if (mDownloadTypeBatch) {

			String directoryName = aDownloadBean.getDirectoryName();
			if (directoryName != null){
				String directoryPath = FileStorage.getDictionaryPath(directoryName);
				mBaseDirectory = directoryPath;
				mFilePathWithName = directoryPath+ FileStorage.FILE_SEPARATOR+aDownloadBean.getFileName() ;
			}else{
				mBaseDirectory = FileStorage.getRootFilePath(mContext);
				mFilePathWithName = FileStorage.getRootFilePath(mContext) + FileStorage.FILE_SEPARATOR + aDownloadBean.getFileName();
			}

		}else {
			mBaseDirectory = FileStorage.getRootFilePath(mContext);
			mFilePathWithName = FileStorage.getRootFilePath(mContext) + FileStorage.FILE_SEPARATOR + aDownloadBean.getFileName();
		}

	}




	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... sUrl) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {


			// Runs before any network access. A file name that resolves outside the base directory
			// fails here with "invalid_file_name", and nothing is fetched.
			if (!isInsideBaseDirectory()) {
				mFailureReason = "invalid_file_name";
				mIsSuccessful = false;
				return null;
			}

			// Only the first argument is used, so execute must be given at least one URL.
			URL url = new URL(sUrl[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(30000);
			// a server that stalls while sending the body ends the read with a timeout
			connection.setReadTimeout(30000);
			connection.connect();
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();
			MyLog
					.printdownloadlogs(TAG + "doInBackground", "url--> "+url + " and filelength "+fileLength);
			// With no reported length, neither progress nor completeness can be computed. The task
			// fails with its own reason.
			if (fileLength==-1){
				mFailureReason = "no_content_length";
				return null;
			}



			// download the file
			input = connection.getInputStream();

			output = new FileOutputStream(mFilePathWithName);


			byte data[] = new byte[4096];
			// Kept as a long so that total * 100 cannot overflow int for files larger than about
			// 21 MB.
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				output.write(data, 0, count);
				// Example: for a length of 10000 and 4096-byte reads, total goes 4096, 8192,
				// 10000, which publishes 40, 81 and 100 because the integer division truncates.
				publishProgress(""+(int) (total * 100 / fileLength));

			}
			// Success requires the byte count to equal the reported length exactly. Example: with
			// a length of 0 and no body, total 0 equals 0, so an empty file counts as successful.
			if (fileLength==total){
				mIsSuccessful = true;
			}

		} catch (SocketTimeoutException ex){

			// This catch must precede the general Exception clause, since SocketTimeoutException
			// is a subclass and would otherwise be unreachable.
			mFailureReason = "download_timeout";
			mIsSuccessful = false;
			MyLog
					.printdownloadlogs(TAG + "doInBackground", "SocketTimeoutException "+mFailureReason);
			return null;
		}

		catch (Exception e) {
			// Any other failure, such as a malformed URL or an unwritable file, gets this prefix
			// followed by the exception message.
			mFailureReason = "server_not_reachable"+e.getMessage();
			e.printStackTrace();
			MyLog
					.printdownloadlogs(TAG + "doInBackground", " mFailureReason "+mFailureReason);

			mIsSuccessful = false;
		}
		finally {
			// Runs on every exit, including the early returns, so the streams and the connection
			// are always released.
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
				ignored.printStackTrace();
			}
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}
	@Override
	protected void onPostExecute(String result) {


		if (mDownloadTypeBatch){

			// Batch downloads report through the nonScheduleFile callbacks and show no Toast.
			if (mIsSuccessful){
				mFileDownloadCompletionListener.nonScheduleFileTaskSuccessFull(mContext,mDownloadBean);
				String allstatus = DeviceInfo.getInstance().getdownloadfilestatus(mContext);
				// Appends a line such as "\nname : COMPLETE " to the accumulated status text.
				DeviceInfo.getInstance().setdownloadfilestatus(mContext,allstatus+"\n"+mDownloadBean.getFileName()+" : COMPLETE ");
				MyLog.printdownloadlogs(TAG+"FileDownloadTask1",mDownloadBean.getFileName()+"--->downloaded Successful");
			}else{
				File f = new File(mFilePathWithName);
				// Repeats the base directory check so that only a partial file inside the base is
				// deleted.
				if (f.exists() && isInsideBaseDirectory()){
					f.delete();
				}

				MyLog.printdownloadlogs(TAG+"FileDownloadTask1",mDownloadBean.getFileName()+"--->downloaded Failure and REason --> "+mFailureReason);
				mFileDownloadCompletionListener.nonScheduleFileTaskFailed(mContext,mDownloadBean,mFailureReason);
				String allstatus = DeviceInfo.getInstance().getdownloadfilestatus(mContext);
				DeviceInfo.getInstance().setdownloadfilestatus(mContext,allstatus+"\n"+mDownloadBean.getFileName()+" : Failure ");
			}


		}else{
			// The non-batch path also shows a Toast for each outcome, including whether deleting
			// the failed file worked.
			if (mIsSuccessful){
				mFileDownloadCompletionListener.taskSuccessful(mContext,mDownloadBean);
				String allstatus = DeviceInfo.getInstance().getdownloadfilestatus(mContext);
				DeviceInfo.getInstance().setdownloadfilestatus(mContext,allstatus+"\n"+mDownloadBean.getFileName()+" : COMPLETE ");
				MyLog.printdownloadlogs(TAG+"FileDownloadTask2",mDownloadBean.getFileName()+"--->downloaded Successful");
				Toast.makeText(mContext, mDownloadBean.getFileName()+"--->downloaded Successful", Toast.LENGTH_SHORT).show();
			}else{
				File f = new File(mFilePathWithName);
				if (f.exists() && isInsideBaseDirectory()){
					boolean fileDeleted = f.delete();
					Toast.makeText(mContext, mDownloadBean.getFileName()+"--->downloaded Failure and REason --> "+mFailureReason+" fileDeleted --> "+fileDeleted,
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(mContext, mDownloadBean.getFileName()+"--->downloaded Failure and REason --> "+mFailureReason,
							Toast.LENGTH_SHORT).show();
				}



				mFileDownloadCompletionListener.taskFailed(mContext,mDownloadBean,mFailureReason);
				String allstatus = DeviceInfo.getInstance().getdownloadfilestatus(mContext);
				DeviceInfo.getInstance().setdownloadfilestatus(mContext,allstatus+"\n"+mDownloadBean.getFileName()+" : Failure ");
				MyLog.printdownloadlogs(TAG+"FileDownloadTask2",mDownloadBean.getFileName()+"--->downloaded Failure and REason --> "+mFailureReason);

			}
		}



	}
	@Override
	protected void onProgressUpdate(String... progress) {
		// The percentage travels as a string from publishProgress and is parsed back to an int
		// here.
		MyLog.printTestinglogs(TAG,"onProgressUpdate: Downloading..."+mDownloadBean.getFileName()+"\n" +  Integer.parseInt(progress[0]));
		// Any exception from the MainActivity update, such as when smInstance is null, is printed
		// and ignored so that the download keeps running.
		try {
			MainActivity.smInstance.updateFileProgress("Downloading...\n" + mDownloadBean.getFileName() + " : " + Integer.parseInt(progress[0]) + "% Done");
		}catch (Exception    e){
				e.printStackTrace();
		}

	}

	public String getTaskID() {
		// String form of the bean's task id, used to identify this task.
		return ""+mDownloadBean.getTaskId();
	}

	/**
	 * Example: with base "/a/b" and file name "../c", the target becomes "/a/c", which fails the
	 * "/a/b/" prefix. Adding the separator also stops "/a/bc" from matching, and any IOException
	 * while resolving counts as outside. A null base is treated as an empty path, which resolves
	 * to the process working directory.
	 */
	private boolean isInsideBaseDirectory() {
		try {
			String base = new File(mBaseDirectory == null ? "" : mBaseDirectory).getCanonicalPath();
			String target = new File(mFilePathWithName).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
