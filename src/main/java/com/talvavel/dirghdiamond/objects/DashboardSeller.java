/*
 * Gson target for a dashboard reply with St, Msg, a Data list of int counters plus ImageData,
 * EXPIREDATE and AppVersionCode, and an Event list parsed with DashboardBuyer's Event type.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardSeller {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<>();

    /**
     * Shares DashboardBuyer.Event, so any change to that class also changes how events parse here.
     */
    @SerializedName("Event")
    @Expose
    public List<DashboardBuyer.Event> Event = new ArrayList<>();

    public class Datum {

        @SerializedName("ImageData")
        @Expose
        public String ImageData;
        /**
         * Uppercase EXPIREDATE key, unlike the ExpireDate key in DashboardBuyer.Datum; each
         * annotation must match its own reply.
         */
        @SerializedName("EXPIREDATE")
        @Expose
        public String EXPIREDATE;
        /**
         * Every counter is a primitive int, so missing keys read as 0.
         */
        @SerializedName("Loose")
        @Expose
        public int Loose;
        @SerializedName("LooseInquiry")
        @Expose
        public int LooseInquiry;
        @SerializedName("Demand")
        @Expose
        public int Demand;
        @SerializedName("Offer")
        @Expose
        public int Offer;
        @SerializedName("HoldRequest")
        @Expose
        public int HoldRequest;
        @SerializedName("Fancy")
        @Expose
        public int Fancy;
        @SerializedName("White")
        @Expose
        public int White;
        @SerializedName("MyConnection")
        @Expose
        public int MyConnection;
        @SerializedName("AppVersionCode")
        @Expose
        public int appVersionCode;
        @SerializedName("underdeal")
        @Expose
        public int underdeal;
    }
}
