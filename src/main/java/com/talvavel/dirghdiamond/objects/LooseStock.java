/*
 * Maps a stock listing reply: Msg, St, an integer stonecount and a Data list of parcel rows with
 * country, parcel number, shape, clarity, color, svs_name, crtprice, total crt, pieces and remark.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LooseStock {

    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    /**
     * An int, so a missing key reads as 0 and a JSON value with a fraction, such as 3.5, fails to
     * parse.
     */
    @Expose
    @SerializedName("stonecount")
    public int stonecount;
    @Expose
    @SerializedName("Data")
    public List<Data> Data = new ArrayList<>();

    public class Data {

        /**
         * Every row field is a String, so values such as crtprice and total_crt need parsing
         * before any arithmetic.
         */
        @Expose
        @SerializedName("Ctry")
        public String Ctry;
        @Expose
        @SerializedName("parcel_no")
        public String parcelNo;
        @Expose
        @SerializedName("shape")
        public String shape;
        @Expose
        @SerializedName("clarity")
        public String clarity;
        @Expose
        @SerializedName("create_date")
        public String create_date;
        @Expose
        @SerializedName("svs_name")
        public String svsName;
        @Expose
        @SerializedName("crtprice")
        public String crtprice;
        @Expose
        @SerializedName("total_crt")
        public String totalCrt;
        @Expose
        @SerializedName("prclname")
        public String prclname;
        @Expose
        @SerializedName("color")
        public String color;
        @Expose
        @SerializedName("pcs")
        public String pcs;
        @Expose
        @SerializedName("remark")
        public String remark;
    }

}
