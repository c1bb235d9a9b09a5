/*
 * Keeps single-selection state for up to 30 list rows and styles a row's background and icon to
 * match.
 */
package com.fenvero.cwmusic.second.tools;

import com.fenvero.cwmusic.second.main.R;

public class ListItemSelection {

  /**
   * Entries start null, so clearSelection or selectItem must run before updateItemView unboxes
   * one.
   */
  private static final Boolean[] selectedFlags = new Boolean[30];

  public static void clearSelection() {
    for (int i=0; i < selectedFlags.length; i++) {
      selectedFlags[i] = false;
    }
  }

  /**
   * Sets only the given position to true. A position outside 0..29 leaves all 30 false.
   */
  public static void selectItem(int position) {
    for (int j=0; j < selectedFlags.length; j++) {
      if (j != position) {
        selectedFlags[j] = false;
      } else if (j == position) {
        selectedFlags[j] = true;
      }
    }
  }

  /**
   * Unselected rows alternate backgrounds by parity; for example, after selectItem(3), row 4 gets
   * the even background and row 3 gets the highlight. A position of 30 or more throws.
   */
  public static void updateItemView(int position, ViewHolder viewHolder) {
    if (!selectedFlags[position]) {
      if (position % 2 == 0) {
        viewHolder.itemBackground.setBackgroundResource(R.drawable.music_list_item_unchoose_background);
      } else if (position % 2 == 1) {
        viewHolder.itemBackground.setBackgroundResource(R.drawable.music_list_item_unchoose_background0);
      }
      viewHolder.icon.setImageResource(R.drawable.music_list_item_icon);
    } else if (selectedFlags[position]) {
      viewHolder.itemBackground.setBackgroundResource(R.drawable.music_list_item_onchoose_background);
      viewHolder.icon.setImageResource(R.drawable.music_list_item_icon0);
    }
  }
}
