package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one offer in three lists: Data with summary totals and party details, offerdetail with one
 * row per stone and its offered discount, and offerdata with the offer header, dates and status.
 * Each list starts empty, so a key the reply omits yields an empty list rather than null. Numeric
 * values mix types: some are float or int and others arrive as strings.
 */
public class OfferDetails {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<>();
    @SerializedName("offerdetail")
    @Expose
    public List<Offerdetail> offerdetail = new ArrayList<>();
    @SerializedName("offerdata")
    @Expose
    public List<Offerdatum> offerdata = new ArrayList<>();

    /**
     * Header row of an offer: its id, the member and company, the offer and expiry dates, and a
     * status string.
     */
    public class Offerdatum {

        @SerializedName("oid")
        @Expose
        public int oid;
        @SerializedName("Member_code")
        @Expose
        public int MemberCode;
        @SerializedName("Company_Name")
        @Expose
        public String CompanyName;
        @SerializedName("odate")
        @Expose
        public String odate;
        @SerializedName("exdate")
        @Expose
        public String exdate;
        @SerializedName("ostatus")
        @Expose
        public String ostatus;
        @SerializedName("profileurl")
        @Expose
        public String profileurl;

    }

    /**
     * One stone in the offer. crt, disc, odiscount and pricepercrt are floats, while offerpercrt
     * and rappercrt are strings that must be parsed before arithmetic.
     */
    public class Offerdetail {

        @SerializedName("did")
        @Expose
        public int did;
        @SerializedName("Client_Ref_No")
        @Expose
        public String ClientRefNo;
        /**
         * An int, so Gson rejects a JSON number with a fractional part here instead of rounding
         * it.
         */
        @SerializedName("total")
        @Expose
        public int total;
        @SerializedName("crt")
        @Expose
        public float crt;
        @SerializedName("disc")
        @Expose
        public float disc;
        @SerializedName("odiscount")
        @Expose
        public float odiscount;
        @SerializedName("pricepercrt")
        @Expose
        public float pricepercrt;
        @SerializedName("offerpercrt")
        @Expose
        public String offerpercrt;
        @SerializedName("rappercrt")
        @Expose
        public String rappercrt;
        @SerializedName("shape")
        @Expose
        public String shape;
        @SerializedName("avai")
        @Expose
        public String avai;
        @SerializedName("clrty")
        @Expose
        public String clrty;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("pol")
        @Expose
        public String pol;
        @SerializedName("flu")
        @Expose
        public String flu;
        @SerializedName("symm")
        @Expose
        public String symm;
        @SerializedName("cut")
        @Expose
        public String cut;

    }

    /**
     * Summary across the offer's stones: count, total carats, average and offered average
     * discounts, and buyer and seller details.
     */
    public class Datum {

        @SerializedName("totalstone")
        @Expose
        public int totalstone;
        @SerializedName("totalcrt")
        @Expose
        public float totalcrt;
        @SerializedName("avgdiscount")
        @Expose
        public float avgdiscount;
        @SerializedName("Offeravgdiscount")
        @Expose
        public float Offeravgdiscount;
        /**
         * Offertotal and the price totals below are strings while rappercrt is an int, so similar
         * values need different handling depending on the field.
         */
        @SerializedName("Offertotal")
        @Expose
        public String Offertotal;
        @SerializedName("totalrap")
        @Expose
        public String totalrap;
        @SerializedName("pricepercrt")
        @Expose
        public String pricepercrt;
        @SerializedName("offerpricepercrt")
        @Expose
        public String offerpricepercrt;
        @SerializedName("totalrapprice")
        @Expose
        public String totalrapprice;
        @SerializedName("rappercrt")
        @Expose
        public int rappercrt;
        @SerializedName("to_company_id")
        @Expose
        public int toCompanyId;
        @SerializedName("Member_code")
        @Expose
        public int MemberCode;
        @SerializedName("Member_code1")
        @Expose
        public int MemberCode1;

        @SerializedName("profileurl")
        @Expose
        public String profileurl;

        @SerializedName("btype")
        @Expose
        public String btype;
        /**
         * isseller and sallernfo are ints, not booleans, so callers compare them with numbers.
         */
        @SerializedName("isseller")
        @Expose
        public int isseller;
        @SerializedName("sallernfo")
        @Expose
        public int sallernfo;

        @SerializedName("Company_Name")
        @Expose
        public String CompanyName;

        @SerializedName("cntry")
        @Expose
        public String cntry;

    }

}
