/*
 * Maps a reply with St, Msg and a Data list; each entry pairs from_ and to_ values (comment, price
 * per crt, total price) with a name, entry date, parcelid, ofrid, psc, total weight, Status and
 * StoneID. Unlike the public-field models, fields are private behind getters and setters, and
 * every value is a reference type, so an absent key reads back as null rather than 0.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LooseDealResponse {

    @SerializedName("St")
    @Expose
    private Integer st;
    @SerializedName("Msg")
    @Expose
    private String msg;
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    /**
     * Returns the boxed status; assigning it straight to an int throws NullPointerException when
     * St was absent.
     */
    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

       /**
        * Inner (non-static) class, so code constructing one needs an enclosing instance, written
        * as response.new Datum().
        */
       public class Datum {

        @SerializedName("FullName")
        @Expose
        private String fullName;
        @SerializedName("fromcomment")
        @Expose
        private String fromcomment;
        /**
         * Integer, so Gson rejects a fractional JSON number here: 1250 reads fine but 1250.5
         * fails, while the Double total price fields accept fractions.
         */
        @SerializedName("from_price_per_crt")
        @Expose
        private Integer fromPricePerCrt;
        @SerializedName("from_totalprice")
        @Expose
        private Double fromTotalprice;
        @SerializedName("EntryDate")
        @Expose
        private String entryDate;
        @SerializedName("parcelid")
        @Expose
        private Integer parcelid;
        @SerializedName("psc")
        @Expose
        private Integer psc;
        @SerializedName("totalweight")
        @Expose
        private Double totalweight;
        @SerializedName("Status")
        @Expose
        private Integer Status;
        @SerializedName("ofrid")
        @Expose
        private Integer ofrid;
        @SerializedName("tocomment")
        @Expose
        private String tocomment;
        /**
         * To-side counterpart of fromPricePerCrt, also Integer, so the same whole-number rule
         * applies.
         */
        @SerializedName("to_price_per_crt")
        @Expose
        private Integer toPricePerCrt;
        @SerializedName("to_totalprice")
        @Expose
        private Double toTotalprice;
           /**
            * Kept as a String, so an id such as 0012 keeps its leading zeros as sent.
            */
           @SerializedName("StoneID")
           @Expose
        private String stoneID;

        public String getTocomment() {
            return tocomment;
        }

        public void setTocomment(String tocomment) {
            this.tocomment = tocomment;
        }

        public Integer getToPricePerCrt() {
            return toPricePerCrt;
        }

        public void setToPricePerCrt(Integer toPricePerCrt) {
            this.toPricePerCrt = toPricePerCrt;
        }

        public Double getToTotalprice() {
            return toTotalprice;
        }

        public void setToTotalprice(Double toTotalprice) {
            this.toTotalprice = toTotalprice;
        }

        public Integer getOfrid() {
            return ofrid;
        }

        public void setOfrid(Integer ofrid) {
            this.ofrid = ofrid;
        }

        public Integer getStatus() {
            return Status;
        }

        /**
         * Writes the capitalised Status field directly; the parameter is named integer, so no
         * this. prefix is needed.
         */
        public void setStatus(Integer integer) {
            Status = integer;
        }

        public Integer getParcelid() {
            return parcelid;
        }

        public void setParcelid(Integer parcelid) {
            this.parcelid = parcelid;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getFromcomment() {
            return fromcomment;
        }

        public void setFromcomment(String fromcomment) {
            this.fromcomment = fromcomment;
        }

        public Integer getPsc() {
            return psc;
        }

        public void setPsc(Integer psc) {
            this.psc = psc;
        }

        public Double getTotalweight() {
            return totalweight;
        }

        public void setTotalweight(Double totalweight) {
            this.totalweight = totalweight;
        }

        public Integer getFromPricePerCrt() {
            return fromPricePerCrt;
        }

        public void setFromPricePerCrt(Integer fromPricePerCrt) {
            this.fromPricePerCrt = fromPricePerCrt;
        }

        public Double getFromTotalprice() {
            return fromTotalprice;
        }

        public void setFromTotalprice(Double fromTotalprice) {
            this.fromTotalprice = fromTotalprice;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

           public String getStoneID() {
               return stoneID;
           }

           public void setStoneID(String stoneID) {
               this.stoneID = stoneID;
           }

       }
}
