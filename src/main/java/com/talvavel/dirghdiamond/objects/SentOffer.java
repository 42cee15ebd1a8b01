/*
 * Maps a reply listing sent offers: status St, message Msg and a Data list. Each offer carries
 * offer and user ids, member code, dates, status, company name, stone count and type, totals and
 * discounts, handler, message count and chat id. The list starts empty, so the field is non-null
 * when the key is absent.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SentOffer {

    /**
     * This is a non-static inner class, so Java code can create one only through an enclosing
     * SentOffer instance.
     */
    public class Data {
        @Expose
        @SerializedName("userid")
        public int userid;
        @Expose
        @SerializedName("offid")
        public int offid;
        @Expose
        @SerializedName("mcode")
        public int mcode;
        @Expose
        @SerializedName("odate")
        public String odate;
        @Expose
        @SerializedName("ostatus")
        public String ostatus;
        @Expose
        @SerializedName("cname")
        public String cname;
        @Expose
        @SerializedName("discount")
        public float discount;
        @Expose
        @SerializedName("total")
        public float total;
        @Expose
        @SerializedName("totalstone")
        public int totalstone;
        @Expose
        @SerializedName("stype")
        public int stype;
        @Expose
        @SerializedName("handleruser")
        public String handleruser;
        @Expose
        @SerializedName("offertotal")
        public float offertotal;
        @Expose
        @SerializedName("odiscount")
        public float odiscount;
        @Expose
        @SerializedName("msgcount")
        public int msgcount;

        @Expose()
        @SerializedName("jid")
        public String jid;

        @Expose()
        @SerializedName("exdate")
        public String exdate;
    }

    @Expose
    @SerializedName("Msg")
    public String Msg;

    @Expose
    @SerializedName("St")
    public int St;

    /**
     * The qualified SentOffer.Data names the inner class explicitly; plain Data would resolve to
     * the same type, as it does in SentInquiry.
     */
    @Expose
    @SerializedName("Data")
    public List<SentOffer.Data> Data = new ArrayList<>();

}
