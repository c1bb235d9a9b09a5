// Stand-in for the obfuscated renderer's 3D object (plain, called members only): a named sphere.
package com.a.a;

public class am {
	private final String name;
	public final aw center;
	public final float radius;
	/** Set by q() (mesh data dropped) and r() (object cleared). */
	public boolean stripped, cleared;

	public am(String name, aw center, float radius) {
		this.name = name;
		this.center = center;
		this.radius = radius;
	}

	public void q() {
		stripped = true;
	}

	public void r() {
		cleared = true;
	}

	public String j() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
