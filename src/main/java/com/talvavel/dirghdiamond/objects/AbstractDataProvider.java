/*
 * Declares an abstract indexed data source whose subclasses supply count, lookup, removal, moving
 * and undo of the last removal, over nested Data items exposing an id, view type, section-header
 * flag, settable pinned flag and untyped payload.
 */
package com.talvavel.dirghdiamond.objects;

/**
 * Provides APIs for manipulating the data set.
 */
public abstract class AbstractDataProvider {

    public static abstract class Data {
        public abstract long getId();

        public abstract boolean isSectionHeader();

        public abstract int getViewType();

        public abstract boolean isPinned();

        public abstract void setPinned(boolean pinned);

        public abstract Object getData();
    }

    public abstract int getCount();

    public abstract Data getItem(int index);

    public abstract void removeItem(int position);

    public abstract void moveItem(int fromPosition, int toPosition);

    public abstract int undoLastRemoval();
}
