/*
 * Models one JSON reply listing demands: a status, a message, two counts and a list of Datum
 * records. Each record gives a lead id and title, a size range, a price range, shape and grading
 * codes, dates, a status, a chat message count, fancy colour fields and the company and location.
 * The list starts empty when the Data key is absent.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetBuyerDemandList {

    @SerializedName("St")
    @Expose
    public int st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    /**
     * Certifycount and Loosecount are plain ints stored beside the list; nothing here ties them to
     * data.size(), and both read as 0 when absent.
     */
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

        @SerializedName("lead_id")
        @Expose
        public int leadId;
        @SerializedName("SrNo")
        @Expose
        public int srNo;
        @SerializedName("lead_title")
        @Expose
        public String leadTitle;
        /**
         * fromsize and tosize bound a size range as doubles, while fromprice and toprice below are
         * whole-number ints.
         */
        @SerializedName("fromsize")
        @Expose
        public double fromsize;
        @SerializedName("tosize")
        @Expose
        public double tosize;
        @SerializedName("caratslab")
        @Expose
        public String caratslab;
        @SerializedName("colortype")
        @Expose
        public String colortype;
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
        public String florCode;
        @SerializedName("lead_date")
        @Expose
        public String leadDate;
        @SerializedName("STATUS")
        @Expose
        public String sTATUS;
        @SerializedName("chat_msg")
        @Expose
        public int chatMsg;
        /**
         * These three are Object, so each holds whatever JSON shape arrives (a String, a Double, a
         * list or a map) or null, whereas both seller list classes type the same keys as String.
         */
        @SerializedName("fancycolor")
        @Expose
        public Object fancycolor;
        @SerializedName("fancyintencity")
        @Expose
        public Object fancyintencity;
        @SerializedName("fancyovertone")
        @Expose
        public Object fancyovertone;
        @SerializedName("colorslab")
        @Expose
        public String colorslab;
        @SerializedName("clarityslab")
        @Expose
        public String clarityslab;
        @SerializedName("remark")
        @Expose
        public String remark;
        @SerializedName("expiry_date")
        @Expose
        public String expiryDate;
        @SerializedName("CompanyName")
        @Expose
        public String CompanyName;
        @SerializedName("country_name")
        @Expose
        public String countryName;
        @SerializedName("state_name")
        @Expose
        public String stateName;

    }

}
