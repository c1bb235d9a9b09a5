/*
 * Toggles the advanced-settings section of an OrderOwnRingView on each click and rebuilds what it
 * holds. A click swaps the arrow image, flips view.isShow, then fills andvancedSetContentsLL with
 * a label and a two-button radio group. SexCheckedListener writes the chosen button into view.sex.
 * All state lives in fields of the shared view, so repeated clicks alternate between open and
 * closed.
 */
package com.cmsc.cmmusic.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

class AdvancedSetClickListener implements View.OnClickListener {
	final OrderOwnRingView view;

	AdvancedSetClickListener(OrderOwnRingView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Both arrow images are decoded on every click; if an asset fails to open or decode, the
		// exception is only logged and the toggle below still runs.
		try {
			InputStream istr = OrderOwnRingView.mCurActivity.getAssets()
					.open("andvanced_img_right.png");

			InputStream istrDown = OrderOwnRingView.mCurActivity.getAssets()
					.open("andvanced_img_below.png");

			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			Bitmap bitmapDown = BitmapFactory.decodeStream(istrDown);
			BitmapDrawable imgDraw = new BitmapDrawable(bitmap);
			BitmapDrawable imgDrawDown = new BitmapDrawable(bitmapDown);

			istr.close();
			istrDown.close();

			// isShow is read before it is flipped below, so a closed section gets the downward
			// image as it opens and an open one gets the rightward image as it closes.
			if (!view.isShow) {
				view.imageViewSet.setBackgroundDrawable(imgDrawDown);
			} else {
				view.imageViewSet.setBackgroundDrawable(imgDraw);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Old children are dropped on every click, opening or closing, so the label and group
		// below are never added twice.
		view.andvancedSetContentsLL.removeAllViews();

		if (!view.isShow) {
			view.andvancedSetContentsLL.setVisibility(View.VISIBLE);
			view.bottomTxtTip.setVisibility(View.VISIBLE);
			view.fillerLinearLayout.setVisibility(View.VISIBLE);
			view.isShow = true;
		} else {
			view.andvancedSetContentsLL.setVisibility(View.GONE);
			view.bottomTxtTip.setVisibility(View.VISIBLE);
			view.fillerLinearLayout.setVisibility(View.VISIBLE);
			view.isShow = false;
		}

		TextView tv = new TextView(OrderOwnRingView.mCurActivity);
		tv.setLayoutParams(new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setText("彩铃语音");
		view.andvancedSetContentsLL.addView(tv);

		view.ringSexRadioGroup = new RadioGroup(OrderOwnRingView.mCurActivity);
		LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		groupParams.setMargins(80, 10, 0, 10);
		view.ringSexRadioGroup.setLayoutParams(groupParams);
		view.ringSexRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

		// Ids 59 and 60 must match the cases in SexCheckedListener.
		view.radioButtonFemale = new RadioButton(OrderOwnRingView.mCurActivity);
		view.radioButtonFemale.setText("女声");
		view.radioButtonFemale.setId(59);
		view.radioButtonFemale.setChecked(true);
		view.ringSexRadioGroup.addView(view.radioButtonFemale);

		LinearLayout spacer = new LinearLayout(OrderOwnRingView.mCurActivity);
		spacer.setLayoutParams(new RelativeLayout.LayoutParams(80,
				LinearLayout.LayoutParams.FILL_PARENT));
		view.ringSexRadioGroup.addView(spacer);

		view.radioButtonMale = new RadioButton(OrderOwnRingView.mCurActivity);
		view.radioButtonMale.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		view.radioButtonMale.setText("男声");
		view.radioButtonMale.setId(60);
		view.ringSexRadioGroup.addView(view.radioButtonMale);

		view.andvancedSetContentsLL.addView(view.ringSexRadioGroup);

		// The listener is attached after the female button is checked, so building the group never
		// writes view.sex; only later checks do.
		view.ringSexRadioGroup
				.setOnCheckedChangeListener(new SexCheckedListener(this));
	}
}
