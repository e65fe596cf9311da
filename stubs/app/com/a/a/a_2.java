// Stand-in for the image-picker library the app calls (no library of that name is served): a
// chooser over the gallery and the camera, and the picked image's Uri from its result.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class a_2 {
    public static final int REQUEST_CODE = 234;

    private static File cameraFile(Context context) {
        return new File(context.getExternalCacheDir(), "picked_image.jpg");
    }

    // Starts, for a result, a chooser with this title over picking an image and taking one
    public static void a(Activity activity, String title) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile(activity)));
        Intent chooser = Intent.createChooser(pick, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, REQUEST_CODE);
    }

    // The picked image's Uri: the gallery's, else the camera's file; null for other results
    public static Uri a(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return Uri.fromFile(cameraFile(context));
    }
}
