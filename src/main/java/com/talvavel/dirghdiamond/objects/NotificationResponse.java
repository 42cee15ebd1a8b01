/*
 * Holds notifications, each with sender and receiver ids, title, text, time, company details,
 * handle and action types, plus St and Msg. Ids and types are primitive ints, so a missing key
 * leaves 0, while missing strings stay null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationResponse {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<>();

    public class Datum {

        @SerializedName("cname")
        @Expose
        public String cname;
        @SerializedName("handle_type")
        @Expose
        public int handleType;
        /**
         * A String although named an id; Gson also reads a JSON number into a String field.
         */
        @SerializedName("redirect_id")
        @Expose
        public String redirect_id;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("City")
        @Expose
        public String City;
        @SerializedName("profileurl")
        @Expose
        public String profileurl;
        @SerializedName("notititle")
        @Expose
        public String notititle;
        @SerializedName("to_user_id")
        @Expose
        public int toUserId;
        @SerializedName("noti_text")
        @Expose
        public String notiText;
        @SerializedName("notitime")
        @Expose
        public String notitime;
        @SerializedName("from_user_id")
        @Expose
        public int fromUserId;
        @SerializedName("jid")
        @Expose
        public String jid;
        @SerializedName("Member_code")
        @Expose
        public int MemberCode;
        @SerializedName("actiontype")
        @Expose
        public int actiontype;
        @SerializedName("btype")
        @Expose
        public String btype;

        /**
         * Primitive boolean, so a missing is_read reads as false.
         */
        @SerializedName("is_read")
        @Expose
        public boolean is_read;

    }
}
