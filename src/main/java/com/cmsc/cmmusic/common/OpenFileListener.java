package com.cmsc.cmmusic.common;

/**
 * Receives the file dialog's events. Only backKey and openFile act; the migrate callbacks do
 * nothing.
 */
class OpenFileListener implements OpenFileOptions.DissmissReturnListener {
    final OrderOwnRingView ownRingView;

    OpenFileListener(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    @Override
    public void backKey() {
        this.ownRingView.mOpenFileOptions.dismiss();
    }

    @Override
    public void dissMigrate() {
    }

    @Override
    public void migrate() {
    }

    @Override
    public void openFile(String path) {
        // Dismisses the dialog first. The path is then stored in mPath and shown in edFilePath
        // when that field exists.
        this.ownRingView.mOpenFileOptions.dismiss();
        this.ownRingView.mPath = path;
        if (this.ownRingView.mPath != null && this.ownRingView.edFilePath != null) {
            this.ownRingView.edFilePath.setText(this.ownRingView.mPath);
        }

    }
}
