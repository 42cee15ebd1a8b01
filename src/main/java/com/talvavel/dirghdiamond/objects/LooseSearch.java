/*
 * Maps a search reply: Msg, St, a stonecount and a Data list whose rows describe parcels by color,
 * clarity, shape, svs_name, price per crt, pieces, total crt, country and remark.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LooseSearch {

    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    /**
     * Held as a String, so a caller needing a number must parse it and handle a non-numeric value.
     */
    @Expose
    @SerializedName("stonecount")
    public String stonecount;
    /**
     * The field and its element class are both named Data; Java tells them apart by context, so
     * LooseSearch.Data used as a type means the inner class.
     */
    @Expose
    @SerializedName("Data")
    public List<Data> Data = new ArrayList<>();

    public class Data {

        @Expose
        @SerializedName("remark")
        public String remark;
        @Expose
        @SerializedName("ROW")
        public String ROW;
        @Expose
        @SerializedName("inq_date")
        public String inq_date;
        @Expose
        @SerializedName("color")
        public String color;
        @Expose
        @SerializedName("clarity")
        public String clarity;
        @Expose
        @SerializedName("cname")
        public String cname;
        @Expose
        @SerializedName("svs_name")
        public String svsName;
        @Expose
        @SerializedName("Myparcel")
        public String Myparcel;
        @Expose
        @SerializedName("price_per_crt")
        public String pricePerCrt;
        @Expose
        @SerializedName("parcel_id")
        public String parcelId;
        /**
         * The only numeric field in a row; every other row value, price and piece count included,
         * is kept as a String.
         */
        @Expose
        @SerializedName("totcrt")
        public float totcrt;
        @Expose
        @SerializedName("prclname")
        public String prclname;
        @Expose
        @SerializedName("Pcs")
        public String pcs;
        @Expose
        @SerializedName("mcode")
        public String mcode;
        @Expose
        @SerializedName("cntryname")
        public String cntryname;
        @Expose
        @SerializedName("shape")
        public String shape;
}
}
