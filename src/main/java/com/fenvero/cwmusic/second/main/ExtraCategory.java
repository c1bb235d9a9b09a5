/*
 * Enumerates four top-level extra categories and their children, named with the parent prefix:
 * two, nine, two and two children.
 */
package com.fenvero.cwmusic.second.main;

enum ExtraCategory {
	EXTRA00,
	EXTRA01,
	EXTRA02,
	EXTRA03,
	EXTRA00_Child00,
	EXTRA00_Child01,

	EXTRA01_Child00,
	EXTRA01_Child01,
	EXTRA01_Child02,
	EXTRA01_Child03,
	EXTRA01_Child04,
	EXTRA01_Child05,
	EXTRA01_Child06,
	EXTRA01_Child07,
	EXTRA01_Child08,

	EXTRA02_Child00,
	EXTRA02_Child01,

	EXTRA03_Child00,
	EXTRA03_Child01,
}
