/*
 * Drives a music list split into categories: top buttons, child-list buttons and a back button set
 * currentState, and refreshLayoutForState then shows the matching panel or the shared list. For a
 * list it loads that list's songs into MusicDataManager by index and refreshes the adapter. From
 * the operation dialog a track is downloaded by downloadMusic, which shows a horizontal progress
 * dialog and runs FileDownloadTask on its own thread; hideProgressBar and hideOperationDialog post
 * their work through uiHandler. onCreate has to look up every view before its first
 * refreshLayoutForState call, since that method touches all of them without null checks. The back
 * key asks for confirmation before exiting.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.fenvero.cwmusic.second.progress.ProgressHandler;
import com.fenvero.cwmusic.second.tools.ActivityUtils;
import com.fenvero.cwmusic.second.tools.ListItemSelection;
import com.fenvero.gui.ImageView2;
import com.fenvero.gui.TextView2;

import java.io.File;
import java.io.IOException;

public class MusicListActivity extends ListActivity {

	/**
	 * Player controller created and started in onCreate and passed to every loadSongs call, so it
	 * must exist before the first list is loaded.
	 */
	MusicPlayerController helper = null;
	private com.fenvero.cwmusic.second.progress.ProgressHandler progressHandler = new ProgressHandler();
	/**
	 * Screen state read by refreshLayoutForState and Click_Home_Top_Back; EXTRA00 to EXTRA03 are
	 * the four category panels, and each _ChildNN value is one song list shown in the shared
	 * ListView.
	 */
	private ExtraCategory currentState = ExtraCategory.EXTRA00;
	private ImageView2 topHomeButton = null;
	private ImageView2 topOneButton = null;
	private ImageView2 topSpecialButton = null;
	private ImageView2 topThreeButton = null;
	private ImageView2 backButton = null;

	private TextView2 homeText = null;
	private TextView2 oneText = null;
	private TextView2 specialText = null;
	private TextView2 threeText = null;

	private View rootView = null;
	private View extra00Panel = null;
	private View extra01Panel = null;
	private View extra02Panel = null;
	private View extra03Panel = null;

	private View spareView = null;

	private ListView listView = null;

	private MusicListAdapter listAdapter = null;
	/**
	 * Dialog of the most recent download; each downloadMusic call replaces it with a new one.
	 */
	ProgressDialog loadingDialog = null;
	/**
	 * Created with the activity; the dialog-closing runnables are posted to it rather than run
	 * inline.
	 */
	DownloadHandler uiHandler = new DownloadHandler(this);

	/**
	 * The dialog closes only when uiHandler runs the ActionRunnable, not during this call.
	 */
	void hideOperationDialog(OperationDialog dialog) {
		android.util.Log.d("MusicListActivity", "hideOperationDialog invoked!");
		uiHandler.post(new ActionRunnable(this, dialog));

	}

	/**
	 * The track's stream URL is used as the download source and its title as the file name.
	 */
	void openOperation(OperationDialog dialog, int index) {
		// The operation dialog is queued to close before the download dialog opens.
		hideOperationDialog(dialog);
		// index has to point into the list MusicDataManager currently holds, the one last passed
		// to loadSongs.
		downloadMusic(MusicDataManager.getInstance().getStreamUrl(index), MusicDataManager.getInstance().getTitle(index));
		new MusicListDialogClickListener(this);
	}

	/**
	 * Files go to into4gMusic under external storage as the name plus ".mp3"; for name "Song" the
	 * target is into4gMusic/Song.mp3 there.
	 */
	void downloadMusic(String url, String name) {
		File sdcardDir = Environment.getExternalStorageDirectory();
		String path = sdcardDir.getPath() + "/into4gMusic";
		File path1 = new File(path);
		// mkdir returns false both when the folder already exists and when it can't be made; the
		// result is not used here.
		path1.mkdir();
		final String pathFull = path + "/" + name + ".mp3";
		File file = new File(pathFull);
		// A title with path parts such as "../x" resolves outside the folder, fails this check,
		// and returns before any dialog or thread is created.
		if (!isInsideFolder(path1, file)) {
			Log.d("MusicListActivity", "download target outside music folder");
			return;
		}

		// The dialog is not cancelable, so the user can't close it; it stays up until code
		// dismisses it.
		loadingDialog = new ProgressDialog(this);

		loadingDialog.setIcon(R.drawable.ic_launcher);
		loadingDialog.setTitle(name);

		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		// an earlier download of the same title is replaced
		if (file.exists()) {
			// Deleted after the dialog is shown and before the thread starts, so the task finds no
			// older copy of the same title.
			file.delete();
		}
		// The download runs off the UI thread, so this method returns while the progress dialog is
		// still showing.
		new Thread(new FileDownloadTask(this, name, url, pathFull)).start();

	}

	/**
	 * Comparing canonical paths resolves "..", "." and symbolic links before the prefix test, and
	 * appending the separator keeps a sibling such as into4gMusicX from matching into4gMusic. If
	 * either path can't be resolved, the file counts as outside and the download is skipped.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Row taps are ignored here; per-track actions go through showOperationDialog instead.
	 */
	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
	}

	/**
	 * The Extra02 and Extra03 child lists use the same list layout as every other child list.
	 */
	private void showExtra02Layout() {
		showListLayout();
	}

	private void showExtra03Layout() {
		showListLayout();
	}

	/**
	 * Hides the four top buttons, their labels and all category panels, and shows only the back
	 * button and the shared ListView; this is the layout each child state ends up in.
	 */
	private void showListLayout() {
		topHomeButton.setVisibility(View.INVISIBLE);
		topOneButton.setVisibility(View.INVISIBLE);
		topSpecialButton.setVisibility(View.INVISIBLE);
		topThreeButton.setVisibility(View.INVISIBLE);

		homeText.setVisibility(View.INVISIBLE);
		oneText.setVisibility(View.INVISIBLE);
		specialText.setVisibility(View.INVISIBLE);
		threeText.setVisibility(View.INVISIBLE);

		backButton.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);

		extra00Panel.setVisibility(View.INVISIBLE);
		extra01Panel.setVisibility(View.INVISIBLE);
		extra02Panel.setVisibility(View.INVISIBLE);
		extra03Panel.setVisibility(View.INVISIBLE);
	}

	/**
	 * Makes the widgets match currentState. Category states EXTRA00 to EXTRA03 give their own top
	 * button the pressed background and show their panel; child states switch to the list layout,
	 * load their list into MusicDataManager, then call notifyDataSetChanged so the adapter
	 * redraws. Among the categories, only EXTRA00 loads songs.
	 */
	private void refreshLayoutForState() {
		if (currentState == ExtraCategory.EXTRA00) {
			topHomeButton.setBackgroundResource(R.drawable.btn_bg_pressed_0);
			topOneButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topThreeButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topSpecialButton.setBackgroundResource(R.drawable.btn_bg_normal_0);

			topHomeButton.setVisibility(View.VISIBLE);
			topSpecialButton.setVisibility(View.VISIBLE);
			topOneButton.setVisibility(View.VISIBLE);
			topThreeButton.setVisibility(View.VISIBLE);

			oneText.setVisibility(View.VISIBLE);
			threeText.setVisibility(View.VISIBLE);
			homeText.setVisibility(View.VISIBLE);
			specialText.setVisibility(View.VISIBLE);

			backButton.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);

			extra00Panel.setVisibility(View.VISIBLE);

			extra01Panel.setVisibility(View.INVISIBLE);
			extra02Panel.setVisibility(View.INVISIBLE);
			extra03Panel.setVisibility(View.INVISIBLE);

			// The home panel reloads list 0, the same list as EXTRA00_Child00.
			MusicDataManager.getInstance().loadSongs(helper, 0, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01) {
			topHomeButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topOneButton.setBackgroundResource(R.drawable.btn_bg_pressed_0);
			topThreeButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topSpecialButton.setBackgroundResource(R.drawable.btn_bg_normal_0);

			topHomeButton.setVisibility(View.VISIBLE);
			topSpecialButton.setVisibility(View.VISIBLE);
			topOneButton.setVisibility(View.VISIBLE);
			topThreeButton.setVisibility(View.VISIBLE);

			oneText.setVisibility(View.VISIBLE);
			threeText.setVisibility(View.VISIBLE);
			homeText.setVisibility(View.VISIBLE);
			specialText.setVisibility(View.VISIBLE);

			backButton.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);

			extra00Panel.setVisibility(View.INVISIBLE);

			extra01Panel.setVisibility(View.VISIBLE);

			extra02Panel.setVisibility(View.INVISIBLE);
			extra03Panel.setVisibility(View.INVISIBLE);
		} else if (currentState == ExtraCategory.EXTRA02) {
			topHomeButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topOneButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topThreeButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topSpecialButton.setBackgroundResource(R.drawable.btn_bg_pressed_0);

			topHomeButton.setVisibility(View.VISIBLE);
			topSpecialButton.setVisibility(View.VISIBLE);
			topOneButton.setVisibility(View.VISIBLE);
			topThreeButton.setVisibility(View.VISIBLE);

			oneText.setVisibility(View.VISIBLE);
			threeText.setVisibility(View.VISIBLE);
			homeText.setVisibility(View.VISIBLE);
			specialText.setVisibility(View.VISIBLE);

			backButton.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);

			extra00Panel.setVisibility(View.INVISIBLE);

			extra02Panel.setVisibility(View.VISIBLE);
			extra01Panel.setVisibility(View.INVISIBLE);
			extra03Panel.setVisibility(View.INVISIBLE);
		} else if (currentState == ExtraCategory.EXTRA03) {
			topHomeButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topOneButton.setBackgroundResource(R.drawable.btn_bg_normal_0);
			topThreeButton.setBackgroundResource(R.drawable.btn_bg_pressed_0);
			topSpecialButton.setBackgroundResource(R.drawable.btn_bg_normal_0);

			topHomeButton.setVisibility(View.VISIBLE);
			topSpecialButton.setVisibility(View.VISIBLE);
			topOneButton.setVisibility(View.VISIBLE);
			topThreeButton.setVisibility(View.VISIBLE);

			oneText.setVisibility(View.VISIBLE);
			threeText.setVisibility(View.VISIBLE);
			homeText.setVisibility(View.VISIBLE);
			specialText.setVisibility(View.VISIBLE);

			backButton.setVisibility(View.INVISIBLE);

			extra00Panel.setVisibility(View.INVISIBLE);

			extra01Panel.setVisibility(View.INVISIBLE);
			extra02Panel.setVisibility(View.INVISIBLE);
			extra03Panel.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		} else if (currentState == ExtraCategory.EXTRA00_Child00) {
			topHomeButton.setVisibility(View.INVISIBLE);
			topOneButton.setVisibility(View.INVISIBLE);
			topSpecialButton.setVisibility(View.INVISIBLE);
			topThreeButton.setVisibility(View.INVISIBLE);

			homeText.setVisibility(View.INVISIBLE);
			oneText.setVisibility(View.INVISIBLE);
			specialText.setVisibility(View.INVISIBLE);
			threeText.setVisibility(View.INVISIBLE);

			backButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);

			extra00Panel.setVisibility(View.INVISIBLE);
			extra01Panel.setVisibility(View.INVISIBLE);
			extra02Panel.setVisibility(View.INVISIBLE);
			extra03Panel.setVisibility(View.INVISIBLE);

			MusicDataManager.getInstance().loadSongs(helper, 0, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA00_Child01) {
			topHomeButton.setVisibility(View.INVISIBLE);
			topOneButton.setVisibility(View.INVISIBLE);
			topSpecialButton.setVisibility(View.INVISIBLE);
			topThreeButton.setVisibility(View.INVISIBLE);

			homeText.setVisibility(View.INVISIBLE);
			oneText.setVisibility(View.INVISIBLE);
			specialText.setVisibility(View.INVISIBLE);
			threeText.setVisibility(View.INVISIBLE);

			backButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);

			extra00Panel.setVisibility(View.INVISIBLE);
			extra01Panel.setVisibility(View.INVISIBLE);
			extra02Panel.setVisibility(View.INVISIBLE);
			extra03Panel.setVisibility(View.INVISIBLE);

			MusicDataManager.getInstance().loadSongs(helper, 1, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child00) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 2, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child01) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 3, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child02) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 4, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child03) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 5, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child04) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 6, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child05) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 7, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child06) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 8, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child07) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 9, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA01_Child08) {
			showListLayout();

			MusicDataManager.getInstance().loadSongs(helper, 10, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA02_Child00) {
			showExtra02Layout();

			MusicDataManager.getInstance().loadSongs(helper, 11, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA02_Child01) {
			showExtra02Layout();

			MusicDataManager.getInstance().loadSongs(helper, 12, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA03_Child00) {
			showExtra03Layout();

			MusicDataManager.getInstance().loadSongs(helper, 13, this);
			listAdapter.notifyDataSetChanged();
		} else if (currentState == ExtraCategory.EXTRA03_Child01) {
			showExtra03Layout();

			MusicDataManager.getInstance().loadSongs(helper, 14, this);
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each Click_ handler from here on only sets currentState and redraws; the View argument is
	 * not used.
	 */
	public void Click_Extra00_0(View view) {
		currentState = ExtraCategory.EXTRA00_Child00;
		refreshLayoutForState();
	}

	public void Click_Extra00_1(View view) {
		currentState = ExtraCategory.EXTRA00_Child01;
		refreshLayoutForState();
	}

	public void Click_Extra01_0(View view) {
		currentState = ExtraCategory.EXTRA01_Child00;
		refreshLayoutForState();
	}

	public void Click_Extra01_1(View view) {
		currentState = ExtraCategory.EXTRA01_Child01;
		refreshLayoutForState();
	}

	public void Click_Extra01_2(View view) {
		currentState = ExtraCategory.EXTRA01_Child02;
		refreshLayoutForState();
	}

	public void Click_Extra01_3(View view) {
		currentState = ExtraCategory.EXTRA01_Child03;
		refreshLayoutForState();
	}

	public void Click_Extra01_4(View view) {
		currentState = ExtraCategory.EXTRA01_Child04;
		refreshLayoutForState();
	}

	public void Click_Extra01_5(View view) {
		currentState = ExtraCategory.EXTRA01_Child05;
		refreshLayoutForState();
	}

	public void Click_Extra01_6(View view) {
		currentState = ExtraCategory.EXTRA01_Child06;
		refreshLayoutForState();
	}

	public void Click_Extra01_7(View view) {
		currentState = ExtraCategory.EXTRA01_Child07;
		refreshLayoutForState();
	}

	public void Click_Extra01_8(View view) {
		currentState = ExtraCategory.EXTRA01_Child08;
		refreshLayoutForState();
	}

	public void Click_Extra02_0(View view) {
		currentState = ExtraCategory.EXTRA02_Child00;
		refreshLayoutForState();
	}

	public void Click_Extra02_1(View view) {
		currentState = ExtraCategory.EXTRA02_Child01;
		refreshLayoutForState();
	}

	public void Click_Extra03_0(View view) {
		currentState = ExtraCategory.EXTRA03_Child00;
		refreshLayoutForState();
	}

	public void Click_Extra03_1(View view) {
		currentState = ExtraCategory.EXTRA03_Child01;
		refreshLayoutForState();
	}

	public void Click_Home_Top_01(View view) {
		currentState = ExtraCategory.EXTRA01;
		refreshLayoutForState();
	}

	public void Click_Home_Top_03(View view) {
		currentState = ExtraCategory.EXTRA03;
		refreshLayoutForState();
	}

	/**
	 * Top-level states match no branch, so the state stays the same and the layout is just
	 * redrawn, which for EXTRA00 reloads list 0.
	 */
	public void Click_Home_Top_Back(View view) {
		// a child list goes back to the category it belongs to
		if (currentState == ExtraCategory.EXTRA00_Child00 || currentState == ExtraCategory.EXTRA00_Child01) {
			currentState = ExtraCategory.EXTRA00;
		} else if (currentState == ExtraCategory.EXTRA01_Child00 || currentState == ExtraCategory.EXTRA01_Child01 || currentState == ExtraCategory.EXTRA01_Child02
				|| currentState == ExtraCategory.EXTRA01_Child03 || currentState == ExtraCategory.EXTRA01_Child04 || currentState == ExtraCategory.EXTRA01_Child05
				|| currentState == ExtraCategory.EXTRA01_Child06 || currentState == ExtraCategory.EXTRA01_Child06 || currentState == ExtraCategory.EXTRA01_Child07
				|| currentState == ExtraCategory.EXTRA01_Child08) {
			currentState = ExtraCategory.EXTRA01;
		} else if (currentState == ExtraCategory.EXTRA02_Child00 || currentState == ExtraCategory.EXTRA02_Child01) {
			currentState = ExtraCategory.EXTRA02;
		} else if (currentState == ExtraCategory.EXTRA03_Child00 || currentState == ExtraCategory.EXTRA03_Child01) {
			currentState = ExtraCategory.EXTRA03;
		}
		refreshLayoutForState();
	}

	public void Click_Home_Top_Home(View view) {
		currentState = ExtraCategory.EXTRA00;
		refreshLayoutForState();
	}

	public void Click_Home_Top_Special(View view) {
		currentState = ExtraCategory.EXTRA02;
		refreshLayoutForState();
	}

	/**
	 * Like hideOperationDialog, the dismissal runs later in DismissDownloadDialogRunnable on
	 * uiHandler, not during this call.
	 */
	void hideProgressBar() {
		Log.d("MusicListActivity", "hideProgressBar invoked!");
		uiHandler.post(new DismissDownloadDialogRunnable(this));
	}

	/**
	 * Title, singer and the MusicItemAction listener all read the same index, so the dialog's
	 * labels and its action refer to one track.
	 */
	public void showOperationDialog(int index) {

		OperationDialog dialog = new OperationDialog(this);
		dialog.setMusicName(MusicDataManager.getInstance().getTitle(index));
		dialog.setSingerName(MusicDataManager.getInstance().getSinger(index));
		dialog.setListener(new MusicItemAction(this, dialog, index));
		dialog.show();

	}

	/**
	 * Order matters: the layout is inflated and set before the views are looked up, the controller
	 * is started before loadSongs, and every view field is assigned before refreshLayoutForState,
	 * which uses all of them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupFullscreen(this);
		ListItemSelection.clearSelection();
		rootView = ActivityUtils.inflate(this, rootView, R.layout.activity_music_list);
		setContentView(rootView);
		listAdapter = new MusicListAdapter(this, this);
		setListAdapter(listAdapter);
		extra01Panel = rootView.findViewById(R.id.main_extra01_all);
		extra00Panel = rootView.findViewById(R.id.main_extra00_all);
		extra03Panel = rootView.findViewById(R.id.main_extra03_all);
		extra02Panel = rootView.findViewById(R.id.main_extra02_all);
		// refreshLayoutForState for EXTRA00 sets this panel to INVISIBLE just below, so it stays
		// hidden either way.
		extra02Panel.setVisibility(View.GONE);

		listView = getListView();
		progressHandler.setContext(this);
		helper = new MusicPlayerController();
		helper.loadTrackInfo();
		helper.start(this);

		topHomeButton = (ImageView2) findViewById(R.id.main_top_home);
		topOneButton = (ImageView2) findViewById(R.id.main_top_01);
		topSpecialButton = (ImageView2) findViewById(R.id.main_top_special);
		topThreeButton = (ImageView2) findViewById(R.id.main_top_03);

		homeText = (TextView2) findViewById(R.id.main_top_home_text);
		specialText = (TextView2) findViewById(R.id.main_top_special_text);
		oneText = (TextView2) findViewById(R.id.main_top_01_text);
		threeText = (TextView2) findViewById(R.id.main_top_03_text);
		backButton = (ImageView2) findViewById(R.id.main_top_Back);

		// List 0 is loaded here and again by refreshLayoutForState for EXTRA00, which also
		// notifies the adapter.
		MusicDataManager.getInstance().loadSongs(helper, 0, this);

		currentState = ExtraCategory.EXTRA00;

		refreshLayoutForState();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the activity from finishing right away; closing is left to
		// the positive button's ExitClickListener. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("提示").setMessage("您确定要退出程序？")
					.setPositiveButton("确定", new ExitClickListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
