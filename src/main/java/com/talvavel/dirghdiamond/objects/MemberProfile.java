/*
 * Maps a member profile reply: Msg, St, a Data list of profile entries, a subuser list stored in
 * the field su, and a fair list. Each list starts empty, so a missing key gives an empty list
 * rather than null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MemberProfile {

    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("St")
    public int St;
    @Expose
    @SerializedName("Data")
    public List<Datum> Data = new ArrayList<>();
    /**
     * The field name su differs from the JSON key subuser; renaming the field is harmless, but
     * changing the annotation value breaks the mapping.
     */
    @Expose
    @SerializedName("subuser")
    public List<Subuser> su = new ArrayList<>();
    @Expose
    @SerializedName("fair")
    public List<Fair> fair = new ArrayList<>();

    public class Datum {

        @Expose
        @SerializedName("mcode")
        public int mcode;
        @Expose
        @SerializedName("cname")
        public String cname;
        @Expose
        @SerializedName("btype")
        public String btype;
        @Expose
        @SerializedName("a1")
        public String a1;
        @Expose
        @SerializedName("a2")
        public String a2;
        @Expose
        @SerializedName("c1")
        public String c1;
        @Expose
        @SerializedName("c2")
        public String c2;
        @Expose
        @SerializedName("cntry")
        public String cntry;
        /**
         * crate is a float while userrate is an int, so a fractional userrate from the server
         * fails to parse.
         */
        @Expose
        @SerializedName("crate")
        public float crate;
        /**
         * white, fancy, loose and is_Connected are ints; a JSON true or false in these keys fails
         * to parse, since Gson's int reader accepts only numbers or numeric strings.
         */
        @Expose
        @SerializedName("white")
        public int white;
        @Expose
        @SerializedName("fancy")
        public int fancy;
        @Expose
        @SerializedName("loose")
        public int loose;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("profileurl")
        public String profileurl;
        @Expose
        @SerializedName("userrate")
        public int userrate;
        @Expose
        @SerializedName("City")
        public String City;
        @Expose
        @SerializedName("About")
        public String About;
        @Expose
        @SerializedName("IM")
        public String IM;
        @Expose
        @SerializedName("IMtype")
        public String IMtype;
        @Expose
        @SerializedName("membersinse")
        public String membersinse;
        @Expose
        @SerializedName("Pack_Type")
        public int PackType;
        @Expose
        @SerializedName("Website")
        public String Website;
        @Expose
        @SerializedName("fax")
        public String fax;
        @Expose
        @SerializedName("is_Connected")
        public int is_Connected;
    }

    public class Subuser {
        @Expose
        @SerializedName("FullName")
        public String FullName;
        @Expose
        @SerializedName("User_Email")
        public String UserEmail;
        @Expose
        @SerializedName("contact")
        public String contact;
    }

    public class Fair {
        @Expose
        @SerializedName("BoothNo")
        public Object BoothNo;
        @Expose
        @SerializedName("fairby")
        public String fairby;
        @Expose
        @SerializedName("faircity")
        public String faircity;
        @Expose
        @SerializedName("faircountry")
        public String faircountry;
    }
}
