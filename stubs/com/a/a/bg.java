// Stand-in for the obfuscated renderer's world (plain, called members only): it keeps its objects and lights.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

public class bg {
	public final List<am> objects = new ArrayList<am>();
	public final List<af> lights = new ArrayList<af>();
	public final int[] ambient = new int[3];
	private final e camera = new e();

	public e b() {
		return camera;
	}

	public void a(int r, int g, int b) {
		ambient[0] = r;
		ambient[1] = g;
		ambient[2] = b;
	}

	/**
	 * The nearest object whose bounding sphere the ray from origin along the unit vector dir meets
	 * within maxDist: {distance, object}, or {Float.MAX_VALUE, null}.
	 */
	public Object[] a(aw origin, aw dir, float maxDist) {
		float best = Float.MAX_VALUE;
		am hit = null;
		for (am o : objects) {
			float cx = o.center.x - origin.x, cy = o.center.y - origin.y, cz = o.center.z - origin.z;
			float t = cx * dir.x + cy * dir.y + cz * dir.z;
			float d2 = cx * cx + cy * cy + cz * cz - t * t;
			float r2 = o.radius * o.radius;
			if (t > 0 && d2 <= r2) {
				float dist = t - (float) Math.sqrt(r2 - d2);
				if (dist <= maxDist && dist < best) {
					best = dist;
					hit = o;
				}
			}
		}
		return new Object[] { best, hit };
	}

	/** Removes all lights. */
	public void d() {
		lights.clear();
	}

	/** Removes all objects. */
	public void c() {
		objects.clear();
	}
}
