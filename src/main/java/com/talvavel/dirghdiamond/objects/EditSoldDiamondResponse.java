/*
 * Holds the editable fields of one stone record as a plain bean with getters and setters and no
 * JSON annotations: shape, grading codes, reference number, carat, prices, discounts and a sale
 * reason. It implements Serializable, and every field is a String, a boxed number, an int or a
 * boolean, so a whole instance can pass through Java serialization.
 */
package com.talvavel.dirghdiamond.objects;

import java.io.Serializable;

public class EditSoldDiamondResponse implements Serializable {
    String country,clarity,cut,fluo,polish,symm,Shape,RefNo;
    int diamondId;
    /**
     * These boxed Floats start as null until set, so their getters can return null, and unboxing
     * one into float arithmetic then throws NullPointerException.
     */
    Float RapPrice, discount, Crt, TotalPrice,perCrt;

    public String getSaleReason() {
        return saleReason;
    }

    public void setSaleReason(String saleReason) {
        this.saleReason = saleReason;
    }

    /**
     * Starts as an empty string, so getSaleReason returns non-null unless a caller stores null.
     */
    String saleReason ="";

    public Double getSaleDisc() {
        return saleDisc;
    }

    public void setSaleDisc(Double saleDisc) {
        this.saleDisc = saleDisc;
    }

    /**
     * Public and a Double, unlike the other numeric fields, which are Float and package-private,
     * and it is null until setSaleDisc runs.
     */
    public Double saleDisc ;
    public Float getPerCrt() {
        return perCrt;
    }

    public void setPerCrt(Float perCrt) {
        this.perCrt = perCrt;
    }


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getFluo() {
        return fluo;
    }

    public void setFluo(String fluo) {
        this.fluo = fluo;
    }

    public String getPolish() {
        return polish;
    }

    public void setPolish(String polish) {
        this.polish = polish;
    }

    public String getSymm() {
        return symm;
    }

    public void setSymm(String symm) {
        this.symm = symm;
    }

    public String getShape() {
        return Shape;
    }

    public void setShape(String shape) {
        Shape = shape;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public int getDiamondId() {
        return diamondId;
    }

    public void setDiamondId(int diamondId) {
        this.diamondId = diamondId;
    }

    public Float getRapPrice() {
        return RapPrice;
    }

    public void setRapPrice(Float rapPrice) {
        RapPrice = rapPrice;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public Float getCrt() {
        return Crt;
    }

    public void setCrt(Float crt) {
        Crt = crt;
    }

    public Float getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * Defaults to false; setEnableReason changes it and isEnableReason reads it back.
     */
    boolean isEnableReason =false;

    public boolean isEnableReason() {
        return isEnableReason;
    }

    public void setEnableReason(boolean enableReason) {
        isEnableReason = enableReason;
    }
}
