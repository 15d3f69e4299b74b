/*
 * Lays a WebView over the main activity at a given position and size, with a progress dialog shown
 * while pages load, and removes it again. All state is static and shared by the three methods.
 * init must run first to capture the activity. openAndroidView records geometry and URL, then
 * builds the layout, view and dialog on the UI thread. removeWebView undoes that on the UI thread
 * and clears the references. The fields hold only the most recently opened view.
 */
package com.melrimex.steamcard.baidu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 适用于UIWebView的帮助类（打开WebView浏览器，Dialog框等）.
 * 
 */
public class UIWebViewHelper {

	/**
	 * Null until init runs; both public methods dereference it.
	 */
	static Activity mActivity;
	static int x, y, width, height;
	static WebView m_webView;
    static LinearLayout layout;
    static String webUrl = "";
    static ProgressDialog dialog = null;
    
	/**
	 * Reads Venus's static context, so it only works after Venus.onCreate has stored it, which
	 * onCreate does before calling this.
	 */
	protected static void init() {
		mActivity = Venus.getActivity();
	}
	
	// 显示webview
	public static void openAndroidView(final String openUrl, final int _x, final int _y,
			final int _width, final int _height) {
		x = _x;
		y = _y;
		width = _width;
		height = _height;
	    webUrl = openUrl;
		// Views must be created on the UI thread. The fields are written before posting, so the
		// runnable reads the values from this call.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				//加载进度条
				dialog = ProgressDialog.show(mActivity, null, "页面加载中，请稍后..");
	            layout = new LinearLayout(mActivity);
	            // A full-screen LinearLayout is added on top of the existing content; the WebView
	            // is placed inside it using margins rather than absolute coordinates.
	            mActivity.addContentView(
						layout,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
		        m_webView = new WebView(mActivity);
		        WebSettings settings = m_webView.getSettings();
		        settings.setJavaScriptEnabled(true);
		        settings.setSupportZoom(true);
		        settings.setBuiltInZoomControls(true);
		        m_webView.loadUrl(webUrl);
		        m_webView.requestFocus();
		        // Every link is loaded in this same view. Any open dialog is replaced by a fresh
		        // one, and returning true stops the view from also handling the URL itself.
		        m_webView.setWebViewClient(new WebViewClient()
		        {
		        	@Override
		        	public boolean shouldOverrideUrlLoading(WebView view,
		        			String url) {
		        		view.loadUrl(url);
		        		//如果dialog不空就杀掉
		        		if (dialog != null) {
							dialog.dismiss();
							dialog = null;
							}
		 		        dialog = ProgressDialog.show(mActivity, null, "页面加载中，请稍后..");
		 		        return true;
		        	}
		        	//页面结束了，杀掉进度条
		        	@Override
		        	public void onPageFinished(WebView view, String url) {
		        		if (dialog != null) {
		        		dialog.dismiss();
		        		dialog =null;
		        		     }
		        		}
		        });
		        layout.addView(m_webView);
		        
		        // The cast only holds because addView has already attached the view to a
		        // LinearLayout. For example, x=100, y=50, width=400, height=300 gives a 400x300
		        // view offset 100 px from the left and 50 px from the top.
		        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)m_webView.getLayoutParams();
		        linearParams.leftMargin = x;
		        linearParams.topMargin  = y;
		        linearParams.width = width;
		        linearParams.height = height;
		        m_webView.setLayoutParams(linearParams);
		        // A transparent background lets the game surface show through wherever the page
		        // paints nothing.
		        m_webView.setBackgroundColor(Color.TRANSPARENT);
		        settings = m_webView.getSettings();
		        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		        settings.setAppCacheEnabled(false);
			}
		});
	}
    
	// 移除webview
	public static void removeWebView() {
		// The layout is detached from its parent before the WebView is removed and destroyed. The
		// dialog is dismissed so it does not outlive the view.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				((ViewGroup) layout.getParent()).removeView(layout);
				layout.destroyDrawingCache();
			    layout.removeView(m_webView);
			    layout=null;
			    m_webView.destroy();
			    m_webView=null;
			    //移除的时候也要去除进度条
			    if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			}
		});
	}
	
}
