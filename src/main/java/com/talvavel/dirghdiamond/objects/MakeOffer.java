/*
 * Maps a reply carrying a flat Data list of stone rows and a GroupingData list of summaries keyed
 * by mcode, where each GroupingDatum also owns its own Data list of Datum rows. Datum keeps the
 * received dis, pricepercrt and totprice next to disOffer, pricepercrtOffer and totpriceOffer,
 * which have no annotations and are held separately from the received values.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MakeOffer {

    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    @Expose
    @SerializedName("Data")
    public List<Datum> Data = new ArrayList<>();
    @Expose
    @SerializedName("GroupingData")
    public List<GroupingDatum> GroupingData = new ArrayList<>();

    /**
     * Price and weight values are float, so sums built from them carry float rounding: 0.1f added
     * ten times gives 1.0000001, not 1.0.
     */
    public class Datum {

        @Expose
        @SerializedName("did")
        public int did;
        @Expose
        @SerializedName("pol")
        public String pol;
        @Expose
        @SerializedName("symm")
        public String symm;
        @Expose
        @SerializedName("flu")
        public String flu;
        @Expose
        @SerializedName("mcode")
        public int mcode;
        @Expose
        @SerializedName("cut")
        public String cut;
        @Expose
        @SerializedName("clrty")
        public String clrty;
        @Expose
        @SerializedName("cname")
        public String cname;
        @Expose
        @SerializedName("color")
        public String color;
        @Expose
        @SerializedName("shortcode")
        public String shortcode;
        @Expose
        @SerializedName("shape")
        public String shape;
        /**
         * rap is an int while crt, dis and pricepercrt are float, so a fractional rap in the JSON
         * fails to parse.
         */
        @Expose
        @SerializedName("rap")
        public int rap;
        @Expose
        @SerializedName("crt")
        public float crt;
        @Expose
        @SerializedName("dis")
        public float dis;
        public float disOffer;
        @Expose
        @SerializedName("dislimit")
        public int dislimit;
        @Expose
        @SerializedName("pricepercrt")
        public float pricepercrt;
        public float pricepercrtOffer;
        @Expose
        @SerializedName("totprice")
        public float totprice;
        public float totpriceOffer;
    }

    public class GroupingDatum {

        @Expose
        @SerializedName("mcode")
        public int mcode;
        @Expose
        @SerializedName("cname")
        public String cname;
        @Expose
        @SerializedName("cntry")
        public String cntry;
        public String comment;
        @Expose
        @SerializedName("reg_Date")
        public String regDate;
        @Expose
        @SerializedName("btype")
        public String btype;
        @Expose
        @SerializedName("crate")
        public float crate;
        @Expose
        @SerializedName("userrate")
        public int userrate;
        @Expose
        @SerializedName("rappercrt")
        public float rappercrt;
        @Expose
        @SerializedName("pricepercrt")
        public float pricepercrt;
        @Expose
        @SerializedName("total_price")
        public float totalPrice;
        @Expose
        @SerializedName("stonecount")
        public int stonecount;
        @Expose
        @SerializedName("crt")
        public float crt;
        @Expose
        @SerializedName("offerhour")
        public int offerhour;
        @Expose
        @SerializedName("expirydate")
        public String expirydate;

        /**
         * Starts empty and has no annotation; it is a different list from the outer
         * MakeOffer.Data, so rows added here do not appear there.
         */
        public ArrayList<Datum> Data = new ArrayList<>();
    }
}
