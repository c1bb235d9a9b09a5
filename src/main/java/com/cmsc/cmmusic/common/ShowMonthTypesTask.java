/*
 * Runnable posted to the month view's handler that rebuilds the view through initViews(3).
 */
package com.cmsc.cmmusic.common;

class ShowMonthTypesTask implements Runnable {

    final MonthOpenCheckTask task;

    ShowMonthTypesTask(MonthOpenCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.initViews(3);
    }

}
