// Stand-in for the material drawer's builder: a list of the header and item names over the
// activity's content, opened and closed by the toolbar's navigation button.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.d.a.a;

public class d_2 {
    private Activity activity;
    private Toolbar toolbar;
    private int headerLayout;
    private a[] items;
    private c_2.a listener;

    public d_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public d_2 a(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Display options of the real drawer, which this stand-in lacks. */
    public d_2 a(boolean option) {
        return this;
    }

    public d_2 b(boolean option) {
        return this;
    }

    public d_2 b(int headerLayout) {
        this.headerLayout = headerLayout;
        return this;
    }

    public d_2 a(a... items) {
        this.items = items;
        return this;
    }

    public d_2 a(c_2.a listener) {
        this.listener = listener;
        return this;
    }

    /** The saved state; this stand-in keeps none. */
    public d_2 a(Bundle savedInstanceState) {
        return this;
    }

    /** Builds the drawer, hidden at first. */
    public c_2 e() {
        final ListView list = new ListView(activity);
        list.addHeaderView(activity.getLayoutInflater().inflate(headerLayout, list, false), null, false);
        list.setAdapter(new ArrayAdapter<a>(activity, android.R.layout.simple_list_item_1, items));
        list.setBackgroundColor(Color.WHITE);
        list.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below the toolbar, so that the button stays there to close it.
                ((FrameLayout.LayoutParams) list.getLayoutParams()).topMargin = toolbar.getBottom();
                list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(view, position, (a) parent.getItemAtPosition(position));
                list.setVisibility(View.GONE);
            }
        });
        return new c_2();
    }
}
