/*
 * Full-screen pager over a list of image URLs, opened at a given index, with a download action.
 * The adapter creates one ImageView per page and loads it with Glide. The click handler copies the
 * current page's URL into a file on a background thread and reports the outcome with a toast on
 * the UI thread.
 */
package com.soltarel.www.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * Pictures full screen (bundle: images, position), paged; download saves the shown one to the
 * pictures folder and says where.
 */
public class ImageScanActivity extends BaseActivity {
    ViewPager viewPagerTheme;
    Button btnDown;
    private List<String> images;

    @Override
    protected int getLayout() {
        return R.layout.activity_image_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        images = bundle.getStringArrayList("images");
        viewPagerTheme.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // images is read from the bundle before the adapter is set, so it is in place
                // whenever the pager asks for the count.
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself, so the page key and its view are
                // the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageScanActivity.this);
                Glide.with(ImageScanActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the index refers to pages that already exist.
        viewPagerTheme.setCurrentItem(bundle.getInt("position"));
    }

    public void onViewClicked() {
        final String url = images.get(viewPagerTheme.getCurrentItem());
        // The file is named after the URL's last path segment, inside a folder named after the
        // app; for a URL ending in /img/a.jpg this gives Pictures/<app name>/a.jpg.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name) + "/" + Uri.parse(url).getLastPathSegment());
        new Thread(() -> {
            // The download runs off the UI thread because it reads from the network, and the
            // folder is created first so the output stream can open.
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                runOnUiThread(() -> Toast.makeText(this, "图片已保存至" + file.getPath(), Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
