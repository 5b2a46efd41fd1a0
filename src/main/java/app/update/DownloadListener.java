/*
 * Turns a downloaded stream into an installed update. save runs off the main thread: it copies the
 * stream in 8 KB reads, posting each percentage to the dialog's views. It then checks the byte
 * count against the declared length and moves the file into dir. DownloadRequest then posts
 * onSuccess or onError to the main thread. onSuccess shows the done text and opens the file with
 * an install intent, and onError records the failure and shows the failure text.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;

import app.network.http.request.HttpRequest;

import com.jx.wallet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The update's download: writes the file as tmpDir/tmpName with the progress shown in the update
 * dialog's views, renames it without ".tmp" into dir when whole, then asks for its install.
 */
public class DownloadListener {

    public final Updater.UpdateClickListener updateClick;
    public final String tmpDir;
    public final String tmpName;
    public final String dir;

    public DownloadListener(Updater.UpdateClickListener updateClick, String tmpDir, String tmpName, String dir) {
        this.updateClick = updateClick;
        this.tmpDir = tmpDir;
        this.tmpName = tmpName;
        this.dir = dir;
    }

    public File save(InputStream in, long total) throws IOException {
        // mkdirs' result is ignored; if the directory is still missing, the FileOutputStream below
        // throws and the download fails.
        new File(tmpDir).mkdirs();
        File tmp = new File(tmpDir, tmpName);
        long read = 0;
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // One post per read, so a 1 MB body read in full 8192-byte chunks posts 128
                // progress updates.
                onProgress(read, total);
            }
        }
        // With total -1 (length unknown) the check is skipped. Otherwise a short stream, such as
        // 500 of 1000 bytes, is an error and the temporary file stays in place.
        if (total >= 0 && read != total) {
            throw new IOException("download ended at " + read + " of " + total + " bytes");
        }
        new File(dir).mkdirs();
        // Drops the last four characters, so tmpName must end in .tmp: app.apk.tmp becomes
        // app.apk.
        File file = new File(dir, tmpName.substring(0, tmpName.length() - ".tmp".length()));
        // renameTo reports failure by returning false rather than throwing, so it is turned into
        // an IOException that reaches onError.
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot rename " + tmp);
        }
        return file;
    }

    public void onProgress(long read, long total) {
        // Integer percent with long arithmetic: 3000 of 8000 bytes gives 300000 / 8000 = 37. An
        // unknown or zero total shows 0.
        final int percent = total > 0 ? (int) (read * 100 / total) : 0;
        HttpRequest.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateClick.progressBar.setProgress(percent);
                updateClick.text_percent.setText(percent + "%");
            }
        });
    }

    public void onSuccess(File file) {
        updateClick.la_statusText.setText(R.string.download_done);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the package archive MIME type, so the system offers to install the file.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the activity the Updater holds, with FLAG_ACTIVITY_NEW_TASK added above.
        Updater.getActivity(updateClick.dialog).startActivity(intent);
    }

    public void onError(Throwable e) {
        b.e.a.k.a_2.a(e);
        updateClick.la_statusText.setText(R.string.download_fail);
    }
}
