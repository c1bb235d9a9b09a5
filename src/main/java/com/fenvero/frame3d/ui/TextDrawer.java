/*
 * A process-wide text renderer. `createSingleton` must run before `getInstance`, which throws
 * otherwise, and any later `createSingleton` call keeps the first renderer. Text size is 16 *
 * density / 1.5, so a density of 1.5 gives 16 and a density of 3 gives 32.
 */
package com.fenvero.frame3d.ui;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.a.a.au;
import com.a.a.m;
import com.fenvero.frame3d.util.DebugLog;
import com.fenvero.frame3d.util.Preconditions;
import com.fenvero.frame3d.display.ScreenMetrics;

public class TextDrawer {
	private static TextDrawer instance;

	private m renderer;

	private a.a_2 textRenderer;

	private TextDrawer(m renderer) {
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.create((String) null, Typeface.BOLD));
		float textSize = 16.0f * ScreenMetrics.getInstance().getDensity() / 1.5f;
		DebugLog.log("gold", "text size: " + textSize);
		textPaint.setTextSize(textSize);
		this.renderer = renderer;
		textRenderer = new a.a_2(textPaint);
	}

	public static TextDrawer getInstance() {
		if (instance == null) {
			throw new RuntimeException(
					"Should call TextDrawer.createSingleton() first!");
		}
		return instance;
	}

	public static void createSingleton(m renderer) {
		if (instance == null) {
			instance = new TextDrawer(renderer);
		}
	}

	/**
	 * Checks that both fields are set, then forwards everything to `textRenderer` with the
	 * renderer given at creation.
	 */
	public void drawText(CharSequence text, final int posX, final int posY,
			final int transparency, au color) {
		Preconditions.checkNotNull(renderer);
		Preconditions.checkNotNull(textRenderer);
		textRenderer.a(renderer, text, posX, posY, transparency, color);
	}

}
