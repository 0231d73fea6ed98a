/* Stand-in for KJFrame's FileUtils (not served here): only what this app calls. */
package org.kymjs.kjframe.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The file name in the folder of external storage, the folder made if missing. */
    public static File getSaveFile(String folderPath, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderPath);
        folder.mkdirs();
        return new File(folder, fileName);
    }
}
