// Stand-in for the obfuscated renderer's RGB colour (plain, called members only).
package com.a.a;

public class au {
	public final int r, g, b;

	public au(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
