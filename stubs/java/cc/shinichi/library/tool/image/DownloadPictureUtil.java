// Stand-in for BigImageViewPager's DownloadPictureUtil: downloads the image with Glide and saves a copy under
// <external storage>/<ImagePreview folder>/, has the media scanner index it and toasts the outcome.
package cc.shinichi.library.tool.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.glide.FileTarget;
import cc.shinichi.library.tool.file.FileUtil;
import cc.shinichi.library.tool.file.SingleMediaScanner;
import cc.shinichi.library.tool.ui.ToastUtil;

public class DownloadPictureUtil {

    public static void downloadPicture(final Context context, final String url) {
        Glide.with(context).downloadOnly().load(url).into(new FileTarget() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                ToastUtil.getInstance()._short(context, "开始下载...");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.getInstance()._short(context, "保存失败");
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                String path = Environment.getExternalStorageDirectory() + "/" + ImagePreview.getInstance().getFolderName() + "/";
                String name = System.currentTimeMillis() + "." + ImageUtil.getImageTypeWithMime(resource.getAbsolutePath());
                if (FileUtil.createFileByDeleteOldFile(path + name) && FileUtil.copyFile(resource, path, name)) {
                    ToastUtil.getInstance()._short(context, "成功保存到 " + path);
                    new SingleMediaScanner(context, path + name, null);
                } else {
                    ToastUtil.getInstance()._short(context, "保存失败");
                }
            }
        });
    }
}
