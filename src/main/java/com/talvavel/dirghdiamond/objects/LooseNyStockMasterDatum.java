/*
 * Maps a reply of St and Msg plus four lookup lists, sieves, color, clarity and location, where
 * each sieve, color and clarity entry pairs an int id with a display name and a location entry
 * holds only a name string.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LooseNyStockMasterDatum {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    /**
     * Each list starts empty, so a reply missing one of these keys yields an empty list rather
     * than null.
     */
    @SerializedName("sieves")
    @Expose
    public List<Siefe> sieves = new ArrayList<Siefe>();
    @SerializedName("color")
    @Expose
    public List<Color> color = new ArrayList<Color>();
    @SerializedName("clarity")
    @Expose
    public List<Clarity> clarity = new ArrayList<Clarity>();
    @SerializedName("location")
    @Expose
    public List<Location> location = new ArrayList<Location>();

    public  class Clarity {

        @SerializedName("clarity_group_id")
        @Expose
        public int clarityGroupId;
        /**
         * The key is spelled clarity_dispaly_name; it must match the JSON exactly or the name
         * stays null.
         */
        @SerializedName("clarity_dispaly_name")
        @Expose
        public String clarityDispalyName;

    }

    public  class Color {

        @SerializedName("color_group_id")
        @Expose
        public int colorGroupId;
        @SerializedName("color_display_name")
        @Expose
        public String colorDisplayName;

    }

    public  class Location {

        @SerializedName("location")
        @Expose
        public String location;

    }

    public  class Siefe {

        @SerializedName("svid")
        @Expose
        public int svid;
        @SerializedName("svname")
        @Expose
        public String svname;

    }
}
