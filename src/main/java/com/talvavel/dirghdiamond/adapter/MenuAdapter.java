/*
 * Feeds a two-level expandable menu into the bignerdranch ExpandableRecyclerAdapter. Parents are
 * MenuParent rows with an icon, title and arrow, or a bare divider. Children are MenuChild rows
 * with a title and an optional pro badge. The library calls onCreate*ViewHolder to inflate rows
 * and onBind*ViewHolder to hand each item to the holder's bind method. Parent holders turn the
 * arrow to show expansion, and child holders send taps to the adapter's one ClickEventListener.
 */
package com.talvavel.dirghdiamond.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.MenuChild;
import com.talvavel.dirghdiamond.objects.MenuParent;

import java.util.List;

public class MenuAdapter extends ExpandableRecyclerAdapter<MenuAdapter.ParentMyViewHolder, MenuAdapter.ChildMyViewHolder> {

    private LayoutInflater mInflator;
    /**
     * Arrow angles in degrees: 90 for expanded and 0 for collapsed. The same values serve as the
     * start offsets of the toggle animation.
     */
    private static final float ROTATED_POSITION = 90f;
    private static final float INITIAL_POSITION = 0.0f;

    /**
     * Stays null until setClickEventListener runs, and child taps are dropped while it is null.
     */
    ClickEventListener clickEventListener;

    /**
     * Callback for menu taps. Inside this adapter only onChildClicked is invoked, from
     * ChildMyViewHolder's click handler.
     */
    public interface ClickEventListener{
        void onGroupClicked(MenuParent parent);
        void onChildClicked(MenuChild menuChild);
    }

    /**
     * The list must hold MenuParent items whose children are MenuChild objects. The bind callbacks
     * cast to those types and throw ClassCastException otherwise. One inflater is taken from the
     * context here and reused for every row.
     */
    public MenuAdapter(Context context, @NonNull List<? extends ParentListItem> menuParentList) {
        super(menuParentList);
        mInflator  =  LayoutInflater.from(context);
    }

    @Override
    public ParentMyViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params from the XML apply.
        View menuView = mInflator.inflate(R.layout.menu_parent_item, parentViewGroup, false);
        return new ParentMyViewHolder(menuView);
    }

    @Override
    public ChildMyViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View ingredientView = mInflator.inflate(R.layout.menu_child_item, childViewGroup, false);
        return new ChildMyViewHolder(ingredientView);
    }

    @Override
    public void onBindParentViewHolder(ParentMyViewHolder menuViewHolder, int position, ParentListItem parentListItem) {
        MenuParent menuParent = (MenuParent) parentListItem;
        menuViewHolder.bind(menuParent);
    }

    @Override
    public void onBindChildViewHolder(final ChildMyViewHolder ingredientViewHolder, int position, Object childListItem) {
        final MenuChild menuChild = (MenuChild) childListItem;
        ingredientViewHolder.bind(menuChild);

    }


    /**
     * Inner (non-static) holder that binds its five views in the constructor, so the parent layout
     * must contain every one of those ids.
     */
    public class ParentMyViewHolder extends ParentViewHolder {

        @BindView(R.id.imgMenu)
        public ImageView imgMenu;
        @BindView(R.id.tvMenuTitle)
        public TextView tvMenuTitle;
        @BindView(R.id.tvMenuArraow)
        public ImageView mArrowExpandImageView;

        @BindView(R.id.parentMenu)
        public View parentMenu;

        @BindView(R.id.divider)
        public View divider;

        public ParentMyViewHolder(View menuView) {
            super(menuView);
            ButterKnife.bind(this,menuView);
        }

        /**
         * Recycled rows keep the last item's state, so each branch sets the visibility of the
         * arrow and of both the divider and the menu container. Dropping one of those calls would
         * leave stale visibility from a previous item.
         */
        public void bind(final MenuParent menuParent) {

            // The arrow appears only when the parent has children. For example, an entry with an
            // empty child list shows no arrow.
            if(menuParent.getChildItemList().isEmpty())mArrowExpandImageView.setVisibility(View.GONE);
            else mArrowExpandImageView.setVisibility(View.VISIBLE);

            // res == -1 marks a divider entry
            if(menuParent.res==-1){
                divider.setVisibility(View.VISIBLE);
                parentMenu.setVisibility(View.GONE);
            }else {

                // For a normal entry, res is passed straight to setImageResource as a drawable id.
                tvMenuTitle.setText(menuParent.name);
                imgMenu.setImageResource(menuParent.res);

                divider.setVisibility(View.GONE);
                parentMenu.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (expanded) {
                    mArrowExpandImageView.setRotation(ROTATED_POSITION);
                } else {
                    mArrowExpandImageView.setRotation(INITIAL_POSITION);
                }
            }
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                RotateAnimation rotateAnimation;
                // When expanded is true, the spin starts 90 degrees ahead and unwinds to 0.
                // Otherwise it starts at -90 and turns forward to 0, so the two directions mirror
                // each other.
                if (expanded) {
                    rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                            INITIAL_POSITION,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                            INITIAL_POSITION,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                }

                rotateAnimation.setDuration(200);
                rotateAnimation.setFillAfter(true);
                mArrowExpandImageView.startAnimation(rotateAnimation);
            }
        }
    }

    /**
     * Inner (non-static) holder so its click handler can read the adapter's clickEventListener
     * field.
     */
    public class ChildMyViewHolder extends ChildViewHolder {

        @BindView(R.id.tvMenuTitle)
        public TextView tvMenuTitle;
        @BindView(R.id.imgMenuPro)
        public ImageView imgMenuPro;
        public ChildMyViewHolder(View ingredientView) {
            super(ingredientView);
            ButterKnife.bind(this,ingredientView);
        }

        public void bind(final MenuChild ingredient) {
            // The pro badge shows only when isPro() is true. It is explicitly hidden otherwise so
            // a recycled row does not keep it.
            if (ingredient.isPro()) imgMenuPro.setVisibility(View.VISIBLE);
            else imgMenuPro.setVisibility(View.GONE);

            tvMenuTitle.setText(ingredient.name);

            // Each bind installs a fresh listener that captures the current item. A reused row
            // therefore reports the item it shows now, not the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's field is read at tap time, so a listener set after binding
                    // still receives clicks.
                    if(clickEventListener!=null) clickEventListener.onChildClicked(ingredient);

                }
            });

        }
    }

    /**
     * Replaces any earlier listener. Passing null makes child taps do nothing.
     */
    public void setClickEventListener(ClickEventListener clickEventListener) {
        this.clickEventListener = clickEventListener;
    }
}
