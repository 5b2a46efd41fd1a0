package com.evletix.zmappupdate;

import android.content.DialogInterface;

import app.update.UpdateApp;

public class EvletixUpdateUtil$2 implements android.content.DialogInterface.OnClickListener {

    public UpdateApp updateApp;

    /**
     * Dismisses the dialog, then finishes the activity held by updateApp.
     */
    public void onClick(DialogInterface aDialog, int aWhich) {
        aDialog.dismiss();
        UpdateApp.getActivity(this.updateApp).finish();
    }
}
