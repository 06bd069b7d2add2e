/*
 * Supplies the rows of the navigation drawer from a fixed list of seven labels instead of the
 * adapter's own item storage. getCount reports the label count, and getView inflates a row for a
 * position, sets its label, and picks an icon by the same position, tinting it grey. Labels and
 * icons are paired only by index, so reordering one list means reordering the other.
 */
package com.drasario.noaaweatherbuoys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerAdapter extends ArrayAdapter<String> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Row order in the drawer; each index also selects the icon case in getView, e.g. index 1
     * "Map" gets the map icon.
     */
    private static final String[] mMenuLabels = { "Favorites", "Map", "Search", "List", "Settings", "Info", "Be Awesome!" };

    //**********************************************************************************************

    public DrawerAdapter(Context context) {
        // The layout passed to super is not used to build rows; getView inflates its own.
        super(context, R.layout.drawer_list_item);
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //**********************************************************************************************

    @Override
    public int getCount() {
        // The count comes from the static labels, not from items added to the ArrayAdapter, so the
        // drawer shows seven rows.
        return mMenuLabels.length;
    }

    //**********************************************************************************************

    @Override
    public View getView(int inPosition, View inView, ViewGroup inParent) {
        View view;
        if (! mMenuLabels[inPosition].equals("Ad1")) {
            view = mLayoutInflater.inflate(R.layout.drawer_list_item, inParent, false);
            ImageView iv = view.findViewById(R.id.ivMenuItemIcon);
            TextView tv = view.findViewById(R.id.tvMenuItemLable);
            tv.setText(mMenuLabels[inPosition]);

            // Default icon, kept if a position has no case below.
            Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_star_border, null);

            switch (inPosition) {
                case 0: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_star_border, null); break;
                case 1: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_map, null); break;
                case 2: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_search, null); break;
                case 3: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_reorder, null); break;
                case 4: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_settings, null); break;
                case 5: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_info, null); break;
                case 6: d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_sentiment_satisfied, null); break;
            }
            // MULTIPLY scales each icon pixel's colour by #474747, giving the dark grey tint.
            d.setColorFilter(Color.parseColor("#474747"), PorterDuff.Mode.MULTIPLY);
            iv.setImageDrawable(d);
        }
        else
        {
            view = mLayoutInflater.inflate(R.layout.drawer_list_item_ad1, inParent, false);
        }
        return view;
    }
}
