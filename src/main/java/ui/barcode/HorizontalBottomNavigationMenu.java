/*
 * Sizes bottom navigation items to computed widths and lines them up in one row, so the menu is as
 * wide as its items rather than as wide as its parent. onMeasure fills itemWidths with one width
 * per child view. It either splits the available width evenly or, in shifting mode, gives the
 * selected item its own range. It then measures each visible child at exactly that width and
 * reports the sum as its own width. onLayout uses those measured widths to place children edge to
 * edge from the start side.
 */
package ui.barcode;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

public final class HorizontalBottomNavigationMenu extends BottomNavigationMenuView
{
    /**
     * These are pixel sizes read once from dimension resources. The active bounds size the
     * selected item in shifting mode, and activeItemMaxWidth also caps every item in the even
     * split.
     */
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * Holds one Integer per child view and is rebuilt on every measure pass. GONE children hold 0,
     * so the indexes stay aligned with getChildAt.
     */
    public final ArrayList itemWidths;
    /**
     * This selects the shifting branch of onMeasure only when the label-mode test also passes.
     */
    public boolean itemHorizontalTranslationEnabled;

    public HorizontalBottomNavigationMenu( Context context )
    {
        super( context );

        itemWidths = new ArrayList();

        // Wrapping both dimensions with centre gravity lets a FrameLayout parent centre this row
        // when the capped items leave spare width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        params.gravity = Gravity.CENTER;
        this.setLayoutParams( params );

        Resources resources = this.getResources();
        this.maxItemWidth = resources.getDimensionPixelSize( com.albelix.abbeycroftleisure.R.dimen.design_bottom_navigation_item_max_width );
        this.minItemWidth = resources.getDimensionPixelSize( com.albelix.abbeycroftleisure.R.dimen.design_bottom_navigation_item_min_width );
        this.activeItemMaxWidth = resources.getDimensionPixelSize( com.albelix.abbeycroftleisure.R.dimen.design_bottom_navigation_active_item_max_width );
        this.activeItemMinWidth = resources.getDimensionPixelSize( com.albelix.abbeycroftleisure.R.dimen.design_bottom_navigation_active_item_min_width );
    }

    @Override
    public final void onLayout( boolean changed, int l, int u, int r, int b )
    {
        int childCount = this.getChildCount();
        // Children are placed within this view's own width and given its full height. GONE
        // children take no space and do not move the offset.
        int rtlWidth = r - l;
        int rtlHeight = b - u;
        int rtlOffsetX = 0;

        for( int i = 0; i < childCount; ++i )
        {
            View view = this.getChildAt( i );
            if( view.getVisibility() != View.GONE )
            {
                if( getLayoutDirection() == View.LAYOUT_DIRECTION_RTL )
                {
                    // In right-to-left layouts the offset counts from the right edge, so the first
                    // child sits rightmost.
                    view.layout( rtlWidth - rtlOffsetX - view.getMeasuredWidth(),
                            0,
                            rtlWidth - rtlOffsetX, rtlHeight );
                }
                else
                {
                    view.layout( rtlOffsetX,
                            0,
                            view.getMeasuredWidth() + rtlOffsetX, rtlHeight );
                }

                rtlOffsetX += view.getMeasuredWidth();
            }
        }

    }

    @Override
    public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        int remainder = 0;
        int offset = 0;
        MenuBuilder menuBuilder = this.getMenu();
        int width = MeasureSpec.getSize( widthMeasureSpec );
        // The widths are split using totalCount, the number of visible menu items, while the loops
        // below walk every child view by index.
        int totalCount = menuBuilder.getVisibleItems().size();
        int childCount = this.getChildCount();
        ArrayList temp = this.itemWidths;
        temp.clear();
        int height = MeasureSpec.makeMeasureSpec( MeasureSpec.getSize( heightMeasureSpec ), MeasureSpec.EXACTLY );

        int labelVisibilityMode = this.getLabelVisibilityMode();
        int maxWidth = this.activeItemMaxWidth;
        // Shifting applies when the label mode is -1 with more than three visible items, or when
        // the mode is 0, and only if horizontal translation is enabled.
        if( ( labelVisibilityMode == -1 ? totalCount > 3 : labelVisibilityMode == 0 ) && this.itemHorizontalTranslationEnabled )
        {
            // The selected item gets its own width range; the other items share what is left.
            View view = this.getChildAt( this.getSelectedItemPosition() );
            int minWidth = this.activeItemMinWidth;
            if( view.getVisibility() != View.GONE )
            {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The selected item measures itself up
                // to activeItemMaxWidth, and its natural width can raise minWidth.
                view.measure( MeasureSpec.makeMeasureSpec( maxWidth, Integer.MIN_VALUE ), height );
                minWidth = java.lang.Math.max( minWidth, view.getMeasuredWidth() );
            }

            int visItemCount = totalCount - ( view.getVisibility() != View.GONE ? 1 : 0 );
            // The selected item's width is capped so that every other item can still get
            // minItemWidth. For example, with width 400, 3 other items, a measured selected width
            // of 100, minItemWidth 56, activeItemMaxWidth 168 and maxItemWidth 96: the selected
            // item gets min(232, 100) = 100 and each other item gets min(100, 96) = 96, leaving 12
            // pixels.
            int mincalWidth = java.lang.Math.min( width - this.minItemWidth * visItemCount, java.lang.Math.min( minWidth, maxWidth ) );
            int i = width - mincalWidth;
            int maxWidth2 = java.lang.Math.min( i / ( visItemCount == 0 ? 1 : visItemCount ), this.maxItemWidth );
            i -= visItemCount * maxWidth2;

            for( offset = 0; offset < childCount; ++offset )
            {
                int visChildWidth;
                if( this.getChildAt( offset ).getVisibility() != View.GONE )
                {
                    visChildWidth = offset == this.getSelectedItemPosition() ? mincalWidth : maxWidth2;
                    // Leftover pixels are given one per visible child in index order until they
                    // run out. With the 12 pixels from the example and four children, each child
                    // gains one pixel and 8 stay unused.
                    if( i > 0 )
                    {
                        ++visChildWidth;
                        --i;
                    }
                }
                else
                {
                    visChildWidth = 0;
                }

                temp.add( visChildWidth );
            }
        }
        else
        {
            // In the even split, each item gets the width divided by the item count, capped by
            // activeItemMaxWidth. For example, 400 over 3 items gives 133, so the first visible
            // child gets 134 and the others 133.
            int tmpWidth = java.lang.Math.min( width / ( totalCount == 0 ? 1 : totalCount ), maxWidth );
            int acWidth = width - totalCount * tmpWidth;

            for( remainder = 0; remainder < childCount; ++remainder )
            {
                if( this.getChildAt( remainder ).getVisibility() != View.GONE )
                {
                    maxWidth = tmpWidth;
                    if( acWidth > 0 )
                    {
                        maxWidth = tmpWidth + 1;
                        --acWidth;
                    }
                }
                else
                {
                    maxWidth = 0;
                }

                temp.add( maxWidth );
            }
        }

        remainder = 0;
        for( offset = 0; offset < childCount; ++offset )
        {
            View child = this.getChildAt( offset );
            if( child.getVisibility() != View.GONE )
            {
                // Each visible child is measured at exactly its stored width, and its layout
                // params are set to the result. The sum becomes this menu's measured width, while
                // the height is taken directly from the incoming spec.
                child.measure( MeasureSpec.makeMeasureSpec( (Integer) temp.get( offset ), MeasureSpec.EXACTLY ), height );
                child.getLayoutParams().width = child.getMeasuredWidth();
                remainder += child.getMeasuredWidth();
            }
        }

        this.setMeasuredDimension( remainder, MeasureSpec.getSize( heightMeasureSpec ) );
    }

    public void setItemHorizontalTranslationEnabled( boolean itemHorizontalTranslationEnabled ) { this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled; }
}
