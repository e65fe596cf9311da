// Stand-in for the Facebook SDK, a sign-in service that can't be had here; no network.
// The graph answers "me/albums" and "<album id>/photos" from photoFolder() on the device: each
// sub-folder is an album (its name is its id), each image file in it a photo whose source is its
// file Uri, in the Graph API's JSON shape. The callback runs on the main thread.
package com.facebook;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    private GraphRequest(String graphPath, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(graphPath, callback);
    }

    public static File photoFolder() {
        return new File(Environment.getExternalStorageDirectory(), "FacebookPhotos");
    }

    private static File[] sorted(File[] files) {
        File[] list = files == null ? new File[0] : files;
        Arrays.sort(list);
        return list;
    }

    JSONObject answer() throws JSONException {
        JSONArray data = new JSONArray();
        if (graphPath.equals("me/albums")) {
            for (File album : sorted(photoFolder().listFiles())) {
                if (album.isDirectory()) {
                    data.put(new JSONObject().put("id", album.getName()).put("name", album.getName())
                            .put("count", sorted(album.listFiles()).length));
                }
            }
        } else if (graphPath.endsWith("/photos")) {
            File album = new File(photoFolder(), graphPath.substring(0, graphPath.length() - "/photos".length()));
            for (File photo : sorted(album.listFiles())) {
                String source = Uri.fromFile(photo).toString();
                data.put(new JSONObject().put("id", photo.getName()).put("picture", source)
                        .put("images", new JSONArray().put(new JSONObject().put("source", source))));
            }
        }
        return new JSONObject().put("data", data);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onCompleted(new GraphResponse(answer()));
                } catch (JSONException e) {
                    callback.onCompleted(new GraphResponse(null));
                }
            }
        });
    }
}
