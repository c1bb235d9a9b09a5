/*
 * Converts design-resolution values into screen pixels. Each factor compares the screen's pixel
 * size with the 800 x 480 design size. The dip and factor helpers also divide out the device
 * density against the design density of 1.5. The layout helpers read a view's layout params and
 * measured size, so layoutWidthPx and layoutHeightPx need the view measured and given layout
 * params first.
 */
package com.fenvero.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ScaleUtils {
	/**************************************************
	 * 参考设计分辨率：宽800 x 高480, hdpi(density 1.5)
	 **************************************************/
	public static int screenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/*
	 * 计算宽度缩放系数，s=实际像素/设计像素
	 */
	public static float widthScale(Context context) {
		// Example: a 1280 px wide screen gives 1.6.
		return screenWidth(context) / 800f;
	}

	/*
	 * 获取基于实际像素的宽度尺寸
	 */
	public static int scaleToWidth(Context context, int width) {
		return (int)(widthScale(context) * width);
	}
	
	/*
	 * 给定一个宽度值（dip），根据设计/实际屏幕大小和dpi/density信息，
	 * 将它转换为屏幕上的等效px值。
	 */
	public static int dipToWidthPx(Context context, int dip) {
		// The whole product is truncated once: 100 at density 2.0 on a 1280 px wide screen gives
		// 100 x 0.75 x 1.6 = 120.
		return (int) (dip * (1.5f / context.getResources()
				.getDisplayMetrics().density) * screenWidth(context) / 800f);
	}

	public static int screenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;        
	}

	/*
	 * 计算高度缩放系数，s=实际像素/设计像素
	 */
	public static float heightScale(Context context) {
		return screenHeight(context) / 480f;
	}

	/*
	 * 将高度值按屏幕高度的缩放系数线性缩放。
	 */
	public static int scaleToHeight(Context context, int height) {
		return (int)(heightScale(context) * height);
	}
	
	public static int dipToHeightPx(Context context, int dip) {
		// This truncates after the density step and then uses integer division: 100 at density 2.0
		// on a 720 px tall screen gives 75, then 75 x 720 / 480 = 112.
		return ((int) (dip * (1.5f / context.getResources().getDisplayMetrics().density))) *
		        screenHeight(context) / 480;
	}
	
	public static float scaledWidthFactor(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Example: a 1280 px wide screen at density 2.0 gives 1.5 x 1.6 / 2 = 1.2; multiplying an
		// intrinsic pixel size by it gives the scaled pixel size.
		return (1.5f * widthScale(context)) / density;
	}
	
	public static float scaledHeightFactor(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (1.5f * heightScale(context)) / density;
	}
	
	/**************************************************
	 * 根据背景图片或布局参数计算缩放后的尺寸
	 **************************************************/
	/*
	 * 背景图片缩放后的高度，无背景时返回-1
	 */
	public static int backgroundHeightPx(View view) {
		Context context = view.getContext();
		Drawable bg = view.getBackground();
		// Without a background this returns -1, which callers take as having no minimum of their
		// own.
		return bg != null ? 
			   dipToHeightPx(context, bg.getIntrinsicHeight()) : -1;
	}
	
	public static int backgroundWidthPx(View view) {
		Context context = view.getContext();
		Drawable bg = view.getBackground();
		return bg != null ? dipToWidthPx(context, bg.getIntrinsicWidth()) : -1;
	}
	
	public static int layoutHeightPx(View view) {
		Context c = view.getContext();
        int height = view.getMeasuredHeight();
        int layoutHeight = view.getLayoutParams().height;
        // Only explicit sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative, so the
        // measured height stands. Example: 100 on a 720 px tall screen gives 150.
        if (layoutHeight >= 0) {
            height = (int) (heightScale(c) * layoutHeight);            
        }
        return height;
	}

	public static int layoutWidthPx(View view) {
		Context c = view.getContext();
        int width = view.getMeasuredWidth();
        int layoutWidth = view.getLayoutParams().width;
        if (layoutWidth >= 0) {
            width = (int) (widthScale(c) * layoutWidth);
        }
        return width;
	}
	
	/**************************************************
	 * 按屏幕缩放比例调整边距
	 **************************************************/
	public static void scaleMargins(Context context, ViewGroup.MarginLayoutParams params) {
		// Changes the params in place, so each params object must be scaled only once; a second
		// call would scale the margins again. Example: a left margin of 10 on a 1280 px wide
		// screen becomes 16.
		float scaleX = widthScale(context);
		float scaleY = heightScale(context);
		params.leftMargin = (int)(scaleX * params.leftMargin);
		params.rightMargin = (int)(scaleX * params.rightMargin);
		params.topMargin = (int)(scaleY * params.topMargin);
		params.bottomMargin = (int)(scaleY * params.bottomMargin);
	}
}
