/*
 * Holds one sold-diamond entry with its id, a sale reason and two sale amounts, read and written
 * through getters and setters over package-private fields.
 */
package com.talvavel.dirghdiamond.objects;

public class clsSoldDiamondList {
    /**
     * This field starts as an empty string, while diamondid starts as null and both amounts start
     * at 0.0.
     */
    String saleReason="";
    public String getSaleReason() {
        return saleReason;
    }

    public void setSaleReason(String saleReason) {
        this.saleReason = saleReason;
    }

    String diamondid;
    double SaleBack;
    double SalePrice;

    public String getDiamondid() {
        return diamondid;
    }

    public void setDiamondid(String diamondid) {
        this.diamondid = diamondid;
    }

    public double getSaleBack() {
        return SaleBack;
    }

    public void setSaleBack(double saleBack) {
        SaleBack = saleBack;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }


}
