/*
 * Holds the web-service addresses the app calls, as final instance strings built when a URLs
 * object is created. MAIN_URL is read from the system property dirgh.main_url and falls back to
 * Live. Every field from LOGIN onward is MAIN_URL with a fixed method path appended, so changing
 * the base moves all of them together. TXT_READ_URL has its own property override, while
 * UPGRAD_URL and the Local and Live bases are fixed literals. Because the fields are not static,
 * each new instance reads the properties again, and a property set after an instance exists only
 * affects instances created later.
 */
package com.talvavel.dirghdiamond.utils;

public class URLs {

    /**
     * System.getProperty returns the second argument when the property is unset, so with no
     * dirgh.txt_read_url this field keeps its built-in address; it does not depend on MAIN_URL.
     */
    public final String  TXT_READ_URL=System.getProperty("dirgh.txt_read_url", "https://www.gemstock.example/ContentImage/masterdataJson.txt");
    /**
     * Local and Live hold the same address, so only the dirgh.main_url property changes the base
     * that MAIN_URL resolves to.
     */
    public final String Local = "http://app.gemstock.example/dfsrv.asmx";
    public final String Live = "http://app.gemstock.example/dfsrv.asmx";
    /**
     * This must stay declared above the endpoint fields: instance initializers run top to bottom,
     * and an initializer that names MAIN_URL before its declaration does not compile. Paths are
     * joined with no separator check, so a base set as base/ gives base//Checklogin for LOGIN.
     */
    public final String MAIN_URL = System.getProperty("dirgh.main_url", Live);
    /**
     * Not built from MAIN_URL and has no property override, so redirecting the main service leaves
     * this address unchanged.
     */
    public final String UPGRAD_URL = "http://fairportal.example/Common/packages.aspx";

    /**
     * Each path segment is appended verbatim, so its spelling and case, as in /MObileChecklogin
     * here or /GetAskList below, is exactly what is requested; keep them as the service expects
     * rather than matching them to the field names.
     */
    public final String LOGIN=MAIN_URL+"/Checklogin";
    public final String LOGOUT =MAIN_URL+ "/Logout";
    public final String LOGINWITHPIN = MAIN_URL+ "/MObileChecklogin";
    public final String REGISTERUSER = MAIN_URL+ "/registeruser";
    public final String CHANGEPASSWORD = MAIN_URL+ "/changepassword";
    public final String LOOSEADDOFFER = MAIN_URL+ "/looseaddoffer";
    public final String SENDFORGETPASSREQUEST=MAIN_URL+"/SendForgetpassRequest";

    public final String GET_ALL_MASTERDATA = MAIN_URL+ "/getallmasterdata";
    public final String CERTIFIEDSEARCH = MAIN_URL+ "/certifiedSearch";
    public final String DIAMONDDETAILS = MAIN_URL+ "/diamonddetails";

    public final String GETCOUNTRY = MAIN_URL + "/getcountry";
    public final String GETMASTER_BEFORELOGIN = MAIN_URL + "/getmaster_beforelogin";

    public final String GETSELLERNAMELIST= MAIN_URL + "/GetSellernamelist";

    public final String GETMYCONTACTLIST = MAIN_URL + "/getmycontactlist";
    public final String MYGROUPLIST = MAIN_URL + "/mygrouplist";
    public final String REMOVECONTACTS = MAIN_URL + "/removecontacts";

    public final String GETCONTACTREQUESTLIST = MAIN_URL + "/getcontactrequestlist";
    public final String REQUESTACCEPTREJECTBLOCK = MAIN_URL + "/requestacceptrejectblock";

    public final String GETNEWS = MAIN_URL + "/getnews";

    public final String GETNEWSDETAIL = MAIN_URL + "/getnewsdetail";

    public final String GETACTIVECOMPANYLIST = MAIN_URL + "/getactivecompanylist";

    public final String SENTHOLDREQUESTLIST = MAIN_URL + "/sentholdrequestlist";

    public final String QUICKSEARCHDETAIL= MAIN_URL + "/quicksearchdetail";
    public final String QUICKSEARCHRESULT= MAIN_URL + "/quicksearchresult";

    public final String QUICKSEARCH = MAIN_URL + "/quicksearch";

    public final String ADDTOWATCHLIST = MAIN_URL + "/addtowatchlist";
    public final String UNDERDEALADDREQUEST= MAIN_URL + "/underdealaddrequest";


    public final String GETWISHLISTDATA = MAIN_URL + "/getwishlistdata";

    public final String REMOVEDIAMONDS = MAIN_URL + "/removediamonds";

    public final String SENTOFFERLIST = MAIN_URL + "/sentofferlist";

    public final String SENTHOLDREQUEST = MAIN_URL + "/sentholdrequest";

    public final String MEMBERPROFILE = MAIN_URL + "/memberprofile";

    public final String NEWARRIVALSTOCK = MAIN_URL + "/newarrivalstock";

    public final String SENTINQUERYLIST = MAIN_URL + "/sentinquerylist";

    public final String LOOSESEARCH = MAIN_URL + "/looseSearch";

    public final String SENDINQUIRY = MAIN_URL + "/sendinquiry";

    public final String MAKEOFFERDIAMONDS = MAIN_URL + "/makeofferdiamonds";

    public final String INSERTMAKEOFFER = MAIN_URL + "/insertmakeoffer";


    public final String MODIFYGROUP = MAIN_URL + "/modifygroup";

    public final String SUBUSERLIST = MAIN_URL + "/subuserlist";

    public final String SENDMESSAGE = MAIN_URL + "/sendmessage";

    public final String RECEIVEHOLDREQUEST = MAIN_URL + "/receiveholdrequest";

    /**
     * The field name and the path differ here: RECEIVEUNDERDEAL points at /underdealList, so
     * search by path as well as by name when tracing a call.
     */
    public final String RECEIVEUNDERDEAL = MAIN_URL + "/underdealList";

    public final String UNDERDEALREMOVEREQUEST= MAIN_URL + "/underdealremoverequest";

    public final String REFUSEDEALOFFER= MAIN_URL + "/refusedealoffer";

    public final String MYSTOCK= MAIN_URL + "/mystock";

    public final String LOOSEMYSTOCK= MAIN_URL + "/loosemystock";

    public final String USERCHATDETAIL= MAIN_URL + "/userchatDetail";

    public final String USER_CHAT= MAIN_URL + "/user_chat";

    /**
     * RAPCAL resolves to the /getrapprice method, another case where the constant's name gives no
     * hint of the path.
     */
    public final String RAPCAL= MAIN_URL + "/getrapprice";

    public final String CHECKHOLDDIAMONDOWNBUYER= MAIN_URL + "/checkHoldDiamondOwnBuyer";

    public final String  UPCOMINGEVENTS= MAIN_URL + "/upcomingevents";

    public final String  LOOSEMYSTOCKMASTERDATA= MAIN_URL + "/loosemystockmasterdata";

    public final String  LOOSECOLORCLARITYBYSIEVES= MAIN_URL + "/loosecolorclaritybysieves";

    public final String OFFERDETAIL = MAIN_URL + "/offerdetail";

    public final String OFFERMESSAGE = MAIN_URL + "/offermessage";

    public final String OFFERCLOSEDECLINE = MAIN_URL + "/offerclosedecline";

    public final String GETFAIRMASTERDATA = MAIN_URL + "/getfairmasterdata";

    public final String DELETESAVEDSEARCH = MAIN_URL + "/deletesavedsearch";

    public final String NOTIFICATION = MAIN_URL + "/notification";

    public final String DEMANDLIST = MAIN_URL + "/demandlist";

    public final String DELETEDEMAND = MAIN_URL + "/deletedemand";

    public final String MAKEDEMAND = MAIN_URL + "/makedemand";

    public final String MAILMEDIAMONDS = MAIN_URL + "/mailmediamonds";

    public final String COMPANYSTORE = MAIN_URL + "/companystore";

    public final String ADDTOBUSSINESSDIRECTORY = MAIN_URL + "/addtobussinessdirectory";

    public final String DIRECTORYLIST = MAIN_URL + "/directorylist";

    public final String DASHBOARD = MAIN_URL + "/dashboard";

    public final String INQUERYMESSAGESLIST = MAIN_URL + "/inquerymessageslist";

    public final String GETVERSIONAVAILABLE = MAIN_URL + "/getversionavailable";

    public final String RECEIVEHOLDREQUEST_HISTORY = MAIN_URL + "/receiveholdrequest_history";

    public final String GETASKLIST = MAIN_URL + "/GetAskList";

    public final String LOOSEGETDEALLIST = MAIN_URL + "/LooseGetDealList";

    public final String HOLDREQUESTACCEPTREJECT = MAIN_URL + "/holdrequestacceptreject";

    public final String UPDATEASKFORDEAL = MAIN_URL + "/updateaskfordeal";

    public final String LOOSEUPDATESTATUS =MAIN_URL +"/looseupdatestatus";

    public final String ASKFORDEAL =MAIN_URL + "/askfordeal";


    public final String CREATEGROUP =MAIN_URL + "/creategroup";

    public final String GETBUYERMYDEMAND =MAIN_URL + "/getbuyermydemand";

    /**
     * Here, and in GETDEMANDSELLER_LOOSE, GETLEADDETAILSELLER and SENTMESSAGESELLERSIDE, the path
     * spells saller while the field spells SELLER. Only the path string is sent, so the field name
     * can change freely but the path must match what the service answers to.
     */
    public final String GETDEMANDSELLER_CERTIFIED =MAIN_URL + "/getdemandsaller_certified";

    public final String GETDEMANDSELLER_LOOSE =MAIN_URL + "/getdemandsaller_loose";

    public final String GETLEADDETAILBYID =MAIN_URL + "/getleaddetailbyid";


    public final String GETLEADDETAILBUYER =MAIN_URL + "/getleaddetail_buyer";




    public final String CLOSEDEMAND =MAIN_URL + "/closedemand";


    public final String SENTDEMANDREQUEST =MAIN_URL + "/sentdemandrequest";

    public final String POSTDEMAND =MAIN_URL + "/postdemand";

    public final String GETSTATELIST =MAIN_URL + "/getStateList";

    public final String GETCHATBUYER =MAIN_URL + "/getchatbuyer";


    public final String SENTMESSAGESELLERSIDE =MAIN_URL + "/sentmessagesallerside";

    public final String SENTMESSAGEBUYERSIDE =MAIN_URL + "/sentmessagebuyerside";

    public final String GETLEADDETAILSELLER =MAIN_URL + "/getleaddetail_saller";


    public final String RECENTSEARCHLIST =MAIN_URL + "/RecentSearchlist";

    public final String GETCHATLIST_BUYERSALLER  =MAIN_URL + "/getchatlist_buyersaller";



    public final String GETCHAT_CONVERSATION  =MAIN_URL + "/getchat_conversation";

    public final String SENDMESSAGE_BUYERSALLER  =MAIN_URL + "/sendmessage_buyersaller";

    public final String GETAPPOIMENTLOCATION  =MAIN_URL + "/getappoimentlocation";

    public final String APPOIMENTBOOK  =MAIN_URL  + "/AppoimentBook";



    public final String EVENTLIST  =MAIN_URL  + "/EventList";


    public final String UPDATEPROFILE  =MAIN_URL  + "/UpdateProfile";
    public final String GETNAME_BUYER  =MAIN_URL  + "/GetName_buyer";

    public final String SOLDDIAMONDS  =MAIN_URL  + "/solddiamonds";



    public final String GETBRANCH  =MAIN_URL  + "/GetBranch";

    /**
     * Like every field here, this is fixed when the instance is constructed, and because all
     * fields are final an instance keeps these strings for its whole lifetime.
     */
    public final String CHECKSALEPERMISSION  =MAIN_URL  + "/CheckSalePermission";


}
