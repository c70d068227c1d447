/*
 * Shows atmospheric pressure readings fetched from the station server: today's date, the latest
 * reading, max/min/mean figures, a bar chart of recent readings and a grouped chart of
 * max/min/mean per date. Each load is a Volley GET to MainActivity.serveur plus a PressAtmo
 * script, whose JSON array response is parsed in the listener and written into views or charts.
 * Every request is stored in mRequestList so onDestroy can cancel it. The two date fields fill
 * maDateAncienne and maDateRecente through pickers, and the button then calls CreateGraphDate,
 * which redraws barChart for that range.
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
 * Fragment whose views are bound once in onCreateView and then updated only from network callbacks
 * and date picker callbacks.
 */
public class PressionAtmoFragment extends Fragment {

    /**
     * date1 and date2 display the picked range bounds as yyyy-MM-dd text; the button tests that
     * text, not the Date fields, before drawing the range chart.
     */
    private TextView textDate, textPresAtmo, textMax, textMin, textMoy, date1, date2;
    /**
     * Scratch strings reused by several response listeners; Volley delivers responses on the main
     * thread, so one listener finishes with them before another starts.
     */
    private String Val, ValDate;
    /**
     * Holds the readings chart drawn by CreateGraph at start and redrawn by CreateGraphDate each
     * time the button succeeds.
     */
    private BarChart barChart;
    /**
     * Set only by the date1 picker; CreateGraphDate may swap it with maDateRecente so that it
     * always holds the earlier day when the URL is built.
     */
    private Date maDateAncienne;
    private Date maDateRecente;
    /**
     * Refers to the last dialog opened; each click on date1 or date2 replaces it with a new one.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * ValPresAtmo, ValMax, ValMin and ValMoy hold the current row while a chart loop runs; max,
     * min and moy keep the last non-null statistics parsed.
     */
    private float ValPresAtmo, max, min, moy,ValMax,ValMin,ValMoy;
    /**
     * Rebuilt from scratch on each CreateGraphMMM response; their order in the BarData fixes the
     * order of bars in every group.
     */
    private BarDataSet barDataSetMax,barDataSetMin,barDataSetMoy;
    private BarChart barChartMMM;

    //Cancel request
    private List<Request> mRequestList = new ArrayList<>();


    /**
     * Inflates the layout, binds the views, starts every initial load and wires the three click
     * listeners; the loads are asynchronous, so this returns before any data is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pression_atmo, container, false);
        // on défini le background de la toolbar lors de la création de la vue
        getActivity().findViewById(R.id.toolbar).setBackgroundResource(R.color.othertoolbar);
        textDate = view.findViewById(R.id.textDate);
        textPresAtmo = view.findViewById(R.id.textPres);
        textMax = view.findViewById(R.id.presMax);
        textMin = view.findViewById(R.id.presMin);
        textMoy = view.findViewById(R.id.presMoy);
        date1 = view.findViewById(R.id.date1);
        date2 = view.findViewById(R.id.date2);
        Button bouton = view.findViewById(R.id.bouton);
        barChart = view.findViewById(R.id.bar_chart);
        barChartMMM = view.findViewById(R.id.bar_chartMMM);

        // getDate runs at once; the four loads only queue requests, their responses may arrive in
        // any order, and each one writes to its own views, so this order does not matter.
        getDate();
        RecupValPresAtmo();
        RecupMaxMinMoy();
        CreateGraph();
        CreateGraphMMM();

        // Opens a picker for the start of the range; the chosen day becomes maDateAncienne and is
        // echoed in date1.
        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's year, month and day.
                Calendar calendrier = Calendar.getInstance();

                int Annee = calendrier.get(Calendar.YEAR);
                int Mois = calendrier.get(Calendar.MONTH);
                int Jour = calendrier.get(Calendar.DAY_OF_MONTH);

                // DatePicker and Calendar both count months from zero, so mois passes straight to
                // set; getInstance keeps the current time of day, which the yyyy-MM-dd text then
                // drops.
                datePickerDialog = new DatePickerDialog(getContext(), (datePicker, annee, mois, jour) -> {
                    Calendar date = Calendar.getInstance();
                    date.set(annee, mois, jour);
                    String format = "yyyy-MM-dd";
                    maDateAncienne = date.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    String formattedDate = sdf.format(maDateAncienne);
                    date1.setText(formattedDate);
                }, Annee, Mois, Jour);
                // Capping the picker at the current instant blocks any future day from being
                // chosen.
                long dateActuelle = new Date().getTime();
                datePickerDialog.getDatePicker().setMaxDate(dateActuelle);
                datePickerDialog.show();
            }
        });

        // Same flow as date1 but fills maDateRecente and date2; the two pickers may be used in
        // either order.
        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendrier = Calendar.getInstance();
                int Annee = calendrier.get(Calendar.YEAR);
                int Mois = calendrier.get(Calendar.MONTH);
                int Jour = calendrier.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(getContext(), (datePicker, annee, mois, jour) ->{
                    Calendar date = Calendar.getInstance();
                    date.set(annee, mois, jour);
                    String format = "yyyy-MM-dd";
                    maDateRecente = date.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    String formattedDate = sdf.format(maDateRecente);
                    date2.setText(formattedDate);
                }, Annee, Mois, Jour);
                long dateActuelle = new Date().getTime();
                datePickerDialog.getDatePicker().setMaxDate(dateActuelle);
                datePickerDialog.show();
            }
        });

        // Draws the range chart only when both fields hold text, which the picker callbacks write
        // at the same moment they set the matching Date field.
        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!date1.getText().toString().equals("") && !date2.getText().toString().equals(""))
                {
                    CreateGraphDate();
                }
                else
                {
                    // Shown when either field is still empty; no request is made in that case.
                    Toast.makeText(getActivity().getApplicationContext(), "Veuillez remplir les deux champs", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    //Lorsque l'on quitte le fragment, on arrête toutes les requetes
    @Override
    public void onDestroy(){
        // Cancelling every tracked request stops Volley from delivering a late response into views
        // of a destroyed fragment; clearing drops references to the finished requests.
        super.onDestroy();
        for (Request r : mRequestList){
            r.cancel();
        }
        mRequestList.clear();
    }

    /**
     * Writes today as full French weekday name, day number and full month name, with no year.
     */
    private void getDate(){
        Log.d("Tag", "Start getDate");
        Date aujourdhui = new Date();
        SimpleDateFormat formateur = new SimpleDateFormat("EEEE d MMMM", new Locale("fr"));

        String date = formateur.format(aujourdhui);

        textDate.setText(date);
    }


    /**
     * Shows the latest reading: takes PressionAtmospherique from the first array element as raw
     * text and appends " hPa". An empty array makes getJSONObject(0) throw, which is logged and
     * leaves the label as it was.
     */
    public void RecupValPresAtmo() {
        //Creation de la requete qui va recuperer les données de la station
        StringRequest stringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "PressAtmo/apiValPressAtmo.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG", "Start RecupValPluvio");
                            Val = jsonArray.getJSONObject(0).getString("PressionAtmospherique");
                            Val = Val + " hPa";
                            textPresAtmo.setText(Val);

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecupValPresAtmo n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        // 10000 ms initial timeout with Volley's default retry count and backoff multiplier; all
        // five requests use this same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tracked so onDestroy can cancel it if the fragment goes away before the response
        // arrives.
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(this.getContext()).add(stringRequest);
    }

    /**
     * Fills the Max, Min and Moy labels from the first element of the response; each of the three
     * is handled on its own, so one null value does not hide the others.
     */
    public void RecupMaxMinMoy() {
        //Creation de la requete qui va recuperer les données de la station
        StringRequest stringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "PressAtmo/apiPressAtmoMaxMinMoy.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG", "Start RecupMaxMinMoy");
                            Val = jsonArray.getJSONObject(0).getString("Max");
                            // org.json returns the text "null" for a JSON null, so this test skips
                            // that field and leaves its label unchanged instead of letting
                            // parseFloat throw.
                            if(!Val.equals("null")){ //Si la valeur n'est pas égale à "null" (valeur null converted en str)
                                max = Float.parseFloat(Val);
                                // "#.#" keeps at most one decimal and drops a trailing zero:
                                // 1013.26 shows as 1013.3 and 1013.0 as 1013; the decimal
                                // separator follows the device locale, so a French device shows a
                                // comma.
                                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                Val = decimalFormat.format(max);
                                Val = "Max: " + Val + " hPa";
                                textMax.setText(Val);
                            }

                            Val = jsonArray.getJSONObject(0).getString("Min");
                            if(!Val.equals("null")) {//Si la valeur n'est pas égale à "null" (valeur null converted en str)
                                min = Float.parseFloat(Val);
                                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                Val = decimalFormat.format(min);
                                Val = "Min: " + Val + " hPa";
                                textMin.setText(Val);
                            }

                            Val = jsonArray.getJSONObject(0).getString("Moy");
                            if(!Val.equals("null")) { //Si la valeur n'est pas égale à "null" (valeur null converted en str)
                                moy = Float.parseFloat(Val);
                                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                Val = decimalFormat.format(moy);
                                Val = "Moy: " + Val + " hPa";
                                textMoy.setText(Val);
                            }

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecupMaxMinMoy n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(this.getContext()).add(stringRequest);
    }

    /**
     * Loads recent readings into barChart, one bar per array row, with the row's formatted
     * timestamp as its x-axis label.
     */
    public void CreateGraph() {

        ArrayList<BarEntry> valGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();

        //Creation de la requete qui va recuperer les données de la station
        StringRequest stringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "PressAtmo/apiGraphPressAtmo.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");
                            JSONArray jsonArray = new JSONArray(response);

                            // A row whose pressure or timestamp fails to parse throws out of the
                            // loop before setData, so the chart is left as it was and only a log
                            // line records the error.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ValPresAtmo = Float.parseFloat(jsonArray.getJSONObject(i).getString("PressionAtmospherique"));
                                ValDate = jsonArray.getJSONObject(i).getString("DateHeureReleve");

                                // Input pattern matches the server timestamp; the output pattern
                                // gives day/month/two-digit year then hour and minute, the quoted
                                // colon being a literal.
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = outputFormat.format(date);
                                // The bar's x is the row index i, and IndexAxisValueFormatter maps
                                // that index back to ValX.get(i), so the two lists must stay in
                                // step.
                                valGraph.add(new BarEntry(i, ValPresAtmo));
                                ValX.add(ValDate);
                            }
                            XAxis xAxis = barChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // Définir la position de l'axe X en bas
                            xAxis.setDrawAxisLine(true); // Définir si la ligne de l'axe X doit être dessinée
                            xAxis.setDrawGridLines(true); // Définir si les lignes de grille doivent être dessinées sur l'axe X
                            xAxis.setGridLineWidth(1f); // Définir l'épaisseur de la ligne de grille
                            xAxis.setLabelRotationAngle(-55f); // Définir la rotation des labels sur l'axe X
                            xAxis.setTextColor(Color.WHITE);
                            // With 8 rows the bars sit at x 0 to 7 and the axis runs to 8, leaving
                            // room on the right of the last bar.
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
                            // Labels are spaced at least 10 hPa apart on a fixed 880 to 1090 hPa
                            // scale that does not adapt to the data.
                            yAxisLeft.setGranularity(10f); // on défini le saut entre les valeurs
                            yAxisLeft.setTextColor(Color.WHITE); // on défini la couleur du texte des valeurs pour quelles soient bien visibles
                            yAxisLeft.setAxisMinimum(880f); // on défini la valeur la plus basse de l'axe Y
                            yAxisLeft.setAxisMaximum(1090f); // on défini la valeur la plus haute de l'axe Y

                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // Casting truncates, so 1013.7 is labelled "1013 hPa  "; the
                                    // trailing spaces add a gap between the label text and the
                                    // chart.
                                    return (int)value + " hPa  ";
                                }
                            });

                            barChart.getLegend().setEnabled(false);
                            BarDataSet barDataSet = new BarDataSet(valGraph, "Valeurs");
                            barDataSet.setColor(Color.parseColor("#292D36"));
                            barDataSet.setValueTextColor(Color.WHITE);
                            // The 16f size set here is overridden by barData.setValueTextSize(9f),
                            // which applies to every data set, so bar values show at size 9.
                            barDataSet.setValueTextSize(16f);

                            BarData barData = new BarData(barDataSet);
                            barData.setBarWidth(0.5f);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(9f);
                            barChart.setData(barData);
                            // At most 6 x units are visible at once; with more readings the chart
                            // scrolls sideways. It comes after setData so it applies to the loaded
                            // data.
                            barChart.setVisibleXRangeMaximum(6f);
                            Description description = barChart.getDescription();
                            description.setEnabled(false);

                            // Forces a redraw so the new data and axis settings appear.
                            barChart.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                // Shows Volley's raw error text to the user for this load.
                Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(this.getContext()).add(stringRequest);
    }

    /**
     * Redraws barChart for the picked range; relies on both Date fields being set, which the
     * button check ensures through the field text.
     */
    public void CreateGraphDate() {
        ArrayList<BarEntry> valGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();

        //SimpleDateFormat pour pourvoir récuperer la date selectionnée sous le format qui est souhaité sur la base de donnée
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //Si la date ancienne est après la date récente, on les échange
        if (maDateAncienne.compareTo(maDateRecente) > 0) {
            Date x = maDateAncienne;
            maDateAncienne = maDateRecente;
            maDateRecente = x;
        }
        //On format les dates au bon format
        String AncienneDateStr = dateFormat.format(maDateAncienne);
        String RecenteDateStr = dateFormat.format(maDateRecente);

        String url = MainActivity.serveur(getContext()) + "PressAtmo/apiGraphPressAtmoDateChoisi.php?dateRecente=" + RecenteDateStr + "&dateAncienne=" + AncienneDateStr;


        //Vérifie si cela fonctionne
        Log.d("TEST DATE la plus ancienne", AncienneDateStr);
        Log.d("TEST DATE la plus récente", RecenteDateStr);

        // Clearing first removes the previous bars while the request is pending; if it fails, the
        // chart stays empty.
        barChart.clear(); // Efface le graphique précédent

        //Creation de la requete qui va recuperer les données de la station
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");
                            JSONArray jsonArray = new JSONArray(response);

                            // Same row parsing as CreateGraph; one bad row leaves the chart
                            // cleared because the exception skips setData.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ValPresAtmo = Float.parseFloat(jsonArray.getJSONObject(i).getString("PressionAtmospherique"));
                                ValDate = jsonArray.getJSONObject(i).getString("DateHeureReleve");

                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = outputFormat.format(date);
                                valGraph.add(new BarEntry(i, ValPresAtmo));
                                ValX.add(ValDate);
                            }
                            // The axes are configured again with the same values as CreateGraph,
                            // so the range chart keeps the look of the default one.
                            XAxis xAxis = barChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // Définir la position de l'axe X en bas
                            xAxis.setDrawAxisLine(true); // Définir si la ligne de l'axe X doit être dessinée
                            xAxis.setDrawGridLines(true); // Définir si les lignes de grille doivent être dessinées sur l'axe X
                            xAxis.setGridLineWidth(1f); // Définir l'épaisseur de la ligne de grille
                            xAxis.setLabelRotationAngle(-55f); // Définir la rotation des labels sur l'axe X
                            xAxis.setTextColor(Color.WHITE);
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
                            yAxisLeft.setGranularity(10f); // on défini le saut entre les valeurs
                            yAxisLeft.setTextColor(Color.WHITE); // on défini la couleur du texte des valeurs pour quelles soient bien visibles
                            yAxisLeft.setAxisMinimum(880f); // on défini la valeur la plus basse de l'axe Y
                            yAxisLeft.setAxisMaximum(1090f); // on défini la valeur la plus haute de l'axe Y



                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int)value + " hPa  ";
                                }
                            });




                            // Unlike CreateGraph, the legend setting is not touched here.
                            BarDataSet barDataSet = new BarDataSet(valGraph, "Valeurs");
                            barDataSet.setColor(Color.parseColor("#292D36"));
                            barDataSet.setValueTextColor(Color.WHITE);
                            barDataSet.setValueTextSize(16f);

                            BarData barData = new BarData(barDataSet);
                            barData.setBarWidth(0.5f);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(9f);
                            barChart.setData(barData);
                            // The range chart shows up to 7 bars at once, one more than the
                            // default chart.
                            barChart.setVisibleXRangeMaximum(7f);
                            Description description = barChart.getDescription();
                            description.setEnabled(false);
                            barChart.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(this.getContext()).add(stringRequest);
    }

    /**
     * Loads per-date max, min and mean into three parallel entry lists sharing the index i, then
     * draws them as groups of three bars in barChartMMM.
     */
    public void CreateGraphMMM() {
        ArrayList<BarEntry> ArrayValMax = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMin = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMoy = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();


        //Creation de la requete qui va recuperer les données de la station
        StringRequest stringRequest = new StringRequest(Request.Method.GET, MainActivity.serveur(getContext()) + "PressAtmo/apiPressAtmoMaxMinMoyGraph.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateBarGraph");
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each of the three fields goes straight to parseFloat, so a null
                                // in any row throws and the whole grouped chart is skipped, unlike
                                // the per-field null test in RecupMaxMinMoy.
                                ValMax = Float.parseFloat(jsonArray.getJSONObject(i).getString("Max"));
                                ValMin = Float.parseFloat(jsonArray.getJSONObject(i).getString("Min"));
                                ValMoy = Float.parseFloat(jsonArray.getJSONObject(i).getString("Moy"));
                                // The Date field is used as the axis label exactly as received,
                                // without reformatting.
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

                            BarData barData = new BarData(barDataSetMax, barDataSetMin, barDataSetMoy);
                            barData.setValueTextColor(Color.WHITE);
                            barData.setValueTextSize(12f);
                            // Group width is 3 × (0.15 bar + 0.08 space) + 0.31 group space =
                            // 1.00, so each group fills exactly one x unit; changing any of these
                            // needs the sum kept at 1.
                            barData.setBarWidth(0.15f);

                            XAxis xAxis = barChartMMM.getXAxis();
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            // With grouped bars, centring puts label i in the middle of group i
                            // instead of at its left edge.
                            xAxis.setCenterAxisLabels(true);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                            // Granularity 1 stops labels being repeated at fractional positions
                            // when the user zooms.
                            xAxis.setGranularity(1);
                            xAxis.setGranularityEnabled(true);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setAxisMinimum(0);
                            // N groups laid out from 0 occupy 0 to N, so the axis runs from 0 to
                            // ValX.size().
                            xAxis.setAxisMaximum(ValX.size());


                            barChartMMM.getAxisRight().setEnabled(false);
                            YAxis yAxisLeft = barChartMMM.getAxisLeft();
                            yAxisLeft.setTextColor(Color.WHITE);
                            yAxisLeft.setDrawGridLines(true);
                            yAxisLeft.setGridLineWidth(1f);
                            yAxisLeft.setAxisMinimum(880f); // on défini la valeur la plus basse de l'axe Y
                            yAxisLeft.setAxisMaximum(1090f); // on défini la valeur la plus haute de l'axe Y

                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int)value + " hPa  ";
                                }
                            });

                            // This size is overwritten later by setTextSize(10f), so the legend
                            // text ends up at 10.
                            barChartMMM.getLegend().setTextSize(14f);
                            barChartMMM.setData(barData);
                            Description description = barChartMMM.getDescription();
                            description.setEnabled(false);
                            description.setTextColor(Color.WHITE);



                            barChartMMM.setDragEnabled(true);
                            // Only two groups show at a time; dragging scrolls through the rest.
                            barChartMMM.setVisibleXRangeMaximum(2);
                            barChartMMM.animate();
                            barChartMMM.getLegend().setTextColor(Color.WHITE);
                            barChartMMM.getLegend().setTextSize(10f);

                            // Lays the three sets side by side from x = 0 with 0.31 group space
                            // and 0.08 bar space; it must run after setData since it moves the
                            // entries of the loaded data.
                            barChartMMM.groupBars(0, 0.31f, 0.08f);
                            // Extra offsets of 5 on the left and 15 at the bottom leave space for
                            // the axis labels.
                            barChartMMM.setExtraOffsets(5f, 0f, 0f, 15f);
                            barChartMMM.invalidate();

                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);
        MainActivity.fileDeRequetes(this.getContext()).add(stringRequest);
    }

}
