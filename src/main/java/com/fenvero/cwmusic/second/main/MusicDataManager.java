/*
 * Holds a window of songs drawn from SongCatalog's parallel arrays and serves per-position fields
 * to the list and the player. The first getInstance call copies the catalog arrays and fills items
 * with catalog entries 0 to 9; loadSongs then swaps in another window and tells the player to
 * refresh its copies. All state is static, so every caller sees the same current window, and each
 * getter's index is a position within that window, not a catalog index.
 */
package com.fenvero.cwmusic.second.main;

import android.content.Context;

import com.fenvero.cwmusic.second.tools.SongCatalog;

import java.util.ArrayList;
import java.util.List;

public class MusicDataManager {
	private static MusicDataManager instance ;
	/**
	 * Current window of MusicItem objects; loadItems clears and refills it, so its size is the
	 * window length.
	 */
	private static List items = new ArrayList();
	private static  Context appContext = null;
	private static String[] titles= null;
	private static String[] singers = null;
	private static String[] vibrateRingIds = null;
	private static String[] ringbackIds = null;
	private static String[] fullSongIds = null;
	/**
	 * Static initializers run in textual order, so the block below replaces this array with the
	 * twenty names it lists.
	 */
	private static String[] coverFiles = new String[SongCatalog.getSongCount()];
	private static String[] streamUrls = null;
	private static String[] coverNames = null;
	private static String[] songUrls = null;

	// Cover image file names, one per song slot
	static {
		coverFiles = new String[]{"music_cover_1.png", "music_cover_2.png", "music_cover_3.png", "music_cover_4.png",
				"music_cover_5.png", "music_cover_6.png", "music_cover_7.png", "music_cover_8.png", "music_cover_9.png",
				"music_cover_10.png", "music_cover_11.png", "music_cover_12.png", "music_cover_13.png",
				"music_cover_14.png", "music_cover_15.png", "music_cover_1.png", "music_cover_2.png",
				"music_cover_3.png", "music_cover_4.png", "music_cover_5.png"};
	}

	/**
	 * Lazily creates the single instance; the first call also runs initData, so items hold ten
	 * songs before any getter runs.
	 */
	public static MusicDataManager getInstance(){
		if(instance == null){
			instance = new  MusicDataManager();
			initData();
		}
		return instance;
	}
	/**
	 * Adds catalog entries begin through end - 1, so every catalog array and coverFiles need at
	 * least end elements; e.g. (3, 8) yields five items from catalog indices 3 to 7.
	 */
	private static void loadItems(int begin, int end) {
		items.clear();
		for (int i = begin; i < end; i ++) {
			items.add(new MusicItem(titles[i], singers[i], vibrateRingIds[i], ringbackIds[i], fullSongIds[i], coverFiles[i], streamUrls[i], coverNames[i], songUrls[i], " "));
		}
	}
	private static void initData(){
		titles = null;
		titles = SongCatalog.getNames();
		
		singers = null;
		singers = SongCatalog.getSingers();
		
		vibrateRingIds = null;
		vibrateRingIds = SongCatalog.getVibrateRingIds();
		
		ringbackIds = null;
		ringbackIds = SongCatalog.getRingbackIds();
		fullSongIds = null;
		fullSongIds = SongCatalog.getFullSongIds();
		
		streamUrls = null;
		streamUrls = SongCatalog.getStreamUrls();
		coverNames = null;
		coverNames = SongCatalog.getCoverNames();
		songUrls = null;
		songUrls = SongCatalog.getSongUrls();
			
		loadItems(0, 10);
	}
	

	
	private void loadFirstTen() {
		loadItems(0, 10);
	}
	
	private void loadItems1To6() {
		loadItems(1, 6);
	}
	
	private void loadItems2To7() {
		loadItems(2, 7);
	}
	
	private void loadItems3To8() {
		loadItems(3, 8);
	}
	
	private void loadItems4To9() {
		loadItems(4, 9);
	}
	
	private void loadItems5To10() {
		loadItems(5, 10);
	}
	
	private void loadItems6To11() {
		loadItems(6, 11);
	}
	
	private void loadItems7To12() {
		loadItems(7, 12);
	}
	
	private void loadItems8To13() {
		loadItems(8, 13);
	}
	
	private void loadItems9To14() {
		loadItems(9, 14);
	}
	
	private void loadItems10To15() {
		loadItems(10, 15);
	}
	
	private void loadItems11To16() {
		loadItems(11, 16);
	}
	
	private void loadItems12To17() {
		loadItems(12, 17);
	}
	
	private void loadItems13To18() {
		loadItems(13, 18);
	}
	
	private void loadItems14To19() {
		loadItems(14, 19);
	}
	
	private void loadItems1To7() {
		loadItems(1, 7);
	}
	/**
	 * Example: after loadSongs with index 3, getTitle(0) returns catalog title 3.
	 */
	public String getTitle(int i) {
		return ((MusicItem)items.get(i)).getTitle();
	}
	/**
	 * Index 0 loads catalog entries 0 to 9, 1 to 14 load the five entries starting at that index,
	 * 15 loads entries 1 to 6; any other index leaves items unchanged.
	 */
	public void loadSongs(MusicPlayerController player, int index, Context context){
		appContext = context;
		if(index == 0){
			loadFirstTen();
		}else if(index == 1){
			loadItems1To6();
		}else if(index == 2){
			loadItems2To7();
		}else if(index == 3){
			loadItems3To8();
		}else if(index == 4){
			loadItems4To9();
		}else if(index == 5){
			loadItems5To10();
		}else if(index == 6){
			loadItems6To11();
		}else if(index == 7){
			loadItems7To12();
		}else if(index == 8){
			loadItems8To13();
		}else if(index == 9){
			loadItems9To14();
		}else if(index == 10){
			loadItems10To15();
		}else if(index == 11){
			loadItems11To16();
		}else if(index == 12){
			loadItems12To17();
		}else if(index == 13){
			loadItems13To18();
		}else if(index == 14){
			loadItems14To19();
		}else if(index == 15){
			loadItems1To7();
		}
		// Runs for every index, including unmatched ones, so the player's copies are refreshed
		// from the current items.
		player.loadTrackInfo();
	}
	public int getCount() {
		return items.size();
	}
	public String getSinger(int i) {
		return ((MusicItem)items.get(i)).getSinger();
	}
	public String getVibrateRingId(int i) {
		return ((MusicItem)items.get(i)).getVibrateRingId();
	}
	public String getRingbackId(int i) {
		return ((MusicItem)items.get(i)).getRingbackId();
	}
	public String getFullSongId(int i) {
		return ((MusicItem)items.get(i)).getFullSongId();
	}
	public String getCoverName(int i) {
		return ((MusicItem)items.get(i)).getCoverName();
	}
	public String getStreamUrl(int i) {
		return ((MusicItem)items.get(i)).getStreamUrl();
	}

}
