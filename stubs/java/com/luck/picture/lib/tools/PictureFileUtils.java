// Stand-in for PictureSelector 2.0.x's PictureFileUtils (com.luck.picture.lib.tools).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * A new, not yet written file for the camera: under the app's external files folder (internal
     * when there is none) plus outputCameraPath, named by time, ".mp4" for type 2 (video) and
     * ".jpg" otherwise.
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, outputCameraPath == null ? "" : outputCameraPath);
        folder.mkdirs();
        String name = (type == 2 ? "VID_" : "IMG_") + System.currentTimeMillis() + (type == 2 ? ".mp4" : ".jpg");
        return new File(folder, name);
    }
}
