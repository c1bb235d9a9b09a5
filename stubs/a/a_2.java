// Stand-in for the obfuscated renderer's bitmap-font text blitter (plain, called members only): it logs what it draws.
package a;

import android.graphics.Paint;
import android.util.Log;

import com.a.a.au;
import com.a.a.m;

public class a_2 {
	private final Paint paint;

	public a_2(Paint paint) {
		this.paint = paint;
	}

	/** Draws text at (x, y) of the frame buffer, logged under the tag "blit". */
	public void a(m fb, CharSequence text, int x, int y, int transparency, au color) {
		Log.i("blit", text + " at " + x + "," + y + " size " + paint.getTextSize());
	}
}
