package com.fenvero.frame3d.manager;

/**
 * The process-wide gesture detector, created once by InputState.setHandler.
 */
public class GestureManager {
}
