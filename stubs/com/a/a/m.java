// Stand-in for the obfuscated renderer's frame buffer (plain, called members only): it holds its size.
package com.a.a;

public class m {
	private final int width;
	private final int height;

	public m(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int d() {
		return width;
	}

	public int e() {
		return height;
	}
}
