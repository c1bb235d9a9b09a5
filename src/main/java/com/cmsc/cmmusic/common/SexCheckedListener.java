/*
 * Records the checked voice in the ring view's sex field: id 59 gives "female" and id 60 gives
 * "male".
 */
package com.cmsc.cmmusic.common;

import android.widget.RadioGroup;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final AdvancedSetClickListener owner;

	SexCheckedListener(AdvancedSetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case 59:
			owner.view.sex = "female";
			break;
		case 60:
			owner.view.sex = "male";
			break;
		// Any other id leaves sex as it was.
		default:
			break;
		}
	}

}
