/*
 * Turns a list of ListItem objects into rows, each showing the set label with its number and
 * either progress or a lock. When lock_set is true the row shows the percent text, the active
 * progress bar and the open background; when false it shows the lock icon, the disabled bar and
 * the locked background. Both branches set all four views and the background, so a reused row
 * carries nothing over from the row it showed before.
 */
package com.elbenex.quizcarlogo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<ListItem> objects;

    ListAdapter(Context context, ArrayList<ListItem> _listItems) {
        ctx = context;
        objects = _listItems;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return position;
    }

    // пункт по позиции
    ListItem getListItem(int position) {
        return ((ListItem) getItem(position));
    }
    // вывод
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.list_item, parent, false);
        }

        ListItem li = getListItem(position);

        LinearLayout main_set_layout = (LinearLayout) view.findViewById(R.id.main_layout_set);
        // The font is created from assets on every getView call, reused rows included.
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/museosans500.ttf");
        TextView number_level_set = (TextView) view.findViewById(R.id.number_level_set);
        number_level_set.setTypeface(font);
        ImageView lock_set = (ImageView) view.findViewById(R.id.lockSet);
        TextView percent = (TextView) view.findViewById(R.id.percent);
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressl_level_set);
        ProgressBar pb_disabled = (ProgressBar) view.findViewById(R.id.progressl_level_set_disabled);

        // The label is the set_level string, a space and the number, so set 3 ends in " 3".
        number_level_set.setText(ctx.getString(R.string.set_level)+" "+li.number_level_set);

        percent.setText(""+li.percent+"%");
        // setProgress unboxes percent, so a ListItem with a null percent throws here, while the
        // text above would just read "null%"; ProgressBar clamps values outside its range.
        pb.setProgress(li.percent);

        // A true lock_set is the open state in this code: the lock icon is hidden and the progress
        // is shown; a null lock_set throws on unboxing.
        if (li.lock_set) {
            lock_set.setVisibility(View.GONE);
            percent.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
            pb_disabled.setVisibility(View.GONE);
            main_set_layout.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.level_set_back));
        }else{
            lock_set.setVisibility(View.VISIBLE);
            percent.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            pb_disabled.setVisibility(View.VISIBLE);
            main_set_layout.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.level_set_lock_back));
        }
        return view;
    }
}
