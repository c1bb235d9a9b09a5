package com.fenvero.frame3d.engine;

/**
 * Gets the engine of the scene it works for.
 */
public interface SceneListener {
	void setEngine(GameEngine engine);
}
