package com.fenvero.cwmusic.second.main;

/**
 * One song of a MusicDataManager window, built from the SongCatalog columns in the order that
 * MusicDataManager.loadItems passes them. getPlayUrl gives the cover file name (catalog column
 * 6) that MusicListAdapter hands to ImageLoader; getIconUrl gives the stream and download URL.
 */
class MusicItem {
	private final String title;
	private final String singer;
	private final String coverPath;
	private final String ringId;
	private final String fullSongId;
	private final String iconUrl;
	private final String playUrl;

	MusicItem(String title, String singer, String coverPath, String ringId, String fullSongId,
			String coverFile, String iconUrl, String playUrl, String extraInfo, String spare) {
		this.title = title;
		this.singer = singer;
		this.coverPath = coverPath;
		this.ringId = ringId;
		this.fullSongId = fullSongId;
		this.iconUrl = iconUrl;
		this.playUrl = playUrl;
	}

	String getTitle() {
		return title;
	}

	String getSinger() {
		return singer;
	}

	String getCoverPath() {
		return coverPath;
	}

	String getRingId() {
		return ringId;
	}

	String getFullSongId() {
		return fullSongId;
	}

	String getPlayUrl() {
		return playUrl;
	}

	String getIconUrl() {
		return iconUrl;
	}
}
