/*
 * Sends POST requests over HttpURLConnection and returns the response body only when the server
 * answers 200. postForStream writes a UTF-8 body with authorization and session headers,
 * postForString reads that stream into a UTF-8 string, and uploadFile sends one file as a
 * multipart/form-data part. Both request methods choose one Authorization header in the same
 * order: the token form if a token is stored, otherwise the IMSI form, otherwise the default. Both
 * also send the stored token and the exCode as separate headers. A non-200 reply comes back as
 * null, while network failures are thrown as IOException.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.util.Log;

import com.cmsc.cmmusic.init.GetAppInfo;
import com.cmsc.cmmusic.init.GetAppInfoInterface;
import com.cmsc.cmmusic.init.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpHelper {

	static InputStream postForStream(Context context, String url,
			String requestString) throws IOException {
		Log.d("requestString", requestString);
		// The body is encoded once, before anything is sent, so that its byte count can go into
		// Content-length; for non-ASCII text that count is larger than requestString.length().
		byte[] outputBytes = requestString.getBytes("UTF-8");

		Log.i("httpConnection", "address----" + url);

		// setup connection
		HttpURLConnection connection = (HttpURLConnection) (new URL(url))
				.openConnection();
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(30 * 1000);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		// Exactly one of the three authorization helpers runs, and the token check is tried before
		// the IMSI check even when both would pass.
		if (GetAppInfoInterface.isTokenExist(context)) {
			addTokenAuthorization(context, connection);
		} else if (GetAppInfoInterface.isImsiExist(context)) {
			addImsiAuthorization(context, connection);
		} else {
			addAuthorization(context, connection);
		}
		connection.setRequestProperty("Content-length", "" + outputBytes.length);
		connection.setRequestProperty("Accept", "*/*");
		connection.setRequestProperty("Content-Type", "*/*");
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Token", PreferenceUtil.getToken(context));
		connection.setRequestProperty("excode",
				GetAppInfo.getexCode(context));
		Log.d("excode", "excode = " + connection.getRequestProperty("excode"));

		Log.i("httpConnection", "output before");

		// send request
		OutputStream outputStream = connection.getOutputStream();
		// The body must be written and the stream closed before getResponseCode, which completes
		// the exchange and can block for up to the 30-second read timeout.
		outputStream.write(outputBytes);
		outputStream.flush();

		Log.i("httpConnection", "output flush");

		outputStream.close();

		// get response
		int responseCode = connection.getResponseCode();
		Log.i("httpConnection", "responseCode-----" + responseCode);
		InputStream inputStream = null;
		// For any status other than 200 the caller gets null, and the error stream is never read,
		// so every caller must check for null.
		if (HttpURLConnection.HTTP_OK == responseCode) {
			inputStream = connection.getInputStream();
		}

		return inputStream;
	}

	static String postForString(Context context, String url,
			String requestString) throws IOException {

		// setup input stream
		Log.d("requestString", requestString);
		// A null from postForStream, meaning a non-200 reply, passes straight through as a null
		// result.
		InputStream inputStream = postForStream(context, url, requestString);
		String ret = null;
		if (inputStream != null) {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			int offset = 0;
			int length = -1;
			byte[] buffer = new byte[1024];
			// offset stays 0, so each pass reads up to 1024 bytes into the start of the buffer and
			// copies exactly the count read, stopping at end of stream.
			while (-1 != (length = inputStream.read(buffer, offset, 1024))) {
				outputStream.write(buffer, offset, length);
			}
			inputStream.close();
			// All bytes are collected first and decoded once, so a multi-byte UTF-8 character
			// split across two 1024-byte reads still decodes correctly.
			ret = new String(outputStream.toByteArray(), "UTF-8");
			Log.d(url, "responseString------------\r\n" + ret);
		}

		return ret;
	}

	/**
	 * 文件上传
	 */
	static InputStream uploadFile(Context context, String urlStr, File file) throws IOException {

		Log.i("httpConnection", "address----" + urlStr);

		// setup connection
		HttpURLConnection connection = (HttpURLConnection) (new URL(urlStr))
				.openConnection();
		connection.setDoOutput(true);
		connection.setDoInput(true);
		// Both timeouts are 100 seconds here, against 30 in postForStream.
		connection.setConnectTimeout(100*1000);
		connection.setReadTimeout(100*1000);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Connection", "Keep-Alive");
		if (GetAppInfoInterface.isTokenExist(context)) {
			addTokenAuthorization(context, connection);
		} else if (GetAppInfoInterface.isImsiExist(context)) {
			addImsiAuthorization(context, connection);
		} else {
			addAuthorization(context, connection);
		}
		connection.setRequestProperty("Token", PreferenceUtil.getToken(context));
		connection.setRequestProperty("excode",
			GetAppInfo.getexCode(context));

		connection.setRequestProperty("user-agent",
				"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
		connection.setRequestProperty("Charsert", "UTF-8");
		// The body delimiter is "--" plus this value, so the opening line built below and the
		// closing line must both change with it.
		String BOUNDARY = "---------" + "7d4a6d158c9";
		connection.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + BOUNDARY);
		new DataOutputStream(connection.getOutputStream());
		Log.d("excode", "excode = " + connection.getRequestProperty("excode"));

		Log.i("httpConnection", "output before");

		// send request
		OutputStream outputStream = new DataOutputStream(connection.getOutputStream());
		
		String disposition = "Content-Disposition: form-data;name=\"file\";filename=\""
			+ file.getName() + "\"" + "\r\n";
		StringBuilder sb = new StringBuilder();
		// Eleven dashes here equal "--" plus the nine dashes in BOUNDARY, which forms the opening
		// delimiter. The part headers then end with a blank line before the raw file bytes.
		sb.append("-----------");
		sb.append("7d4a6d158c9");
		sb.append("\r\n");
		sb.append(disposition);
		sb.append("Content-Type: application/octet-stream");
		sb.append("\r\n");
		sb.append("\r\n");
		outputStream.write(sb.toString().getBytes());
		Log.d("HttpPostCore", file.getName());
		// The file is copied in chunks of up to 1024 bytes with a flush after each one, and it is
		// closed in finally even if a write throws.
		InputStream fileIn = new FileInputStream(file);
		int len = 0;
		byte[] buf = new byte[1024];
		try {
			while ((len = fileIn.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
				outputStream.flush();
			}
		} finally {
			fileIn.close();
		}
		// CRLF ends the file data, then "--" + BOUNDARY + "--" marks the final part.
		String end = "\r\n" + "--" + BOUNDARY + "--" + "\r\n";
		outputStream.write(end.getBytes());
		outputStream.flush();
		outputStream.close();
		// get response
		int responseCode = connection.getResponseCode();
		Log.i("httpConnection", "responseCode-----" + responseCode);
		InputStream inputStream = null;
		if (HttpURLConnection.HTTP_OK == responseCode) {
			inputStream = connection.getInputStream();
		}
		return inputStream;
	}

	/**
	 * Used only when neither a token nor an IMSI is available; all three helpers pass an empty
	 * string as the second argument.
	 */
	private static void addAuthorization(Context context, HttpURLConnection connection) {
		connection.addRequestProperty("Authorization",
				(MiguSdkUtil.getAuthorization(context,"")));
	}

	/**
	 * 鉴权认证
	 */
	private static void addImsiAuthorization(Context context, HttpURLConnection connection) {
		connection.addRequestProperty("Authorization",
					(MiguSdkUtil.getImsiAuthorization(context,"")));
	}

	private static void addTokenAuthorization(Context context, HttpURLConnection connection) {
		connection.addRequestProperty("Authorization", MiguSdkUtil.getTokenAuthorization(context,""));
	}
}
