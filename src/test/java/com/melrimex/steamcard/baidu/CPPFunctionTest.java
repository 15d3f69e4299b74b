/*
 * Checks under Robolectric, after starting Venus, that assets are counted and copied byte for
 * byte, and that the web view is laid over the game, follows links itself and is torn down along
 * with its loading dialog.
 */
package com.melrimex.steamcard.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class CPPFunctionTest {

    /**
     * The expected bytes come straight from disk under a path relative to the working directory,
     * so the test must run from the module root.
     */
    private static byte[] asset(String name) throws IOException {
        return Files.readAllBytes(Paths.get("src/test/assets/UI", name));
    }

    @Test
    public void assetsAreCountedAndCopiedWithTheirBytes() throws IOException {
        Venus venus = Robolectric.setupActivity(Venus.class);
        // The UI folder must hold exactly the two files checked below; adding an asset there
        // breaks this count.
        assertEquals(2, XDFile.GetFileCount("UI"));

        File dir = new File(venus.getFilesDir(), "UI");
        // The source starts with "assets/" and both paths end in "/", and each file keeps its name
        // in the target folder.
        CPPFunction.CopyAssetsFromTo("assets/UI/", dir.getPath() + "/");
        assertArrayEquals(asset("a.txt"), Files.readAllBytes(new File(dir, "a.txt").toPath()));
        assertArrayEquals(asset("b.json"), Files.readAllBytes(new File(dir, "b.json").toPath()));

        File one = new File(venus.getFilesDir(), "one.json");
        CPPFunction.CopyAssetFromTo("assets/UI/b.json", one.getPath());
        assertArrayEquals(asset("b.json"), Files.readAllBytes(one.toPath()));

        File missing = new File(venus.getFilesDir(), "missing.txt");
        // A missing asset creates no file and logs under tag copyAsset a message that names the
        // asset path.
        CPPFunction.CopyAssetFromTo("assets/UI/missing.txt", missing.getPath());
        assertFalse(missing.exists());
        assertTrue(ShadowLog.getLogsForTag("copyAsset").stream().anyMatch(log -> log.msg.contains("UI/missing.txt")));
    }

    @Test
    public void webViewLoadsOverTheContentFollowsLinksAndIsDeleted() {
        Venus venus = Robolectric.setupActivity(Venus.class);
        // The arguments after the URL are x, y, width and height, which become the left margin,
        // top margin, width and height asserted below.
        CPPFunction.showWebView("https://news.test/", 10, 20, 300, 400);

        WebView web = UIWebViewHelper.m_webView;
        ViewGroup content = venus.findViewById(android.R.id.content);
        // The web view's parent is the content's second child. Child 0 is the game view, so the
        // web view sits on top of the game.
        assertSame(content.getChildAt(1), web.getParent());
        assertEquals("https://news.test/", shadowOf(web).getLastLoadedUrl());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(400, params.height);

        // A loading dialog is shown for each load and is dismissed by the client's onPageFinished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "https://news.test/");
        assertFalse(loading.isShowing());

        // Returning true means the client loads the link itself in the same view rather than
        // leaving it to a browser. Each such load opens a new dialog.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.test/2"));
        assertEquals("https://news.test/2", shadowOf(web).getLastLoadedUrl());
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(loading, next);
        assertTrue(next.isShowing());

        // Deleting detaches and destroys the view, and also dismisses a dialog still open for an
        // unfinished load.
        CPPFunction.deleteWebView();
        assertNull(web.getParent());
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertFalse(next.isShowing());
    }
}
