/*
 * Turns Item rows into views for the content list. An ad row is handed back to the activity to
 * fill with an ad. A content row gets its title and a font that shows whether it has been read.
 */
package com.elroto.bibliadelasamericases.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elroto.bibliadelasamericases.ListActivity;
import com.elroto.bibliadelasamericases.R;
import com.nosotroshq.fatmancore.view.item.Item;

import java.util.ArrayList;

/** Rows of the content list: a title, bold while unread, or an ad. */
public class ContentListAdapter extends ArrayAdapter<Item> {

    private final ListActivity activity;

    public ContentListAdapter(ListActivity activity, int resource, ArrayList<Item> items) {
        super(activity, resource, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        // A new row is inflated on every call and convertView is never reused, because ad rows and
        // content rows have different layouts.
        View row = LayoutInflater.from(activity).inflate(item.layout, parent, false);
        // A row is an ad only when its layout id equals the activity's ad layout; such rows have
        // no title to set.
        if (item.layout == activity.getAdItemLayout()) {
            activity.showAd((ViewGroup) row);
            return row;
        }
        TextView title = (TextView) row.findViewById(R.id.content_title);
        title.setText(item.title);
        // A read content uses the regular face and an unread one the bold face, so marking an item
        // read and refreshing the adapter un-bolds it.
        title.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                item.read ? "fonts/AmericanTypeWriter_rg.ttf" : "fonts/AmericanTypeWriter_bd.ttf"));
        return row;
    }
}
