package com.elroto.bibliadelasamericases.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The list's rows when no content could be had: why, and what to do. */
public class FailAdapter extends ArrayAdapter<String> {

    public FailAdapter(Context context, ArrayList<String> failure) {
        // Each string becomes one plain text row, in list order: the reason, then the advice.
        super(context, android.R.layout.simple_list_item_1, failure);
    }
}
