/*
 * Gson target for a reply with Msg, St and a Data list of entries with cnreqid, cnreqid1, mcode,
 * RequestAt and profile fields.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConnRequest {

    public String Msg;
    public int St;
    public ArrayList<ConnRequestData> Data = new ArrayList<>();

    public class ConnRequestData {

        @SerializedName("cnreqid")
        @Expose
        public int cnreqid;
        @SerializedName("cnreqid1")
        @Expose
        public int cnreqid1;
        @SerializedName("mcode")
        @Expose
        public int mcode;
        @SerializedName("RequestAt")
        @Expose
        public String RequestAt;

        public String cname;
        public String profileurl;
        @SerializedName("btype")
        @Expose
        public String btype;
        @SerializedName("cntry")
        @Expose
        public String cntry;
        public int blkreqid;

    }

}
