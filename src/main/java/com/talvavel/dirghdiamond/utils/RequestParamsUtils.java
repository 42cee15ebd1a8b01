/*
 * Builds loopj RequestParams objects already holding the stored user id, stored token and a fixed
 * API key, and keeps the field-name strings that callers use when they add further entries to
 * those objects. newRequestParams reads the two user values through Utils.getPref with the Context
 * it is given, so it needs a Context that can reach the same preferences the values were saved to.
 * The constants are plain strings used as map keys in RequestParams. Their exact spelling and case
 * are what go out as request field names, which is why near-duplicate names below are kept as
 * separate constants.
 */
package com.talvavel.dirghdiamond.utils;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * Holds only static members, and newRequestParams keeps no state between calls, so nothing is
 * shared apart from the constants themselves.
 */
public class RequestParamsUtils {


    /**
     * Returns a fresh RequestParams for every call with three entries already set. A caller adds
     * its own fields to the result and passes it to the HTTP client, so two requests never share
     * or overwrite each other's parameters.
     */
    public static RequestParams newRequestParams(Context context) {
        RequestParams params = new RequestParams();
        // The same USER_ID string serves as the preference key and as the request field name, so
        // changing that constant changes both the value read and the field sent. The "" default
        // together with the "" + prefix makes the value a String. When no id is stored the field
        // is still sent, with an empty value, rather than being left out.
        params.put(USER_ID, "" + Utils.getPref(context, USER_ID, ""));
        // Works like the user id line: USER_TOKEN names both the stored preference and the
        // outgoing field, and a missing token is sent as an empty string.
        params.put(USER_TOKEN, "" + Utils.getPref(context, USER_TOKEN, ""));
        // A literal that is the same for every call and for every user. It does not come from
        // preferences or from the Context.
        params.put(APIKEY, "123");

        // Only these three keys are set here. Any other field listed below is added by the caller.
        return params;
    }

    /**
     * From here on, each value is the exact text used as a RequestParams key. Renaming a constant
     * is safe, but editing its value changes the field the server receives.
     */
    public static final String APIKEY = "APIKey";
    /**
     * Also read by newRequestParams as a preference key, so this value has to match the key the
     * user id was saved under.
     */
    public static final String USER_ID = "userid";
    /**
     * Like USER_ID, this value doubles as the preference key for the stored token.
     */
    public static final String USER_TOKEN = "token";
    public static final String NEWPASSWORD = "newpassword";
    public static final String OLDPASSWORD = "oldpassword";
    public static final String SHAPE = "shape";
    public static final String SIZE = "size";
    public static final String COLOR = "color";
    public static final String COLORTYPE = "colortype";
    public static final String CLARITY = "clarity";
    public static String CLARITYSLAB = "clarityslab";
    public static final String CUT = "cut";
    public static final String POLISH = "polish";
    public static final String SYMM = "symm";
    /**
     * SYMM and SYMMETRY are different strings, so they map to two different fields. Use whichever
     * one the target request expects.
     */
    public static final String SYMMETRY = "symmetry";
    /**
     * Starts with an upper-case letter, unlike most values here. Because RequestParams keys are
     * compared exactly, "fluorescence" would count as a different field.
     */
    public static final String FLUORESCENCE = "Fluorescence";
    public static final String TABLE = "table";
    public static final String DEPTH = "depth";
    public static final String LAB = "Lab";
    public static final String PAV_ANGLE = "pav_angle";
    public static final String FLUE = "flue";
    public static final String STATUS = "status";
    public static final String MWIDTH = "mwidth";
    public static final String MLENGH = "mlengh";
    public static final String MDEPTH = "mdepth";
    public static final String DISCOUNT = "discount";
    public static final String WEIGHT = "weight";
    public static final String TYPE = "type";
    public static final String ISSELLER = "isseller";
    public static final String MEMBERCODE = "membercode";
    public static final String FROMPRICE = "fromprice";
    public static final String TOPRICE = "toprice";
    public static final String PRICEPERCRT = "pricepercrt";
    public static final String FROMSIZE = "fromsize";
    public static final String TOSIZE = "tosize";
    public static final String FROMCRT = "fromcrt";
    public static final String TOCRT = "tocrt";
    /**
     * FROMSIEVES/TOSIEVES ("fromsieves") and SIVES_FROM/SIVES_TO ("sives_from") are separate field
     * names. A request that uses one pair gets nothing from the other.
     */
    public static final String FROMSIEVES = "fromsieves";
    public static final String TOSIEVES = "tosieves";
    public static final String FROMPOINTEDSIZE = "frompointedsize";
    public static final String TOPOINTEDSIZE = "topointedsize";
    /**
     * FROMCOMMENT's value is capitalised while TOCOMMENT's is not, so the pair does not share one
     * case pattern.
     */
    public static final String FROMCOMMENT = "FromComment";
    public static final String TOCOMMENT = "tocomment";
    public static final String COUNTRYNAME = "countryname";
    public static final String STATENAME = "statename";
    public static final String EMAIL = "email";
    public static final String AKID = "akid";
    public static final String GCMKEY = "gcmkey";
    public static final String FLOR_CODE = "flor_code";
    public static final String FLUE_COLOR = "flue_color";
    public static final String ISNEWNOTIFICATION = "isnewnotification";
    public static final String SEARCHVALUE = "searchvalue";
    public static final String SEARCHTYPE = "searchtype";

    public static final String ISREAD = "isread";
    public static final String SUBJECT = "subject";
    public static final String COMMENT = "comment";
    public static final String TOUSERID = "touserid";
    public static final String PROFILEMEMBERCODE = "profilemembercode";
    public static final String ONLYCOUNT = "onlycount";
    public static final String SIVES_FROM = "sives_from";
    public static final String SIVES_TO = "sives_to";
    /**
     * This value differs from the "remarks" held by REMARKS and REMAKRS, so it names a separate
     * field.
     */
    public static final String REMARKS_DEMAND = "remakrs";
    public static final String DISCOUNTTYPE = "discounttype";
    public static final String DISCOUNTFROM = "discountfrom";
    public static final String DISCOUNTTO = "discountto";
    public static final String DIAMONDID = "diamondid";
    public static final String NOTITYPE = "notitype";
    public static final String INQUERYTYPE = "inquerytype";
    public static final String ISQUICKSEARCH = "isquicksearch";
    public static final String ISRECENTSEARCH = "IsRecentSearch";
    public static final String SAVEANDSEARCH = "saveandsearch";
    public static final String ISPAIR = "ispair";
    public static final String ISLOOSE = "isloose";
    public static final String GROUPNAME = "groupname";
    public static final String GROUPID = "groupid";
    public static final String GROUPIDS = "groupids";
    public static final String SIEVESID = "sievesid";
    /**
     * COUNTRYID ("countryid") and COUNTRY_ID ("country_id") send different field names.
     */
    public static final String COUNTRYID = "countryid";
    public static final String COUNTRY_ID = "country_id";
    public static final String SIZE_FROM = "size_from";
    public static final String SIZE_TO = "size_to";
    public static final String HOLDTYPE = "Holdtype";
    public static final String HOLDREQID = "holdreqid";
    public static final String CULETCONDITION = "culetcondition";
    public static final String CRWANGLE = "crwangle";
    public static final String KEYTOSYMBOL = "keytosymbol";
    public static String STONEID = "stoneid";
    public static final String FLOUR = "flour";
    public static final String EYECLEAN = "eyeclean";
    /**
     * REMARKS and REMAKRS both hold "remarks". Putting both on one RequestParams leaves only the
     * value that was put last.
     */
    public static String REMARKS = "remarks";
    /**
     * DIAMONDIDS_ ("diamondids") and DIAMONDIDS ("Diamondids") differ only by the first letter's
     * case, so they are two separate keys.
     */
    public static final String DIAMONDIDS_ = "diamondids";
    public static final String REQUIREDPEICES = "requiredpeices";
    public static final String CERTIFICATENO = "certificateno";
    public static final String DIAMONDIDS = "Diamondids";
    public static final String LEADTYPE = "leadtype";
    public static final String COMPANYNAME = "companyname";
    public static final String LOCATION = "location";
    public static final String TOMEMBERCODE = "tomembercode";
    public static final String DEALID = "dealid";
    public static String LEADID = "leadid";
    /**
     * MESSAGE, MESS, MESS_TEXT and MSG_TEXT are four distinct field names.
     */
    public static String MESSAGE = "message";
    public static final String MESS = "mess";
    public static final String SEARCHID = "searchid";
    public static String SALEPRICEPERCRT = "SalePricePerCrt";
    public static String SOLDTO = "soldto";
    public static String SETPIN = "setpin";
    public static final String PACKID = "packid";
    public static String PID = "pid";
    public static String TOTALPRICE = "totalprice";
    public static String APPOIMENTLOCATION = "appoimentlocation";
    public static String APPOIMENTDATE = "appoimentdate";
    public static String APPOIMENTTIME = "appoimenttime";
    public static String CARATSLAB = "caratslab";
    public static final String USERPIN = "userpin";
    public static String CLIENTSOURCE = "clientsource";
    public static String CONTACTNUMBER = "contactnumber";
    public static String IMG64 = "img64";
    public static final String INQID = "inqid";
    public static final String DEMANDID = "demandid";
    public static String CLIENTCODE = "clientcode";
    /**
     * The name and the value are spelled differently. Only the value, "buyermemberocode", is what
     * is sent.
     */
    public static String BUYERMEMBERCODE = "buyermemberocode";
    public static String METHODTYPE = "methodtype";
    /**
     * Sent as a string field like every other value. Building the number that goes with it is up
     * to the caller.
     */
    public static final String PAGENO = "pageno";
    public static final String STOCKTYPE = "stocktype";
    public static final String OFFERID = "offerid";
    public static final String OFFERMASTER = "offermaster";
    public static final String OFFERDETAIL = "offerdetail";
    public static final String SHARETYPE = "sharetype";
    public static String ISEYECLEN = "iseyeclen";
    public static String NOBGM = "nobgm";
    public static String ISONLINESALE = "isonlinesale";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_TYPE = "device_type";
    public static final String NEWSID = "newsid";
    public static final String DASH_TYPE = "dash_type";
    public static String LEADREQID = "leadreqid";
    public static String SEARCHTEXT = "searchtext";
    public static final String STTYPE = "sttype";
    public static final String BACKPER = "BackPer";
    public static String PRICE = "price";
    public static final String TOBACK = "toback";
    public static final String SIZEMODE = "sizemode";
    public static final String SIZETHREEFROM = "sizethreefrom";
    public static final String SIZETHREETO = "sizethreeto";
    public static final String SIZETWOFROM = "sizetwofrom";
    public static final String SIZETWOTO = "sizetwoto";
    public static final String SIZEONEFROM = "sizeonefrom";
    public static final String SIZEONETO = "sizeoneto";
    public static final String NEEDPAIR = "needpair";
    public static final String REMAKRS = "remarks";
    public static final String DIRECTORYID = "directoryid";
    public static String MSG_TEXT = "Msg_Text";
    public static final String DEMANDNAME = "demandname";
    public static final String MILKY = "milky";
    public static final String FANCYCOLOR = "fancycolor";
    /**
     * FANCYINTENCITY, FANCYINTEN and FANCYINTENSITY hold three different strings, so each one
     * addresses its own field.
     */
    public static final String FANCYINTENCITY = "fancyintencity";
    public static final String FANCYOVERTONE = "fancyovertone";
    public static final String IS_DELETE = "is_delete";
    public static final String BLACKINCLUSION = "blackinclusion";
    public static final String CENTERINCLUSION = "centerinclusion";
    public static final String SEARCHPARAM = "SearchParam";
    /**
     * To_User_ID ("To_User_ID") and TOUSERID ("touserid") differ in case and underscores, so they
     * are separate keys.
     */
    public static String To_User_ID = "To_User_ID";
    public static String FROMREMARKS = "fromremarks";
    public static String ISSALLER = "issaller";
    public static String ISEXCELDOWNLOAD = "isexceldownload";
    public static String PURPOSE = "purpose";
    public static String BUYERCOUNTRY = "BuyerCountry";
    public static String SOLDTYPE = "soldtype";
    public static String SALEBACK = "saleback";
    public static String SALEREASON = "salereason";
    public static String TYPEID = "typeid";
    public static String RATE = "rate";

    /**
     * USERNAMEAP ("username") and USERNAME ("Username") differ only in case, so each reaches a
     * different field.
     */
    public static String USERNAMEAP = "username";
    /**
     * PASSWORDSIGN ("password") and PASSWORD ("Password") differ only in case. OLDPASSWORD and
     * NEWPASSWORD are separate fields again.
     */
    public static String PASSWORDSIGN = "password";
    public static String MOBILENO = "mobileno";
    public static String SELLERLOCATION = "sellerlocation";
    public static String COLORSLAB = "colorslab";
    public static String CARAT = "carat";
    public static String PARTYNAME = "partyname";
    public static String TERMS = "terms";
    public static final String LEADTITLE = "leadtitle";

    public static final String GIRDLE = "girdle";
    public static String ADDRESS = "address";
    /**
     * EMAILID ("EmailID") and EMAIL ("email") are two separate field names.
     */
    public static final String EMAILID = "EmailID";
    /**
     * SHAPE_CODE ("Shape"), SHAPE ("shape") and SHAPECODE ("shapecode") are three distinct keys.
     */
    public static final String SHAPE_CODE = "Shape";
    public static final String MESS_TEXT = "mess_text";
    /**
     * Pairs in style with To_User_ID. Both use mixed case and underscores, unlike most keys here.
     */
    public static String FROM_USER_ID = "From_User_ID";
    public static final String PASSWORD = "Password";
    public static String CONTACTNO = "ContactNo";
    public static String CONTACT1 = "Contact1";
    public static String CONTACT2 = "Contact2";
    public static String WEBSITE = "Website";
    public static String FAX = "Fax";
    public static String ABOUT = "About";
    public static final String USERNAME = "Username";
    public static String ADDRESS1 = "Address1";
    public static String ADDRESS2 = "Address2";
    public static String BRANCH = "Branch";
    public static final String STYPE = "Stype";
    public static final String COMPANY_MEMBERCODE = "company_membercode";
    public static final String FROMMEMBERCODE = "FromMembercode";
    public static final String VIDEO_URL = "Video_URL";
    public static final String ISDEAL = "isdeal";
    public static String BROKERNAME = "brokername";
    public static String BROKREG = "brokreg";
    public static final String AVAILABILITY = "availability";
    public static final String SAVESEARCHNAME = "savesearchname";
    public static final String SAVESEARCHID = "savesearchid";
    public static String PAYMENTDATE = "paymentdate";
    public static String PAYMENTMODE = "paymentmode";
    public static String PICKUPDATE = "pickupdate";
    /**
     * FROMDATE/TODATE ("fromdate") and ASKFROMDATE/ASKTODATE ("Fromdate") differ only by an
     * upper-case first letter.
     */
    public static final String FROMDATE = "fromdate";
    public static final String TODATE = "todate";
    public static final String EXPIRYDATE = "expirydate";
    public static final String OFFERTYPE = "offertype";
    public static final String OFFERSTATUS = "offerstatus";

    /**
     * The constant's name and its value "Comid" do not match. Only the value goes out.
     */
    public static final String Company_ID = "Comid";
    public static String CUSTID = "custid";
    public static String CUSTNAME = "custname";
    /**
     * Camel case inside the value ("parcelName") sets it apart from PARCEL and PARCELID, which are
     * all lower case.
     */
    public static final String PARCELNAME = "parcelName";
    public static String BUYERCITY = "BuyerCity";

    public static String PARCEL = "parcel";
    public static final String PARCELID = "parcelid";

    public static final String ACCEPTTYPE = "accepttype";
    public static final String ACTIONTYPE = "actiontype";
    /**
     * Capitalised on purpose, as opposed to FROMDATE. Swapping the two sends the date under a
     * different field name.
     */
    public static final String ASKFROMDATE = "Fromdate";
    public static final String ASKID = "askid";
    public static final String ASKTODATE = "Todate";
    public static final String BUSSINESSTYPE = "bussinesstype";
    public static String CLIENTCATEGORY = "clientcategory";
    public static final String COMPANYNAME_OR_EMAIL = "companyname_or_email";
    public static final String CULETSIZE = "culetsize";
    public static final String FANCYINTEN = "fancyinten";
    /**
     * Lowercase like most keys, yet still distinct from FANCYINTEN and FANCYINTENCITY.
     */
    public static final String FANCYINTENSITY = "fancyintensity";
    public static final String FIRSTNAME = "firstname";
    public static final String GIRDLECONDITION = "girdlecondition";
    public static final String GIRDLETHICKTHIN = "girdlethickthin";
    public static final String LASTNAME = "lastname";
    public static String LEADSTATUS = "leadstatus";
    public static final String OWNHOLDFILTER = "ownholdfilter";
    public static String PCS = "pcs";
    /**
     * The "QR" prefix in upper case makes this a fourth key next to DIAMONDIDS, DIAMONDIDS_ and
     * SEL_DIAMONDS.
     */
    public static String QRDIAMONDIDS = "QRdiamondids";
    public static final String SELLERNAME = "sellername";
    /**
     * The name says SEL_DIAMONDS, but the value sent is just "diamonds".
     */
    public static String SEL_DIAMONDS = "diamonds";
    public static final String SHADE = "shade";
    public static final String SHAPECODE = "shapecode";
    public static final String SIEVES = "sieves";
    public static final String TOPRECORD = "toprecord";
    public static final String TREATMENT = "treatment";
    public static String USERPROOFIMG = "userproofimg";
    /**
     * WITHIMAGE and WITHVIDEO are plain field names. The values put under them come from the
     * caller.
     */
    public static final String WITHIMAGE = "withimage";
    public static final String WITHVIDEO = "withvideo";

}
