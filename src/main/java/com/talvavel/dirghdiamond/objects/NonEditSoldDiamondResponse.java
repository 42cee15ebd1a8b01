package com.talvavel.dirghdiamond.objects;

import java.io.Serializable;

/**
 * Bean for one sold diamond, with its id, reference, shape, grading strings, country and prices.
 * It implements Serializable and all of its field types are serializable, so Java serialization
 * can write an instance whole.
 */
public class NonEditSoldDiamondResponse implements Serializable {
    int diamondId;
    /**
     * Boxed Float, so an unset price or weight stays null, and unboxing it into a float throws
     * NullPointerException.
     */
    Float copyPerCrt,discount,Crt,perCrt,RapPrice,TotalPrice;
    /**
     * saleReason starts empty rather than null, while the other strings start as null until set.
     */
    String saleReason="",Shape,RefNo,symm,polish,fluo,cut,clarity,country;


    public String getSaleReason() {
        return saleReason;
    }

    public void setSaleReason(String saleReason) {
        this.saleReason = saleReason;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Float getCopyPerCrt() {
        return copyPerCrt;
    }

    public void setCopyPerCrt(Float copyPerCrt) {
        this.copyPerCrt = copyPerCrt;
    }

    /**
     * A Double, unlike the Float prices, and public, so it can be set directly or through
     * setSaleDisc.
     */
    public Double saleDisc;
    public Double getSaleDisc() {
        return saleDisc;
    }

    public void setSaleDisc(Double saleDisc) {
        this.saleDisc = saleDisc;
    }

    public Float getPerCrt() {
        return perCrt;
    }

    public void setPerCrt(Float perCrt) {
        this.perCrt = perCrt;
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

    /**
     * The fields are capitalised, so these setters assign without this; the lowercase parameter
     * does not shadow the field.
     */
    public void setShape(String shape) {
        Shape = shape;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    /**
     * A primitive int, so it reads 0 until set.
     */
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


}
