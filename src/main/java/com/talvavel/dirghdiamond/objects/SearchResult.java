/*
 * Models the reply to a stone search as an object that Gson maps from JSON. It holds a status code
 * St, a message Msg, three counts and a Data list in which each entry describes one stone:
 * grading, measurements, pricing, certificate, hold and video fields. The nested fields take their
 * JSON keys from @SerializedName. The outer fields carry no annotations, so Gson maps them under
 * their own Java names. ExcelFilePath starts as an empty string rather than null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResult {

    public String ExcelFilePath="";

    /**
     * This is a non-static inner class, so Java code must create one through an enclosing
     * instance, as in result.new SearchResultData().
     */
    public class SearchResultData {
        @Expose()
        @SerializedName("dimid")
        public int dimid;
        @Expose()
        @SerializedName("shape")
        public String shape;
        @Expose()
        @SerializedName("Crt")
        public float Crt;
        @Expose()
        @SerializedName("color")
        public String color;
        @Expose()
        @SerializedName("clarity")
        public String clarity;
        @Expose()
        @SerializedName("cut")
        public String cut;
        @Expose()
        @SerializedName("polish")
        public String polish;
        @Expose()
        @SerializedName("CRef_No")
        public String CRef_No;
        @Expose()
        @SerializedName("symm")
        public String symm;
        @Expose()
        @SerializedName("fluo")
        public String fluo;
        @Expose()
        @SerializedName("height")
        public String height;
        @Expose()
        @SerializedName("msrment")
        public String msrment;
        @Expose()
        @SerializedName("gir_per")
        public String girPer;
        @Expose()
        @SerializedName("disc")
        public float disc;
        @Expose()
        @SerializedName("cname")
        public String cname;
        @Expose()
        @SerializedName("avail")
        public String avail;
        @Expose()
        @SerializedName("pricepercrt")
        public float pricepercrt;
        /**
         * Carat, price and discount values are float, which keeps only about seven significant
         * digits, so a total of 123456.78 is stored as 123456.78125.
         */
        @Expose()
        @SerializedName("totprice")
        public float totprice;
        @Expose()
        @SerializedName("cer_url")
        public String cerUrl;
        @Expose()
        @SerializedName("mcode")
        public int mcode;
        @Expose()
        @SerializedName("lab")
        public String lab;
        @Expose()
        @SerializedName("cntry")
        public String cntry;
        @Expose()
        @SerializedName("btype")
        public String btype;
        @Expose()
        @SerializedName("DTable")
        public String DTable;
        @Expose()
        @SerializedName("cer_no")
        public String cerNo;
        @Expose()
        @SerializedName("OnHoldReqCount")
        public int OnHoldReqCount;
        @Expose()
        @SerializedName("OnHoldReqCountAcepted")
        public int OnHoldReqCountAcepted;
        @Expose()
        @SerializedName("Holdby")
        public String Holdby;
        @Expose()
        @SerializedName("HoldType")
        public String HoldType;
        @Expose()
        @SerializedName("rappercrt")
        public float rappercrt;

        /**
         * This is a boxed Double, unlike the primitive floats above, so it stays null when the key
         * is absent instead of reading as 0.
         */
        @Expose()
        @SerializedName("SaleDisc")
        public Double saleDisc;

        public boolean isSelected;

        @Expose()
        @SerializedName("with_certimage")
        public boolean withCertimage;

        @Expose()
        @SerializedName("Is_Video")
        public boolean IsVideo;

        @Expose()
        @SerializedName("Video_URL")
        public String VideoURL;

        @Expose()
        @SerializedName("c_country")
        public String cCountry;

        @Expose()
        @SerializedName("Manual_price")
        public boolean Manual_price;

        @Expose()
        @SerializedName("is_accept")
        public String isAccept;
    }

    public ArrayList<SearchResultData> Data;

    public String Msg;

    public int St;

    public int Certifycount;

    public int Fancycount;

    public int stonecount;

    /**
     * Gson uses this no-arg constructor, so a reply without a Data key keeps this empty list
     * rather than null.
     */
    public SearchResult() {
        Data = new ArrayList<>();
    }
}
