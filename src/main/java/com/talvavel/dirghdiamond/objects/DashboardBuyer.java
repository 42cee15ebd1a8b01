/*
 * Gson target for a dashboard reply that carries, besides St and Msg, three lists: Data rows of
 * int counters with AppVersionCode, ExpireDate and ImageData; Event rows with name, venue and date
 * strings; and searchstring entries per userid.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardBuyer {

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
     * The field Event shares its name with the nested Event type; Java keeps field and type names
     * apart, so both compile, and DashboardSeller reuses this Event type.
     */
    @SerializedName("Event")
    @Expose
    public List<Event> Event = new ArrayList<>();

    /**
     * The JSON key is SavedSearch, while the field and its element type are named Search.
     */
    @SerializedName("SavedSearch")
    @Expose
    public List<Search> Search = new ArrayList<>();

    public class Search {

        @SerializedName("userid")
        @Expose
        public String userid;
        @SerializedName("searchstring")
        @Expose
        public String searchstring;

    }

    public class Event {

        @SerializedName("Event_Name")
        @Expose
        public String EventName;
        @SerializedName("Venue")
        @Expose
        public String Venue;
        /**
         * FromDate and ToDate stay strings, so ordering events needs parsing.
         */
        @SerializedName("FromDate")
        @Expose
        public String FromDate;
        @SerializedName("ToDate")
        @Expose
        public String ToDate;

    }

    public class Datum {

        @SerializedName("AppVersionCode")
        @Expose
        public int appVersionCode;
        @SerializedName("ExpireDate")
        @Expose
        public String ExpireDate;
        /**
         * Counters are primitive ints, so a missing key reads as 0.
         */
        @SerializedName("SendHoldRequest")
        @Expose
        public int SendHoldRequest;
        @SerializedName("SendLooseInquiry")
        @Expose
        public int SendLooseInquiry;
        @SerializedName("Sendoffer")
        @Expose
        public int Sendoffer;
        @SerializedName("Wishlist")
        @Expose
        public int Wishlist;
        @SerializedName("MyConnection")
        @Expose
        public int MyConnection;
        @SerializedName("ImageData")
        @Expose
        public String ImageData;
    }
}
