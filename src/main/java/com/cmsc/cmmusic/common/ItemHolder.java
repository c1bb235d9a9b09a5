/*
 * Holds one list row's title, subtitle, icon and description views for reuse.
 */
package com.cmsc.cmmusic.common;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	TextView descView;
}
