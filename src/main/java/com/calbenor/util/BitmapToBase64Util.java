/*
 * Turns a Bitmap or a file's bytes into a Base64 string. The bitmap is first compressed to JPEG in
 * memory; the file is read whole into a buffer sized from its length.
 */
package com.calbenor.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapToBase64Util { 
 
    public static String getBase64(Bitmap bitmap) { 
        ByteArrayOutputStream baos = null; 
        String base64 = null; 
        try { 
            // A null bitmap skips encoding, and the method returns null.
            if (bitmap != null) { 
                baos = new ByteArrayOutputStream(); 
                // Quality 100 is the highest JPEG quality; any alpha channel is lost, since JPEG
                // has none.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); 
                baos.flush(); 
                baos.close(); 
                byte[] bitmapBytes = baos.toByteArray(); 
                // Base64.DEFAULT inserts line breaks into the output, so the returned string
                // contains newlines.
                base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT); 
            } 
        } catch (IOException e) { 
            e.printStackTrace(); 
        } finally { 
            try { 
                if (baos != null) { 
                    baos.flush(); 
                    baos.close(); 
                } 
            } catch (IOException e) { 
                e.printStackTrace(); 
            } 
        } 
        return base64; 
    } 

    /** 文件内容转 Base64 字符串 */ 
    public static String encodeBase64File(File file) throws Exception { 
            FileInputStream inputFile = new FileInputStream(file); 
             // The buffer size comes from file.length() and read is called once; any IOException
             // propagates to the caller.
             byte[] buffer = new byte[(int) file.length()]; 
             inputFile.read(buffer); 
             inputFile.close(); 
             return Base64.encodeToString(buffer, Base64.DEFAULT); 
         } 
}
