/*
 * Reads a text asset into a String for callers such as BookHtmlBuilder, which place the text into
 * HTML templates.
 */
package com.ey.nleytaxlaw.navigation;

import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceReader {


    // Returns the asset's lines joined with '\n', or null if it cannot be read
    public static String readAsset(Resources resources, String fileName){
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            // No charset is given to InputStreamReader, so the platform default decodes the bytes.
            InputStream is = resources.getAssets().open(fileName);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            // The flag adds '\n' only between lines, so a trailing newline is dropped: "a\nb\n"
            // reads as "a\nb", and an empty file gives "".
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            // After logging, control falls through to return null once the finally block has run.
            Log.e("Beta", "Error opening asset " + fileName);
        } finally {
            // The reader is null when opening the asset failed, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("Beta", "Error closing asset " + fileName);
                }
            }
        }

        return null;
    }
}
