package com.fenvero.cwmusic.second.main;

/**
 * One song of a MusicDataManager window, built from the SongCatalog columns in the order that
 * MusicDataManager.loadItems passes them. getCoverName gives the cover file name (catalog column
 * 6) that MusicListAdapter hands to ImageLoader; getStreamUrl gives the stream and download URL.
 */
class MusicItem {
	private final String title;
	private final String singer;
	private final String vibrateRingId;
	private final String ringbackId;
	private final String fullSongId;
	private final String streamUrl;
	private final String coverName;

	MusicItem(String title, String singer, String vibrateRingId, String ringbackId, String fullSongId,
			String coverFile, String streamUrl, String coverName, String songUrl, String spare) {
		this.title = title;
		this.singer = singer;
		this.vibrateRingId = vibrateRingId;
		this.ringbackId = ringbackId;
		this.fullSongId = fullSongId;
		this.streamUrl = streamUrl;
		this.coverName = coverName;
	}

	String getTitle() {
		return title;
	}

	String getSinger() {
		return singer;
	}

	String getVibrateRingId() {
		return vibrateRingId;
	}

	String getRingbackId() {
		return ringbackId;
	}

	String getFullSongId() {
		return fullSongId;
	}

	String getCoverName() {
		return coverName;
	}

	String getStreamUrl() {
		return streamUrl;
	}
}
