/*
 * Maps a file or content uri to a file system path, returning null where no path can be found.
 */
package com.melvivex.familyguardian.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {

    /**
     * The file path behind a file:// or content:// uri (the media store's DATA column), or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is treated as a plain path, so both a schemeless uri and a file uri
        // return getPath().
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme, such as http, skips this block and returns null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is queried; a null cursor leaves path null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // moveToFirst returning false means no row, and an index of -1 means the provider
                // lacks the DATA column; both leave path null.
                if (cursor.moveToFirst() && index > -1) {
                    path = cursor.getString(index);
                }
                // The cursor is closed whether or not a path was read.
                cursor.close();
            }
        }
        return path;
    }
}
