/*
 * Loads the eight bundled font faces from assets/fonts into a static cache and sets the Regular
 * face as Calligraphy's default font. Repeat calls reuse cached Typeface objects but initialise
 * the Calligraphy config again each time.
 */
package com.ey.nleytaxlaw.navigation;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class FontLoader {

    /**
     * Keyed by file name without the "fonts/" prefix; entries live as long as the class is loaded.
     */
    private static Map<String,Typeface> fontCache = new HashMap<String ,Typeface>();

    public static void loadFonts(Resources res){

        loadTypeface(res, "EYInterstate-Bold.ttf");
        loadTypeface(res, "EYInterstate-BoldItalic.ttf");
        loadTypeface(res, "EYInterstate-Italic.ttf");
        loadTypeface(res, "EYInterstate-Light.ttf");
        loadTypeface(res, "EYInterstate-LightBold.ttf");
        loadTypeface(res, "EYInterstate-LightBoldIt.ttf");
        loadTypeface(res, "EYInterstate-LightItalic.ttf");
        loadTypeface(res, "EYInterstate-Regular.ttf");

        // This path is relative to the assets folder and names the same Regular file cached above.
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/EYInterstate-Regular.ttf")
                .build();
        CalligraphyConfig.initDefault(config);
    }

    private static Typeface loadTypeface(Resources res,String name){
        // The first call for a name creates the Typeface, and later calls return the cached one.
        if (!fontCache.containsKey(name)){
            Typeface typeface = Typeface.createFromAsset(res.getAssets(), "fonts/" + name);
            fontCache.put(name,typeface);
        }
        return fontCache.get(name);

    }


}
