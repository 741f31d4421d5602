/*
 * Turns an array of title strings into rows for a list view. The constructor wraps each string in
 * a Singlerow once. getView inflates the singlerow layout only when no recycled row is passed in,
 * then writes that position's title into the row's title view.
 */
package deep.news.uttarbangasambadepaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one Singlerow per title.
 */
public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<Singlerow> list = new ArrayList<>();

    CustomAdapter(Context context, String[] title) {
        this.context = context;
        for (String t : title) {
            list.add(new Singlerow(t));
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, which stays valid because the list is filled only in the
        // constructor and never changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the right layout, so it is only relabelled; inflating every
        // time would discard Android's view reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.singlerow, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(list.get(position).title);
        return convertView;
    }
}
