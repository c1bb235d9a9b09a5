/*
 * Tracks what a scene loaded so teardown can free it: texture paths to unload, active world
 * objects to release, and stale objects to unload from the loaders. Each list is a fixed array of
 * 128 slots filled front to back, and every free loop stops at the first null. The entries
 * therefore stay contiguous, and each loop leaves its array empty for reuse.
 */
package com.fenvero.frame3d.scene;

import c.a.a.a_2;
import com.a.a.am;
import com.fenvero.frame3d.engine.GameEngine;
import com.fenvero.frame3d.engine.SceneListener;
import com.fenvero.frame3d.resource.GlResourceLoader;
import com.fenvero.frame3d.util.Frame3dLog;

public final class SceneResourceManager implements SceneListener {
	// 维护纹理
	private String[] texturePaths = new String[128];

	private am[] activeObjects = new am[128];

	//待清除的
	private am[] staleObjects = new am[128];

	private GameEngine engine;

	SceneResourceManager(GameEngine engine) {
		setEngine(engine);
	}

	public void releaseActive() {
		for (int i = 0; i < 128; i++) {
			am object = activeObjects[i];
			if (object == null) {
				break;
			}
			if (object instanceof a_2) {
				a_2 s = (a_2) object;
				s.C();
				s.D();
			}
			object.q();
			object.r();

			activeObjects[i] = null;
		}
	}

	@Override
	public void setEngine(GameEngine engine) {
		this.engine = engine;
	}

	public void freeStaleObjects() {
		for (int i = 0; i < 128; i++) {
			am object = staleObjects[i];
			if (object == null) {
				break;
			}
			if (object instanceof a_2) {
				GlResourceLoader.animatedObjects.unload(object.j());
			} else {
				GlResourceLoader.objects.unload(object.j());
			}
			staleObjects[i] = null;
		}
	}

	/**
	 * Unloads with the engine's current frame buffer, so the engine must still hold one at
	 * teardown.
	 */
	public void freeTextures() {
		for (int i = 0; i < 128; i++) {
			if (texturePaths[i] == null) {
				break;
			}

			Frame3dLog.debug("free texture: " + texturePaths[i]);
			GlResourceLoader.textures.unload(texturePaths[i],
					getEngine().getFrameBuffer());
			texturePaths[i] = null;
		}

		System.gc();
	}

	/** Records a texture path to unload at teardown. */
	public void addTexture(String path) {
		add(texturePaths, path);
	}

	/** Records an object of the world to release at teardown. */
	public void addActive(am object) {
		add(activeObjects, object);
	}

	/** Records a loaded object to unload from the loader at teardown. */
	public void addStale(am object) {
		add(staleObjects, object);
	}

	/**
	 * Writes into the first empty slot, and a duplicate takes a second slot. When all 128 slots
	 * are full, the scan reaches index 128 and throws `ArrayIndexOutOfBoundsException`.
	 */
	private static <T> void add(T[] slots, T value) {
		int i = 0;
		while (slots[i] != null) {
			i++;
		}
		slots[i] = value;
	}

	public GameEngine getEngine() {
		return engine;
	}

}
