// Stand-in for BigImageViewPager's preview screen (cc.shinichi.library.view): swipes through the images (Glide),
// shows "n/total", a tap closes it, and "下载" (when shown) saves the current image with DownloadPictureUtil.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_SHOW_DOWN_BUTTON = "showDownButton";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN_BUTTON, true)) {
            TextView download = new TextView(this);
            download.setText("下载");
            download.setTextColor(Color.WHITE);
            download.setPadding(40, 30, 40, 30);
            // The download starts at once, with no storage-permission request, unlike
            // BigImageViewPager's preview screen, which asks for write permission first.
            download.setOnClickListener(v -> DownloadPictureUtil.downloadPicture(this, images.get(pager.getCurrentItem())));
            root.addView(download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setOnClickListener(v -> finish());
                // Each page is a plain ImageView that Glide fills, so there is no pinch zoom or
                // tiled loading of large images, unlike BigImageViewPager, whose pages are
                // zoomable large-image views.
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + images.size());
        setContentView(root);
    }
}
