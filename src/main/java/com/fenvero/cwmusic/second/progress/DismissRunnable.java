/*
 * Posted by ProgressHandler to close its dialog; clearing the field makes a second run do nothing.
 */
package com.fenvero.cwmusic.second.progress;

class DismissRunnable implements Runnable {
    final ProgressHandler owner;

    DismissRunnable(ProgressHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
