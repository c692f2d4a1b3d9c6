// Stand-in for BigImageViewPager's ImageUtil (cc.shinichi.library.tool.image): the image type read from the file's
// header ("jpeg", "png", "gif", "webp", ...), or "" when it is not an image.
package cc.shinichi.library.tool.image;

import android.graphics.BitmapFactory;

public class ImageUtil {

    public static String getImageTypeWithMime(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = options.outMimeType;
        return type == null || !type.startsWith("image/") ? "" : type.substring("image/".length());
    }
}
