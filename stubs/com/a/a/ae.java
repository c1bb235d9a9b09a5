// Stand-in for the obfuscated renderer's 2D/3D projection helper (plain, called members only).
package com.a.a;

public class ae {
	/** The world-space direction of the ray through screen point (x, y); not normalised. */
	public static aw a(e cam, m fb, int x, int y) {
		float half = fb.d() / 2f;
		float sx = (x - half) / half * cam.fov / 2f;
		float sy = (y - fb.e() / 2f) / half * cam.fov / 2f;
		return new aw(cam.forward.x + cam.right.x * sx + cam.down.x * sy,
				cam.forward.y + cam.right.y * sx + cam.down.y * sy,
				cam.forward.z + cam.right.z * sx + cam.down.z * sy);
	}
}
