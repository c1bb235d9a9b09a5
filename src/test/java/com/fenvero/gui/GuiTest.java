/*
 * These tests check ScaleUtils arithmetic and the widget subclasses named with a trailing 2 on a
 * 1280x720 screen. Sizes set in layout params are scaled by 1.6 in width and 1.5 in height.
 * Wrap-content sizes come from background or image drawables scaled by the factors 1.2 and 1.125.
 * Views are measured with UNSPECIFIED specs so that only each view's own logic sets its size.
 * Touch tests cover the tinting image view, the press animation before a click, and a list that
 * can ignore touches.
 */
package com.fenvero.gui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** G1-G7 on a 1280x720 screen at density 2: width ratio 1.6, height ratio 1.5. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w640dp-h360dp-xhdpi", application = android.app.Application.class)
public class GuiTest {
	/**
	 * UNSPECIFIED puts no parent limit on the size, so measured sizes come only from each view's
	 * own scaling.
	 */
	static final int ANY = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	Activity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	BitmapDrawable image(int w, int h) {
		return new BitmapDrawable(a.getResources(), Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
	}

	/**
	 * Sizes of -2 here mean WRAP_CONTENT.
	 */
	static <T extends View> T measured(T v, int w, int h) {
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(w, h));
		v.measure(ANY, ANY);
		return v;
	}

	static String size(View v) {
		return v.getMeasuredWidth() + "x" + v.getMeasuredHeight();
	}

	static MotionEvent ev(int action) {
		return MotionEvent.obtain(0, 0, action, 5, 5, 0);
	}

	@Test
	public void scalingMath() {
		assertEquals(1.6f, ScaleUtils.widthScale(a), 1e-6);
		assertEquals(1.5f, ScaleUtils.heightScale(a), 1e-6);
		assertEquals(160, ScaleUtils.scaleToWidth(a, 100));
		// 3 times 1.6 is 4.8, and the expected 4 shows the fraction is dropped.
		assertEquals(4, ScaleUtils.scaleToWidth(a, 3));
		assertEquals(120, ScaleUtils.dipToWidthPx(a, 100));
		// 100 times 1.125 is 112.5, and the fraction is dropped here too.
		assertEquals(112, ScaleUtils.dipToHeightPx(a, 100));
		assertEquals(1.2f, ScaleUtils.scaledWidthFactor(a), 1e-6);
		assertEquals(1.125f, ScaleUtils.scaledHeightFactor(a), 1e-6);
		View plain = new View(a);
		// A view with no background gives -1. The 100x40 background then gives a height of 40
		// times 1.125 = 45.
		assertEquals(-1, ScaleUtils.backgroundWidthPx(plain));
		plain.setBackgroundDrawable(image(100, 40));
		assertEquals(45, ScaleUtils.backgroundHeightPx(plain));
		ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(0, 0);
		p.setMargins(10, 20, 30, 40);
		ScaleUtils.scaleMargins(a, p);
		// Horizontal margins are scaled by 1.6 and vertical margins by 1.5.
		assertEquals("16 30 48 60", p.leftMargin + " " + p.topMargin + " " + p.rightMargin + " " + p.bottomMargin);
	}

	@Test
	public void containersScaleSizeChildMarginsAndMinimum() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.layout_width, "wrap_content")
				.addAttribute(android.R.attr.layout_height, "wrap_content")
				.addAttribute(android.R.attr.layout_marginLeft, "10px").build();
		List<ViewGroup> all = new ArrayList<ViewGroup>();
		all.add(new LinearLayout2(a, null));
		all.add(new FrameLayout2(a, null));
		all.add(new RelativeLayout2(a, null));
		all.add(new HorizontalScrollView2(a, null));
		all.add(new VerticalScrollView2(a, null));
		for (ViewGroup g : all) {
			assertEquals(16, ((ViewGroup.MarginLayoutParams) g.generateLayoutParams(attrs)).leftMargin);
			// Explicit 200x100 scales to 320x150. With wrap content, the 300x80 background gives
			// 300 times 1.2 by 80 times 1.125.
			assertEquals("320x150", size(measured(g, 200, 100)));
			g.setBackgroundDrawable(image(300, 80));
			assertEquals("360x90", size(measured(g, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
		}
	}

	@Test
	public void textWidgetsScaleTextAndBackground() {
		TextView2 text = new TextView2(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "20px").build());
		measured(text, -2, -2);
		// Both expected text sizes equal the given size times 1.55, the mean of 1.6 and 1.5: 20
		// gives 31 and 24 gives 37.2.
		assertEquals(31f, text.getTextSize(), 0.01);
		Button2 button = new Button2(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "24px").build());
		button.setBackgroundDrawable(image(100, 40));
		assertEquals("120x45", size(measured(button, -2, -2)));
		assertEquals(37.2f, button.getTextSize(), 0.01);
		EditText2 edit = new EditText2(a, null);
		edit.setBackgroundDrawable(image(200, 60));
		// 60 times 1.125 is 67.5, which ends up as 67. After a plain colour background, the
		// explicit 200x60 scales by 1.6 and 1.5.
		assertEquals("240x67", size(measured(edit, -2, -2)));
		edit.setBackgroundColor(0xffffffff);
		assertEquals("320x90", size(measured(edit, 200, 60)));
	}

	@Test
	public void imageViewSizesFromLayoutOrDrawablesAndCentresImage() {
		ImageView2 image = new ImageView2(a, null);
		image.setImageDrawable(image(100, 50));
		assertEquals("160x150", size(measured(image, 100, 100)));
		image.layout(0, 0, 160, 150);
		float[] m = new float[9];
		image.getImageMatrix().getValues(m);
		assertEquals(1.2f, m[Matrix.MSCALE_X], 1e-6);
		// The 100x50 image is scaled by 1.2 to a width of 120 and centred in 160 with an offset of
		// 20 on each side.
		assertEquals((160 - 120) / 2f, m[Matrix.MTRANS_X], 1e-3);
		image.setBackgroundDrawable(image(50, 200));
		// Wrap content takes the larger scaled drawable in each axis: width 100 times 1.2 from the
		// image and height 200 times 1.125 from the background.
		assertEquals("120x225", size(measured(image, -2, -2)));
		TestImageView2 tinted = new TestImageView2(a, null);
		tinted.setBackgroundDrawable(image(10, 10));
		assertEquals("160x150", size(measured(tinted, 100, 100)));
		tinted.onTouchEvent(ev(MotionEvent.ACTION_DOWN));
		assertNotNull(tinted.getBackground().getColorFilter());
		TestImageView2 imageOnly = new TestImageView2(a, null);
		imageOnly.setImageDrawable(image(10, 10));
		// Touch-down tints the background's colour filter, and a view with only an image does not
		// handle the press.
		assertFalse(imageOnly.onTouchEvent(ev(MotionEvent.ACTION_DOWN)));
	}

	@Test
	public void imageButtonClicksAfterPressAnimation() {
		ImageButton2 button = new ImageButton2(a, null);
		a.setContentView(button);
		final List<View> clicks = new ArrayList<View>();
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { clicks.add(v); }
		});
		button.onTouchEvent(ev(MotionEvent.ACTION_DOWN));
		button.onTouchEvent(ev(MotionEvent.ACTION_UP));
		// The click waits for the press animation, and 500 ms of looper time lets it end and
		// deliver the click with the button.
		assertTrue(clicks.isEmpty());
		assertNotNull(button.getAnimation());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1, clicks.size());
		assertSame(button, clicks.get(0));
	}

	@Test
	public void listViewScalesAndCanIgnoreTouches() {
		ListView2 list = new ListView2(a, null);
		a.setContentView(list);
		assertEquals("640x300", size(measured(list, 400, 200)));
		list.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		// With MATCH_PARENT and exact specs, the list takes the specs' 500x300 unscaled.
		assertEquals("500x300", size(list));
		list.setTouchable(false);
		assertFalse(list.onTouchEvent(ev(MotionEvent.ACTION_DOWN)));
		list.setTouchable(true);
		assertTrue(list.onTouchEvent(ev(MotionEvent.ACTION_DOWN)));
	}

	@Test
	public void progressBarScalesExplicitSize() {
		// 300x20 scales to 480x30 by the same 1.6 and 1.5 ratios.
		assertEquals("480x30", size(measured(new ProgressBar2(a), 300, 20)));
	}
}
