/*
 * Serves as a parent row for the expandable RecyclerView adapter, holding a label, an int res, a
 * selection flag and the MenuChild list the adapter reads through getChildItemList.
 */
package com.talvavel.dirghdiamond.objects;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;

public class MenuParent implements ParentListItem {
    public String name;
    public int res;
    private ArrayList<MenuChild> mChildItemList = new ArrayList<>();
    public boolean isSelected;

    public MenuParent(String name, int res) {
        this.name = name;
        this.res = res;
    }

    @Override
    public ArrayList<MenuChild> getChildItemList() {
        return mChildItemList;
    }

    /**
     * Copies into the existing list instead of replacing it, so references already handed out stay
     * current; passing the list from getChildItemList empties it, because clear runs before
     * addAll.
     */
    public MenuParent setChildItemList(ArrayList<MenuChild> mChildItemList) {
        this.mChildItemList.clear();
        this.mChildItemList.addAll(mChildItemList);
        return this;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Always false, so every group starts collapsed.
        return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MenuParent add(MenuChild menuChild) {
        mChildItemList.add(menuChild);
        return this;
    }
}
