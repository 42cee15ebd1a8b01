/*
 * Models one JSON reply holding a message text, a boxed status code and three lists of nested
 * records: lead details, buyer details and conversation entries. Gson fills each field from the
 * key named in its @SerializedName. Each nested type describes one element of its list. The lists
 * start empty, so a reply without one of those keys leaves an empty list rather than null.
 * Conversation is the only static nested type with setters, so entries can also be built in code.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DemandSellerChat {

    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("LeadDetail")
    @Expose
    public List<LeadDetail> leadDetail = new ArrayList<LeadDetail>();
    @SerializedName("BuyerDetail")
    @Expose
    public List<BuyerDetail> buyerDetail = new ArrayList<BuyerDetail>();
    @SerializedName("Conversation")
    @Expose
    public List<Conversation> conversation = new ArrayList<Conversation>();
    /**
     * Boxed Long, so it is null when the reply has no St key, and unboxing it in a comparison then
     * throws NullPointerException.
     */
    @SerializedName("St")
    @Expose
    public Long st;

    public class LeadDetail {

        @SerializedName("colortype")
        @Expose
        public String colortype;
        @SerializedName("lead_title")
        @Expose
        public String leadTitle;
        /**
         * Declared as Object, so Gson stores whatever JSON shape arrives here (a String, a Double,
         * a list or a map), and any reader must check the runtime type before casting.
         */
        @SerializedName("Demand_str")
        @Expose
        public Object demandStr;
        @SerializedName("company_id")
        @Expose
        public Long companyId;
        @SerializedName("EXPIRY_DATE")
        @Expose
        public String eXPIRYDATE;
        @SerializedName("STATUS")
        @Expose
        public String sTATUS;
        @SerializedName("lead_date")
        @Expose
        public String leadDate;

    }

    public class BuyerDetail {

        @SerializedName("Bussiness_Type")
        @Expose
        public String bussinessType;
        @SerializedName("Address1")
        @Expose
        public String address1;
        @SerializedName("Address2")
        @Expose
        public String address2;
        @SerializedName("location")
        @Expose
        public String location;
        @SerializedName("Contact1")
        @Expose
        public String contact1;
        /**
         * Long, like the other numeric fields in this record, so a missing key reads as null
         * rather than zero.
         */
        @SerializedName("Rate_Count")
        @Expose
        public Long rateCount;
        @SerializedName("membersince")
        @Expose
        public String membersince;
        @SerializedName("About")
        @Expose
        public String about;
        @SerializedName("rate_from_count")
        @Expose
        public Long rateFromCount;
        @SerializedName("Company_Name")
        @Expose
        public String companyName;
        @SerializedName("Member_code")
        @Expose
        public Long memberCode;
        @SerializedName("Default_IM")
        @Expose
        public String defaultIM;
        @SerializedName("Default_IM_Type")
        @Expose
        public String defaultIMType;

    }

    /**
     * Static, unlike the other nested types, so new DemandSellerChat.Conversation() works without
     * an enclosing instance, and the setters below let a caller fill such an entry in code.
     */
    public static class Conversation {

        @SerializedName("FullName")
        @Expose
        public String fullName;
        @SerializedName("SrNo")
        @Expose
        public Long srNo;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("msg_date")
        @Expose
        public String msgDate;
        @SerializedName("timediff")
        @Expose
        public String timediff;
        /**
         * Boxed Boolean, so it is null when the key is absent, while setIsSeller below can only
         * store true or false.
         */
        @SerializedName("is_seller")
        @Expose
        public Boolean isSeller;
        @SerializedName("to_user_id")
        @Expose
        public Long toUserId;
        @SerializedName("Member_code")
        @Expose
        public Long memberCode;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setmsgDate(String msgDate) {
            this.msgDate = msgDate;
        }
        public void setTimediff(String timediff) {
            this.timediff = timediff;
        }
        public void setIsSeller(boolean isSeller) {
            this.isSeller = isSeller;
        }
    }
}
