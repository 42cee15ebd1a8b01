/*
 * Gson target for a reply with Msg, St and a Data list whose entries carry mcode, location,
 * rating, company, connection and profile fields.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConnActive {

    public String Msg;
    public int St;
    public ArrayList<ConnActiveData> Data = new ArrayList<>();

    public class ConnActiveData {

        @SerializedName("mcode")
        @Expose
        public int mcode;
        @SerializedName("cntry")
        @Expose
        public String cntry;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("ratecount")
        @Expose
        public int ratecount;
        @SerializedName("cname")
        @Expose
        public String cname;
        /**
         * is_Connected arrives as an int rather than a boolean.
         */
        @SerializedName("is_Connected")
        @Expose
        public int isConnected;
        @SerializedName("btype")
        @Expose
        public String btype;

        public int Country_ID;

        @SerializedName("crate")
        @Expose
        public float crate;

        public String profileurl;

    }

}
