/*
 * Wraps article HTML in a template read from the app's assets, replacing each "ReplaceContent"
 * marker with the given source.
 */
package com.solderia.market.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

public class NewsHtmlProcessor {



	//新版处理
	public static String getProcessedNewsContentNewVersion(Context context, String sourceStr) {
		//read from file
		try {
			InputStream inputStream = context.getAssets().open("newtext-news-content.html");
			// available() is taken as the asset's full size, and one read fills the buffer.
			int buffSize = inputStream.available();
			byte[] contents = new byte[buffSize];
			inputStream.read(contents);
			inputStream.close();
			String str = new String(contents);
			//get custom content html data
			try{
				str = str.replace("ReplaceContent", sourceStr);
			}catch(Exception e){
				str = str.replace("ReplaceContent", "");
			}
			// If anything before this throws, sourceStr is returned unchanged.
			sourceStr = str;
		} catch (Exception e) {
			Log.e("gacmy", "processHtml error:" + e.getMessage());
		}
		return sourceStr;
	}


}
