/*
 * Holds a parsed chat response: status code St, text Msg, a UserDetail list and message rows in
 * Data. Datum accepts several JSON key spellings for most fields, so one class can read rows from
 * more than one reply shape.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Messages {

    /**
     * Starts empty, so a reply without this key leaves an empty list rather than null.
     */
    @SerializedName("UserDetail")
    @Expose
    public List<UserDetail> UserDetail = new ArrayList<>();
    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("Data")
    @Expose
    public ArrayList<Datum> Data = new ArrayList<>();

    public class UserDetail {
        @SerializedName("Member_code")
        @Expose
        public int MemberCode;
        @SerializedName("FullName")
        @Expose
        public String FullName;

        @SerializedName("profileurl")
        @Expose
        public String profileurl;

    }

    public static class Datum {
        /**
         * Gson reads fname from either key but writes only the first name, and the fields below
         * work the same way.
         */
        @SerializedName(value = "fname", alternate = "buyer_sallername")
        @Expose
        public String fname;
        @SerializedName(value = "msgtime", alternate = "diff")
        @Expose
        public String msgtime;
        @SerializedName(value = "is_sender", alternate = "is_seller")
        @Expose
        public int isSender;
        /**
         * Here three spellings are accepted.
         */
        @SerializedName(value = "msg", alternate = {"msg_str", "msg_text"})
        @Expose
        public String msg;

        public void setIsSender(int isSender) {
            this.isSender = isSender;
        }

        public void setMsgText(String msg) {
            this.msg = msg;
        }

        public void setMsgtime(String msgtime) {
            this.msgtime = msgtime;
        }

    }

}
