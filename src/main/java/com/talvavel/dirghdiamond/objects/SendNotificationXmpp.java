/*
 * Holds a notification payload whose fields Gson maps to JSON keys. It carries inquiry, offer,
 * lead and redirect ids, sender and receiver names and ids, message text, title, text, a seller
 * flag and a handling type. Numeric fields are primitive ints, so a key missing from the JSON
 * leaves 0. Each public field is paired with a getter and setter over the same value. Fields and
 * accessors are declared in mixed order, which has no effect because Java method bodies may use
 * fields declared later.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendNotificationXmpp {
    @Expose
    @SerializedName("inqid")
    public int inqid;

    public int getInqid() {
        return inqid;
    }

    public void setInqid(int inqid) {
        this.inqid = inqid;
    }

    @Expose
    @SerializedName("FromUserName")
    public String FromUserName;

    @Expose
    @SerializedName("OfferType")
    public int OfferType;

    public int getOfferType() {
        return OfferType;
    }

    public void setOfferType(int offerType) {
        this.OfferType = offerType;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.FromUserName = fromUserName;
    }


    @Expose
    @SerializedName("ToUserName")
    public String ToUserName;

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        this.ToUserName = toUserName;
    }

    @Expose
    @SerializedName("jid")
    public String jid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * From_User_ID and To_User_ID are ints here but Strings in SendMessageResponse, so copying
     * values between the two types needs Integer.parseInt or String.valueOf.
     */
    @Expose
    @SerializedName("From_User_ID")
    public int From_User_ID;

    public int getFrom_User_ID() {
        return From_User_ID;
    }

    public void setFrom_User_ID(int from_User_ID) {
        this.From_User_ID = from_User_ID;
    }

    @Expose
    @SerializedName("To_User_ID")
    public int To_User_ID;

    public int getTo_User_ID() {
        return To_User_ID;
    }

    public void setTo_User_ID(int to_User_ID) {
        this.To_User_ID = to_User_ID;
    }

    @Expose
    @SerializedName("Msg_Text")
    public String Msg_Text;

    public String getMsg_Text() {
        return Msg_Text;
    }

    public void setMsg_Text(String msg_Text) {
        this.Msg_Text = msg_Text;
    }

    @Expose
    @SerializedName("offerid")
    public int offerid;

    public int getOfferid() {
        return offerid;
    }

    public void setOfferid(int offerid) {
        this.offerid = offerid;
    }

    @Expose
    @SerializedName("leadid")
    public int leadid;

    public int getLeadid() {
        return leadid;
    }

    public void setLeadid(int leadid) {
        this.leadid = leadid;
    }

    @Expose
    @SerializedName("redirectid")
    public int redirectid;

    public int getIsseller() {
        return isseller;
    }

    public void setIsseller(int isseller) {
        this.isseller = isseller;
    }

    @Expose
    @SerializedName("isseller")
    public int isseller;

    public int getRedirectid() {
        return redirectid;
    }
    /**
     * The hendletype field sits between the redirectid getter and setter, and its own accessors
     * are at the end of the class.
     */
    @Expose
    @SerializedName("hendletype")
    public int hendletype;

    public void setRedirectid(int redirectid) {
        this.redirectid = redirectid;
    }

    @Expose
    @SerializedName("title")
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Expose
    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getHendletype() {
        return hendletype;
    }

    public void setHendletype(int hendletype) {
        this.hendletype = hendletype;
    }
}
