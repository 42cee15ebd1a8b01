/*
 * Maps a version-check reply: status, message and a list of entries, each holding version strings
 * and URL strings for two platforms.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdate {
    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    @Expose
    @SerializedName("Data")
    public List<Datum> Data = new ArrayList<>();

    public class Datum {

        /**
         * Versions are stored as Strings, so comparing them as text puts "1.10" before "1.9"; the
         * parts must be parsed as numbers before ordering.
         */
        @Expose
        @SerializedName("anroid_version")
        public String anroidVersion;
        @Expose
        @SerializedName("anroid_url")
        public String anroidUrl;
        @Expose
        @SerializedName("mac_varsion")
        public String macVarsion;
        @Expose
        @SerializedName("mac_url")
        public String macUrl;

    }

}
