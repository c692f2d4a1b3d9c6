package com.melvivex.familyguardian.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PhotoUtil {

    /**
     * Opens the gallery; the picked image's uri comes back to onActivityResult with request code 2.
     */
    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }
}
