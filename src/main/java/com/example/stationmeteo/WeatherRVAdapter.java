/*
 * Binds a list of forecast days to weather_rv_item rows. onCreateViewHolder inflates a row and its
 * ViewHolder finds the four views once. onBindViewHolder then fills them from the day at that
 * position and has Picasso fetch the icon. The list is kept by reference and read at each bind and
 * count, so a caller that changes it must notify the adapter.
 */
package com.example.stationmeteo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Shows each forecast day in a weather_rv_item row: its date, its icon, its max and min. */
public class WeatherRVAdapter extends RecyclerView.Adapter<WeatherRVAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<WeatherRVModal> weatherRVModalArrayList;

    public WeatherRVAdapter(Context context, ArrayList<WeatherRVModal> weatherRVModalArrayList) {
        this.context = context;
        this.weatherRVModalArrayList = weatherRVModalArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.weather_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WeatherRVModal modal = weatherRVModalArrayList.get(position);
        holder.timeTV.setText(modal.getDate());
        // The same icons as the sky's on the home screen
        Picasso.get().load("https://www.weatherbit.io/static/img/icons/" + modal.getIcon() + ".png").into(holder.iconIV);
        // The text is shown as received with a degree sign appended, e.g. "20" becomes "20°"; no
        // conversion or rounding.
        holder.tempMaxTV.setText(modal.getTempMax() + "°");
        holder.tempMinTV.setText(modal.getTempMin() + "°");
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return weatherRVModalArrayList.size();
    }

    /**
     * Holds the views looked up once per inflated row, so rebinding a recycled row needs no
     * further findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeTV;
        private final ImageView iconIV;
        private final TextView tempMaxTV;
        private final TextView tempMinTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTV = itemView.findViewById(R.id.idTVTime);
            iconIV = itemView.findViewById(R.id.idIVIcon);
            tempMaxTV = itemView.findViewById(R.id.idTVTempMax);
            tempMinTV = itemView.findViewById(R.id.idTVTempMin);
        }
    }
}
