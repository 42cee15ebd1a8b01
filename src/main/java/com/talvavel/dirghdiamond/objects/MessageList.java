/*
 * Maps a reply of St, Msg and a Data list of users, each with a full name, User_ID and jid.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageList {

    @Expose
    @SerializedName("St")
    public Integer st;
    @Expose
    @SerializedName("Msg")
    public String msg;
    /**
     * Starts null and uses boxed types, so a missing key leaves null instead of an empty list or
     * 0.
     */
    @Expose
    @SerializedName("Data")
    public List<Data> data = null;

    public class Data {

        @Expose
        @SerializedName("FullName")
        public String fullName;
        @Expose
        @SerializedName("User_ID")
        public Integer userID;
        @Expose
        @SerializedName("jid")
        public String jid;

    }

}
