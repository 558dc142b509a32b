/*
 * Turns a list of GridItem objects into grid cells, one per item in list order, with the position
 * used as item id. getView inflates or reuses a cell, writes the level number and then picks one
 * of three looks from lock_level: 1 shows the lock icon, 2 hides it, and any other value hides
 * number and lock and shows the check mark on the completed background.
 */
package com.elbenex.quizcarlogo;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<GridItem> objects;

    /**
     * Keeps a reference to the caller's list rather than a copy, so getCount and getView read it
     * as it is at draw time.
     */
    GridAdapter(Context context, ArrayList<GridItem> _gridItems) {
        ctx = context;
        objects = _gridItems;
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
    GridItem getGridItem(int position) {
        return ((GridItem) getItem(position));
    }
    // вывод
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a cell scrolled off screen that the grid hands back; inflating only when
        // it is null avoids building a new layout for every position.
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.grid_item, parent, false);
        }

        GridItem gi = getGridItem(position);

        TextView number_level = (TextView) view.findViewById(R.id.number_level);
        ImageView img_lock_level = (ImageView) view.findViewById(R.id.img_lock_level);
        ImageView img_check_level = (ImageView) view.findViewById(R.id.img_check_level);
        ImageView img_background = (ImageView) view.findViewById(R.id.imageView4);

        // The number is turned into a String first, because setText with an int would be read as a
        // string resource id.
        number_level.setText(""+gi.number_level);
        // A recycled cell may have shown a completed level, so its number, check and background
        // are set back first.
        number_level.setVisibility(View.VISIBLE);
        img_check_level.setVisibility(View.GONE);
        img_background.setImageResource(R.drawable.level_back);
        if (gi.lock_level==1) {
            img_lock_level.setVisibility(View.VISIBLE);
        }else if (gi.lock_level==2){
            img_lock_level.setVisibility(View.GONE);
        }else{
            img_lock_level.setVisibility(View.GONE);
            number_level.setVisibility(View.GONE);
            img_check_level.setVisibility(View.VISIBLE);
            // From API 21 the drawable is loaded with the context theme; older versions only have
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                img_background.setImageDrawable(ctx.getResources().getDrawable(R.drawable.background_level_completed, ctx.getTheme()));
            }else {
                img_background.setImageDrawable(ctx.getResources().getDrawable(R.drawable.background_level_completed));
            }

        }
        return view;
    }
}
