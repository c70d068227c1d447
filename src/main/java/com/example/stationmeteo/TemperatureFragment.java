/*
 * Shows weather-station temperature data fetched over HTTP with Volley: the latest reading, the
 * day's max, min and mean, a line chart of recent readings, and a grouped bar chart of daily max,
 * min and mean. onCreateView binds the views, then queues four independent GET requests. Each
 * request's callback parses a JSON array and fills only its own views, so the callbacks may finish
 * in any order. Two date fields open pickers that store a start and an end Date, and the button
 * then reloads the line chart for that range. Each request built here is recorded in mRequestList
 * so onDestroy can cancel those still pending; the base URL and the request queue come from
 * MainActivity.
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class TemperatureFragment extends Fragment {
    /**
     * Scratch string reused by the RecupValTemp and RecupMaxMinMoy callbacks. Volley delivers
     * responses on the main thread, so two callbacks never run at the same time over it.
     */
    private String Val;
    /**
     * Last mean parsed by RecupMaxMinMoy; it is written there and nowhere else in this class.
     */
    private float moy;
    /**
     * Set only by the date pickers and null until the user picks each one. CreateGraphDate reads
     * both and may swap them.
     */
    private Date maDateAncienne,maDateRecente;
    private TextView textDate,textTemp,textMax,textMin,textMoy;
    /**
     * ValTemp, ValMax, ValMin and ValMoy are per-row scratch values, overwritten on each pass of
     * the parsing loops.
     */
    private float ValTemp;
    private float ValMax;
    private float ValMin;
    private float ValMoy;
    /**
     * Rebuilt from scratch on every CreateGraphMMM response.
     */
    private BarDataSet barDataSetMax;
    private BarDataSet barDataSetMin;
    private BarDataSet barDataSetMoy;
    private LineChart lineChart;
    private BarChart barChartMMM;
    private String ValDate;
    /**
     * One dialog field shared by both date fields; each click replaces it with a new dialog.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Each request is added here before it is queued, so that onDestroy can cancel it. Finished
     * requests are never removed, so the list grows by one for every request, including each
     * button press.
     */
    private List<Request> mRequestList = new ArrayList<>();
    private TextView date2;
    private TextView date1;

    /**
     * The views must be looked up before the four loaders run, because their callbacks write into
     * those views. The click listeners are installed afterwards, so the default charts are
     * requested before any date can be chosen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_temperature,container,false);
        // The toolbar belongs to the host activity, so it is found through getActivity() rather
        // than rootView.
        getActivity().findViewById(R.id.toolbar).setBackgroundResource(R.color.othertoolbar);
        textDate = rootView.findViewById(R.id.textDate);
        textTemp = rootView.findViewById(R.id.textTemp);
        textMax = rootView.findViewById(R.id.hygroMax);
        textMin = rootView.findViewById(R.id.hygroMin);
        textMoy = rootView.findViewById(R.id.hygroMoy);
        date1 = rootView.findViewById(R.id.date1);
        date2 = rootView.findViewById(R.id.date2);
        Button bouton = rootView.findViewById(R.id.bouton);
        lineChart = rootView.findViewById(R.id.line_chart);
        barChartMMM = rootView.findViewById(R.id.bar_chart);
        getDate();
        // The four requests below are queued together; none waits for or reads the result of
        // another.
        RecupValTemp();
        RecupMaxMinMoy();
        CreateGraph();
        CreateGraphMMM();

        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                // DatePicker months are 0-based, like Calendar's, so month is passed to set()
                // unchanged.
                datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, days) -> {
                    // c1 starts at the current instant and set(year, month, days) replaces only
                    // the date fields, so the stored Date keeps the current time of day. The
                    // yyyy-MM-dd text drops that time.
                    Calendar c1 = Calendar.getInstance();
                    c1.set(year, month, days);

                    maDateAncienne = c1.getTime();
                    // The text written here is what the button later checks for emptiness.
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                    String datetest = spf.format(maDateAncienne);
                    date1.setText(datetest);
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                long now = new Date().getTime();
                // Capping the picker at the current instant stops a future day from being chosen.
                datePickerDialog.getDatePicker().setMaxDate(now);
                datePickerDialog.show();

            }
        });


        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                // Mirrors date1 but fills maDateRecente and date2. The two fields may be picked in
                // either order, because CreateGraphDate puts the dates in order itself.
                datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, days) -> {
                    Calendar c1 = Calendar.getInstance();
                    c1.set(year, month, days);

                    maDateRecente = c1.getTime();
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                    String datetest = spf.format(maDateRecente);
                    date2.setText(datetest);
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                long now = new Date().getTime();
                datePickerDialog.getDatePicker().setMaxDate(now);
                datePickerDialog.show();
            }
        });

        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CreateGraphDate dereferences both Date fields, so it runs only when both fields
                // show text. In this class that text is set only by the pickers, which also set
                // the matching Date.
                if (!date1.getText().toString().equals("") && !date2.getText().toString().equals("")) {
                    CreateGraphDate();
                }else{
                    Toast.makeText(getActivity().getApplicationContext(),"Veuillez remplir les deux champs",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Volley does not deliver a response to a cancelled request, so no callback touches these
        // views after the fragment is destroyed.
        for(Request request:mRequestList){
            request.cancel();
        }
        mRequestList.clear();
    }

    /**
     * Writes the current date as the full French weekday, the day number without a leading zero
     * and the full French month name, with no year.
     */
    private void getDate()
    {
        Log.d("Tag","Start getDate");
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE d MMMM",new Locale("fr"));
        String dateText = simpleDateFormat.format(date);
        textDate.setText(dateText);
    }

    /**
     * Reads only the "Temperature" field of the first array element. An empty array makes
     * getJSONObject(0) throw; the catch block logs it and textTemp keeps its previous text.
     */
    public void RecupValTemp()
    {
        String urlRecupValTemp = MainActivity.serveur(getContext()) + "Temperature/apiValTemp.php";
        
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlRecupValTemp,
                new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        final JSONArray array = new JSONArray(response);
                        Log.d("TAG", "Start RecupValTemp");
                        Val = array.getJSONObject(0).getString("Temperature");
                        float valueTemp = Float.parseFloat(Val);
                        // "#.#" keeps at most one decimal and drops a trailing zero: 21.46 becomes
                        // "21.5" and 21.04 becomes "21". The separator follows the default locale,
                        // so it may be a comma.
                        DecimalFormat df = new DecimalFormat("#.#");
                        Val = df.format(valueTemp);
                        Val = Val + "\u00b0C";
                        textTemp.setText(Val);

                    } catch (Exception e) {
                        Log.d("Tag",e.toString());
                    }
                }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs once the retries are used up; it only logs the error and shows a toast,
                // leaving the labels unchanged.
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(),"RecupValTemp n'a pas fonctionn\u00e9",Toast.LENGTH_SHORT).show();
            }
        });
        // The first attempt times out after 10 s. Volley's default backoff multiplier of 1.0
        // doubles that to 20 s for its one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is recorded before it is queued, so it can be cancelled even if it is still
        // waiting in the queue.
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(getContext()).add(stringRequest);
    }

    /**
     * Reads Max, Min and Moy from the first array element and updates each label on its own. Max
     * and Min are shown as the server's text; only Moy is reformatted.
     */
    public void RecupMaxMinMoy()
    {
        String urlMaxMinMoyTemp = MainActivity.serveur(getContext()) + "Temperature/apiTempMaxMinMoy.php";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlMaxMinMoyTemp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            final JSONArray array = new JSONArray(response);
                            Log.d("TAG", "Start RecupMaxMinMoy");
                            Val = array.getJSONObject(0).getString("Max");
                            // getString returns the text "null" for a JSON null. In that case the
                            // label is left as it was.
                            if (!Val.equals("null")) {
                                Val = "Max: " + Val + "\u00b0C";
                                textMax.setText(Val);
                            }
                            Val = array.getJSONObject(0).getString("Min");
                            if (!Val.equals("null")) {
                                Val = "Min: " + Val + "\u00b0C";
                                textMin.setText(Val);
                            }
                            Val = array.getJSONObject(0).getString("Moy");
                            if (!Val.equals("null")) {
                                moy = Float.parseFloat(Val);
                                // "#.##" keeps at most two decimals: 18.456 becomes "18.46" and
                                // 18.5 stays "18.5".
                                DecimalFormat df = new DecimalFormat("#.##");
                                Val = df.format(moy);
                                Val = "Moy: " + Val + "\u00b0C";
                                textMoy.setText(Val);
                            }
                        } catch (Exception e) {
                            // A failure at any step stops the remaining labels. For example, a Moy
                            // that is not a number leaves Max and Min already updated and Moy
                            // unchanged.
                            Log.d("Tag",e.toString());
                        }
                    }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(),"RecupMaxMinMoy n'a pas fonctionn\u00e9",Toast.LENGTH_SHORT).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(getContext()).add(stringRequest);
    }

    /**
     * Each row's array index i becomes its x value, and its formatted timestamp goes into ValX at
     * the same index, so IndexAxisValueFormatter turns x back into a label. Points are plotted in
     * the order the server sends them.
     */
    public void CreateGraph()
    {
        String urlApiGraphTemp = MainActivity.serveur(getContext()) + "Temperature/apiGraphTemp.php";
        final ArrayList<Entry> ValGraph = new ArrayList<>();
        final ArrayList<String> ValX = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlApiGraphTemp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try
                        {
                            Log.d("Tag", "Start CreateGraph");
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++)
                            {
                                // The chart is built only after the loop, so a single bad row
                                // makes the whole chart skip its update.
                                ValTemp = Float.parseFloat(array.getJSONObject(i).getString("Temperature"));
                                ValDate = array.getJSONObject(i).getString("DateHeureReleve");

                                // The server timestamp, in yyyy-MM-dd HH:mm:ss form, becomes
                                // day/month/two-digit-year hour:minute. The parse uses the default
                                // locale.
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = spf.format(date);

                                ValGraph.add(new Entry(i, ValTemp));
                                ValX.add(ValDate);
                            }
                            XAxis xAxis = lineChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setGridLineWidth(1f);
                            // The labels are rotated -55 degrees so that the long timestamps do
                            // not overlap.
                            xAxis.setLabelRotationAngle(-55f);
                            xAxis.setTextColor(Color.WHITE);

                            // The axis maximum is the point count: 10 readings at x 0 to 9 give an
                            // axis up to 10, which leaves one unit of margin on the right.
                            xAxis.setAxisMaximum(ValX.size());
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            YAxis yAxis = lineChart.getAxisLeft();
                            lineChart.getAxisRight().setEnabled(false);
                            yAxis.setEnabled(true);
                            yAxis.setDrawAxisLine(true);
                            yAxis.setGridLineWidth(1f);
                            yAxis.setDrawGridLines(true);
                            // Left-axis ticks are at least 10 degrees apart. The formatter
                            // truncates, so 25.7 is labelled "25 °C".
                            yAxis.setGranularity(10f);
                            yAxis.setTextColor(Color.WHITE);
                            yAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int)value + " \u00b0C  ";
                                }
                            });
                            lineChart.getLegend().setEnabled(false);
                            lineChart.getDescription().setEnabled(false);

                            LineDataSet lineDataSet1 = new LineDataSet(ValGraph, "Temp\u00e9rature");
                            lineDataSet1.setDrawValues(true);
                            lineDataSet1.setValueTextSize(12f);
                            lineDataSet1.setColor(Color.parseColor("#1C2F59"));
                            lineDataSet1.setDrawFilled(true);
                            lineDataSet1.setFillColor(Color.BLUE);
                            // Fill alpha is on a 0 to 255 scale, so 75 makes the area under the
                            // curve mostly transparent.
                            lineDataSet1.setFillAlpha(75);
                            // The curve is smoothed between points with a cubic Bézier; an
                            // intensity of 0.2 keeps it close to the straight segments.
                            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            lineDataSet1.setCubicIntensity(0.2f);
                            lineDataSet1.setDrawCircles(true);
                            lineDataSet1.setCircleColor(Color.BLACK);
                            lineDataSet1.setValueTextColor(Color.WHITE);

                            ArrayList<ILineDataSet> dataset = new ArrayList<>();
                            dataset.add(lineDataSet1);

                            LineData data = new LineData(dataset);
                            lineChart.setData(data);
                            // Applied after setData. At most 6 readings are visible at once; the
                            // rest are reached by scrolling.
                            lineChart.setVisibleXRangeMaximum(6);
                            // The extra bottom offset of 15 leaves room for the rotated labels.
                            lineChart.setExtraOffsets(5,0,0,15);
                            lineChart.invalidate();

                            Log.d("Tag", "lanc\u00e9");
                        }
                        catch (Exception e)
                        {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            Log.d("Tag", error.toString());
            Toast.makeText(getActivity().getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
            }
        });
        // This request uses a shorter timeout than the others: 5 s for the first attempt and 10 s
        // for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(getContext()).add(stringRequest);
    }

    /**
     * Requires both maDateAncienne and maDateRecente to be set, otherwise compareTo throws. It
     * parses and draws exactly like CreateGraph, but the server filters the readings by the chosen
     * range.
     */
    public void CreateGraphDate()
    {
        final ArrayList<Entry> ValGraph = new ArrayList<>();
        final ArrayList<String> ValX = new ArrayList<>();
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Swap the two dates so that maDateAncienne is always the earlier one
        if(maDateAncienne.compareTo(maDateRecente) > 0)
        {
            Date date = maDateAncienne;
            maDateAncienne = maDateRecente;
            maDateRecente = date;
        }
        String dansLaBdAncienne = myFormat.format(maDateAncienne);
        String dansLaBdRecent = myFormat.format(maDateRecente);
        // Both dates are sent as yyyy-MM-dd query parameters, so the time of day held in each Date
        // is not sent.
        String urlApiGraphTemp = MainActivity.serveur(getContext()) + "Temperature/apigraphTempDateChoisi.php?dateRecente=" + dansLaBdRecent + "&dateAncienne=" + dansLaBdAncienne;
        Log.d("TEST DATE la plus ancienne",dansLaBdAncienne);
        Log.d("TEST DATE la plus r\u00e9cente",dansLaBdRecent);
        // The old curve is cleared before the request is sent. If the request fails or the parse
        // throws, the chart stays empty.
        lineChart.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlApiGraphTemp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            Log.d("Tag", "Start CreateGraphDate");
                            JSONArray array = new JSONArray(response);
                            // Each new response gets fresh lists, so readings from an earlier
                            // range never mix into this one.
                            for (int i = 0; i < array.length(); i++) {
                                ValTemp = Float.parseFloat(array.getJSONObject(i).getString("Temperature"));
                                ValDate = array.getJSONObject(i).getString("DateHeureReleve");

                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = spf.format(date);

                                ValGraph.add(new Entry(i, ValTemp));
                                ValX.add(ValDate);
                            }
                            XAxis xAxis = lineChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setGridLineWidth(1f);
                            xAxis.setLabelRotationAngle(-55f);
                            xAxis.setTextColor(Color.WHITE);

                            xAxis.setAxisMaximum(ValX.size());
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            YAxis yAxis = lineChart.getAxisLeft();
                            lineChart.getAxisRight().setEnabled(false);
                            yAxis.setEnabled(true);
                            yAxis.setDrawAxisLine(true);
                            yAxis.setGridLineWidth(1f);
                            yAxis.setDrawGridLines(true);
                            yAxis.setGranularity(10f);
                            yAxis.setTextColor(Color.WHITE);
                            yAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int)value + " \u00b0C  ";
                                }
                            });
                            lineChart.getLegend().setEnabled(false);
                            lineChart.getDescription().setEnabled(false);

                            LineDataSet lineDataSet1 = new LineDataSet(ValGraph, "Temp\u00e9rature");
                            lineDataSet1.setDrawValues(true);
                            lineDataSet1.setValueTextSize(12f);
                            lineDataSet1.setColor(Color.parseColor("#1C2F59"));
                            lineDataSet1.setDrawFilled(true);
                            lineDataSet1.setFillColor(Color.BLUE);
                            lineDataSet1.setFillAlpha(75);
                            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            lineDataSet1.setCubicIntensity(0.2f);
                            lineDataSet1.setDrawCircles(true);
                            lineDataSet1.setCircleColor(Color.BLACK);
                            lineDataSet1.setValueTextColor(Color.WHITE);

                            ArrayList<ILineDataSet> dataset = new ArrayList<>();
                            dataset.add(lineDataSet1);

                            LineData data = new LineData(dataset);
                            lineChart.setData(data);
                            lineChart.setVisibleXRangeMaximum(6);
                            lineChart.setExtraOffsets(5,0,0,15);
                            lineChart.invalidate();
                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(getContext()).add(stringRequest);
    }

    /**
     * Each response row gives three bars at index i (max, min, mean) and an x label, taken from
     * "Date" exactly as the server sends it.
     */
    private void CreateGraphMMM() {
        String urlMaxMinMoyTempGraph = MainActivity.serveur(getContext()) + "Temperature/apiTempMaxMinMoyGraph.php";
        final ArrayList<BarEntry> ArrayValMax = new ArrayList<>();
        final ArrayList<BarEntry> ArrayValMin = new ArrayList<>();
        final ArrayList<BarEntry> ArrayValMoy = new ArrayList<>();
        final ArrayList<String> ValX = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlMaxMinMoyTempGraph,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateBarGraph");
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                // All three values must parse as floats. A JSON null comes back as
                                // "null", throws NumberFormatException and skips the whole chart
                                // update.
                                ValMax = Float.parseFloat(array.getJSONObject(i).getString("Max"));
                                ValMin = Float.parseFloat(array.getJSONObject(i).getString("Min"));
                                ValMoy = Float.parseFloat(array.getJSONObject(i).getString("Moy"));
                                ValDate = array.getJSONObject(i).getString("Date");

                                ArrayValMax.add(new BarEntry(i, ValMax));
                                ArrayValMin.add(new BarEntry(i,ValMin));
                                ArrayValMoy.add(new BarEntry(i, ValMoy));

                                ValX.add(ValDate);
                            }
                            barDataSetMax = new BarDataSet(ArrayValMax, "Max");
                            barDataSetMax.setColor(Color.parseColor("#401B91"));

                            barDataSetMin = new BarDataSet(ArrayValMin, "Min");
                            barDataSetMin.setColor(Color.parseColor("#4D1ABE"));


                            barDataSetMoy = new BarDataSet(ArrayValMoy,"Moy");
                            barDataSetMoy.setColor(Color.parseColor("#5D1FE8"));

                            // The three sets share the same x indices; groupBars later spreads
                            // them side by side.
                            BarData barData = new BarData(barDataSetMax,barDataSetMin,barDataSetMoy);

                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12f);
                            // With a bar width of 0.15 and groupBars(0, 0.31, 0.08), each group
                            // spans 3 × (0.15 + 0.08) + 0.31 = 1.0. So group i fills exactly [i,
                            // i+1], which matches an axis from 0 to the row count with granularity
                            // 1.
                            barData.setBarWidth(0.15f);

                            XAxis xAxis = barChartMMM.getXAxis();
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            // Centred labels sit under the middle of each one-unit group instead
                            // of at its left edge.
                            xAxis.setCenterAxisLabels(true);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setGranularity(1f);
                            xAxis.setGranularityEnabled(true);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setAxisMinimum(0);
                            // An axis maximum equal to the row count leaves exactly enough room
                            // for the last group: 5 days span 0 to 5.
                            xAxis.setAxisMaximum(ValX.size());


                            YAxis yAxisRight = barChartMMM.getAxisRight();
                            yAxisRight.setEnabled(false);

                            YAxis yAxisLeft = barChartMMM.getAxisLeft();
                            yAxisLeft.setTextColor(Color.WHITE);
                            yAxisLeft.setDrawGridLines(true);
                            yAxisLeft.setGridLineWidth(1f);
                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int)value + " \u00b0C  ";
                                }
                            });

                            Legend legend = barChartMMM.getLegend();
                            legend.setTextSize(14f);

                            barChartMMM.setData(barData);
                            barChartMMM.getDescription().setEnabled(false);
                            barChartMMM.getDescription().setTextColor(Color.WHITE);
                            barChartMMM.setDragEnabled(true);
                            // At most 2 days of groups are visible at once; dragging scrolls to
                            // the others.
                            barChartMMM.setVisibleXRangeMaximum(2);
                            barChartMMM.animate();
                            barChartMMM.getLegend().setTextColor(Color.WHITE);
                            barChartMMM.getLegend().setTextSize(10f);
                            // Group the three bar sets side by side for each day
                            barChartMMM.groupBars(0f,0.31f,0.08f);
                            // The extra bottom offset of 15 adds space below the x-axis labels.
                            barChartMMM.setExtraOffsets(5,0,0,15);
                            barChartMMM.invalidate();
                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
            }
        });
        // 10 s for the first attempt, doubled for the single retry by the default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(getContext()).add(stringRequest);
    }
}
