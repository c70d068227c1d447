/*
 * Shows humidity data from a server: on view creation it writes today's date and starts four
 * Volley GET requests for the latest reading, the max/min/average summary, a chart of recent
 * readings and a grouped chart of per-date max, min and average. Each response parses a JSON array
 * and writes into the views bound in onCreateView, reusing a few scratch fields such as Val and
 * ValDate. Two date labels open pickers that fill maDateAncienne and maDateRecente, and the button
 * sends those two dates as a range request that redraws the first chart. Every request is kept in
 * mRequestList so that onDestroy can cancel any that are still pending.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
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

public class HygrometrieFragment extends Fragment {

    private TextView textDate;
    private TextView textHygro;
    /**
     * Scratch string shared by the response callbacks of RecupValHygro and RecupMaxMinMoy; each
     * callback overwrites it before reading it, so it carries nothing from one response to the
     * next.
     */
    private String Val;
    private String ValDate;
    private TextView textMax;
    private TextView textMin;
    private TextView textMoy;
    /**
     * Parsed average from the last summary response; it is kept after being formatted for display.
     */
    private float moy;
    /**
     * Scratch values for the row being parsed in the chart callbacks; they are overwritten on each
     * loop iteration.
     */
    private int ValHygro;
    private BarChart barChart;
    private BarChart barChartMMM;
    private TextView date1;
    private TextView date2;
    /**
     * Filled by the first date picker and read by CreateGraphDate, which may swap it with
     * maDateRecente so that this field holds the earlier date.
     */
    private Date maDateAncienne;
    private Date maDateRecente;
    /**
     * Replaced by each grouped-chart response.
     */
    private BarDataSet barDataSetMax;
    private BarDataSet barDataSetMin;
    private BarDataSet barDataSetMoy;
    /**
     * Holds whichever picker was opened last; both click listeners assign it.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Scratch floats for one row of the grouped-chart response.
     */
    private float ValMax;
    private float ValMin;
    private float ValMoy;
    /**
     * Each request this fragment queues is added here. The list is emptied only in onDestroy, so
     * it grows by one entry for each range lookup.
     */
    private List<Request> mRequestList = new ArrayList<>();


    /**
     * The views must be bound before the loads are started, because each response listener writes
     * into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_hygrometrie, container, false);
        //Changement de couleur de la barre du titre de la page
        View myToolbar = getActivity().findViewById(R.id.toolbar);
        myToolbar.setBackgroundResource(R.color.othertoolbar);

        textDate = root.findViewById(R.id.textDate);
        textHygro = root.findViewById(R.id.textHygro);
        textMax = root.findViewById(R.id.hygroMax);
        textMin = root.findViewById(R.id.hygroMin);
        textMoy=root.findViewById(R.id.hygroMoy);
        date1 = root.findViewById(R.id.date1);
        date2 = root.findViewById(R.id.date2);
        Button bouton = root.findViewById(R.id.bouton);
        barChart = root.findViewById(R.id.bar_chart);
        barChartMMM = root.findViewById(R.id.bar_chartMMM);

        // The four loads are independent: their responses may arrive in any order, and each one
        // fills only its own labels or chart.
        getDate();
        RecupValHygro();
        RecupMaxMinMoy();
        CreateGraph();
        CreateGraphMMM();

        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's calendar fields only set the date the picker opens on.
                Calendar c = Calendar.getInstance();
                int jour = c.get(Calendar.DAY_OF_MONTH);
                int mois = c.get(Calendar.MONTH);
                int année = c.get(Calendar.YEAR);
                datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar c1 = Calendar.getInstance();
                    // c1 keeps the current time of day and only the date is replaced. The label
                    // drops the time, but maDateAncienne keeps it, and CreateGraphDate compares
                    // those full values.
                    c1.set(year, monthOfYear, dayOfMonth);
                    maDateAncienne = c1.getTime();
                    // The label text is for display only; CreateGraphDate formats the Date field
                    // again and does not read this text.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String stringDate = df.format(maDateAncienne);
                    date1.setText(stringDate);
                }, année, mois, jour);
                Date d = new Date();
                long currentDate = d.getTime();   //Recupère la date du jour
                // Capping the picker at the current time stops a future date from being chosen.
                datePickerDialog.getDatePicker().setMaxDate(currentDate);
                datePickerDialog.show();
            }

        });

        // Same flow as the first picker, but it fills maDateRecente and date2.
        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int jour = c.get(Calendar.DAY_OF_MONTH);
                int mois = c.get(Calendar.MONTH);
                int année = c.get(Calendar.YEAR);
                datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar c1 = Calendar.getInstance();
                    c1.set(year, monthOfYear, dayOfMonth);
                    maDateRecente = c1.getTime();
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String stringDate = df.format(maDateRecente);
                    date2.setText(stringDate);
                }, année, mois, jour);
                Date d = new Date();
                long currentDate = d.getTime();   //Recupère la date du jour
                datePickerDialog.getDatePicker().setMaxDate(currentDate);
                datePickerDialog.show();
            }
        });



        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both labels must hold text before the range chart is requested; otherwise a
                // short toast asks for both fields and nothing is sent.
                if (!date1.getText().toString().equals("") && !date2.getText().toString().equals("")){
                    CreateGraphDate();
                }
                else {
                        Toast.makeText(getActivity().getApplicationContext(), "Veuillez remplir les deux champs", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return root;
    }

    /**
     * Cancelling stops Volley from delivering pending responses to listeners that would touch
     * views or call getActivity after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Request r: mRequestList ) {
            r.cancel();
        }
        mRequestList.clear();
    }

    /**
     * Writes today's date as the full weekday name, the day number and the full month name, using
     * French names whatever the device locale is.
     */
    private void getDate(){
        Log.d("Tag","Start getDate");
        Date d = new Date();
        SimpleDateFormat date = new SimpleDateFormat("EEEE d MMMM", new Locale("fr"));
        String ListDate = date.format(d);
        textDate.setText(ListDate);
    }

    /**
     * Requests the latest reading. Only the first object's Hygrometrie field is used, and it is
     * shown with % appended. An empty array or a missing field throws inside the try block, the
     * error is only logged, and the label keeps its previous text.
     */
    public void RecupValHygro() {
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "Hygrometrie/apiValHygro.php",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray json = new JSONArray(response);
                    Log.d("TAG","Start RecupValHygro");
                    Val = json.getJSONObject(0).getString("Hygrometrie");
                    textHygro.setText(Val+"%");
                } catch (Exception e) {
                    Log.d("Tag", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecupValHygro n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        //Rajoute de temps de reception de donnees
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is recorded before it is queued, so onDestroy can cancel it while it is
        // still waiting. The retry policy above sets an initial timeout of 10000 ms and keeps
        // Volley's default retry count and backoff multiplier.
        mRequestList.add(MyStringRequest);
        // The queue is obtained from MainActivity.
        RequestQueue Queue = MainActivity.fileDeRequetes(getContext());
        Queue.add(MyStringRequest);
    }

    /**
     * Reads Max, Min and Moy from the first object of the response. Android's org.json getString
     * returns the text "null" for a JSON null, so a label is updated only when its value is
     * present. For example, Max null with Min 40 leaves the max label unchanged and shows Min: 40
     * %.
     */
    public void RecupMaxMinMoy() {
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "Hygrometrie/apiHygroMaxMinMoy.php",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray json = new JSONArray(response);
                    Log.d("TAG","Start RecupMaxMinMoy");
                    Val = json.getJSONObject(0).getString("Max");
                    if (!Val.equals("null")) {
                        Val = "Max: " + Val + " %";
                        textMax.setText(Val);
                    }
                    Val = json.getJSONObject(0).getString("Min");
                    if (!Val.equals("null")) {
                        Val = "Min: " + Val +" %";
                        textMin.setText(Val);
                    }
                    // The labels are written in order, so a failure while parsing Moy still leaves
                    // Max and Min updated.
                    Val = json.getJSONObject(0).getString("Moy");
                    if (!Val.equals("null")) {
                        moy = Float.parseFloat(Val);
                        // The pattern #.## keeps at most two decimals and drops trailing zeros:
                        // 56.666 shows as 56.67 and 45.0 as 45. The decimal separator follows the
                        // device's default locale.
                        DecimalFormat df = new DecimalFormat("#.##");
                        Val = df.format(moy);
                        Val = "Moy: " + Val +"%";
                        textMoy.setText(Val);
                    }
                } catch (Exception e) {
                    Log.d("Tag", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecupMaxMinMoy n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        //Rajoute de temps de reception de donnees
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(MyStringRequest);
        RequestQueue Queue = MainActivity.fileDeRequetes(getContext());
        Queue.add(MyStringRequest);
    }


    /**
     * Requests recent readings and draws one bar per reading on barChart. ValGraph and ValX are
     * captured by the listener and stay empty until the response arrives.
     */
    public void CreateGraph(){
        ArrayList<BarEntry> ValGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<String>();

        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "Hygrometrie/apiGraphHygro.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("Tag","Start CreateGraph");
                    JSONArray json = new JSONArray(response);
                    for (int i = 0; i < json.length(); i++) {
                        // Hygrometrie must be an integer string. A decimal or missing value
                        // throws, which ends the loop before setData, so the chart is not drawn.
                        ValHygro = Integer.parseInt(json.getJSONObject(i).getString("Hygrometrie"));
                        ValDate = json.getJSONObject(i).getString("DateHeureReleve");
                        // The timestamp arrives as yyyy-MM-dd HH:mm:ss and is relabeled dd/MM/yy
                        // HH:mm. Parsing and formatting both use the default time zone, so the
                        // clock time does not change.
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                        ValDate = sdf.format(date);
                        // The row index i is also the x position, so IndexAxisValueFormatter gives
                        // bar i the label ValX.get(i).
                        ValGraph.add(new BarEntry(i, ValHygro));
                        ValX.add(ValDate);
                    }

                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setDrawGridLines(true);
                    xAxis.setGridLineWidth(1.0f);
                    xAxis.setLabelRotationAngle(-55f);
                    xAxis.setTextColor(Color.WHITE);
                    // With n readings at x = 0..n-1, the axis ends at n. For example, 3 readings
                    // give an axis ending at 3, which leaves room after the last bar; x = n has no
                    // label.
                    xAxis.setAxisMaximum(ValX.size());
                    xAxis.setGridLineWidth(1.0f);
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));

                    YAxis yAxis = barChart.getAxisLeft();
                    YAxis yAxisRight = barChart.getAxisRight();
                    yAxis.setDrawAxisLine(true);
                    yAxis.setGridLineWidth(1.0f);
                    yAxisRight.setEnabled(false);
                    yAxis.setEnabled(true);
                    yAxis.setDrawGridLines(true);
                    // Labels are spaced at least 10 apart. The formatter truncates to an integer,
                    // so 47.8 shows as 47 %.
                    yAxis.setGranularity(10f);
                    yAxis.setTextColor(Color.WHITE);
                    // Starting the axis at 0 keeps bar heights proportional to the percentage.
                    yAxis.setAxisMinimum(0f);
                    final ValueFormatter formatter = new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return (int) value + " %  ";
                        }
                    };
                    yAxis.setValueFormatter(formatter);

                    Legend legend = barChart.getLegend();
                    legend.setEnabled(false);

                    BarDataSet barDataSet = new BarDataSet(ValGraph, "Valeurs");
                    barDataSet.setColor(Color.parseColor("#292D36"));
                    barDataSet.setValueTextColor(Color.WHITE);
                    barDataSet.setValueTextSize(16f);

                    BarData Data = new BarData(barDataSet);
                    // Each bar takes half of the 1.0 gap between x indices.
                    Data.setBarWidth(0.5f); // set custom bar width
                    Data.setValueTextColor(Color.WHITE);
                    Data.setValueTextSize(12f);
                    barChart.setData(Data);
                    // This is applied after setData. At most 7 bars are shown at once, and the
                    // rest are reached by scrolling.
                    barChart.setVisibleXRangeMaximum(7f);
                    barChart.getDescription().setEnabled(false);
                    barChart.invalidate();
                } catch (Exception e) {
                    Log.d("Tag", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                // The raw Volley error text is shown in a long toast.
                Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        //Rajoute de temps de reception de donnees
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(MyStringRequest);
        RequestQueue Queue = MainActivity.fileDeRequetes(getContext());
        Queue.add(MyStringRequest);
    }


    /**
     * Redraws barChart with readings between the two picked dates, using the same parsing and
     * styling as CreateGraph. Both maDateAncienne and maDateRecente must be non-null when it is
     * called.
     */
    public void CreateGraphDate(){
        ArrayList<BarEntry> ValGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<String>();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Dates picked in reverse order are swapped so that dateAncienne is never later than
        // dateRecente. The swap is written back to the fields, but the date1 and date2 labels are
        // not swapped.
        if(maDateAncienne.compareTo(maDateRecente) > 0){
            Date maDateTemp = maDateAncienne;
            maDateAncienne = maDateRecente;
            maDateRecente = maDateTemp;
        }
        String dateRecente = df.format(maDateRecente);
        String dateAncienne = df.format(maDateAncienne);
        // Both bounds are sent as yyyy-MM-dd, so the time of day held in the Date fields is not
        // part of the query.
        String Requete = MainActivity.serveur(getContext()) + "Hygrometrie/apiGraphHygroDateChoisi.php?" + "dateRecente=" + dateRecente  + "&dateAncienne=" + dateAncienne;

        Log.d("TEST DATE la plus ancienne", dateAncienne);
        Log.d("TEST DATE la plus récente", dateRecente);

        // Clearing first removes the previous bars, so the chart is empty while the request is
        // pending, and it stays empty if the response fails or cannot be parsed.
        barChart.clear();
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, Requete, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("Tag","Start CreateGraph");
                    JSONArray json = new JSONArray(response);
                    // Indexing restarts at 0 for each range, and a new IndexAxisValueFormatter
                    // replaces the previous labels.
                    for (int i = 0; i < json.length(); i++) {
                        ValHygro = Integer.parseInt(json.getJSONObject(i).getString("Hygrometrie"));
                        ValDate = json.getJSONObject(i).getString("DateHeureReleve");
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                        ValDate = sdf.format(date);
                        ValGraph.add(new BarEntry(i, ValHygro));
                        ValX.add(ValDate);
                    }

                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setDrawGridLines(true);
                    xAxis.setGridLineWidth(1.0f);
                    xAxis.setLabelRotationAngle(-55f);
                    xAxis.setTextColor(Color.WHITE);
                    // As in CreateGraph, the axis ends one step past the last reading.
                    xAxis.setAxisMaximum(ValX.size());
                    xAxis.setGridLineWidth(1.0f);
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));

                    YAxis yAxis = barChart.getAxisLeft();
                    YAxis yAxisRight = barChart.getAxisRight();
                    yAxis.setDrawAxisLine(true);
                    yAxis.setGridLineWidth(1.0f);
                    yAxisRight.setEnabled(false);
                    yAxis.setEnabled(true);
                    yAxis.setDrawGridLines(true);
                    yAxis.setGranularity(10f);
                    yAxis.setTextColor(Color.WHITE);
                    yAxis.setAxisMinimum(0f);
                    final ValueFormatter formatter = new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return (int) value + " %  ";
                        }
                    };
                    yAxis.setValueFormatter(formatter);

                    BarDataSet barDataSet = new BarDataSet(ValGraph, "Valeurs");
                    barDataSet.setColor(Color.parseColor("#292D36"));
                    barDataSet.setValueTextColor(Color.WHITE);
                    barDataSet.setValueTextSize(16f);

                    BarData Data = new BarData(barDataSet);

                    Data.setBarWidth(0.5f); // set custom bar width
                    Data.setValueTextColor(Color.WHITE);
                    Data.setValueTextSize(12f);

                    barChart.setData(Data);
                    barChart.setVisibleXRangeMaximum(7f);
                    barChart.getDescription().setEnabled(false);
                    barChart.invalidate();
                } catch (Exception e) {
                    Log.d("Tag", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        //Rajoute de temps de reception de donnees
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(MyStringRequest);
        RequestQueue Queue = MainActivity.fileDeRequetes(getContext());
        Queue.add(MyStringRequest);
    }

    /**
     * Requests per-date max, min and average values and draws them on barChartMMM as groups of
     * three bars, one group per date.
     */
    public void CreateGraphMMM() {
        ArrayList<BarEntry> ArrayValMax = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMin = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMoy = new ArrayList<>();

        ArrayList<String> ValX = new ArrayList<String>();

        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "Hygrometrie/apiHygroMaxMinMoyGraph.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("Tag", "Start CreateBarGraph");
                    JSONArray json = new JSONArray(response);
                    for (int i = 0; i < json.length(); i++) {
                        // All three fields must parse as floats. A JSON null arrives as the text
                        // "null" and throws, so, unlike RecupMaxMinMoy, one missing value leaves
                        // the whole chart undrawn.
                        ValMax = Float.parseFloat(json.getJSONObject(i).getString("Max"));
                        ValMin = Float.parseFloat(json.getJSONObject(i).getString("Min"));
                        ValMoy = Float.parseFloat(json.getJSONObject(i).getString("Moy"));
                        ValDate = json.getJSONObject(i).getString("Date");
                        // The three series share index i, which groupBars later turns into one
                        // group per date.
                        ArrayValMax.add(new BarEntry(i, ValMax));
                        ArrayValMin.add(new BarEntry(i, ValMin));
                        ArrayValMoy.add(new BarEntry(i,ValMoy));
                        ValX.add(ValDate);
                    }
                    barDataSetMax = new BarDataSet(ArrayValMax, "Max");
                    barDataSetMax.setColor(Color.parseColor("#401B91"));
                    barDataSetMin = new BarDataSet(ArrayValMin, "Min");
                    barDataSetMin.setColor(Color.parseColor("#4D1ABE"));
                    barDataSetMoy = new BarDataSet(ArrayValMoy, "Moy");
                    barDataSetMoy.setColor(Color.parseColor("#5D1FE8"));
                    // The order of the data sets gives the order inside each group: Max, then Min,
                    // then Moy.
                    BarData data = new BarData(barDataSetMax, barDataSetMin, barDataSetMoy);
                    data.setValueTextColor(Color.WHITE);
                    data.setValueTextSize(12f);
                    // The 0.15 bar width is part of the group arithmetic in the groupBars call
                    // below.
                    data.setBarWidth(0.15f);

                    XAxis xAxis = barChartMMM.getXAxis();
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                    // Centered labels sit in the middle of each slot from i to i+1, which is where
                    // groupBars places group i.
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setGranularity(1);
                    xAxis.setGranularityEnabled(true);
                    xAxis.setTextColor(Color.WHITE);
                    xAxis.setAxisMinimum(0f);
                    // An axis from 0 to n holds exactly n groups of width 1.
                    xAxis.setAxisMaximum(ValX.size());
                    YAxis yAxis = barChartMMM.getAxisRight();
                    yAxis.setEnabled(false);

                    yAxis = barChartMMM.getAxisLeft();
                    yAxis.setTextColor(Color.WHITE);
                    yAxis.setDrawGridLines(true);
                    yAxis.setGridLineWidth(1.0f);
                    final ValueFormatter formatter = new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return (int) value + " %  ";
                        }
                    };
                    yAxis.setValueFormatter(formatter);

                    Legend legendMMM = barChartMMM.getLegend();
                    legendMMM.setTextSize(14f);

                    barChartMMM.setData(data);
                    barChartMMM.getDescription().setEnabled(false);
                    barChartMMM.getDescription().setTextColor(Color.WHITE);
                    barChartMMM.setDragEnabled(true);
                    // Two date groups are visible at a time, and dragging reveals the rest.
                    barChartMMM.setVisibleXRangeMaximum(2f);
                    barChartMMM.animate();
                    barChartMMM.getLegend().setTextColor(Color.WHITE);
                    barChartMMM.getLegend().setTextSize(10f);

                    // groupBars starts at x = 0, and each group is 3 × (0.15 bar + 0.08 space) +
                    // 0.31 group space = 1.0 wide. Group i therefore fills the slot from i to i+1,
                    // so the widths must still add up to 1.0 if the bar width is changed.
                    barChartMMM.groupBars(0f, 0.31f, 0.08f);
                    // The extra bottom offset leaves room for the date labels and the legend.
                    barChartMMM.setExtraOffsets(5f, 0f, 0f, 15f);
                    barChartMMM.invalidate();
                } catch (Exception e) {
                    Log.d("Tag", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        //Rajoute de temps de reception de donnees
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(MyStringRequest);
        RequestQueue Queue = MainActivity.fileDeRequetes(getContext());
        Queue.add(MyStringRequest);
    }
}
