/*
 * Stand-in for the AppUpdate library (com.azhon.appupdate), which no registry serves. Told which
 * button of the update dialog was pressed. The stand-in shows no dialog, so it is never called.
 */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
