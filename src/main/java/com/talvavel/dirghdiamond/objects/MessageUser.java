/*
 * Maps a reply of Msg, St and a Data list of message rows, each with sender id, SrNo, name, time,
 * text, company, member code, profile url, an is_online flag and a cnt value.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageUser {

    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    @Expose
    @SerializedName("Data")
    public ArrayList<Datum> Data = new ArrayList<>();

    /**
     * Static, unlike the inner classes of the other models, so a row can be created as new
     * MessageUser.Datum() without an enclosing MessageUser.
     */
    public static class Datum {

        @Expose
        @SerializedName("From_User_ID")
        public int FromUserID;
        @Expose
        @SerializedName("SrNo")
        public int SrNo;
        @Expose
        @SerializedName("FullName")
        public String FullName;
        /**
         * Msg_Time stays the raw String sent, so sorting or formatting by time needs parsing
         * first.
         */
        @Expose
        @SerializedName("Msg_Time")
        public String MsgTime;
        @Expose
        @SerializedName("Msg_Text")
        public String MsgText;
        @Expose
        @SerializedName("Company_Name")
        public String CompanyName;
        @Expose
        @SerializedName("Member_code")
        public int MemberCode;
        @Expose
        @SerializedName("profileurl")
        public String profileurl;
        @Expose
        @SerializedName("is_online")
        public boolean isOnline;
        @Expose
        @SerializedName("cnt")
        public int cnt;
    }
}
