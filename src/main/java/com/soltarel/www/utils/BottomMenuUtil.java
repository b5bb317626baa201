package com.soltarel.www.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.widget.RadioButton;

import com.soltarel.www.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The bottom tabs' icons: downloaded once into the app's folder, then shown by state (checked or
 * not) with the tab's title in its two colours.
 */
public class BottomMenuUtil {
    private static final String ICON_DIRECTORY = Constant.APP_ROOT_PATH + "/downlaod/file/";

    /** Downloads the icon unless it is there; the handler gets what 1 when it is, -1 when it fails. */
    public static void onDownLoad(final String url, final Handler handler, Context context) {
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(ICON_DIRECTORY + url.substring(url.lastIndexOf("/") + 1));
                try {
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[4096];
                            for (int read; (read = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    file.delete();
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /** The tab's title, its icons from the files that are there, and its colours, by state. */
    public static void setBackGround(Context context, RadioButton button, String normalPath, String selectPath, String title,
                                     String selectColor, String normalColor) {
        button.setText(title);
        button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.parseColor(selectColor), Color.parseColor(normalColor)}));
        if (new File(normalPath).exists() && new File(selectPath).exists()) {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(selectPath)));
            icon.addState(new int[]{}, new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(normalPath)));
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            button.setCompoundDrawables(null, icon, null, null);
        }
    }
}
