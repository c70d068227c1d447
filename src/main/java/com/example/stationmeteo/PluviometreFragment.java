/*
 * Shows a rain-gauge screen: today's date, the latest reading, max/min/mean figures and two bar
 * charts, all filled from server endpoints. onCreateView binds the views, writes the date at once
 * and sends four GET requests through a shared Volley queue. Each response callback parses a JSON
 * array and writes straight into its views or chart, so the four can finish in any order. Two date
 * fields open pickers that store a start and end Date, and the button replaces the main chart's
 * data with the readings between them. Every request is kept in a list that onDestroy cancels, and
 * several fields serve as scratch values reused by the callbacks.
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
import com.github.mikephil.charting.components.Description;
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

public class PluviometreFragment extends Fragment {
    /**
     * Main chart: CreateGraph fills it with the default readings, and CreateGraphDate clears and
     * refills it for a chosen range.
     */
    private BarChart barChart;
    /**
     * Grouped chart with three bars per x position (max, min, mean), filled only by
     * CreateGraphMMM.
     */
    private BarChart barChartMMM;
    private TextView textMax, textMin, textMoy, textDate, textPluvio,date1, date2;
    /**
     * Scratch strings overwritten inside every response callback. They hold no lasting state, so a
     * value read here after a callback ends is whatever the last callback wrote.
     */
    private String Val, ValDate;
    /**
     * Set only by the two date-picker callbacks. They stay null until the matching picker is
     * confirmed, and CreateGraphDate may swap them so that maDateAncienne is never after
     * maDateRecente.
     */
    private Date maDateAncienne, maDateRecente;
    /**
     * Scratch numbers filled while parsing: moy by RecupMaxMinMoy, and the other three for each
     * row in CreateGraphMMM's loop.
     */
    private float moy, ValMax, ValMin, ValMoy;
    private int ValPluvio;
    /**
     * One dialog reference shared by both date fields; each click builds a new dialog and
     * overwrites this field before showing it.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Kept as fields, but only CreateGraphMMM assigns and reads them, each time its response
     * arrives.
     */
    private BarDataSet barDataSetMax, barDataSetMin, barDataSetMoy;
    /**
     * Every request sent by this fragment is appended here so onDestroy can cancel it. Nothing is
     * removed when a request finishes, so each button press adds one more entry until the fragment
     * is destroyed.
     */
    private List<Request> mRequestList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pluviometre, container, false);
        // Recolours the toolbar that belongs to the host activity, not this fragment's layout,
        // each time the view is created.
        getActivity().findViewById(R.id.toolbar).setBackgroundResource(R.color.othertoolbar);

        textDate = view.findViewById(R.id.textDate);
        textPluvio = view.findViewById(R.id.textPluvio);
        textMax = view.findViewById(R.id.pluvioMax);
        textMin = view.findViewById(R.id.pluvioMin);
        textMoy = view.findViewById(R.id.pluvioMoy);
        date1 = view.findViewById(R.id.date1);
        date2 = view.findViewById(R.id.date2);
        Button btnOpen = view.findViewById(R.id.bouton);
        barChart = view.findViewById(R.id.bar_chart);
        barChartMMM = view.findViewById(R.id.bar_chartMMM);

        // getDate runs synchronously. The four calls after it only queue network requests and
        // return at once, so their results reach the views later, in whatever order the server
        // answers.
        getDate();
        RecupValPluvio();
        RecupMaxMinMoy();
        CreateGraph();
        CreateGraphMMM();

        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current day, taken from a fresh Calendar on each click.
                final Calendar c = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getContext(),
                        (view, year, month, dayOfMonth) -> {
                            // Calendar.getInstance keeps the current time of day, and set()
                            // replaces only year, month and day. The stored Date therefore carries
                            // the time of the pick, which the yyyy-MM-dd formatting drops. The
                            // month from the picker is zero-based, as Calendar.set expects.
                            Calendar maDate = Calendar.getInstance();
                            maDate.set(year, month, dayOfMonth);
                            maDateAncienne = maDate.getTime();

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String s = format.format(maDateAncienne);
                            date1.setText(s);

                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));

                // Taken from the current clock at click time, so the picker cannot select any day
                // after today.
                long maxDate = new Date().getTime();

                datePickerDialog.getDatePicker().setMaxDate(maxDate);
                datePickerDialog.show();
            }
        });

        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getContext(),
                        (view, year, month, dayOfMonth) -> {
                            Calendar maDate = Calendar.getInstance();
                            maDate.set(year, month, dayOfMonth);
                            // Same as the start picker, but the result goes to the end date.
                            maDateRecente = maDate.getTime();

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String s = format.format(maDateRecente);
                            date2.setText(s);

                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));

                long maxDate = new Date().getTime();

                datePickerDialog.getDatePicker().setMaxDate(maxDate);
                datePickerDialog.show();
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check reads the displayed text, not the Date fields. The pickers set the
                // text and the Date together, so a non-empty field normally means its Date has
                // been chosen.
                if (date1.getText().toString().equals("") || date2.getText().toString().equals("")) {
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
        // Volley's cancel stops the response and error listeners of a queued or running request
        // from being called, so no callback reaches the views of a destroyed fragment.
        for (Request request : this.mRequestList) {
            request.cancel();
        }
        // Emptying the list drops the references to the cancelled requests.
        this.mRequestList.clear();
    }

    private void getDate() {
        Log.d("Tag", "Start getDate");

        Date date = new Date();
        DateFormat formatDateRetifier;

        // The French locale gives French names. The pattern yields the full weekday name, the day
        // number without a leading zero and the full month name, with no year.
        formatDateRetifier = new SimpleDateFormat("EEEE d MMMM", new Locale("fr"));
        String dateRetifier = formatDateRetifier.format(date);
        textDate.setText(dateRetifier);

    }

    public void RecupValPluvio() {
        // The server base from MainActivity.serveur is joined to the relative path by plain
        // concatenation, with no separator added; the other requests build their URLs the same
        // way.
        StringRequest requestPluvio = new StringRequest(StringRequest.Method.GET,
                MainActivity.serveur(getContext()) + "Pluvio/apiValPluvio.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG", "Start RecupValPluvio");

                            // Only the first element of the array is read. An empty array makes
                            // getJSONObject(0) throw, the catch logs it, and the text stays
                            // unchanged.
                            Val = jsonArray.getJSONObject(0).getString("Pluviometre");

                            Val = Val + " mm";

                            textPluvio.setText(Val);
                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("Tag", e.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecupValPluvio n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        // First attempt times out after 10000 ms; retries and backoff use Volley's defaults. Every
        // request in this class uses the same policy.
        requestPluvio.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestList.add(requestPluvio);

        MainActivity.fileDeRequetes(getContext()).add(requestPluvio);
    }

    public void RecupMaxMinMoy() {
        StringRequest requestMaxMinMoy = new StringRequest(StringRequest.Method.GET,
                MainActivity.serveur(getContext()) + "Pluvio/apiPluvioMaxMinMoy.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG", "Start RecupMaxMinMoy");

                            Val = jsonArray.getJSONObject(0).getString("Max");
                            // Android's org.json getString turns a JSON null into the text "null".
                            // This test therefore leaves the previous label in place when the
                            // server has no value, and the same check guards Min and Moy.
                            if (!Val.equals("null")) {
                                Val = "Max: " + Val + " mm";
                                textMax.setText(Val);
                            }

                            Val = jsonArray.getJSONObject(0).getString("Min");
                            if (!Val.equals("null")) {
                                Val = "Min: " + Val + " mm";

                                textMin.setText(Val);
                            }

                            Val = jsonArray.getJSONObject(0).getString("Moy");
                            if (!Val.equals("null")) {
                                // Only the mean is parsed and reformatted; Max and Min are shown
                                // exactly as the server sent them.
                                moy = Float.parseFloat(Val);
                                // "#.##" keeps at most two decimals and drops trailing zeros, so
                                // 3.456 shows as 3.46 and 2.0 as 2. The decimal separator follows
                                // the device's default locale.
                                DecimalFormat df = new DecimalFormat("#.##");
                                Val = df.format(moy);
                                Val = "Moy: " + Val + " mm";

                                textMoy.setText(Val);
                            }

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("Tag", e.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecupMaxMinMoy n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        requestMaxMinMoy.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestList.add(requestMaxMinMoy);

        MainActivity.fileDeRequetes(getContext()).add(requestMaxMinMoy);
    }

    public void CreateGraph() {
        // These two lists are filled inside the callback, so the chart can only be built there,
        // after the response arrives.
        ArrayList<BarEntry> ArrayVal = new ArrayList<>();
        ArrayList ValX = new ArrayList();

        StringRequest requestPluvioGraphe = new StringRequest(StringRequest.Method.GET,
                MainActivity.serveur(getContext()) + "Pluvio/apiGraphPluvio.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each reading must be an integer string. A value with a decimal
                                // part makes parseInt throw, and the catch then skips drawing the
                                // whole chart, not just that row.
                                ValPluvio = Integer.parseInt(jsonArray.getJSONObject(i).getString("Pluviometre"));
                                ValDate = jsonArray.getJSONObject(i).getString("DateHeureReleve");

                                // Server timestamps must match year-month-day hour:minute:second.
                                // They are reformatted to day/month/two-digit-year hour:minute
                                // with the seconds dropped, because the label is only used on the
                                // x axis.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = sdf.parse(ValDate);
                                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = f.format(date);


                                // The x value is the row index, not a time. Bar i and label i in
                                // ValX share the same position, and IndexAxisValueFormatter maps
                                // each position back to its label.
                                ArrayVal.add(new BarEntry(i, ValPluvio));
                                ValX.add(ValDate);
                            }

                            XAxis xAxis = barChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setDrawGridLines(true);
                            xAxis.setGridLineWidth(1.0f);

                            xAxis.setLabelRotationAngle(-55);
                            xAxis.setTextColor(Color.WHITE);
                            // The axis ends at the row count, leaving room after the last bar:
                            // with 3 rows, bars sit at 0, 1 and 2, each 0.5 wide, and the axis
                            // runs to 3.
                            xAxis.setAxisMaximum(ValX.size());
                            xAxis.setGridLineWidth(1);

                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));

                            YAxis leftAxis = barChart.getAxisLeft();
                            YAxis rightAxis = barChart.getAxisRight();
                            leftAxis.setDrawAxisLine(true);
                            leftAxis.setGridLineWidth(1.0f);

                            rightAxis.setEnabled(false);
                            leftAxis.setEnabled(true);
                            leftAxis.setDrawGridLines(true);
                            // A granularity of 10 keeps the rain labels at least 10 apart on the
                            // left axis.
                            leftAxis.setGranularity(10);
                            leftAxis.setTextColor(Color.WHITE);
                            leftAxis.setAxisMinimum(0f);

                            leftAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // The cast drops any decimal part, so a tick at 12.7 is
                                    // labelled "12 mm  "; the trailing spaces pad the label away
                                    // from the chart.
                                    return (int) value + " mm  ";
                                }
                            });


                            Legend legend = barChart.getLegend();
                            legend.setEnabled(false);

                            BarDataSet barDataSet = new BarDataSet(ArrayVal, "Valeurs");
                            barDataSet.setColor(Color.parseColor("#292D36"));
                            barDataSet.setValueTextColor(Color.WHITE);
                            barDataSet.setValueTextSize(16f);

                            BarData barData = new BarData(barDataSet);
                            barData.setBarWidth(0.5f);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12f);

                            barChart.setData(barData);
                            // Called after setData so the limit applies to the loaded entries. At
                            // most 10 bars are visible at a time, and the user scrolls to see the
                            // rest.
                            barChart.setVisibleXRangeMaximum(10f);

                            Description description = barChart.getDescription();
                            description.setEnabled(false);

                            // invalidate forces a redraw with the new data and axis settings.
                            barChart.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("Tag", e.toString());
                // Unlike the two text requests, the chart requests show the raw Volley error text
                // in a long toast.
                Toast.makeText(getActivity().getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });

        requestPluvioGraphe.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestList.add(requestPluvioGraphe);

        MainActivity.fileDeRequetes(getContext()).add(requestPluvioGraphe);
    }

    public void CreateGraphDate() {
        ArrayList<BarEntry> ArrayVal = new ArrayList<>();
        ArrayList ValX = new ArrayList();

        DateFormat formatDateRetifier = new SimpleDateFormat("yyyy-MM-dd");

        // Swap the dates if they were picked in the wrong order
        if (maDateAncienne.compareTo(maDateRecente) > 0) {
            // A three-step swap through a temporary variable. The fields keep the swapped order,
            // and the formatting below depends on it.
            Date maDateTransi = maDateAncienne;
            maDateAncienne = maDateRecente;
            maDateRecente = maDateTransi;

        }

        // The yyyy-MM-dd form holds only digits and hyphens, so the dates can go into the query
        // string without URL encoding.
        String strMaDateAncienne = formatDateRetifier.format(maDateAncienne);
        String strMaDateRecente = formatDateRetifier.format(maDateRecente);

        // Both dates go to the server as query parameters. Filtering by the range is done by the
        // server, not here.
        String requete = MainActivity.serveur(getContext()) + "Pluvio/apiGraphPluvioDateChoisi.php?dateRecente=" + strMaDateRecente + "&dateAncienne=" + strMaDateAncienne;
        Log.d("TEST DATE la plus ancienne", strMaDateAncienne);
        Log.d("TEST DATE la plus récente", strMaDateRecente);

        // Clearing at once removes the previous bars while the new request is pending. If that
        // request then fails, the chart stays empty.
        barChart.clear();

        StringRequest requestPluvioGrapheDate = new StringRequest(StringRequest.Method.GET,
                requete,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Same parsing and integer rule as CreateGraph: any bad row drops
                                // the whole redraw.
                                ValPluvio = Integer.parseInt(jsonArray.getJSONObject(i).getString("Pluviometre"));
                                ValDate = jsonArray.getJSONObject(i).getString("DateHeureReleve");

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = sdf.parse(ValDate);

                                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = f.format(date);

                                ArrayVal.add(new BarEntry(i, ValPluvio));
                                ValX.add(ValDate);

                            }
                            XAxis xAxis = barChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setDrawGridLines(true);
                            xAxis.setGridLineWidth(1.0f);

                            xAxis.setLabelRotationAngle(-55);
                            xAxis.setTextColor(Color.WHITE);
                            // Each press rebuilds the axes, formatter and dataset from scratch on
                            // the shared chart, so nothing from the previous range carries over.
                            xAxis.setAxisMaximum(ValX.size());
                            xAxis.setGridLineWidth(1);

                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));

                            YAxis leftAxis = barChart.getAxisLeft();
                            YAxis rightAxis = barChart.getAxisRight();
                            leftAxis.setDrawAxisLine(true);
                            leftAxis.setGridLineWidth(1.0f);

                            rightAxis.setEnabled(false);
                            leftAxis.setEnabled(true);
                            leftAxis.setDrawGridLines(true);
                            leftAxis.setGranularity(10);
                            leftAxis.setTextColor(Color.WHITE);
                            leftAxis.setAxisMinimum(0f);

                            leftAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int) value + " mm  ";
                                }
                            });

                            BarDataSet barDataSet = new BarDataSet(ArrayVal, "Valeurs");
                            barDataSet.setColor(Color.parseColor("#292D36"));
                            barDataSet.setValueTextColor(Color.WHITE);
                            barDataSet.setValueTextSize(16f);

                            BarData barData = new BarData(barDataSet);
                            barData.setBarWidth(0.5f);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12f);

                            barChart.setData(barData);
                            // At most 10 bars are visible at a time for the chosen range as well;
                            // the rest are reached by scrolling.
                            barChart.setVisibleXRangeMaximum(10f);

                            Description description = barChart.getDescription();
                            description.setEnabled(false);

                            barChart.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("Tag", e.toString());

                Toast.makeText(getActivity().getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });

        requestPluvioGrapheDate.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestList.add(requestPluvioGrapheDate);

        MainActivity.fileDeRequetes(getContext()).add(requestPluvioGrapheDate);
    }

    public void CreateGraphMMM() {
        // Three parallel lists: row i adds one entry at x = i to each, keeping the three bars of a
        // group aligned.
        ArrayList<BarEntry> ArrayValMax = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMin = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMoy = new ArrayList<>();
        List ValX = new ArrayList();


        StringRequest requestMaxMinMoyGraph = new StringRequest(StringRequest.Method.GET,
                MainActivity.serveur(getContext()) + "Pluvio/apiPluvioMaxMinMoyGraph.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateBarGraph");
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Max, Min and Moy must all parse as floats. A JSON null reads as
                                // the text "null", which makes parseFloat throw, and the whole
                                // chart is then skipped.
                                ValMax = Float.parseFloat(jsonArray.getJSONObject(i).getString("Max"));
                                ValMin = Float.parseFloat(jsonArray.getJSONObject(i).getString("Min"));
                                ValMoy = Float.parseFloat(jsonArray.getJSONObject(i).getString("Moy"));
                                // The Date string is used as the label unchanged, unlike the
                                // reformatted timestamps of the main chart.
                                ValDate = jsonArray.getJSONObject(i).getString("Date");

                                ArrayValMax.add(new BarEntry(i, ValMax));
                                ArrayValMin.add(new BarEntry(i, ValMin));
                                ArrayValMoy.add(new BarEntry(i, ValMoy));

                                ValX.add(ValDate);
                            }

                            barDataSetMax = new BarDataSet(ArrayValMax, "Max");
                            barDataSetMax.setColor(Color.parseColor("#401B91"));

                            barDataSetMin = new BarDataSet(ArrayValMin, "Min");
                            barDataSetMin.setColor(Color.parseColor("#4D1ABE"));

                            barDataSetMoy = new BarDataSet(ArrayValMoy, "Moy");
                            barDataSetMoy.setColor(Color.parseColor("#5D1FE8"));

                            // The order Max, Min, Moy sets the left-to-right order of the bars in
                            // each group.
                            BarData barData = new BarData(barDataSetMax, barDataSetMin, barDataSetMoy);

                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12f);
                            // The bar width must be set before groupBars, since the group width is
                            // computed from it.
                            barData.setBarWidth(0.15f);



                            XAxis xAxis = barChartMMM.getXAxis();
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            // Labels are centred between grid lines so each one sits under its
                            // group instead of at a group's left edge.
                            xAxis.setCenterAxisLabels(true);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setGranularity(1f);
                            xAxis.setGranularityEnabled(true);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setAxisMinimum(0);
                            // The axis runs from 0 to the row count, which matches groups exactly
                            // one unit wide starting at 0.
                            xAxis.setAxisMaximum(ValX.size());

                            barChartMMM.getAxisRight().setEnabled(false);

                            YAxis leftAxis = barChartMMM.getAxisLeft();
                            leftAxis.setTextColor(Color.WHITE);
                            leftAxis.setDrawGridLines(true);
                            leftAxis.setGridLineWidth(1.0f);
                            leftAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int) value + " mm  ";
                                }
                            });

                            Legend LegendSetting = barChartMMM.getLegend();
                            LegendSetting.setTextSize(14f);

                            barChartMMM.setData(barData);
                            barChartMMM.getDescription().setEnabled(false);
                            barChartMMM.getDescription().setTextColor(Color.WHITE);
                            barChartMMM.setDragEnabled(true);
                            // At most two x units, and so two groups, are visible at once; drag
                            // scrolling reaches the rest.
                            barChartMMM.setVisibleXRangeMaximum(2f);
                            barChartMMM.animate();
                            barChartMMM.getLegend().setTextColor(Color.WHITE);
                            barChartMMM.getLegend().setTextSize(10f);

                            // The spacing makes each group exactly one x unit wide: 0.31 + 3 ×
                            // (0.15 + 0.08) = 0.31 + 0.69 = 1.0. Changing the bar count, bar width
                            // or either space without keeping that sum at 1 shifts the groups away
                            // from their labels.
                            float groupSpace = 0.31f;
                            float barSpace = 0.08f;


                            // groupBars moves the bars of each dataset into groups starting at x =
                            // 0. It needs the data already set, so it must come after setData.
                            barChartMMM.groupBars( 0f, groupSpace, barSpace);
                            // Adds space around the chart: 5 on the left and 15 at the bottom,
                            // none at the top or right.
                            barChartMMM.setExtraOffsets(5f, 0f, 0f, 15f);
                            barChartMMM.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("Tag", e.toString());

                Toast.makeText(getActivity().getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });

        requestMaxMinMoyGraph.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestList.add(requestMaxMinMoyGraph);

        MainActivity.fileDeRequetes(getContext()).add(requestMaxMinMoyGraph);
    }
}
