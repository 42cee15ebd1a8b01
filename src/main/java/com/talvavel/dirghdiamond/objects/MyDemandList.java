/*
 * Holds a list of demand rows, each with a name, a type, a date, a status, a count and an id, plus
 * the St and Msg status fields.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyDemandList {

    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("St")
    @Expose
    public int St;
    /**
     * Starts empty, so a reply without Data gives an empty list, not null.
     */
    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<>();

    public class Datum {

        @SerializedName("demand_date")
        @Expose
        public String demandDate;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("ctype")
        @Expose
        public String ctype;
        @SerializedName("dname")
        @Expose
        public String dname;
        @SerializedName("cnt")
        @Expose
        public int cnt;

        @SerializedName("did")
        @Expose
        public int did;
    }
}
