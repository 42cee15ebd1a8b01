package com.talvavel.dirghdiamond.utils;

import android.os.Environment;

import com.talvavel.dirghdiamond.objects.JsonReadFromTxt;

import java.io.File;

public class Constant {

    /**
     * Master data read from the server's text file; empty (every list null) until it has loaded.
     */
    public static JsonReadFromTxt jsonreadfromtxt = new JsonReadFromTxt();

    // Chat states sent to the chat service
    public static final String COMPOSING = "composing";
    public static final String PAUSED = "paused";

    // Folder for the images the app saves
    public static final String FOLDER_RIDEINN_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + ".gemstore";
}
