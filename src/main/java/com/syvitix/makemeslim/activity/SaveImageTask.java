/*
 * Writes the edited bitmap off the main thread as a maximum-quality JPEG named by the current time
 * in milliseconds, then asks the media scanner to index the file. Back on the main thread, it
 * attaches a close listener to the application's interstitial before trying to show it. If
 * showInterstitial reports that nothing was shown, the full-screen viewer opens directly.
 */
package com.syvitix.makemeslim.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes SharedCropState.outputBitmap into the image folder, then shows the interstitial; the
 * viewer opens when the ad closes, or at once when no ad was shown.
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final SlimActivity activity;

    SaveImageTask(SlimActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File folder = new File(SharedCropState.imageFolderPath);
        // Creates the folder and any missing parents; a folder that already exists is left as it
        // is.
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            SharedCropState.outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new MediaScanCallback(this));
        } catch (Exception e) {
            // A failed write is only logged; onPostExecute still runs and opens the ad or the
            // viewer.
            Log.e("TAG", "save failed", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        MainApplication application = MainApplication.getInstance();
        if (application.interstitialAd != null) {
            // The listener is set before showInterstitial, so closing this showing of the ad
            // reaches AdCloseListener.
            application.interstitialAd.setAdListener(new AdCloseListener(this));
        }
        if (!application.showInterstitial()) {
            Intent intent = new Intent(activity, FullScreenImageActivity.class);
            intent.putExtra("save", "");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
