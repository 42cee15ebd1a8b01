/*
 * Maps a reply of status, message and a Data list of user entries, each holding User_ID, names,
 * Email and an Is_Primary flag.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSubUser {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<Datum>();

    public class Datum {

        @SerializedName("User_ID")
        @Expose
        public int UserID;
        @SerializedName("FullName")
        @Expose
        public String FullName;
        @SerializedName("LoginUserName")
        @Expose
        public String LoginUserName;
        /**
         * Typed Object, so Gson keeps whatever JSON type arrives: a string stays a String and JSON
         * null gives null.
         */
        @SerializedName("Email")
        @Expose
        public Object Email;
        @SerializedName("Is_Primary")
        @Expose
        public boolean IsPrimary;

    }
}
