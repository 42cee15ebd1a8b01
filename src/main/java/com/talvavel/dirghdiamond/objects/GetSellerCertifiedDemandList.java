/*
 * Models one JSON reply listing demands, with the same St, Msg, Certifycount, Loosecount and Data
 * envelope as GetBuyerDemandList. Its Datum records add a row number, company and user ids, jid, a
 * member code, a request status and a lead type to the lead, size, price and grading fields. The
 * list starts empty when Data is missing.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSellerCertifiedDemandList {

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

    /**
     * Every numeric field in this record is a primitive, so a missing key reads as 0 and cannot be
     * told apart from a sent zero.
     */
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
         * Size bounds are doubles and price bounds are ints, the same as in the buyer list.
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
        @SerializedName("cut")
        @Expose
        public String cut;
        @SerializedName("polish")
        @Expose
        public String polish;
        @SerializedName("symm")
        @Expose
        public String symm;
        @SerializedName("flor_code")
        @Expose
        public String flor_code;
        @SerializedName("lead_date")
        @Expose
        public String lead_date;
        @SerializedName("chat_msg")
        @Expose
        public int chat_msg;
        /**
         * Unlike GetBuyerDemandList, the fancy colour fields here are String, so a JSON object or
         * array under these keys cannot be read into them.
         */
        @SerializedName("fancycolor")
        @Expose
        public String fancycolor;
        @SerializedName("fancyintencity")
        @Expose
        public String fancyintencity;
        @SerializedName("fancyovertone")
        @Expose
        public String fancyovertone;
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
         * request_status and lead_type are int codes stored as received, and no constants in this
         * class name their values.
         */
        @SerializedName("request_status")
        @Expose
        public int request_status;
        @SerializedName("lead_type")
        @Expose
        public int lead_type;

    }

}
