/*
 * Reads one value from a properties file in the app's assets: ".properties" is appended to the
 * name, the file is loaded and then closed, and the value for the key is returned, or null when
 * the key is absent.
 */
package org.galsavik.sdk.chat.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtility {
    public static String getProperty(String key, String fileName,Context context) throws IOException {
        Properties properties = new Properties();
        AssetManager assetManager = context.getAssets();
        // Throws IOException when no asset with this name exists.
        InputStream inputStream = assetManager.open(fileName+".properties");
        try {
            properties.load(inputStream);
        } finally {
            inputStream.close();
        }

        //return a value from property file
        return properties.getProperty(key);
    }
}
