package com.fenvero.frame3d.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Running visual effects of a scene.
 */
public class EffectManager {
	private final List<Object> effects = new ArrayList<Object>();
	/** 待清掉的特效 */
	private final List<Object> pending = new ArrayList<Object>();
	private boolean paused;

	/** Releases the effects marked for release. */
	public void clearPending() {
		effects.removeAll(pending);
		pending.clear();
	}

	public void freeAll() {
		effects.clear();
		pending.clear();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
