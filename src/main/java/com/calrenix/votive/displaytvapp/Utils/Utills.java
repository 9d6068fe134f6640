package com.calrenix.votive.displaytvapp.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

public class Utills {

    // the server answers status 1 for success
    public static boolean isStatusSuccess(long aStatus) {
        return aStatus == 1;
    }

    public static boolean isConnectingToInternet(Context aContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // the font file of that name on external storage, or null when it is missing
    public static Typeface getSDcardTypeFace(Context aContext, String aFontName) {
        File fontFile = new File(Environment.getExternalStorageDirectory(), aFontName);
        return fontFile.isFile() ? Typeface.createFromFile(fontFile) : null;
    }
}
