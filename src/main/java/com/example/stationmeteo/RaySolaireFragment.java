/*
 * Shows solar radiation readings from a weather-station server in one screen: the latest value,
 * today's max/min/mean, a scrollable bar chart of recent readings, and a grouped max/min/mean
 * chart per day. onCreateView inflates the layout and then starts five independent Volley GET
 * requests, whose callbacks fill the text views and charts whenever each response arrives, in no
 * fixed order. Two date fields open pickers that store the chosen days in maDateAncienne and
 * maDateRecente; the button then reloads barChart for that range through CreateGraphDate. Every
 * request is recorded in mRequestList so onDestroy can cancel those still pending.
 */
package com.example.stationmeteo;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Fragment whose state is mostly scratch fields written by the response callbacks; all callbacks
 * run on the main thread, so these fields are never touched concurrently.
 */
public class RaySolaireFragment extends Fragment {

    private TextView textDate, textRaySol, textMax, textMin, textMoy, date1, date2;
    /**
     * Shared scratch strings: Val is overwritten by several callbacks in turn and only its value
     * at the moment of each setText matters; ValDate holds the current row's timestamp while a
     * chart loop runs.
     */
    private String Val, ValDate;
    private int ValRaySol;
    /**
     * Per-row values from the daily max/min/mean chart loop; moy keeps the last parsed daily mean
     * from RecupMaxMinMoy.
     */
    private float ValMax, ValMin, ValMoy, moy;
    /**
     * Days chosen in the two pickers; each is set at the same moment as the matching date1/date2
     * text, and CreateGraphDate may swap them so the older one is first.
     */
    private Date maDateAncienne, maDateRecente;
    private DatePickerDialog datePickerDialog;
    private BarChart barChart, barChartMMM;
    private BarDataSet barDataSetMax, barDataSetMin, barDataSetMoy;
    /**
     * Every request this fragment has queued, kept so onDestroy can cancel them; entries are only
     * removed there, so the list grows with each button press.
     */
    private List<Request> mRequestList = new ArrayList<>();

    /**
     * Builds the view and fires all initial loads at once; the fields must be bound before the
     * five loaders run because their callbacks write into these views and charts.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the view for the Fragment
        View view = inflater.inflate(R.layout.fragment_ray_solaire, container, false);

        // Recolours the host activity's toolbar, which lives outside this fragment's own view, so
        // it is looked up through getActivity().
        getActivity().findViewById(R.id.toolbar).setBackgroundResource(R.color.othertoolbar);

        textDate = view.findViewById(R.id.textDate);
        textRaySol = view.findViewById(R.id.textRaySol);
        textMax = view.findViewById(R.id.raySolMax);
        textMin = view.findViewById(R.id.raySolMin);
        textMoy = view.findViewById(R.id.raySolMoy);
        date1 = view.findViewById(R.id.date1);
        date2 = view.findViewById(R.id.date2);
        Button bouton = view.findViewById(R.id.bouton);
        barChart = view.findViewById(R.id.bar_chart);
        barChartMMM = view.findViewById(R.id.bar_chartMMM);

        // Only getDate writes to the screen right away; the other four calls just queue requests
        // and return at once.
        getDate();
        RecupValRaySol();
        RecupMaxMinMoy();
        CreateGraph();
        CreateGraphMMM();

        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today; Calendar.MONTH is zero-based, the same convention
                // DatePickerDialog expects, so the value is passed through unchanged.
                final Calendar calendar = Calendar.getInstance();
                final int jour = calendar.get(Calendar.DAY_OF_MONTH);
                final int mois = calendar.get(Calendar.MONTH);
                final int annee = calendar.get(Calendar.YEAR);

                datePickerDialog = new DatePickerDialog(getContext(), (view, annee1, mois1, jour1) -> {
                    Calendar calendar1 = Calendar.getInstance();
                    // Only year, month and day are replaced; the time of day from getInstance
                    // stays, but the yyyy-MM-dd formatting below and in CreateGraphDate drops it.
                    calendar1.set(annee1, mois1, jour1);

                    maDateAncienne = calendar1.getTime();
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    String formatte1 = format1.format(maDateAncienne);
                    date1.setText(formatte1);
                }, annee, mois, jour);

                Date maintenant = new Date();
                long maDate = maintenant.getTime();

                // Capping the picker at the current time in milliseconds stops a future day from
                // being chosen.
                datePickerDialog.getDatePicker().setMaxDate(maDate);

                datePickerDialog.show();

            }
        });

        // Same picker as date1, but the result goes to maDateRecente; which field is truly the
        // later day is settled later by the swap in CreateGraphDate.
        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                final int jour = calendar.get(Calendar.DAY_OF_MONTH);
                final int mois = calendar.get(Calendar.MONTH);
                final int annee = calendar.get(Calendar.YEAR);

                datePickerDialog = new DatePickerDialog(getContext(), (view, annee12, mois12, jour12) -> {
                    Calendar calendar12 = Calendar.getInstance();
                    calendar12.set(annee12, mois12, jour12);

                    maDateRecente = calendar12.getTime();
                    SimpleDateFormat format12 = new SimpleDateFormat("yyyy-MM-dd");
                    String formatte12 = format12.format(maDateRecente);
                    date2.setText(formatte12);
                }, annee, mois, jour);

                Date maintenant = new Date();
                long maDate = maintenant.getTime();

                datePickerDialog.getDatePicker().setMaxDate(maDate);

                datePickerDialog.show();

            }
        });

        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text check guards CreateGraphDate: each text view is filled only inside its
                // picker callback, right after the matching Date field is set, so both dates exist
                // once both texts are non-empty.
                if(date1.getText().toString().equals("") || date2.getText().toString().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Veuillez remplir les deux champs", Toast.LENGTH_SHORT).show();
                } else {
                    CreateGraphDate();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Request request : mRequestList) {
            request.cancel();
        }
        mRequestList.clear();
    }

    /**
     * Writes today's full weekday name, day number and full month name in French into the header.
     */
    private void getDate() {
        Log.d("Tag" , "Start getDate");
        Date maintenant = new Date();
        SimpleDateFormat format = new SimpleDateFormat("EEEE d MMMM", new Locale("fr"));
        String formate = format.format(maintenant);
        textDate.setText(formate);
    }

    /**
     * Fetches the latest reading and shows it with its unit; only the first element of the
     * returned array is read.
     */
    public void RecupValRaySol() {
        StringRequest stringRequestRaySol = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "RayonSol/apiValRaySol.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG" , "Start RecupValPluvio");
                            // A missing key or an empty array throws here; the catch only logs it,
                            // so the label keeps its previous text.
                            Val = jsonArray.getJSONObject(0).getString("RayonnementSolaire");
                            Val += " W/m\u00B2";
                            textRaySol.setText(Val);
                        } catch (Exception e) {
                            Log.d("Tag" , e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag" , error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), "RecupValRaySol n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The first attempt may take 10 seconds before timing out; the retry count and backoff
        // multiplier are the Volley defaults.
        stringRequestRaySol.setRetryPolicy( new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequestRaySol);
        // The request is queued through a helper on MainActivity that supplies the request queue
        // for this context.
        MainActivity.fileDeRequetes(getContext()).add(stringRequestRaySol);
    }

    /**
     * Fetches today's maximum, minimum and mean from the first array element and writes each to
     * its own label.
     */
    public void RecupMaxMinMoy() {
        StringRequest stringRequestMaxMinMoy = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "RayonSol/apiRaySolMaxMinMoy.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG" , "Start RecupMaxMinMoy");
                            Val = jsonArray.getJSONObject(0).getString("Max");
                            // A JSON null comes back from getString as the text "null"; in that
                            // case the label is left as it was rather than showing "Max: null".
                            if (!Val.equals("null")) {
                                Val = "Max: " + Val + " W/m\u00B2";
                                textMax.setText(Val);
                            }
                            Val = jsonArray.getJSONObject(0).getString("Min");
                            if (!Val.equals("null")) {
                                Val = "Min: " + Val + " W/m\u00B2";
                                textMin.setText(Val);
                            }
                            Val = jsonArray.getJSONObject(0).getString("Moy");
                            if (!Val.equals("null")) {
                                moy = Float.parseFloat(Val);
                                // Pattern "#.##" keeps at most two decimals and drops trailing
                                // zeros: a mean of 123.456 shows as 123.46 and 5.0 shows as 5.
                                DecimalFormat df = new DecimalFormat("#.##");
                                Val = df.format(moy);
                                Val = "Moy: " + Val + " W/m\u00B2";
                                textMoy.setText(Val);
                            }
                        } catch (Exception e) {
                            Log.d("Tag" , e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag" , error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), "RecupMaxMinMoy n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        stringRequestMaxMinMoy.setRetryPolicy( new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequestMaxMinMoy);
        MainActivity.fileDeRequetes(getContext()).add(stringRequestMaxMinMoy);
    }

    /**
     * Loads the server's default series of readings and draws them as one bar per reading on
     * barChart; CreateGraphDate repeats the same drawing for a chosen range.
     */
    public void CreateGraph() {
        // Both lists are captured by the listener and filled only when the response arrives; bar i
        // and label i share the array index as their x position.
        ArrayList<BarEntry> valGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();

        StringRequest stringRequestGraph = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "RayonSol/apiGraphRaySol.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length();i++){
                                // Each reading must be integer text, and each timestamp must be in
                                // yyyy-MM-dd HH:mm:ss form; any row that fails throws, and the
                                // catch abandons the whole chart, so nothing is drawn.
                                ValRaySol = Integer.parseInt(jsonArray.getJSONObject(i).getString("RayonnementSolaire"));
                                ValDate = jsonArray.getJSONObject(i).getString("DateHeureReleve");
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                // The label is reformatted to day/month/two-digit year plus
                                // hour:minute so it stays short on the rotated axis.
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = format1.format(date);
                                valGraph.add(new BarEntry( i, ValRaySol));
                                ValX.add(ValDate);
                            }
                            XAxis xAxis = barChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setDrawGridLines(true);
                            xAxis.setGridLineWidth(1f);
                            xAxis.setLabelRotationAngle(-55);
                            xAxis.setTextColor(Color.WHITE);
                            // The axis runs up to the entry count: with 24 readings the bars sit
                            // at x = 0 to 23 and the axis ends at 24, leaving room for the last
                            // bar's half width of 0.25.
                            xAxis.setAxisMaximum(ValX.size());
                            xAxis.setGridLineWidth(1f);
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));

                            YAxis yAxisLeft = barChart.getAxisLeft();
                            YAxis yAxisRight = barChart.getAxisRight();
                            yAxisLeft.setDrawAxisLine(true);
                            yAxisLeft.setGridLineWidth(1f);
                            yAxisRight.setEnabled(false);
                            yAxisLeft.setEnabled(true);
                            yAxisLeft.setDrawGridLines(true);
                            // Left-axis labels are spaced at least 10 units apart, and the axis
                            // starts at zero, since radiation is never shown below it.
                            yAxisLeft.setGranularity(10f);
                            yAxisLeft.setTextColor(Color.WHITE);
                            yAxisLeft.setAxisMinimum(0f);
                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // The cast truncates toward zero, so a tick at 250.7 is
                                    // labelled "250 W/m²" followed by two spaces of padding.
                                    return "" + (int)value + " W/m\u00B2" + "  ";
                                }
                            });

                            barChart.getLegend().setEnabled(false);

                            BarDataSet barDataSet = new BarDataSet(valGraph, "Valeurs");
                            barDataSet.setColor(Color.parseColor("#292D36"));

                            // modifier la taille des valeurs dans les barres.
                            barDataSet.setValueTextColor(Color.WHITE);
                            barDataSet.setValueTextSize(16f);

                            BarData barData = new BarData(barDataSet);
                            // modifier la taille des barres.
                            barData.setBarWidth(0.5f);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12);
                            barChart.setData(barData);

                            // Called after setData so it applies to the loaded data: at most 10
                            // bars are visible at once and the user scrolls to see the rest.
                            barChart.setVisibleXRangeMaximum(10f);

                            barChart.getDescription().setEnabled(false);

                            barChart.invalidate();
                        } catch (Exception e) {
                            Log.d("Tag" , e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag" , error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        stringRequestGraph.setRetryPolicy( new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequestGraph);
        MainActivity.fileDeRequetes(getContext()).add(stringRequestGraph);
    }

    /**
     * Redraws barChart for the range chosen in the two pickers, using the same parsing and styling
     * as CreateGraph but a URL carrying both days.
     */
    public void CreateGraphDate() {
        ArrayList<BarEntry> valGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();
        String url, dateRecente, dateAncienne;
        Date maDateTempo;

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // Swap the dates if they were picked in the wrong order
        if(maDateAncienne.compareTo(maDateRecente)> 0) {
            maDateTempo = maDateAncienne;
            maDateAncienne = maDateRecente;
            maDateRecente = maDateTempo;
        }

        dateAncienne = format.format(maDateAncienne);
        dateRecente = format.format(maDateRecente);

        // Both days are sent as yyyy-MM-dd query parameters; the server endpoint decides whether
        // the bounds are inclusive.
        url = MainActivity.serveur(getContext()) + "RayonSol/apiGraphRaySolDateChoisi.php?dateRecente=" + dateRecente +
                "&dateAncienne=" + dateAncienne;
        Log.d("TEST DATE la plus ancienne",dateAncienne);
        Log.d("TEST DATE la plus récente",dateRecente);

        // Clearing first removes the previous series, so the old chart is not shown while the new
        // request is in flight, and stays empty if that request fails.
        barChart.clear();

        StringRequest stringRequestGraphDate = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");
                            JSONArray jsonArray = new JSONArray(response);
                            // Same row rules as CreateGraph: an empty range leaves an empty data
                            // set, while a malformed row aborts the redraw through the catch.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ValRaySol = Integer.parseInt(jsonArray.getJSONObject(i).getString("RayonnementSolaire"));
                                ValDate = jsonArray.getJSONObject(i).getString("DateHeureReleve");
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = format1.format(date);
                                valGraph.add(new BarEntry(i, ValRaySol));
                                ValX.add(ValDate);
                            }
                            XAxis xAxis = barChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setDrawGridLines(true);
                            xAxis.setGridLineWidth(1f);
                            xAxis.setLabelRotationAngle(-55);
                            xAxis.setTextColor(Color.WHITE);
                            // The axis maximum follows the new entry count, overriding the value
                            // set by the earlier load on the same chart.
                            xAxis.setAxisMaximum(ValX.size());
                            xAxis.setGridLineWidth(1f);
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));

                            YAxis yAxisLeft = barChart.getAxisLeft();
                            YAxis yAxisRight = barChart.getAxisRight();
                            yAxisLeft.setDrawAxisLine(true);
                            yAxisLeft.setGridLineWidth(1f);
                            yAxisRight.setEnabled(false);
                            yAxisLeft.setEnabled(true);
                            yAxisLeft.setDrawGridLines(true);
                            yAxisLeft.setGranularity(10f);
                            yAxisLeft.setTextColor(Color.WHITE);
                            yAxisLeft.setAxisMinimum(0f);
                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return "" + (int)value + " W/m\u00B2" + "  ";
                                }
                            });

                            BarDataSet barDataSet = new BarDataSet(valGraph, "Valeurs");
                            barDataSet.setColor(Color.parseColor("#292D36"));

                            // modifier la taille des valeurs dans les barres.
                            barDataSet.setValueTextColor(Color.WHITE);
                            barDataSet.setValueTextSize(16f);

                            BarData barData = new BarData(barDataSet);
                            // modifier la taille des barres.
                            barData.setBarWidth(0.5f);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12);
                            barChart.setData(barData);

                            barChart.setVisibleXRangeMaximum(10f);

                            barChart.getDescription().setEnabled(false);

                            barChart.invalidate();
                        } catch (Exception e) {
                            Log.d("Tag" , e.toString());                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag" , error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        stringRequestGraphDate.setRetryPolicy( new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Recorded so onDestroy can cancel this request too; each press adds another
                // entry.
                mRequestList.add(stringRequestGraphDate);
        MainActivity.fileDeRequetes(getContext()).add(stringRequestGraphDate);
    }

    /**
     * Loads one max/min/mean triple per day and draws the three series side by side on
     * barChartMMM, labelled with the row's Date text.
     */
    public void CreateGraphMMM() {
        ArrayList<BarEntry> arrayValMax = new ArrayList<>();
        ArrayList<BarEntry> arrayValMin = new ArrayList<>();
        ArrayList<BarEntry> arrayValMoy = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();


        StringRequest stringRequestGraphMMM = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "RayonSol/apiRaySolMaxMinMoyGraph.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateBarGraph");
                            JSONArray jsonArray = new JSONArray(response);
                            // All three values must parse as floats; a JSON null reads as the text
                            // "null", which Float.parseFloat rejects, so one incomplete day aborts
                            // the whole chart.
                            for(int i = 0; i < jsonArray.length(); i++) {
                                ValMax = Float.parseFloat(jsonArray.getJSONObject(i).getString("Max"));
                                ValMin = Float.parseFloat(jsonArray.getJSONObject(i).getString("Min"));
                                ValMoy = Float.parseFloat(jsonArray.getJSONObject(i).getString("Moy"));
                                ValDate = jsonArray.getJSONObject(i).getString("Date");
                                arrayValMax.add( new BarEntry(i, ValMax));
                                arrayValMin.add(new BarEntry(i, ValMin));
                                arrayValMoy.add( new BarEntry(i, ValMoy));
                                ValX.add(ValDate);
                            }

                            barDataSetMax = new BarDataSet(arrayValMax,"Max");
                            barDataSetMax.setColor(Color.parseColor("#401B91"));
                            barDataSetMin = new BarDataSet(arrayValMin,"Min");
                            barDataSetMin.setColor(Color.parseColor("#4D1ABE"));
                            barDataSetMoy = new BarDataSet(arrayValMoy,"Moy");
                            barDataSetMoy.setColor(Color.parseColor("#5D1FE8"));

                            // Dataset order decides the order within each group: Max is drawn
                            // left, then Min, then Moy.
                            BarData barData = new BarData(barDataSetMax, barDataSetMin, barDataSetMoy);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12);
                            // Bar width must fit the grouping below: with three sets, 3 × (0.15 +
                            // 0.08 bar space) + 0.31 group space = 1.0, so each day fills exactly
                            // one x unit.
                            barData.setBarWidth(0.15f);

                            XAxis xAxisBar = barChartMMM.getXAxis();
                            xAxisBar.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            // Centred labels combined with granularity 1 put each day's label
                            // under the middle of its group instead of at the group's left edge.
                            xAxisBar.setCenterAxisLabels(true);
                            xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxisBar.setGranularity(1f);
                            xAxisBar.setGranularityEnabled(true);
                            xAxisBar.setTextColor(Color.WHITE);
                            xAxisBar.setAxisMinimum(0);
                            // With groups starting at 0 and one unit wide, n days occupy x = 0 to
                            // n, which these bounds show exactly.
                            xAxisBar.setAxisMaximum(ValX.size());

                            YAxis yAxisRight = barChartMMM.getAxisRight();
                            yAxisRight.setEnabled(false);
                            YAxis yAxisBar = barChartMMM.getAxisLeft();
                            yAxisBar.setTextColor(Color.WHITE);
                            yAxisBar.setDrawGridLines(true);
                            yAxisBar.setGridLineWidth(1f);
                            yAxisBar.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return "" + (int)value + " W/m\u00B2" + "  ";
                                }
                            });

                            barChartMMM.getLegend().setTextSize(14f);
                            barChartMMM.setData(barData);
                            barChartMMM.getDescription().setEnabled(false);
                            barChartMMM.getDescription().setTextColor(Color.WHITE);
                            barChartMMM.setDragEnabled(true);
                            // Only two day groups are visible at once, with dragging enabled to
                            // scroll through the rest.
                            barChartMMM.setVisibleXRangeMaximum(2f);
                            barChartMMM.animate();
                            barChartMMM.getLegend().setTextColor(Color.WHITE);
                            barChartMMM.getLegend().setTextSize(10f);
                            // groupBars repositions the bars after setData, starting at x = 0 with
                            // the 0.31 and 0.08 spacings, so it has to come after the data is
                            // attached.
                            barChartMMM.groupBars(0,0.31f,0.08f);
                            // The 15-unit bottom offset leaves room for the date labels and legend
                            // under the grouped bars.
                            barChartMMM.setExtraOffsets(5,0,0,15);
                            barChartMMM.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag" , e.toString());                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag" , error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        stringRequestGraphMMM.setRetryPolicy( new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequestGraphMMM);
        MainActivity.fileDeRequetes(getContext()).add(stringRequestGraphMMM);
    }
}
