/*
 * Models one JSON reply about stones: a message, an integer status, a list of Datum records and a
 * separate list of Image entries. Each Datum carries grading codes, measurements, prices, media
 * links and seller contact data. Gson matches every field to the string in its @SerializedName.
 * Renaming a Java field therefore leaves parsing unchanged, while editing an annotation string
 * changes it. Both lists start empty, so a reply without Data or Image keys gives empty lists
 * instead of null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DimondDetails {

@SerializedName("Msg")
@Expose
public String Msg;
@SerializedName("Data")
@Expose
public List<Datum> Data = new ArrayList<Datum>();
@SerializedName("Image")
@Expose
public List<Image> Image = new ArrayList<Image>();
/**
 * Primitive int, so a reply missing St reads as 0, which cannot be told apart from an explicit 0.
 */
@SerializedName("St")
@Expose
public int St;
/**
 * One stone record. Most numeric values, such as sizes, discounts and prices, are typed as String,
 * so callers must parse them before any arithmetic. Crt and avgrate are floats and read as 0 when
 * absent.
 */
public class Datum {

    @SerializedName("JID")
    @Expose
    public String jid;
    @SerializedName("DTable")
    @Expose
    public String DTable;
    @SerializedName("Diamond_ID")
    @Expose
    public String DiamondID;
    @SerializedName("Member_code")
    @Expose
    public String MemberCode;
    @SerializedName("Cut_Code")
    @Expose
    public String CutCode;
    @SerializedName("Polish_Code")
    @Expose
    public String PolishCode;
    @SerializedName("Symmetry_Code")
    @Expose
    public String SymmetryCode;
    @SerializedName("Treatment")
    @Expose
    public String Treatment;
    @SerializedName("Lab_Code")
    @Expose
    public String LabCode;
    @SerializedName("Certificate_No")
    @Expose
    public String CertificateNo;
    @SerializedName("Length")
    @Expose
    public String Length;
    @SerializedName("Width")
    @Expose
    public String Width;
    @SerializedName("Depth")
    @Expose
    public String Depth;
    @SerializedName("Discount")
    @Expose
    public String Discount;
    @SerializedName("Pair_Stock")
    @Expose
    public String PairStock;
    @SerializedName("Crt")
    @Expose
    public float Crt;
    @SerializedName("Shape_Code")
    @Expose
    public String ShapeCode;
    /**
     * Kept as text like the other price fields, and totalprice below is a separate String that
     * this class does not compute from this value and Crt.
     */
    @SerializedName("Price_Per_Crt")
    @Expose
    public String PricePerCrt;
    @SerializedName("Color_Code")
    @Expose
    public String ColorCode;
    @SerializedName("Clarity_Code")
    @Expose
    public String ClarityCode;
    @SerializedName("Fluorescence_Code")
    @Expose
    public String FluorescenceCode;
    @SerializedName("Rap_per_Crt")
    @Expose
    public String RapPerCrt;
    @SerializedName("Certificate_URL")
    @Expose
    public String Certificate_URL;
    @SerializedName("Culet_Condition")
    @Expose
    public String CuletCondition;
    /**
     * Image_URL through Image_URL4 give up to five fixed image slots per record, held apart from
     * the top-level Image list.
     */
    @SerializedName("Image_URL")
    @Expose
    public String Image_URL;
    @SerializedName("Image_URL1")
    @Expose
    public String Image_URL1;
    @SerializedName("Image_URL2")
    @Expose
    public String Image_URL2;
    @SerializedName("Image_URL3")
    @Expose
    public String Image_URL3;
    @SerializedName("Image_URL4")
    @Expose
    public String Image_URL4;
    @SerializedName("Video_URL")
    @Expose
    public String VideoURL;
    @SerializedName("Video_URL2")
    @Expose
    public String video_URL2;
    @SerializedName("Client_Ref_No")
    @Expose
    public String ClientRefNo;
    @SerializedName("Dealback")
    @Expose
    public String Dealback;
    @SerializedName("User_Email")
    @Expose
    public String UserEmail;
    @SerializedName("Bussiness_Type")
    @Expose
    public String BussinessType;
    @SerializedName("Company_Name")
    @Expose
    public String CompanyName;
    @SerializedName("Contact1")
    @Expose
    public String Contact1;
    @SerializedName("Contact2")
    @Expose
    public String Contact2;
    @SerializedName("Default_IM")
    @Expose
    public String DefaultIM;
    @SerializedName("Default_IM_Type")
    @Expose
    public String DefaultIMType;
    @SerializedName("Country")
    @Expose
    public String Country;
    @SerializedName("Cert_Issuedate")
    @Expose
    public String CertIssuedate;
    @SerializedName("seller_country")
    @Expose
    public String sellerCountry;
    @SerializedName("Modified_Date")
    @Expose
    public String ModifiedDate;
    @SerializedName("Availability")
    @Expose
    public String Availability;
    @SerializedName("Note")
    @Expose
    public String Note;
    @SerializedName("Height")
    @Expose
    public String Height;
    @SerializedName("Lower_Half_Length")
    @Expose
    public String LowerHalfLength;
    @SerializedName("Star_Length")
    @Expose
    public String StarLength;
    @SerializedName("Pavillion_Height")
    @Expose
    public String PavillionHeight;
    @SerializedName("Crown_Height")
    @Expose
    public String CrownHeight;
    @SerializedName("Culet_Size")
    @Expose
    public String CuletSize;
    @SerializedName("Inclusion")
    @Expose
    public String Inclusion;
    @SerializedName("Shade")
    @Expose
    public String Shade;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives (a String, a Double, a list
     * or a map), and code reading it must check the runtime type, unlike the String girdle fields
     * that follow.
     */
    @SerializedName("Girdle")
    @Expose
    public Object Girdle;
    @SerializedName("Laser_Inscription")
    @Expose
    public String LaserInscription;
    @SerializedName("Girdle_ThickDisplay")
    @Expose
    public String GirdleThickDisplay;
    @SerializedName("Girdle_Per")
    @Expose
    public String GirdlePer;
    @SerializedName("Eye_clean")
    @Expose
    public String EyeClean;
    @SerializedName("Key_to_symbols")
    @Expose
    public String KeyToSymbols;
    @SerializedName("rate_user_count")
    @Expose
    public String rateUserCount;
    @SerializedName("joindate")
    @Expose
    public String joindate;
    /**
     * This field and the primitives below (ManualPrice, withCertimage, stockType) default to 0 or
     * false when their keys are missing, so a missing key and a real zero or false look the same.
     */
    @SerializedName("avgrate")
    @Expose
    public float avgrate;
    @SerializedName("Manual_price")
    @Expose
    public boolean ManualPrice;
    @SerializedName("with_certimage")
    @Expose
    public boolean withCertimage;
    @SerializedName("dimype")
    @Expose
    public String dimype;
    @SerializedName("msrmnt")
    @Expose
    public String msrmnt;
    @SerializedName("Natts")
    @Expose
    public String natts;
    @SerializedName("HeartArrow")
    @Expose
    public String heartArrow;
    @SerializedName("certificatelink")
    @Expose
    public String certificatelink;
    @SerializedName("stock_type")
    @Expose
    public int stockType;
    @SerializedName("dim")
    @Expose
    public String dim;
    @SerializedName("bgm")
    @Expose
    public String bgm;
    @SerializedName("totalprice")
    @Expose
    public String totalprice;
    @SerializedName("flu_color")
    @Expose
    public String fluColor;

}

/**
 * One element of the top-level Image list, carrying a single string in dimage.
 */
public class Image {

    @SerializedName("dimage")
    @Expose
    public String dimage;

}
}
