/*
 * Maps a lookup reply of Msg, St and three lists, countries, companies and loose companies, each
 * starting empty so an absent key leaves an empty list.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MasterData {

    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    /**
     * Read from either country or Data and written back as country; if a reply holds both keys,
     * Gson keeps the value of the last one it reads.
     */
    @Expose
    @SerializedName(value = "country", alternate = "Data")
    public List<Country> country = new ArrayList<>();
    @Expose
    public List<Company> company = new ArrayList<>();
    @Expose
    @SerializedName("loose_company")
    public List<LooseCompany> looseCompany = new ArrayList<>();

    public class Country {
        /**
         * cntryid also accepts cid and ctry also accepts cntryname, so one Country class reads
         * both key styles.
         */
        @Expose
        @SerializedName(value = "cntryid", alternate = "cid")
        public int cntryid;
        @Expose
        @SerializedName(value = "ctry", alternate = "cntryname")
        public String ctry;
    }

    public class LooseCompany {
        @Expose
        @SerializedName("Company_ID")
        public int CompanyID;
        @Expose
        @SerializedName("Member_code")
        public int MemberCode;
        @Expose
        @SerializedName("Company_Name")
        public String CompanyName;
        @Expose
        @SerializedName("Country_Str")
        public String CountryStr;
        @Expose
        @SerializedName("Bussiness_Type")
        public String BussinessType;
    }

    public class Company {

        @Expose
        public int mcode;
        @Expose
        public String cname;
        @Expose
        public int comid;
    }

}
