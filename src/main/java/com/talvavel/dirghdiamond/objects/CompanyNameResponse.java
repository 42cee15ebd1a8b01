/*
 * Gson reply model with status fields St and Msg and a Data list of Datum rows, each tying a user
 * to a company and customer names. Each field takes the JSON key named in @SerializedName.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyNameResponse {
    public class Datum {
        @Expose
        @SerializedName("User_ID")
        public int userID;
        @Expose
        @SerializedName("Company_ID")
        public int companyID;
        @Expose
        @SerializedName("Company_Name")
        public String companyName;
        @Expose
        @SerializedName("FullName")
        public String fullName;
        /**
         * Boolean rather than boolean, so it stays null when the reply has no Is_Primary.
         */
        @Expose
        @SerializedName("Is_Primary")
        public Boolean isPrimary;
        @Expose
        @SerializedName("custname")
        public String custname;
        /**
         * Long, as the sale screens keep it in a long CustID.
         */
        @Expose
        @SerializedName("userid")
        public long userid;
    }

    @Expose
    @SerializedName("St")
    public int st;
    @Expose
    @SerializedName("Msg")
    public String msg;
    /**
     * Stays null when the reply carries no Data key, so callers must check before looping.
     */
    @Expose
    @SerializedName("Data")
    public List<Datum> data = null;

}
