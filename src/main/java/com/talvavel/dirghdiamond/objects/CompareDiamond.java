/*
 * Gson target for a reply whose Data list carries full per-stone records, next to St and Msg. Each
 * Datum mixes pricing, *_Code values, certificate details, measurement fields, company contact
 * data and rating figures. Almost every value arrives as a String, numeric ones included, so
 * callers must parse before comparing or computing; withCertimage is the only typed field. Absent
 * keys leave these Strings null, not empty.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompareDiamond {

    /**
     * Gson builds this class through its implicit no-arg constructor, so the initializer runs and
     * a reply without the Data key leaves an empty list rather than null.
     */
    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<>();


    /**
     * Primitive int: a missing St key reads as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("St")
    @Expose
    public int St;


    @SerializedName("Msg")
    @Expose
    public String Msg;



    public class Datum {

        /**
         * Price_Per_Crt, Discount, Rap_per_Crt and totalprice are text; parse them, for example
         * with Double.parseDouble, and handle null when a key is absent.
         */
        @SerializedName("Price_Per_Crt")
        @Expose
        public String PricePerCrt;
        @SerializedName("Discount")
        @Expose
        public String Discount;
        @SerializedName("Rap_per_Crt")
        @Expose
        public String RapPerCrt;
        @SerializedName("totalprice")
        @Expose
        public String totalprice;
        @SerializedName("Pair_Stock")
        @Expose
        public String PairStock;
        @SerializedName("Crt")
        @Expose
        public String Crt;
        @SerializedName("certificatelink")
        @Expose
        public String certificatelink;

        /**
         * Diamond_ID is a String here, while DealResponse reads its own DiamondID key as an int.
         */
        @SerializedName("Diamond_ID")
        @Expose
        public String DiamondID;
        /**
         * The *_Code fields keep the server's codes as text; nothing in this class maps them to
         * labels.
         */
        @SerializedName("Shape_Code")
        @Expose
        public String ShapeCode;
        @SerializedName("Color_Code")
        @Expose
        public String ColorCode;
        @SerializedName("Clarity_Code")
        @Expose
        public String ClarityCode;
        @SerializedName("Cut_Code")
        @Expose
        public String CutCode;

        @SerializedName("Polish_Code")
        @Expose
        public String PolishCode;
        @SerializedName("Symmetry_Code")
        @Expose
        public String SymmetryCode;
        @SerializedName("Lab_Code")
        @Expose
        public String LabCode;
        @SerializedName("Client_Ref_No")
        @Expose
        public String ClientRefNo;
        @SerializedName("Certificate_No")
        @Expose
        public String CertificateNo;
        @SerializedName("Cert_Issuedate")
        @Expose
        public String CertIssuedate;
        /**
         * Depth, DTable, Length, Width, Height and the measurement-named fields after them are
         * strings, so numeric comparisons between stones need parsing first.
         */
        @SerializedName("Depth")
        @Expose
        public String Depth;
        @SerializedName("DTable")
        @Expose
        public String DTable;
        @SerializedName("Length")
        @Expose
        public String Length;
        @SerializedName("Width")
        @Expose
        public String Width;
        @SerializedName("Height")
        @Expose
        public String Height;
        @SerializedName("Crown_Height")
        @Expose
        public String CrownHeight;
        /**
         * The key is spelled Pavillion_Height; the annotation string, not the Java field name,
         * must match the reply exactly.
         */
        @SerializedName("Pavillion_Height")
        @Expose
        public String PavillionHeight;
        @SerializedName("Girdle_Per")
        @Expose
        public String GirdlePer;
        @SerializedName("Girdle")
        @Expose
        public String Girdle;
        @SerializedName("Girdle_ThickDisplay")
        @Expose
        public String GirdleThickDisplay;
        @SerializedName("Culet_Size")
        @Expose
        public String CuletSize;
        @SerializedName("Culet_Condition")
        @Expose
        public String CuletCondition;
        @SerializedName("Star_Length")
        @Expose
        public String StarLength;




        @SerializedName("Lower_Half_Length")
        @Expose
        public String LowerHalfLength;
        @SerializedName("Fluorescence_Code")
        @Expose
        public String FluorescenceCode;
        @SerializedName("Laser_Inscription")
        @Expose
        public String LaserInscription;
        @SerializedName("Note")
        @Expose
        public String Note;
        @SerializedName("Video_URL")
        @Expose
        public String VideoURL;
        @SerializedName("Inclusion")
        @Expose
        public String Inclusion;

        @SerializedName("stock_type")
        @Expose
        public String stockType;
        /**
         * The only non-String field in Datum: a missing key leaves it false.
         */
        @SerializedName("with_certimage")
        @Expose
        public boolean withCertimage;
        @SerializedName("Availability")
        @Expose
        public String Availability;

        /**
         * The key is spelled Bussiness_Type; the Java field can be renamed, but the annotation
         * text must stay exactly as the reply sends it.
         */
        @SerializedName("Bussiness_Type")
        @Expose
        public String BussinessType;
        /**
         * Member_code through Country carry company identity and contact details as plain strings.
         */
        @SerializedName("Member_code")
        @Expose
        public String MemberCode;
        @SerializedName("Company_Name")
        @Expose
        public String CompanyName;
        @SerializedName("Treatment")
        @Expose
        public String Treatment;
        @SerializedName("Contact1")
        @Expose
        public String Contact1;
        @SerializedName("Contact2")
        @Expose
        public String Contact2;
        @SerializedName("User_Email")
        @Expose
        public String UserEmail;
        @SerializedName("Country")
        @Expose
        public String Country;
        @SerializedName("Eye_clean")
        @Expose
        public String EyeClean;
        @SerializedName("Default_IM")
        @Expose
        public String DefaultIM;
        @SerializedName("Default_IM_Type")
        @Expose
        public String DefaultIMType;
        @SerializedName("Shade")
        @Expose
        public String Shade;
        @SerializedName("Key_to_symbols")
        @Expose
        public String KeyToSymbols;
        /**
         * ModifiedDate is unparsed text; any date handling happens outside this class.
         */
        @SerializedName("Modified_Date")
        @Expose
        public String ModifiedDate;


        @SerializedName("flu_color")
        @Expose
        public String fluColor;
        /**
         * rate_user_count and avgrate are strings even though their names suggest numbers.
         */
        @SerializedName("rate_user_count")
        @Expose
        public String rateUserCount;
        @SerializedName("avgrate")
        @Expose
        public String avgrate;
        @SerializedName("dim")
        @Expose
        public String dim;
        @SerializedName("msrmnt")
        @Expose
        public String msrmnt;
        @SerializedName("joindate")
        @Expose
        public String joindate;
        /**
         * The key reads dimype and is separate from dim above; both are plain strings.
         */
        @SerializedName("dimype")
        @Expose
        public String dimype;
    }
}
