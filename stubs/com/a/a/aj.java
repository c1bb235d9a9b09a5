// Stand-in for the obfuscated renderer's logger (plain, called members only).
package com.a.a;

public class aj {
	public static void a(String msg) {
		android.util.Log.v("renderer", msg);
	}
}
