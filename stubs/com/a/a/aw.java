// Stand-in for the obfuscated renderer's vector (plain, called members only).
package com.a.a;

public class aw {
	public float x, y, z;

	public aw(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A unit vector in this direction (a zero vector stays zero). */
	public aw b() {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		return len == 0 ? new aw(0, 0, 0) : new aw(x / len, y / len, z / len);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
