/*
 * Models one JSON reply with the same envelope as GetSellerCertifiedDemandList. Its Datum drops
 * cut, polish, symm, flor_code, fancyintencity and fancyovertone. It adds the fromsieves/tosieves
 * and frompointedsize/topointedsize ranges. The list starts empty when Data is missing, so readers
 * get an empty list rather than null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSellerLooseDemandList {

    @SerializedName("St")
    @Expose
    public int st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("Certifycount")
    @Expose
    public int certifycount;
    @SerializedName("Loosecount")
    @Expose
    public int loosecount;
    @SerializedName("Data")
    @Expose
    public List<Datum> data = new ArrayList<Datum>();

    public class Datum {

        @SerializedName("RowNum")
        @Expose
        public int RowNum;
        @SerializedName("company_id")
        @Expose
        public int company_id;
        @SerializedName("userid")
        @Expose
        public int userid;
        @SerializedName("Company_Name")
        @Expose
        public String Company_Name;
        @SerializedName("lead_id")
        @Expose
        public int lead_id;
        @SerializedName("STATUS")
        @Expose
        public String STATUS;
        @SerializedName("lead_title")
        @Expose
        public String lead_title;
        /**
         * fromsize and tosize sit alongside the pointed-size range below; all four are doubles
         * that read as 0 when absent, so a 0 in either pair may mean the key was missing.
         */
        @SerializedName("fromsize")
        @Expose
        public double fromsize;
        @SerializedName("tosize")
        @Expose
        public double tosize;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("fromprice")
        @Expose
        public int fromprice;
        @SerializedName("toprice")
        @Expose
        public int toprice;
        @SerializedName("shape")
        @Expose
        public String shape;
        @SerializedName("lead_date")
        @Expose
        public String lead_date;
        @SerializedName("chat_msg")
        @Expose
        public int chat_msg;
        @SerializedName("fancycolor")
        @Expose
        public String fancycolor;
        @SerializedName("colortype")
        @Expose
        public String colortype;
        @SerializedName("remark")
        @Expose
        public String remark;
        @SerializedName("jid")
        @Expose
        public String jid;
        @SerializedName("expiry_date")
        @Expose
        public String expiry_date;
        @SerializedName("Member_code")
        @Expose
        public int Member_code;
        @SerializedName("country_name")
        @Expose
        public String country_name;
        @SerializedName("state_name")
        @Expose
        public String state_name;
        /**
         * request_status and lead_type are int codes stored as received; 0 appears both for a
         * missing key and for a sent 0.
         */
        @SerializedName("request_status")
        @Expose
        public int request_status;
        @SerializedName("lead_type")
        @Expose
        public int lead_type;
        /**
         * Sieve bounds arrive as Strings, unlike the double pointed-size bounds below, so
         * comparing them numerically needs parsing first.
         */
        @SerializedName("fromsieves")
        @Expose
        public String fromsieves;
        @SerializedName("tosieves")
        @Expose
        public String tosieves;
        @SerializedName("frompointedsize")
        @Expose
        public double frompointedsize;
        @SerializedName("topointedsize")
        @Expose
        public double topointedsize;

    }

}
