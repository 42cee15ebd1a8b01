/*
 * Maps a reply listing sent inquiries: status St, message Msg and a Data list. Each entry
 * describes one inquiry with its id, date, names, status, stone grades, sieves, price, handler,
 * subject, chat id, user id and message count. The list starts empty, so a reply without a Data
 * key still gives a non-null list.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SentInquiry {

    public class Data {
        @Expose
        @SerializedName("inq_id")
        public int inqId;
        @Expose
        @SerializedName("inq_date")
        public String inqDate;
        @Expose
        @SerializedName("pname")
        public String pname;
        @Expose
        @SerializedName("STATUS")
        public String STATUS;
        @Expose
        @SerializedName("clarity")
        public String clarity;
        @Expose
        @SerializedName("color")
        public String color;
        @Expose
        @SerializedName("cname")
        public String cname;
        @Expose
        @SerializedName("sieves")
        public String sieves;
        /**
         * Price per carat arrives as a String, not a number, so it must be parsed before any
         * arithmetic.
         */
        @Expose
        @SerializedName("price_per_crt")
        public String pricePerCrt;
        @Expose
        @SerializedName("handlby")
        public String handlby;
        @Expose
        @SerializedName("mcode")
        public String mcode;
        @Expose
        @SerializedName("SUBJECT")
        public String SUBJECT;
        @Expose
        @SerializedName("jid")
        public String jid;
        @Expose
        @SerializedName("User_ID")
        public int User_ID;
        @Expose
        @SerializedName("msgcnt")
        public int msgcnt;

        @Expose
        @SerializedName("inquerytype")
        public String inquerytype;
    }

    @Expose
    @SerializedName("Msg")
    public String Msg;

    @Expose
    @SerializedName("St")
    public int St;

    /**
     * Data names both the inner class and this field. Java keeps type names and field names apart,
     * so List<Data> refers to the inner class.
     */
    @Expose
    @SerializedName("Data")
    public List<Data> Data = new ArrayList<>();

}
