/*
 * Reads per-SIM telephony values on multi-SIM devices by calling MSimTelephonyManager through
 * reflection. getMultiSimInfo first gets the SIM count from the first name in SIM_METHOD_NAMES. It
 * then calls each later name once per SIM slot, passing the slot index, and comma-joins the
 * per-slot results under that method's name. A device reporting one SIM gets only the phoneCount
 * entry, and a device without the class gets an empty map.
 */
package cn.lorreren.android.device;

import android.content.Context;

import cn.lorreren.android.e.Config;
import cn.lorreren.android.e.Logger;
import cn.lorreren.android.e.Permissions;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class MsimGetter {

	/**
	 * 双Sim信息对应方法集合 
	 */
	public static final String [] SIM_METHOD_NAMES = {"getPhoneCount","getSubscriberId","getLine1Number",
	"getDeviceId","getVoiceMailNumber","getSimSerialNumber","getNetworkCountryIso","getNetworkOperatorName",
	"getNetworkOperator","getSimOperatorName","getCellLocation"};
	
	public static Map<String,String> getMultiSimInfo(Context context){
		Map<String, String> multiSimInfo = new HashMap<String, String>();
		long start = System.currentTimeMillis(); 
		try {
			//获取系统管理的sim 卡的信息
			Object systemService = context.getSystemService("phone_msim");
			Class<?> telephonyClass = Class.forName("android.telephony.MSimTelephonyManager"); 
			//获取双卡的卡数
			int simCount = 1;
			try {
				Method simCountMethod = telephonyClass.getDeclaredMethod(SIM_METHOD_NAMES[0]);
				// If the count call fails, simCount stays 1, so only phoneCount is recorded.
				simCount = (Integer) simCountMethod.invoke(systemService);
				Logger.logDebug("MsimGetter", "SimCount:" + simCount);
			} catch (Exception e) {
				Logger.logDebug("MsimGetter", ""+SIM_METHOD_NAMES[0]+"");
			}
			multiSimInfo.put("phoneCount",String.valueOf(simCount));
			//单卡不记录 
			if(simCount <= 1){
				return multiSimInfo;
			}
			
			// Starts at 1 because index 0 is the count method, which takes no slot argument; every
			// later name is looked up with a single int parameter.
			for (int methodIndex = 1; methodIndex < SIM_METHOD_NAMES.length; methodIndex++) {
				String msimInfo = "";
				// sim1  sim2
				for (int simIndex = 0; simIndex < simCount; simIndex++) {
					String perSimInfo = "";
					try {
						boolean pass = true;
						// Indexes 1 to 5 need READ_PHONE_STATE. Index 10, cell location, needs
						// Config.mode 0 plus either location permission. Every other index is
						// attempted without a check.
						switch (methodIndex) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							pass = Permissions.hasPermission(context,	Permissions.READ_PHONE_STATE);
							break;
						case 10:
							if (Config.mode == 0
									&& (Permissions.hasPermission(context,Permissions.ACCESS_COARSE_LOCATION) || Permissions.hasPermission(context,Permissions.ACCESS_FINE_LOCATION))) {
								pass = true;
							} else {
								pass = false;
							}
							break;
						}
						if (pass) {
							Method method = telephonyClass.getDeclaredMethod(SIM_METHOD_NAMES[methodIndex],int.class);
							Object result = method.invoke(systemService,simIndex);
							if (result != null) {
								perSimInfo = result.toString();
							}
						}
					} catch (Exception e) {
						Logger.logDebug("MsimGetter", ""+SIM_METHOD_NAMES[methodIndex]+"");
					}
					if(msimInfo.length()>0){
						// Each slot contributes exactly one field, with "-" for an empty, skipped
						// or failed result, so positions line up with slots; for two SIMs, "x,-"
						// means only slot 0 answered.
						msimInfo += ","+ (CommonUtil.isEmpty(perSimInfo)?"-":perSimInfo);
					}else{
						msimInfo += (CommonUtil.isEmpty(perSimInfo)?"-":perSimInfo);
					}
					
				}
				multiSimInfo.put(SIM_METHOD_NAMES[methodIndex],msimInfo);
				long currentTime = System.currentTimeMillis(); 
				// Logs the elapsed milliseconds for each method, then moves start forward so each
				// log line times only its own method.
				Logger.logDebug("MsimGetter", SIM_METHOD_NAMES[methodIndex]+":"+msimInfo+" # "+(currentTime-start));
				start = currentTime;
			}
			return multiSimInfo;
		} catch (ClassNotFoundException e) {
			Logger.logDebug("MsimGetter", "不存在MsimTelephonyManager类");
			return multiSimInfo;
		}
	}
}
