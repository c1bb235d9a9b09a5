// Stand-in for the obfuscated renderer's camera (plain, called members only).
package com.a.a;

/** Position plus an orthonormal frame (right, down, forward); y points down as on the screen. */
public class e {
	static final float DEFAULT_FOV = 1.25f;

	aw position = new aw(0, 0, 0);
	aw right = new aw(1, 0, 0);
	aw down = new aw(0, 1, 0);
	aw forward = new aw(0, 0, 1);
	/** Width of the view plane at distance 1. */
	float fov = DEFAULT_FOV;

	public aw a() {
		return new aw(position.x, position.y, position.z);
	}

	public void a(float x, float y, float z) {
		position = new aw(x, y, z);
	}

	/** Looks at the given point, keeping the world's y axis as down. */
	public void b(aw target) {
		aw f = new aw(target.x - position.x, target.y - position.y, target.z - position.z).b();
		aw r = new aw(f.z, 0, -f.x).b(); // (0,1,0) x f
		if (r.x == 0 && r.z == 0) {
			r = new aw(1, 0, 0);
		}
		forward = f;
		right = r;
		down = new aw(f.y * r.z - f.z * r.y, f.z * r.x - f.x * r.z, f.x * r.y - f.y * r.x);
	}

	/** Rolls the camera around its view axis. */
	public void a(float angle) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		aw r = right, d = down;
		right = new aw(r.x * c + d.x * s, r.y * c + d.y * s, r.z * c + d.z * s);
		down = new aw(d.x * c - r.x * s, d.y * c - r.y * s, d.z * c - r.z * s);
	}

	/** Back to the default field of view. */
	public void d() {
		fov = DEFAULT_FOV;
	}
}
