/*
 * Shows a list of strings as plain text rows, building each row in code with fixed padding, grey
 * 20sp text.
 */
package com.drasario.noaaweatherbuoys;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TextListAdapter extends ArrayAdapter<String> {

	private Context context;
	private ArrayList<String> strings;

	public TextListAdapter(Context inContext, ArrayList<String> inStrings) {
		
	    super(inContext, R.layout.buoy_list_item, inStrings);
	    context = inContext;
	    strings = inStrings;
	}
	
	/**
	 * Ignores convertView and creates a new TextView every time. The position indexes the same
	 * list given to the constructor.
	 */
	@Override
	public View getView(int inPosition, View convertView, ViewGroup parent) {

		String string = strings.get(inPosition);
		
		TextView tv = new TextView(context);
		tv.setPadding(20, 20, 10, 10);
		tv.setTextColor(Color.parseColor("#474747"));
    	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
    	tv.setText(string);
    	
		return (tv);
	}
}
