/*
 * Carries the fields of a chat message reply as Gson-bound strings. These are the inquiry and
 * offer ids, sender and receiver ids and name, member code, method type, time, text, lead id, API
 * key and token. Each field is public and also has a getter and setter over that same field, so
 * both routes read and write one shared state with no checks or conversion. Every value, including
 * the ids, is a String, and any key missing from the JSON leaves its field null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {
    /**
     * The field is typed as String although it holds an id. Gson's string reader also accepts a
     * JSON number here, turning 42 into "42".
     */
    @SerializedName("inqid")
    @Expose
    public String inqid;

    @SerializedName("jid")
    @Expose
    public String jid;

    public String getInqid() {
        return inqid;
    }

    public void setInqid(String inqid) {
        this.inqid = inqid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Expose
    @SerializedName("FromUserName")
    public String FromUserName;

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.FromUserName = fromUserName;
    }

    @Expose
    @SerializedName("APIKey")
    public String APIKey;

    public String getAPIKey() {
        return APIKey;
    }
    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field instead of rewriting the parameter.
     */
    public void setAPIKey(String APIKey) {
        this.APIKey = APIKey;
    }

    @Expose
    @SerializedName("From_User_ID")
    public String From_User_ID;

    public String getFrom_User_ID() {
        return From_User_ID;
    }

    public void setFrom_User_ID(String from_User_ID) {
        this.From_User_ID = from_User_ID;
    }

    @Expose
    @SerializedName("membercode")
    public String membercode;

    public String getMembercode() {
        return membercode;
    }

    public void setMembercode(String membercode) {
        this.membercode = membercode;
    }

    @Expose
    @SerializedName("methodtype")
    public String methodtype;

    public String getMethodtype() {
        return methodtype;
    }

    public void setMethodtype(String methodtype) {
        this.methodtype = methodtype;
    }

    @Expose
    @SerializedName("MessTime")
    public String MessTime;

    public String getMessTime() {
        return MessTime;
    }

    public void setMessTime(String messTime) {
        this.MessTime = messTime;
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

    /**
     * The value is a String here, while the same key is an int in SendNotificationXmpp, so a value
     * such as "1" must be parsed before any numeric use.
     */
    @Expose
    @SerializedName("isseller")
    public String isseller;

    public String getIsseller() {
        return isseller;
    }

    public void setIsseller(String isseller) {
        this.isseller = isseller;
    }

    @Expose
    @SerializedName("To_User_ID")
    public String To_User_ID;

    public String getTo_User_ID() {
        return To_User_ID;
    }

    public void setTo_User_ID(String to_User_ID) {
        this.To_User_ID = to_User_ID;
    }

    @Expose
    @SerializedName("leadid")
    public String leadid;

    public String getLeadid() {
        return leadid;
    }

    public void setLeadid(String leadid) {
        this.leadid = leadid;
    }

    @Expose
    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Expose
    @SerializedName("offerid")
    public String offerid;

    public String getOfferid() {
        return offerid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }

}
