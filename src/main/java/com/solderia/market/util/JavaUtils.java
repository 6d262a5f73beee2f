package com.solderia.market.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class JavaUtils {

	/**
	 * 微信客户端是否已安装: true when the package com.tencent.mm is on the device.
	 */
	public static boolean isWeixinAvilible(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
