/*
 * Downloads one URL to a local file path, reporting progress to the activity's loadingDialog and
 * the outcome to uiHandler. run calls downloadFile and turns any exception into message 2; a
 * complete copy sends message 1, each with the music name as obj.
 */
package com.fenvero.cwmusic.second.main;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class FileDownloadTask implements java.lang.Runnable {
	private final String url;
	/**
	 * Holds the constructor's filename argument, which is the output path opened with
	 * FileOutputStream.
	 */
	private final String publicMusicDirectory;
	final MusicListActivity activity;
	private final String musicName;

	FileDownloadTask(MusicListActivity activity, String musicName, String url,
			String filename) {
		this.activity = activity;
		this.musicName = musicName;
		this.url = url;
		this.publicMusicDirectory = filename;
	}

	private void downloadFile(String playUrl, String path) throws IOException {
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(playUrl);
			URLConnection urlConNetwork = url.openConnection();
			urlConNetwork.connect();

			is = urlConNetwork.getInputStream();
			int totalL = urlConNetwork.getContentLength();

			// If the length is unreported (-1) or zero, nothing is written and the download fails.
			if (totalL > 0) {

				if (is != null) {

					fos = new FileOutputStream(path);
					byte buf[] = new byte[1024];
					int readByte = 0;
					int sumByte = 0;
					int percentage = 0;
					while (true) {

						readByte = is.read(buf);
						if (readByte == -1) {
							break;
						}

						fos.write(buf, 0, readByte);
						sumByte += readByte;
						// Cumulative bytes over the reported length, e.g. 512 of 2048 bytes gives
						// 25.
						percentage = (sumByte * 100) / totalL;
						activity.loadingDialog.setProgress(percentage);

					}
					// Sent only after read returns -1, so message 1 means every byte was written.
					android.os.Message message = activity.uiHandler
							.obtainMessage(1);

					message.obj = musicName;
					message.sendToTarget();
				}
			} else {
				throw new IOException("no content length: " + totalL);
			}
		} finally {
			// Both streams are closed on the success and the exception path, before run sends any
			// failure message.
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}

	}

	public void run() {
		try {
			downloadFile(url, publicMusicDirectory);
		} catch (final Exception e) {
			e.printStackTrace();
			android.os.Message message = activity.uiHandler.obtainMessage(2);
			message.obj = musicName;
			message.sendToTarget();
		}
	}
}
