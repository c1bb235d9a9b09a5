package com.fenvero.frame3d.resource;

import java.util.HashMap;
import java.util.Map;

import com.a.a.m;

/**
 * Name-keyed caches of loaded models, animated models and textures.
 */
public final class GlResourceLoader {
	public static final Cache objects = new Cache();
	public static final Cache animatedObjects = new Cache();
	public static final Cache textures = new Cache();

	public static final class Cache {
		private final Map<String, Object> loaded = new HashMap<String, Object>();

		public synchronized void put(String name, Object resource) {
			loaded.put(name, resource);
		}

		public synchronized Object get(String name) {
			return loaded.get(name);
		}

		public synchronized Object unload(String name) {
			return loaded.remove(name);
		}

		/** Textures live in the frame buffer's video memory; the renderer frees it with the entry. */
		public Object unload(String name, m frameBuffer) {
			return unload(name);
		}
	}
}
