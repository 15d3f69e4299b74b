/*
 * Copies files out of the APK's assets onto the filesystem and counts asset files, using the
 * AssetManager of Venus.context. CopyAssets normalises its paths, then copyFileInFolder mirrors a
 * folder recursively. CopyAsset copies a single asset. Both stream bytes through copyFile.
 * GetFileCount resets a static counter and walks the asset tree recursively. In both walks, an
 * entry name containing a dot is treated as a file and any other name as a folder.
 */
package com.melrimex.steamcard.baidu;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XDFile {
    final static String Tag = "XDFile";
    /**
     * Reset at the start of each GetFileCount and incremented by GetFileCountInternal.
     */
    static int fileCount_ = 0;
    
    public static void  CopyAssets(String pathFrom, String pathTo){
    	
        // Strips the "assets/" prefix and any trailing slash so names can be joined with "/". For
        // example, "assets/UI/" becomes "UI" and "/data/x/" becomes "/data/x".
        if (pathFrom.startsWith("assets/")) {
        	pathFrom = pathFrom.substring("assets/".length());
		}
    	if (pathFrom.endsWith("/")) {
    		pathFrom = pathFrom.substring(0,pathFrom.length() - 1);
		}
    	if (pathTo.endsWith("/")) {
    		pathTo = pathTo.substring(0,pathTo.length() - 1);
		}

    	Log.i("copyAssets", "pathF:" + pathFrom + " pathT:"+ pathTo);
    	copyFileInFolder(pathFrom, pathTo);
    }

    /**
     * Only the "assets/" prefix is stripped. pathTo names the output file, and its parent folder
     * must already exist because FileOutputStream does not create folders.
     */
    public static void  CopyAsset(String pathFrom, String pathTo){
    	if (pathFrom.startsWith("assets/")) 
    	pathFrom = pathFrom.substring("assets/".length());
        Log.i("copyAsset", "pathF:" + pathFrom + " pathT:"+ pathTo);
        AssetManager assetManager = Venus.context.getAssets(); 
        File outFile = new File(pathTo);
		try (InputStream in = assetManager.open(pathFrom);
		     FileOutputStream out = new FileOutputStream(outFile)) {
	        copyFile(in, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * mkdir creates only the last path level. Each nested call creates its own subfolder before
     * writing into it, so only the top folder's parent must already exist.
     */
    private static  void copyFileInFolder(String pathFrom, String pathTo){
    	File toFolder = new File(pathTo);
    	if (!toFolder.exists()) 
			toFolder.mkdir();
    	
        AssetManager assetManager = Venus.context.getAssets(); // 获得assets资源管理器    
        String[] files = null;    
        try {  
            files = assetManager.list(pathFrom); // 得到assets目录下的所有文件    
        } catch (IOException e) {    
            Log.e("tag", "Failed to get asset file list.", e);    
        }    
        // The try sits inside the loop, so a failed entry is logged and the remaining entries are
        // still copied.
        for(String filename : files) {
        	try {    
        		Log.i("CopyAssets",filename);
        		// Any dot counts here, so "bg.png" is copied into pathTo, while "fonts" recurses
        		// as pathFrom + "/fonts" into pathTo + "/fonts".
        		if (filename.indexOf('.') > -1) {
                    File outFile = new File(pathTo, filename);
                    try (InputStream in = assetManager.open(pathFrom + "/" + filename); // 获得每一个assets目录下的文件的输入流    
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyFile(in, out);  
                        out.flush();  
                    }
				}
        		else {
		    		Log.i("copyAssets","???????????????"+ filename);
					copyFileInFolder(pathFrom + "/" +filename, pathTo + "/" +filename);
				}
            } catch (IOException e) {    
                        Log.e("tag", "Failed to copy asset file: " + filename, e);    
                }  
        }
    }

    private static void  copyFile(InputStream in, OutputStream out) throws IOException {
        // A 1 MiB (1024 x 1024) buffer is reused for every read.
        byte[] buffer = new byte[1048576];    
        int read;    
        // read returns -1 at end of stream, and only the bytes actually read are written.
        while((read = in.read(buffer)) != -1){  
        	out.write(buffer, 0, read);    
        }  
    }
 
    /**
     * Returns the number of dot-named entries found anywhere under path.
     */
    public static int GetFileCount(String path)
    {
        Log.i(Tag, "Call From C Java Static Method getFileCount");
        fileCount_ = 0;
        AssetManager am = Venus.context.getAssets();
        GetFileCountInternal(path, am);  
        return fileCount_;
    }

    private static void GetFileCountInternal(String path, AssetManager am)
    {  
        String [] list;  
        try 
        {  
            // An empty listing adds nothing. An IOException prints a trace and stops only this
            // branch.
            list = am.list(path);  
            if (list.length > 0) 
            {//如果是目录  
                for (String fileName : list)
                {  
                    // The dot must come after the first character, so a name such as ".x" is
                    // walked as a folder here.
                    if(fileName.indexOf(".")>0)
                    {
                        Log.i(Tag,fileName);
                        fileCount_++;
                    }
                    else
                    {
                        String subPath = fileName;  
                        // With a root path of "" or "/", the bare name is used, so "UI" stays
                        // "UI"; under "UI", the entry "fonts" becomes "UI/fonts".
                        if(!path.equals("") && !path.equals("/")) 
                        {  
                            subPath = path + "/" + fileName;  
                        }  
                        GetFileCountInternal(subPath, am);  
                    }
                }  
            } 
        } catch (IOException e) 
        { e.printStackTrace();
        }  
    }  
}
