/*
 * Maps a login reply: Msg, St, FirstLogin and a Data list of LoginData entries, each carrying
 * user, company, member, pack and session values plus true/false flags such as IsLoose, IsDeal and
 * IsQuickSearch.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Login {

    public String Msg;
    public int St;
    public int FirstLogin;
    public ArrayList<LoginData> Data = new ArrayList<>();

    public class LoginData {
        @Expose
        @SerializedName("Company_ID")
        public int CompanyID;
        @Expose
        @SerializedName("LoginUserName")
        public String LoginUserName;
        @Expose
        @SerializedName("FullName")
        public String FullName;
        @Expose
        @SerializedName("User_Email")
        public String UserEmail;
        @Expose
        @SerializedName("Member_code")
        public int MemberCode;
        /**
         * Filled from the PackType key although the field is packType; the annotation decides the
         * match, not the field name.
         */
        @Expose
        @SerializedName("PackType")
        public int packType;
        @Expose
        @SerializedName("Pack_ID")
        public int PackID;
        @Expose
        @SerializedName("Pack_Expire_Date")
        public String PackExpireDate;
        @Expose
        @SerializedName("IsCertificateImage")
        public boolean isCertificateImage;
        @Expose
        @SerializedName("User_ID")
        public int UserID;
        @Expose
        @SerializedName("SessionID")
        public String SessionID;
        @Expose
        @SerializedName("Company_Name")
        public String CompanyName;
        @Expose
        @SerializedName("Is_Primary")
        public boolean IsPrimary;
        @Expose
        public String state;
        @Expose
        public String cntry;
        @Expose
        @SerializedName("IsLoose")
        public boolean isLoose;
        @Expose
        @SerializedName("IsDeal")
        public boolean isDeal;
        @Expose
        @SerializedName("IsQuickSearch")
        public boolean isQuickSearch;
        @Expose
        public String jpassword;
        @Expose
        public String jid;
        @Expose
        public String profileurl;
        @Expose
        public int SallerUserID;
        @Expose
        public String SallerJids;
        @Expose
        public String Sellername;
    }

}
