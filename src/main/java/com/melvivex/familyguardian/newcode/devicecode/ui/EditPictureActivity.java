/*
 * Downloads the image named by the "url" extra through Glide, copies it into shared picture
 * storage under the preview library's folder name, and opens the image editor on that copy. On
 * Android Q and later the copy goes through a MediaStore insert, and uriToFile turns the result
 * back into a file path. On older versions the file is copied straight into external storage and
 * handed to the media scanner. The editor starts under request code 1001, and onActivityResult
 * passes its OK result back to whoever launched this activity, so this screen finishes once the
 * editor returns.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.glide.FileTarget;
import cc.shinichi.library.tool.file.FileUtil;
import cc.shinichi.library.tool.file.SingleMediaScanner;
import cc.shinichi.library.tool.image.ImageUtil;
import cc.shinichi.library.tool.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.minetsh.imaging.IMGEditActivity;

public class EditPictureActivity extends AppCompatActivity {

    private static final String TAG = EditPictureActivity.class.getSimpleName();
    /**
     * Image address from the launching intent, set in onCreate before saveImage reads it.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_picture);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            Log.e(TAG, "onCreate: url => " + url);
            // With an empty or missing url nothing is downloaded, and the activity stays open on
            // its layout.
            if (!TextUtils.isEmpty(url)) {
                saveImage();
            }
        }
    }

    private void saveImage() {
        // downloadOnly fetches into Glide's disk cache and delivers a File, so the callbacks below
        // get the cached file rather than a decoded image.
        Glide.with(this).downloadOnly().load(url).into(new FileTarget() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtil.getInstance()._short(EditPictureActivity.this,"加载失败");
                // A failed download closes the activity without setting a result, so the caller
                // sees a cancelled result.
                finish();
            }

            @Override
            public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String folderName = ImagePreview.getInstance().getFolderName();
                // The name is the current time in milliseconds, a dot and the type detected from
                // the cached file; a time of 123456 with type jpeg gives 123456.jpeg.
                String time = "" + DateTransUtils.currentTimeMillis();
                String imageType = ImageUtil.getImageTypeWithMime(resource.getAbsolutePath());
                String fileName = time + "." + imageType;
                // From Android Q on, shared storage is written through a MediaStore row instead of
                // a direct file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = EditPictureActivity.this.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + imageType);
                    // RELATIVE_PATH places the entry under Pictures/<folderName>/ in shared
                    // storage.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName + "/");
                    // insert only creates the row; the image bytes are written through the
                    // returned uri below.
                    Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null uri means no row was created; the method returns after a toast but
                    // leaves the activity open.
                    if (insertUri == null) {
                        ToastUtil.getInstance()._short(EditPictureActivity.this, getString(R.string.toast_save_failed));
                        return;
                    }
                    Log.e(TAG, "onResourceReady: " + insertUri.getScheme() + " --- " + insertUri.getPath());

                    BufferedInputStream bis = null;
                    OutputStream out = null;
                    try {
                        bis = new BufferedInputStream(new FileInputStream(resource.getAbsolutePath()));
                        if (insertUri != null) {
                            out = resolver.openOutputStream(insertUri);
                        }
                        if (out != null) {
                            // Copies in 4096-byte chunks until read returns -1; a 10,000-byte
                            // image takes reads of 4096, 4096 and 1808 bytes.
                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = bis.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            out.flush();
                        }

                        // The editor takes a file path, so the content uri from the insert is
                        // mapped back to a path through its DATA column.
                        File file = uriToFile(insertUri);

                        // Request code 1001 is the one onActivityResult matches to forward the
                        // editor's result.
                        startActivityForResult(new Intent(EditPictureActivity.this, IMGEditActivity.class)
                                .putExtra("IMAGE_SAVE_PATH", file.getPath()), 1001);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.getInstance()._short(EditPictureActivity.this, getString(R.string.toast_save_failed));
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bis != null) {
                            try {
                                bis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Before Q the copy goes straight to <external
                    // storage>/<folderName>/<fileName>.
                    String path = Environment.getExternalStorageDirectory() + "/" + folderName + "/";
                    FileUtil.createFileByDeleteOldFile(path + fileName);
                    boolean copySuccess = FileUtil.copyFile(resource, path, fileName);
                    if (copySuccess) {
                        // The scan's finish callback is empty, so the editor opens without waiting
                        // for the scan.
                        new SingleMediaScanner(EditPictureActivity.this, path + fileName, new SingleMediaScanner.ScanListener() {
                            @Override
                            public void onScanFinish() { }
                        });

                        startActivityForResult(new Intent(EditPictureActivity.this, IMGEditActivity.class)
                                .putExtra("IMAGE_SAVE_PATH", path + fileName), 1001);
                    } else {
                        // A failed copy shows a toast but does not finish the activity.
                        ToastUtil.getInstance()._short(EditPictureActivity.this, "加载失败");
                    }
                }
            }
        });
    }

    /**
     * Resolves a file or content uri to a File. A file uri keeps its decoded path, replaced by the
     * DATA value of the last matching gallery row when there is one. A content uri reads the DATA
     * column of its first row, and any other scheme returns null. saveImage passes the uri from
     * the MediaStore insert, so the content branch is the one taken there.
     */
    public File uriToFile(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            //通过查询图库中与该路径匹配的记录获取文件路径
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buf = new StringBuffer();
                buf.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buf.toString(), new String[]{path}, null);
                // index stays 0 when no gallery row matches, and then the decoded path from the
                // uri is kept.
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);//文件路径
                }
                cur.close();
                if (index != 0) {
                    // The media id is only used to build and print a content uri; it does not
                    // change the returned file.
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // Only the DATA column is requested; on an empty cursor moveToFirst returns false and
            // path stays null.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
                    null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }

    /**
     * RESULT_OK for request 1001 hands the editor's data intent, with its IMAGE_SAVE_PATH extra,
     * back to this activity's caller. OK results under other codes are ignored. Any other result
     * closes the activity with no result set, which the caller sees as cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                Log.e(TAG, "onActivityResult: 退出自己的编辑页面");
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Starts this screen for a result under request code 1001, passing the image address as the
     * "url" extra that onCreate reads; after a successful edit the caller gets the editor's data
     * intent back.
     */
    public static void startActivity(Activity context, String url) {
        Intent intent = new Intent(context, EditPictureActivity.class);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, 1001);
    }
}
