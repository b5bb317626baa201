/*
 * Gathers device details from files and shell commands. It picks key values out of text files and
 * checks for a su binary with an execute or setuid owner bit. It also runs a command and joins its
 * output, and reports by index which entries of a fixed path list are flagged. Each method logs
 * and swallows its errors, returning a partial or default result instead of throwing. Shell work
 * goes through Runtime.exec, waiting for the process to end and then destroying it.
 */
package cn.lorreren.android.e;

import cn.lorreren.android.device.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FileUtil {

    /**
     * getQemuFlags reports entries by their index, so adding, removing or reordering paths changes
     * what its output means.
     */
    private static final String[] emulatorPaths = new String[]{"/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"};

    /**
     * Returns an empty map when filePath or keys is null or the file is missing; on a read error
     * it returns whatever it collected before the error.
     */
    public static Map readMatchingLines(String filePath, List keys, String symbol) {
        Map map = new HashMap();
        if ((filePath != null) && (keys != null) && (new File(filePath).exists())) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(new File(filePath)));
                String tempLine = null;
                while ((tempLine = reader.readLine()) != null) {
                    // With a symbol, each line is split and its first trimmed piece is the key.
                    // For example, if splitting gives ["Hardware ", " X1"] and keys holds
                    // Hardware, the map gets Hardware -> X1. A later matching line overwrites an
                    // earlier one, and a line with only a key adds nothing.
                    if (!CommonUtil.isEmpty(symbol)) {
                        List codeList = CommonUtil.splitByDelimiter(tempLine, symbol);
                        if (!codeList.isEmpty()) {
                            String key = ((String) codeList.get(0)).trim();
                            if (key.length() != 0) {
                                if (keys.contains(key)) {
                                    if (codeList.size() > 1) {
                                        map.put(key, ((String) codeList.get(1)).trim());
                                    }

                                }
                            }
                        }
                    } else {
                        // Without a symbol, each key found anywhere in a line maps to the whole
                        // line, so one line can fill several keys and the last matching line wins.
                        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            if (tempLine.contains(key)) {
                                map.put(key, tempLine);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Logger.logDebug("FileUtil", "读取文件中参数异常！");
                if (Logger.errorEnabled)
                    e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Logger.logDebug("FileUtil", "BufferedReader关闭异常！");
                        if (Logger.errorEnabled)
                            e.printStackTrace();
                    }
                }
            }
        }

        return map;
    }

    /**
     * Judges the file by the first line of ls -l output, and returns false if the command fails or
     * prints nothing.
     */
    private static boolean isSuidSet(String path) {
        boolean isSuidSet = false;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String isPermString = stdInput.readLine();

            // For example, -rwsr-xr-x has 's' at index 3 and passes, while -rw-r--r-- has '-'
            // there and fails.
            if ((isPermString != null) && (isPermString.length() >= 4)) {
                // fourth char of the mode string holds the owner's execute/setuid bit
                char ownerExecute = isPermString.charAt(3);
                if ((ownerExecute == 's') || (ownerExecute == 'x')) {
                    isSuidSet = true;
                }
            }
        } catch (IOException e) {
            Logger.logDebug("FileUtil", "判断root文件权限异常！");
            if (Logger.errorEnabled)
                e.printStackTrace();
        } finally {
            if (p != null) {
                try {
                    p.waitFor();
                } catch (InterruptedException e) {
                    Logger.logDebug("FileUtil", "关闭process异常");
                    if (Logger.errorEnabled)
                        e.printStackTrace();
                }
                // destroy also closes the process's streams, and the reader on its output with them
                p.destroy();
            }
        }
        return isSuidSet;
    }

    /**
     * Either su location is enough on its own, if the file exists with an execute or setuid owner
     * bit.
     */
    public static boolean isRooted() {
        boolean isRooted = false;
        File binSu = new File("/system/bin/su");
        if ((binSu.exists()) && (isSuidSet("/system/bin/su"))) {
            isRooted = true;
        }

        File xbinSu = new File("/system/xbin/su");
        if ((xbinSu.exists()) && (isSuidSet("/system/xbin/su"))) {
            isRooted = true;
        }

        return isRooted;
    }

    /**
     * Runtime.exec splits cmd on whitespace and runs it without a shell, so quotes, pipes and
     * redirects are not interpreted; only standard output is read.
     */
    public static String execShell(String cmd) {
        StringBuilder sb = new StringBuilder();
        if (!CommonUtil.isEmpty(cmd)) {
            Process p = null;
            try {
                p = Runtime.getRuntime().exec(cmd);
                String result = null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                // Non-empty lines are joined with no separator, so output lines a, blank, b give
                // ab; an empty or failing command gives an empty string.
                while ((result = reader.readLine()) != null) {
                    if (!CommonUtil.isEmpty(result)) {
                        sb.append(result);
                    }
                }
            } catch (IOException e) {
                Logger.logDebug("FileUtil", "执行shell命令异常！");
                if (Logger.errorEnabled)
                    e.printStackTrace();
            } finally {
                if (p != null) {
                    try {
                        p.waitFor();
                    } catch (InterruptedException e) {
                        Logger.logDebug("FileUtil", "关闭process异常");
                        if (Logger.errorEnabled)
                            e.printStackTrace();
                    }
                    // destroy also closes the process's streams, and the reader on its output with them
                    p.destroy();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the comma-separated indices of flagged paths, for example 1,3,7 when paths 1 and 3
     * exist and path 7 is missing. It returns the text null when nothing is flagged or the check
     * fails.
     */
    public static String getQemuFlags() {
        String qemuFlag = "";
        try {
            for (int i = 0; i < emulatorPaths.length; i++) {
                // the CPU frequency file (index 7) is flagged when missing, the others when present
                if (new File(emulatorPaths[i]).exists()) {
                    if (i != 7) {
                        qemuFlag += (qemuFlag.length() > 0 ? "," + i : i);
                    }
                } else {
                    if (i == 7) {
                        qemuFlag += (qemuFlag.length() > 0 ? "," + i : i);
                    }
                }
            }
            if (CommonUtil.isEmpty(qemuFlag)) {
                qemuFlag = "null";
            }
        } catch (Exception e) {
            Logger.logDebug("FileUtil", "查询Linux文件异常");
            if (Logger.errorEnabled)
                e.printStackTrace();
            qemuFlag = "null";
        }
        return qemuFlag;
    }
}
