/*
 * Keeps an in-memory list of ConcreteData items and supports replacing, appending, moving,
 * removing and undoing the last removal. removeItem saves the removed item and its index, and
 * undoLastRemoval puts it back there, or at the end if that index is out of range. moveItem clears
 * the saved index, so an undo after a move appends the item.
 */
package com.talvavel.dirghdiamond.objects;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ResultDataProvider extends AbstractDataProvider {

    /**
     * The constructor replaces this ArrayList with a LinkedList, so indexed get and add walk the
     * list.
     */
    private List<ConcreteData> mData= new ArrayList<>();
    private ConcreteData mLastRemovedData;
    private int mLastRemovedPosition = -1;

    public ResultDataProvider() {
        mData = new LinkedList<>();
    }

    public void addAllOnly(List<ConcreteData> stones) {
        mData.addAll(stones);
    }

    /**
     * Replaces the contents, whereas addAllOnly appends. Elements are copied in, and the caller's
     * list is not kept.
     */
    public void addAll(List<ConcreteData> stones) {
        mData.clear();
        mData.addAll(stones);
    }
    /**
     * Returns the backing list itself, so changes to it change the provider.
     */
    public List<ConcreteData> getAll() {
        return mData;
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Data getItem(int index) {
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return mData.get(index);
    }

    @Override
    public int undoLastRemoval() {
        if (mLastRemovedData != null) {
            int insertedPosition;
            // Example: removing the last of 5 items saves index 4 and leaves size 4; since 4 < 4
            // is false, the else branch inserts at 4, which is the same place.
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mData.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mData.size();
            }

            mData.add(insertedPosition, mLastRemovedData);

            // Clearing the saved item makes a second undo return -1 instead of inserting the item
            // twice.
            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            return insertedPosition;
        } else {
            return -1;
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // Remove comes before add, so toPosition counts in the list without the item: moving 0 to
        // 2 turns A,B,C,D into B,C,A,D.
        final ConcreteData item = mData.remove(fromPosition);

        mData.add(toPosition, item);
        // Only the index is reset, not the saved item, so a later undo still restores the item but
        // at the end.
        mLastRemovedPosition = -1;
    }

    @Override
    public void removeItem(int position) {
        //noinspection UnnecessaryLocalVariable
        final ConcreteData removedItem = mData.remove(position);

        // Only one removal is kept, and each call overwrites the last, so undo reverts only the
        // latest removal.
        mLastRemovedData = removedItem;
        mLastRemovedPosition = position;
    }

    /**
     * Wraps any object as a list item, returned by getData. It never reports itself as a section
     * header, and pinning is only a stored flag.
     */
    public static final class ConcreteData extends Data {

        private int mViewType = 0;
        private long mId;
        private boolean mPinned;
        private Object mData;

        /**
         * Sets only the id and view type; the wrapped data stays null.
         */
        ConcreteData(final long id, final int viewType, final String text, final int swipeReaction) {
            mId = id;
            mViewType = viewType;
        }

        /**
         * Id and view type stay 0.
         */
        public ConcreteData(Object data) {
            this.mData=data;
        }

        private static String makeText(long id, String text, int swipeReaction) {
            final StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(" - ");
            sb.append(text);
            return sb.toString();
        }

        @Override
        public int getViewType() {
            return mViewType;
        }

        @Override
        public long getId() {
            return mId;
        }

        @Override
        public Object getData() {
            return mData;
        }
        @Override
        public boolean isSectionHeader() {
            return false;
        }

        @Override
        public boolean isPinned() {
            return mPinned;
        }

        @Override
        public void setPinned(boolean pinned) {
            mPinned = pinned;
        }
    }
}
