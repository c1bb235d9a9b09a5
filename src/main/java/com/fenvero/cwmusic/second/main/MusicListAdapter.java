/*
 * Adapts MusicDataManager's current window to the song list: row count, titles and cover images
 * come from the manager by position, and each row gets listeners for opening the operation dialog
 * and for playing. Rows reuse recycled views through a ViewHolder stored in the view's tag.
 */
package com.fenvero.cwmusic.second.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.cwmusic.second.tools.ImageLoader;
import com.fenvero.cwmusic.second.tools.ListItemSelection;
import com.fenvero.cwmusic.second.tools.ViewHolder;

class MusicListAdapter extends BaseAdapter{
	
	final MusicListActivity activity;

	private LayoutInflater inflater;
	
	public MusicListAdapter(MusicListActivity activity, Context context){
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		return MusicDataManager.getInstance().getCount();
	}

	/**
	 * Items are identified only by position; row data is read from MusicDataManager in getView.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;		
		// A recycled view already carries its ViewHolder, so id lookups happen only when a row is
		// first inflated.
		if(contentView == null){		
			contentView = inflater.inflate(R.layout.music_list_item, null);			
			holder = new ViewHolder();			
			holder.cover = (ImageView)contentView.findViewById(R.id.music_list_item_cover);			
			holder.icon = (ImageView)contentView.findViewById(R.id.music_list_item_icon);			
			holder.titleView = (TextView)contentView.findViewById(R.id.music_list_item_name);			
			holder.actionButton = (Button)contentView.findViewById(R.id.music_list_item_btn_entry);
			holder.itemBackground = (ImageView)contentView.findViewById(R.id.music_list_item_back);
			contentView.setTag(holder);			
		}
		else{			
			holder = (ViewHolder)contentView.getTag();			
		}		
		// The cover image is loaded from getCoverName(position).
		holder.cover.setImageBitmap(ImageLoader.loadBitmap(activity, MusicDataManager.getInstance().getCoverName(position)));
		// Numbers rows from 1, e.g. position 0 shows as 1, two spaces, then the title.
		holder.titleView.setText((position+1)+"  "+MusicDataManager.getInstance().getTitle(position));	
		// The tag holds the position because recycled views change rows. ItemEntryClickListener reads
		// it at click time.
		holder.actionButton.setTag(position);	
		holder.actionButton.setOnClickListener(new ItemEntryClickListener(this));		
		holder.itemBackground.setTag(position);
		// A new listener is attached on every call, so its captured position matches the row being
		// drawn.
		holder.itemBackground.setOnClickListener(new ItemPlayClickListener(this, position));
		ListItemSelection.updateItemView(position, holder);		
		return contentView;
	}
	

}
