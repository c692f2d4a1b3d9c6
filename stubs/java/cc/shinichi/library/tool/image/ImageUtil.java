// Stand-in for BigImageViewPager's ImageUtil (cc.shinichi.library.tool.image): the image type read from the file's
// header ("jpeg", "png", "gif", "webp", "bmp"), or "" when it is not an image.
package cc.shinichi.library.tool.image;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ImageUtil {

    public static String getImageTypeWithMime(String path) {
        byte[] h = new byte[12];
        try (FileInputStream in = new FileInputStream(path)) {
            if (in.read(h) < h.length) return "";
        } catch (IOException e) {
            return "";
        }
        String s = new String(h, StandardCharsets.ISO_8859_1);
        return s.startsWith("\u0089PNG") ? "png" : s.startsWith("\u00ff\u00d8") ? "jpeg" : s.startsWith("GIF8") ? "gif"
                : s.startsWith("RIFF") && s.startsWith("WEBP", 8) ? "webp" : s.startsWith("BM") ? "bmp" : "";
    }
}
