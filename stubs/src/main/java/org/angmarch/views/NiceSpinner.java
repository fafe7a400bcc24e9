// Stand-in for NiceSpinner (not served here): a plain Spinner over an ArrayAdapter of the attached
// list; the selected entry shows in white over the app's dark top bar.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public class NiceSpinner extends Spinner {

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
    }

    /** Shows the list's entries (their toString()); the selection moves to the first entry. */
    public <T> void attachDataSource(List<T> list) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(getContext(), android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(Color.WHITE);
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /** Selects the entry at index; the item-selected listener hears of it on the next layout. */
    public void setSelectedIndex(int index) {
        setSelection(index);
    }
}
