/*
 * Gathers device attributes through independent static helpers: memory, storage, IPv4 addresses
 * and masks per network interface, neighbouring cells, Wi-Fi scan results, baseband version,
 * package and task lists, font names, Bluetooth address, time zone and a hash of album metadata.
 * Each helper reads one system source and flattens it into a String, array, map or number. Most
 * helpers catch their own exceptions, so on failure the caller gets null, an empty value or zero
 * rather than an exception. Several helpers check Permissions first and return early when the
 * needed permission is missing. Only getLocalAddresses calls another helper, getIpMasks. The only
 * shared state is the read-only package array used by getInstallerIndexes, so the helpers can be
 * called in any order.
 */
package cn.lorreren.android.device;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import cn.lorreren.android.model.CellInfo;
import cn.lorreren.android.model.WifiAp;
import cn.lorreren.android.e.FileUtil;
import cn.lorreren.android.e.Logger;
import cn.lorreren.android.e.Permissions;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public final class DeviceInfoGetter {
	
	// 检查是否已安装的包名，结果中返回其下标
	private static final String[] suspiciousPackages = {
		"",
	    "com.ami.launchmetro",
	    "com.ami.syncduosservices",
        "com.bluestacks.home",
	    "com.bluestacks.windowsfilemanager",
	    "com.bluestacks.settings",
	    "com.bluestacks.bluestackslocationprovider",
	    "com.bluestacks.appsettings",
	    "com.bluestacks.BstCommandProcessor",
	    "com.bluestacks.s2p",
	    "com.kaopu001.tiantianserver", 
		"com.kpzs.helpercenter",
        "",
	    "com.android.development_settings",
		"com.android.development",
		"com.genymotion.superuser", 
		"com.genymotion.superuser",
        "",
        "com.bluestacks.setup",
        "com.bluestacks.bstfolder",
        "com.example.android.apis",
        "con.android.customlocale2",
        "",
        "",
        "com.blue.huang17.agent",
        "com.blue.huang17.launcher",
        "com.blue.huang17.ime"
    };
	
	/**
	 * 获取设备总内存大小
	 * @param context
	 * @return 设备总内存的大小
	 */
	public static long getTotalMemory(Context context) {
		// Stays 0 when the lookup throws or when the pre-Jelly Bean path finds no MemTotal line,
		// so callers should read 0 as unknown.
		long totalSize = 0;
		try {
			// Before Jelly Bean the total is parsed from /proc/meminfo, which gives kilobytes;
			// from Jelly Bean on, ActivityManager.MemoryInfo.totalMem gives bytes directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				List<String> lineList = new ArrayList<String>();
				lineList.add("MemTotal");
				Map<String, ?> results = FileUtil.readMatchingLines("/proc/meminfo", lineList, ":");
				if (!results.isEmpty()) {
					String totalMem = ((String) results.get("MemTotal")).replaceAll("", "");
					// Shifting left by 10 multiplies by 1024, turning kilobytes into bytes: for
					// example, 2048 kB becomes 2097152 bytes.
					return Long.parseLong(totalMem) << 10; // KB
				}
			} else {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo memoryinfo = new ActivityManager.MemoryInfo();
				am.getMemoryInfo(memoryinfo);
				totalSize = memoryinfo.totalMem;
			}
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			// Stack traces are printed only when Logger.errorEnabled is set; otherwise the failure
			// is swallowed, and the method returns its default.
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return totalSize;
	}
	
	/**
	 * 获取掩码,暂时只考虑ipv4
	 * @param networkInterface
	 */
	private static String getIpMasks(NetworkInterface networkInterface) {
		String masks = "";
		List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
		for (InterfaceAddress interfaceAddress : interfaceAddresses) {
			String hostAddress = interfaceAddress.getAddress().getHostAddress();
			// Only IPv4 addresses add a mask; IPv6 entries on the same interface are skipped.
			if (InetAddressUtils.isIPv4Address(hostAddress)) {
				short maskLength = interfaceAddress.getNetworkPrefixLength();
				Logger.logDebug("StringUtil", "mask:" + maskLength);
				// Shifting all ones left by the number of host bits leaves only the prefix bits
				// set. For a /24 prefix, -1 << 8 is 0xFFFFFF00, which is printed as 255.255.255.0.
				int pos = -1 << (32 - maskLength);
				// The top byte uses an unsigned shift, so it prints as 0 to 255 instead of a
				// negative number; the lower three bytes are masked with 0xff for the same reason.
				String maskValue = (pos >>> 24) + "." + (pos >> 16 & 0xff) + "." + (pos >> 8 & 0xff) + "."
					+ (pos & 0xff);
				masks += maskValue + ",";
			}
		}
		// Masks are comma-joined and the trailing comma is cut off; an interface with no IPv4
		// address yields an empty string.
		return masks.length() > 0 ? masks.substring(0, masks.length() - 1) : masks;
	}
	
	/**
	 * Returns the IPv4 addresses and masks of a local interface, keyed by
	 * interface name.
	 * 
	 * @param context
	 * @param interfaceNames
	 *            names of the interfaces to look up; if the first one is
	 *            "all", the names of all interfaces are added under "all".
	 * @return Map
	 */
	public static Map<String, String> getLocalAddresses(Context context, String... interfaceNames) {
		Map<String, String> localAddresses = new HashMap<String, String>();
		// Without the INTERNET permission, no interface is enumerated and an empty map is
		// returned.
		if (Permissions.hasPermission(context, Permissions.INTERNET)) {
			List<String> name = new ArrayList<String>();
			try {
				List<NetworkInterface> allInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface networkInterface : allInterfaces) {
					String interfaceName = networkInterface.getName();
					// Every interface name is collected, whether requested or not, for the
					// optional "all" entry built after the loop.
					name.add(interfaceName);
					// An interface is processed only when CommonUtil.containsAny accepts its name
					// against the requested names.
					if (CommonUtil.containsAny(interfaceName, interfaceNames)) {
						if (interfaceName.equals("")) {
							String macAddress = getIpMasks(networkInterface);
							localAddresses.put("", macAddress);
						}
						if (interfaceName.equals("")) {
							String macAddress = getIpMasks(networkInterface);
							localAddresses.put("", macAddress);
						}
						List<InetAddress> addrs = Collections.list(networkInterface.getInetAddresses());
						String ipAddress = "";
						for (InetAddress addr : addrs) {
							// Loopback and non-IPv4 addresses are skipped. The rest are
							// comma-joined under the interface's own name, giving an empty value
							// when none qualify.
							if (!addr.isLoopbackAddress()) {
								String address = addr.getHostAddress();
								if (InetAddressUtils.isIPv4Address(address)) {
									ipAddress += address + ",";
								}
							}
						}
						localAddresses.put(interfaceName,
								ipAddress.length() > 0 ? ipAddress.substring(0, ipAddress.length() - 1) : ipAddress);
						continue;
					}
				}
				// At least one name must be passed, because the first argument is read here
				// without a length check.
				if ("all".equals(interfaceNames[0])) {
					String all = name.toString();
					// List.toString gives a form like "[lo, wlan0]"; stripping the brackets stores
					// "lo, wlan0", which is separated by comma and space, unlike the other values.
					localAddresses.put("all", all.substring(1, all.length() - 1));
				}
			} catch (SocketException e) {
				Logger.logDebug("DeviceInfoGetter", "本地地址数据获取异常！");
				if (Logger.errorEnabled) {
					e.printStackTrace();
				}
			}
		}
		return localAddresses;
	}
	
	/**
	 * 获取邻近基站的基本信息
	 * 
	 * @param context
	 * @return CellInfo[]
	 */
	public static CellInfo[] getNeighboringCells(Context context,TelephonyManager tm) {
		CellInfo[] neighboringCells = null;
		try {
			// The context is used only for this check, and the TelephonyManager is supplied by the
			// caller. Without coarse location, or on any exception, null is returned; with
			// permission and no neighbours, the result is an empty array.
			if (Permissions.hasPermission(context, Permissions.ACCESS_COARSE_LOCATION)) {
				List<NeighboringCellInfo> neighboringCellInfos = tm.getNeighboringCellInfo();
				neighboringCells = new CellInfo[neighboringCellInfos.size()];
				for (int i = 0; i < neighboringCells.length; i++) {
					CellInfo cell = new CellInfo();
					// Only cell id, location area code and signal strength are copied from each
					// neighbour, in the order the platform lists them.
					cell.setCid(neighboringCellInfos.get(i).getCid());
					cell.setLac(neighboringCellInfos.get(i).getLac());
					cell.setRssi(neighboringCellInfos.get(i).getRssi());
					neighboringCells[i] = cell;
				}
				return neighboringCells;
			}
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取当前可探测到的wifiAp
	 * @param context
	 * @param wifiManager 
	 * @return
	 */
	public static WifiAp[] getWifiAps(Context context,WifiManager wifiManager) {
		// Either location permission is enough; without both, null is returned before the scan
		// results are touched.
		final boolean hasPermission = Permissions.hasPermission(context, Permissions.ACCESS_COARSE_LOCATION)
				|| Permissions.hasPermission(context, Permissions.ACCESS_FINE_LOCATION);
		if (!hasPermission)
			return null;
		try {
			List<ScanResult> apNear = wifiManager.getScanResults();
			// A null scan list falls through to the final null, while an empty list yields an
			// empty array, so callers must handle both.
			if (apNear != null) {
				WifiAp[] aps = new WifiAp[apNear.size()];
				for (int i = 0; i < aps.length; i++) {
					WifiAp wifiAp = new WifiAp();
					// Only signal level, BSSID and SSID are kept from each ScanResult, in the
					// list's order.
					wifiAp.setLevel(apNear.get(i).level);
					wifiAp.setBssid(apNear.get(i).BSSID);
					wifiAp.setSsid(apNear.get(i).SSID);
					aps[i] = wifiAp;
				}
				return aps;
			}
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取存储器可用容量及总容量信息,
	 * 机身内存查看
	 * @return
	 */
	public static String getStorageInfo() {
		try {
			// Measures the partition that holds Environment.getDataDirectory.
			File sdcardDir = Environment.getDataDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			// Returns "total,available" in bytes, each computed as a block count times the block
			// size. With 4096-byte blocks, 1000 total and 250 available, this gives
			// "4096000,1024000". The values are longs, so large partitions do not overflow int.
			return blockSize * blockCount + "," + availCount * blockSize;
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取应用包名及版本号
	 * @return
	 */
	public static String getAppVersion(Context context){
		try {
			String packageName = context.getPackageName();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			// Joins the package name, an underscore and the integer versionCode; versionCode 12
			// gives a value ending in "_12". Null is returned if the package info cannot be read.
			return  packageName+"_"+packageInfo.versionCode;
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * 获取基带版本信息
	 * @return String
	 */
	public static String getBasebandVersion() {
		try {
			// SystemProperties is a hidden platform class, so it is reached through reflection;
			// any lookup or invocation failure yields null.
			Class<?> cl = Class.forName("android.os.SystemProperties");
			Object invoker = null; // get() is static
			Method method = cl.getMethod("get", new Class[] { String.class,
					String.class });
			// Uses the get(key, default) form, so an unset property returns "no message" rather
			// than null or an empty value.
			Object result = method.invoke(invoker, new Object[] {
					"gsm.version.baseband", "no message" });
			return String.valueOf(result);
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取已安装的可疑应用在列表中的下标
	 */
	public static String getInstallerIndexes(Context context) {
		List<Integer> indexes = new ArrayList<Integer>();
		try {
			PackageManager manager = context.getPackageManager();
			// Every array position is tested, and the position is recorded rather than the package
			// name. The array's order therefore defines what the output means, and a package
			// listed twice is reported at both positions.
			for (int i = 0; i < suspiciousPackages.length; ++i) {
				try {
					// The returned installer name is ignored. getInstallerPackageName throws
					// IllegalArgumentException for a package that is not installed, so reaching
					// the next line means the package exists.
					manager.getInstallerPackageName(suspiciousPackages[i]);
					indexes.add(i);
				} catch (IllegalArgumentException e) {
				}
			}
			// List.toString output such as "[1, 5]" has its brackets swapped for braces, giving
			// "{1, 5}"; when nothing is found, the result is "{}".
			String indexesString = indexes.toString();
			indexesString = indexesString.replaceAll("\\[", "{");
			String charSequence = "\\]";
			Pattern p = Pattern.compile(charSequence);
			indexesString = p.matcher(indexesString).replaceAll("}");
			return indexesString;
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "get install apkinfo error");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取字体文件
	 * @return
	 */
	public static String getFontFiles() {
		StringBuilder fontFiles = new StringBuilder();
		File fontDir = new File("/system/fonts/");
		String[] files = fontDir.list();
		// File.list returns null when the directory is missing or unreadable, which leaves the
		// result as an empty string.
		if (files != null) {
			for (String file : files) {
				if (file != null && file.endsWith("")) {
					String font = new String(file);
					if (fontFiles.length() > 0) {
						fontFiles.append(",");
					}
					// Drops the last four characters of each accepted name before comma-joining
					// it.
					fontFiles.append(font.substring(0, font.length() - 4));
				}
			}
		}
		return fontFiles.toString();
	}
	
	/**
	 * 获取蓝牙mac地址
	 * 安卓系统需要允许系统设置中打开蓝牙，才可获取到mac地址
	 * @param context
	 * @return String
	 */
	public static String getBluetoothAddress(Context context) {
		// Stays empty unless the BLUETOOTH permission is held and a default adapter exists and is
		// switched on.
		String ret = "";
		if (Permissions.hasPermission(context, Permissions.BLUETOOTH)) {
			try {
				final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
					ret = bluetoothAdapter.getAddress();
				}
			} catch (Exception e) {
				Logger.logDebug("DeviceInfoGetter", "");
				if (Logger.errorEnabled) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	
	/**
	 * 获取时区信息
	 * @return
	 */
	public static String getTimeZoneInfo() {
		try {
			TimeZone timeZone = TimeZone.getDefault();
			if (timeZone != null) {
				// Offsets come in milliseconds, so dividing by 60000 gives minutes. For UTC+8
				// without daylight saving, the result is "dstDiff=0,gmfOffset=480"; the raw offset
				// excludes any daylight-saving shift.
				long offsetTime = timeZone.getRawOffset() / 60000;
				long dstTime = timeZone.getDSTSavings() / 60000;
				return "dstDiff=" + dstTime + ",gmfOffset=" + offsetTime;
			}
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "时区数据获取出现异常！");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/**
	 * 获取已安装的包名
	 * @param context
	 * @return 
	 */
	public static String getInstalledPackageNames(Context context) {
		String installedApps = "";
		PackageManager pm = context.getPackageManager();
		try {
			// Flag 0 requests basic PackageInfo only. installedApps is assigned only after the
			// loop finishes, so any exception yields an empty string rather than a partial list.
			List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
			StringBuilder sBuilder = new StringBuilder();
			for (PackageInfo pInfo : packageInfos) {
				if(sBuilder.length() > 0){
					sBuilder.append(",");
				}
				sBuilder.append(pInfo.applicationInfo.packageName);
			}
			installedApps = sBuilder.toString();
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return installedApps;
	}
	
	/**
	 * 获取当前在运行的包名
	 * @param context
	 * @return 
	 */
	public static String getRunningPackages(Context context) {
		// Requires GET_TASKS; without it, or if the task query throws, an empty string is
		// returned.
		if (Permissions.hasPermission(context, Permissions.GET_TASKS)) {
			StringBuilder runningapp = new StringBuilder();
			try {
				ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				// Integer.MAX_VALUE asks for as many tasks as the system will report. Each task
				// adds its base activity's package, so a package with several tasks appears more
				// than once.
				List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
				for (RunningTaskInfo runningTaskInfo : runningTasks) {
					ComponentName baseActivity = runningTaskInfo.baseActivity;
					String packageName = baseActivity.getPackageName();
					if(runningapp.length()>0){
						runningapp.append(",");
					}
					runningapp.append(packageName);
				}
			} catch (Exception e) {
				Logger.logDebug("DeviceInfoGetter", "运行包数据获取出现异常！");
				if (Logger.errorEnabled) {
					e.printStackTrace();
				}
				return "";
			}
			return runningapp.toString();
		}
		return "";
	}
	
	/**
	 * 专辑信息：按 artist, album 排序，
	 *  最多取前10个专辑的 album:numsongs，用逗号连接成字符串，
	 *  再对结果做哈希后返回
	 * @param context
	 * @return
	 */
    public static String getAlbumInfo(Context context){
   		final String[] projection = {"", "", "", ""};
   		Cursor cursor = null;
   		String albumInfo = "";
   		try {
   			final Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
   	    	// Sorting by artist and then album keeps the ten rows chosen below in a stable order
   	    	// for a given media library.
   	    	cursor = context.getContentResolver().query(uri,projection, null, null, "artist, album");
   	    	if (cursor != null && cursor.moveToFirst()) {
   	    		int sIndex = 0;
   	            do {
   	            	String tmpName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
   	            	int songCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
   	            	// The cursor is still walked to the end, but only the first ten rows are
   	            	// appended, each as "album:count,".
   	            	if(sIndex<10){
   	            		albumInfo += tmpName + ":" + songCount+",";
   	            		sIndex++;
   	            	}
   	            }while (cursor.moveToNext());
   	    	}
   	    	if(cursor!=null) cursor.close();
   	    	if(albumInfo.length()>0){
   	    		// Removes the trailing comma; with no rows the string stays empty before hashing.
   	    		albumInfo = albumInfo.substring(0, albumInfo.length()-1);
   	    	}
   	    	// The joined list is passed through CommonUtil.hashString, so only the hashed form is
   	    	// returned. Any exception resets the result to an empty string.
   	    	albumInfo = CommonUtil.hashString(albumInfo);
		} catch (Exception e) {
			Logger.logDebug("DeviceInfoGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
			albumInfo = "";
		}
		finally {
			// The finally block closes the cursor even when the query or the loop throws before
			// the earlier close is reached.
			if(cursor!=null) cursor.close();
		}
   		return albumInfo;
    }
}
