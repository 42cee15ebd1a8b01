/*
 * Holds message rows, each with text, sender and receiver ids and a time string, plus St and Msg.
 * The numbers are boxed Integer, so a missing key reads as null rather than 0.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewMessages {

    @SerializedName("Data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("St")
    @Expose
    public Integer st;
    @SerializedName("Msg")
    @Expose
    public String msg;

    /**
     * Static, so rows can be created without an enclosing NewMessages; the accessors only read and
     * write the public fields.
     */
    public static class Datum {

        @SerializedName("Msg_Text")
        @Expose
        public String msgText;
        @SerializedName("From_User_ID")
        @Expose
        public Integer fromUserID;
        @SerializedName("To_User_ID")
        @Expose
        public Integer toUserID;
        @SerializedName("MessTime")
        @Expose
        public String messTime;

        public String getMsgText() {
            return msgText;
        }

        public void setMsgText(String msgText) {
            this.msgText = msgText;
        }

        public Integer getFromUserID() {
            return fromUserID;
        }

        public void setFromUserID(Integer fromUserID) {
            this.fromUserID = fromUserID;
        }

        public Integer getToUserID() {
            return toUserID;
        }

        public void setToUserID(Integer toUserID) {
            this.toUserID = toUserID;
        }

        public String getMessTime() {
            return messTime;
        }

        public void setMessTime(String messTime) {
            this.messTime = messTime;
        }

    }
}
