package com.talvavel.dirghdiamond.objects;

/**
 * One row of the choose-filters dialogs: the label shown, the pref key it is saved under, and
 * whether it is ticked.
 */
public class filterData {

    private String text;
    private String tag;
    private boolean isSelected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
