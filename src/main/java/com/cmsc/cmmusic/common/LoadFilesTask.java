/*
 * Loads one directory of the file chooser in the background, then swaps it into the list.
 * setTarget must be called before execute, because onPreExecute and loadFiles both read the
 * directory. onPreExecute schedules the progress message and locks the list, and loadFiles appends
 * the filtered entries to the owner's mFileList. finishLoad, on the UI thread, cancels the pending
 * progress message, optionally animates from a snapshot, installs a new adapter and records the
 * directory as mLastFile.
 */
package com.cmsc.cmmusic.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

class LoadFilesTask extends AsyncTask {
	final OpenFileOptions owner;
	public LoadFilesTask(OpenFileOptions owner){
		this.owner=owner;
	}
	File directory;
	boolean slideRight;
	boolean animate;
	protected Integer loadFiles(Void... params) {
		// 获得符合扫描规则的文件列表
		File[] files=directory.listFiles(owner.getFileFilter());
		// listFiles returns null when the path is not a readable directory; in that case nothing
		// is added.
		if(files!=null){
			for(int i =0;i<files.length;i++){
				owner.mFileList.add(files[i]);
			}
		}
				
		owner.refrashFile();
		return null;
	}
	public void setTarget(File dir,boolean right,boolean animate){
		this.directory=dir;
		this.slideRight = right;
		this.animate = animate;
	}
	
	protected void finishLoad(Integer result){
		// 关闭进度条
		if (owner.mProgressDialog != null && owner.mProgressDialog.isShowing()) {
			// Message 1 was queued 200 ms after the task started; removing it below means a load
			// that finishes sooner never shows the dialog.
			owner.mProgressDialog.dismiss();
		}
		
		// 去掉显示进度条的消息
		owner.mHandler.removeMessages(1);

		// 动画事件
		if (animate) {
			// The list is drawn into a bitmap before its new adapter is set. The overlay image
			// shows that snapshot and slides out while the list slides in.
			if (owner.mOpenFileListView != null && owner.mBitmapImgView != null) {
				owner.mBitmapImgView.setVisibility(View.VISIBLE);
				
				// 将以前的bitmap图片对象销毁，防止内存泄露
				if (owner.mLocalBitmap != null && !owner.mLocalBitmap.isRecycled()) {
					// The old snapshot is recycled before a new one is made, so only one full-size
					// bitmap is held at a time.
					owner.mLocalBitmap.recycle();
					owner.mLocalBitmap = null;
				}
				
				// 保存listview的bitmap
				owner.mLocalBitmap = Bitmap.createBitmap(
						owner.mOpenFileListView.getWidth(),
						owner.mOpenFileListView.getHeight(),
						Bitmap.Config.ARGB_8888);

				// 将listview的图像画在bitmap之上
				Canvas canvas = new Canvas(owner.mLocalBitmap);
				owner.mOpenFileListView.draw(canvas);
				owner.mBitmapImgView.setImageBitmap(owner.mLocalBitmap);

				if (slideRight) {
					// 开始向右滑动的动画
					owner.mBitmapImgView.setAnimation(owner.mTransAnimRightOut);
					owner.mOpenFileListView.setAnimation(owner.mTransAnimRightIn);
					owner.mTransAnimRightOut.start();
					owner.mTransAnimRightIn.start();
				} else {
					// 开始向左滑动的动画
					owner.mBitmapImgView.setAnimation(owner.mTransAnimLeftOut);
					owner.mOpenFileListView.setAnimation(owner.mTransAnimLeftIn);
					owner.mTransAnimLeftOut.start();
					owner.mTransAnimLeftIn.start();

				}
			}
		} else {
			// Without animation, no listener will clear the busy flag set in onPreExecute, so it
			// is cleared here.
			owner.mIsAnimtionFlag = false;
		}
		// 设置listview的适配器
		owner.mAdapter = new OpenFileAdapter(owner.getContext(), owner.mFileList);
		
		// 更新空列表标记
		if (!animate) {
			if (owner.mFileList.size() == 0) {
				owner.mAddTextViewFlag = true;
			}
		} else {
			if (owner.mFileList.size() != 0 && owner.mAddTextViewFlag) {
				owner.mAddTextViewFlag = false;
			}
		}
		owner.mOpenFileListView.setAdapter(owner.mAdapter);
		owner.mOpenFileListView.setEnabled(true);

		owner.mLastFile = directory;
		super.onPostExecute(result);
	}
	
	protected void updateProgress(Integer... progress){
		super.onProgressUpdate(progress);
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadFiles((Void[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		finishLoad((Integer)result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 延迟200ms显示进度条
		owner.mHandler.sendEmptyMessageDelayed(1, 200);

		// 禁止ListView点击功能
		owner.mOpenFileListView.setEnabled(false);
		// The busy flag makes FileItemClickListener ignore taps until the load, or its animation,
		// has finished.
		owner.mIsAnimtionFlag = true;

		// 保存原始文件
		owner.mFile = directory;
	}
	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[])values);
	}
	
}
