package com.selnono.ugo.engine.tools;

import android.content.Context;
import android.os.Environment;

import com.selnono.ugo.engine.preference.DefaultPreference;
import com.meituan.android.walle.WalleChannelReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ChannelTool {

    /**
     * 获取当前应用的市场渠道号，该函数内部有缓存机制
     *
     * @param context Context
     * @return 如果获取失败，返回 GARVETOR
     */
    public static String getChannel(Context context) {
        return getChannel(context, false);
    }

    /**
     * Lookup order is preference, then the channel file, then the APK, then "GARVETOR"; whichever
     * store was empty is filled afterwards with the resolved value.
     */
    public static String getChannel(Context context, boolean retryFile) {
        Context appContext = context.getApplicationContext();
        boolean savePreference = false;
        boolean writeFile = false;

        // 从偏好设置中读取渠道号
        String channel = getPreferenceChannel(appContext);
        // 如果偏好设置中不存在渠道号，则再尝试从渠道号文件中读取
        if (channel == null) {
            // 偏好设置中没有渠道号，之后需保存至偏好设置
            savePreference = true;
            // 从渠道号文件中读取渠道号
            channel = readChannelFile(appContext);
            // 如果渠道号文件中也没有渠道号，之后需保存至渠道号文件
            if (channel == null) {
                // A missing or unreadable file also lands here, so the file is rewritten whenever
                // the preference was empty.
                writeFile = true;
            }
        } else {
            // 从偏好设置中读取到了渠道号，再检查渠道号文件是否存在，不存在则创建
            if (retryFile && !new File(getChannelFilePath(appContext)).exists()) {
                // 保存渠道号至渠道号文件
                writeChannelFile(appContext, channel);
            }
        }
        // 如果还是没有渠道号，直接从 APK 中读取，读取不到则使用默认的渠道号
        if (channel == null) {
            // Never null after this step, so both saves below always store a real value.
            channel = resolveChannelFallback(appContext);
        }
        // 保存渠道号前置条件是从偏好设置中读取渠道号为空
        if (savePreference) {
            // 保存渠道号至偏好设置
            savePreferenceChannel(appContext, channel);
        }
        // 保存渠道号前置条件是从渠道号文件中读取渠道号为空
        if (writeFile) {
            // 保存渠道号至渠道号文件
            writeChannelFile(appContext, channel);
        }
        return channel;
    }

    /**
     * 从偏好设置中读取渠道号
     *
     * @param context Context
     * @return 渠道号
     */
    private static String getPreferenceChannel(Context context) {
        return DefaultPreference.getInstance(context).getChannel();
    }

    /**
     * 从渠道号文件中读取渠道号
     *
     * @param context Context
     * @return 渠道号
     */
    private static String readChannelFile(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(getChannelFilePath(context)));
            // Only the first line counts; an empty file gives null and is treated like a missing
            // file.
            return reader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 读取 APK 中的渠道号
     *
     * @param context Context
     * @return 渠道号
     */
    private static String resolveChannelFallback(Context context) {
        String channel = readWalleChannel(context);
        // Walle returns null for an APK without channel info, which falls back to the default.
        return channel != null ? channel : getDefaultChannel(context);
    }

    /**
     * 从Apk中读取渠道号
     *
     * @param context Context
     * @return 渠道号
     */
    private static String readWalleChannel(Context context) {
        return WalleChannelReader.getChannel(context);
    }

    /**
     * 保存渠道号至偏好设置
     *
     * @param context Context
     * @param channel 渠道号
     */
    private static void savePreferenceChannel(Context context, String channel) {
        DefaultPreference.getInstance(context).setChannel(channel);
    }

    /**
     * 保存渠道号至渠道号文件
     *
     * @param context Context
     * @param channel 渠道号
     */
    private static void writeChannelFile(Context context, String channel) {
        FileWriter writer = null;
        try {
            File file = new File(getChannelFilePath(context));
            // Creates the package folder on external storage first; failures, such as a missing
            // storage permission, are only logged.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // false means overwrite, so the file holds only the latest channel.
            writer = new FileWriter(file, false);
            writer.write(channel);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取渠道号文件路径
     *
     * @param context Context
     * @return 渠道号文件路径
     */
    private static String getChannelFilePath(Context context) {
        // Placed in shared external storage rather than app-private storage, so the file is read
        // back at the same path, e.g. /sdcard/<package>/CHANNEL.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator + "CHANNEL";
    }

    /**
     * 获取默认渠道号
     *
     * @param context Context
     * @return 渠道号
     */
    private static String getDefaultChannel(Context context) {
        return "GARVETOR";
    }
}
