/*
 * Static entry points that log their string arguments and forward to XDFile's asset copying and
 * counting and to UIWebViewHelper's overlay web view.
 */
package com.melrimex.steamcard.baidu;

import android.util.Log;

public class CPPFunction {
    /**
     * Counts asset files under the fixed folder "UI"; the count XDFile returns is not passed back
     * to the caller.
     */
    public static void GetFileCount()
    {
        XDFile.GetFileCount("UI");
    }
    public static void CopyAssetsFromTo(String first,String second)
    {
        Log.i("CPPFunction", first + "=>" + second);
        XDFile.CopyAssets(first, second);
    }
    public static void CopyAssetFromTo(String first,String second)
    {
        Log.i("CPPFunction", first + "=>" + second);
        XDFile.CopyAsset(first, second);
    }
    
    public static void showWebView(final String url,final int x,final int y,final int width,final int height)
    {
    	Log.i("CPPFunction", "openURL:" + url);
    	UIWebViewHelper.openAndroidView(url, x, y, width, height);
    }
    
    public static void deleteWebView() 
    {
    	Log.i("CPPFunction", "deleteWebView");
    	UIWebViewHelper.removeWebView();
    }
    
    
}
