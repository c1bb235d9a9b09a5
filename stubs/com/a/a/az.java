// Stand-in for the obfuscated renderer's texture manager (plain, called members only): no GPU, no textures.
package com.a.a;

public class az {
	private static final az instance = new az();

	public static az a() {
		return instance;
	}

	/** Uploads textures to video memory; the stand-in has none. */
	public void a(m fb) {
	}

	/** Bytes of texture data held in the VM. */
	public long b() {
		return 0L;
	}
}
