/*
 * Holds a list of connection rows, each with ids, a name, a type, an email, a country and rates,
 * plus St and Msg status fields. The outer fields have no annotations, so under default Gson
 * settings they match JSON keys equal to their Java names.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyConn {
    public int St;
    public String Msg;
    public ArrayList<MyConnData> Data = new ArrayList<>();

    public class MyConnData {
        @SerializedName("SrNo")
        @Expose
        public int SrNo;
        @SerializedName("mcode")
        @Expose
        public int mcode;
        @SerializedName("con_id")
        @Expose
        public int conId;
        @SerializedName("cname")
        @Expose
        public String cname;
        @SerializedName("btype")
        @Expose
        public String btype;
        @SerializedName("tcid")
        @Expose
        public int tcid;
        @SerializedName("fcid")
        @Expose
        public int fcid;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("cntry")
        @Expose
        public String cntry;
        @SerializedName("crate")
        @Expose
        public float crate;
        @SerializedName("userrate")
        @Expose
        public int userrate;

        public String profileurl;
        public String groupid;
        public String Groups;
    }

}
