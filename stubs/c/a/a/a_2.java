// Stand-in for the obfuscated renderer's animated 3D object (plain, called members only).
package c.a.a;

import com.a.a.am;
import com.a.a.aw;

public class a_2 extends am {
	/** Set by C() (animation stopped) and D() (animation data dropped). */
	public boolean stopped, dropped;

	public a_2(String name, aw center, float radius) {
		super(name, center, radius);
	}

	public void C() {
		stopped = true;
	}

	public void D() {
		dropped = true;
	}
}
