/*
 * States `TouchData` moves through during a gesture.
 */
package com.fenvero.frame3d.ui;

public enum TouchState {
	NONE, DOWN, UP, MOVE, MULIT_TOUCH
}
