package com.evletix.zmappupdate;

import android.view.View;

import app.update.Updater;

public class UpdateDialog$2 implements android.view.View.OnClickListener {

    public final Updater val$dialog;

    public UpdateDialog$2(Updater dialog) {
        super();
        this.val$dialog=dialog;
    }

    /**
     * Closes the update dialog; no download is started here.
     */
    public void onClick(View aView) {
        this.val$dialog.dismissDialog();
    }
}
