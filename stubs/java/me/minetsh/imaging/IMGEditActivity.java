// Stand-in for the image editor of Imaging (me.minetsh.imaging, the fork whose EXTRA_IMAGE_SAVE_WIDTH/HEIGHT are the
// saved size): shows the image at the "IMAGE_SAVE_PATH" extra; "完成" saves it back to that path, sets the two sizes
// and returns RESULT_OK with the path; "取消" returns RESULT_CANCELED. It offers no editing tools.
package me.minetsh.imaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {

    public static int EXTRA_IMAGE_SAVE_WIDTH;
    public static int EXTRA_IMAGE_SAVE_HEIGHT;
    private static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    private String path;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image is read from the save path itself, while Imaging's editor loads it from its
        // separate IMAGE_URI extra and only writes to this path.
        path = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        bar.addView(button("取消", false));
        bar.addView(button("完成", true));
        root.addView(bar);
        setContentView(root);
    }

    private TextView button(String text, final boolean done) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setPadding(40, 30, 40, 30);
        button.setOnClickListener(v -> {
            if (done) {
                onDoneClick();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        return button;
    }

    private void onDoneClick() {
        if (bitmap != null) {
            String lower = path.toLowerCase();
            // The format follows the path's ending (PNG, WEBP or else JPEG), while Imaging's
            // editor always writes JPEG at quality 80.
            Bitmap.CompressFormat format = lower.endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = new FileOutputStream(path)) {
                bitmap.compress(format, 80, out);
                EXTRA_IMAGE_SAVE_WIDTH = bitmap.getWidth();
                EXTRA_IMAGE_SAVE_HEIGHT = bitmap.getHeight();
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_SAVE_PATH, path));
                finish();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
