package com.ey.nleytaxlaw.navigation;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipInputStream;

public class ZipReader {


    // Reads the first entry of the zip stream as text
    public static String unzipToString(InputStream inputStream){
        // The zip stream, and the stream it wraps, are closed on a read error too.
        try (ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            // Only the first entry is read. Later entries in the archive are ignored.
            zipInputStream.getNextEntry();

            BufferedReader reader;
            reader = new BufferedReader(new InputStreamReader(zipInputStream));

            StringBuilder buf = new StringBuilder();

            String str;
            while ((str = reader.readLine()) != null) {

                // Every line, the last included, gets a trailing '\n', unlike ResourceReader.
                buf.append(str);
                buf.append('\n');
            }
            zipInputStream.closeEntry();
            return buf.toString();

        }catch (Exception e){
            // On any failure the method returns the literal "EXCEPTION" rather than null.
            Log.e("Decompress", "unzip", e);

        }
        return "EXCEPTION";

    }
}
