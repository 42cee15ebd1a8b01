package com.talvavel.dirghdiamond.objects;

/**
 * One quick search grid cell: colour, clarity and the number of stones.
 */
public class SearchDetail {

    private String color;
    private String clarity;
    private String no;

    public void setColor(String color) {
        this.color = color;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
