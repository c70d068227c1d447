package com.example.stationmeteo;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Fragment showing the current wind speed, the max/min/mean, a speed line chart, a per-date bar
 * chart and a direction needle. Every value comes from an HTTP GET that returns a JSON array.
 */
public class VentFragment extends Fragment {
    private LineChart lineChart; //Graphique de la vitesse du vent
    private BarChart barChartMMM; //Graphique du Max, Min et Moyenne de la vitesse du vent

    private BarDataSet barDataSetMax; //Dataset pour le max du BarChart
    private BarDataSet barDataSetMin; //Dataset pour le min du BarChart
    private BarDataSet barDataSetMoy; //Dataset pour la moy du BarChart

    private TextView textDate; //Vue texte pour la date du jour "jour + numero + mois"
    private TextView textVitVent; //Vue texte pour le dernier relevé de la vitesse du vent
    private TextView textMaxV; //Vue texte pour le max de la vitesse du vent
    private TextView textMinV; //Vue texte pour le min de la vitesse du vent
    private TextView textMoyV; //Vue texte pour la moyenne de la vitesse de vent

    private TextView date1; //Vue texte pour la date la plus ancienne choisis par l'utilisateur
    private TextView date2; //Vue texte pour la date la plus récente choisis par l'utilisateur

    private Date maDateAncienne; //Date la plus ancienne choisis par l'utilisateur
    private Date maDateRecente; //Date la plus récente choisis par l'utilisateur

    private DatePickerDialog datePickerDialog; //Interface complete du calendrier et de la date

    /**
     * Reused by both line-chart loops and only meaningful within one pass of a loop.
     */
    private float valVent; // Variable qui contiendra le relevé de la vitesse du vent
    /**
     * Shared by several response callbacks. Each one assigns it before reading it, so no value
     * carries over between them.
     */
    private String Val; //La valeur de la vitesse du vent écrite en String
    private String ValDate; //La date du relevé actuel au format "dd/MM/yy HH:mm"

    //Variable servant au BarChart
    private float ValMax; //Valeur Max de la vitesse du vent
    private float ValMin; //Valeur Min de la vitesse du vent
    private float ValMoy; //Valeur Moy de la vitesse du vent
    private float moy; //Valeur Moy de la vitesse du vent en float avant arrondi

    /**
     * Holds every request this fragment sends, one more per date-button click, so onDestroy can
     * cancel those still pending.
     */
    private List<Request> mRequestList = new ArrayList<>(); //Declaration de la liste pour les requettes HTTP

    private ImageView ImgAiguille;  //Image de l'aiguille de direction du vent

    private int DirVent;    //Valeur de la direction du vent


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //On creer une view pour le Fragment lié au fichier associé du layout(Fragment_Vent)
        View view = inflater.inflate(R.layout.fragment_vent, container, false);
        // Recolours the host activity's toolbar, which lives on after this fragment.
        getActivity().findViewById(R.id.toolbar).setBackgroundResource(R.color.othertoolbar);

        //On attribut pour l'id de chaque zone déclaré leurs View
        textDate = view.findViewById(R.id.textDate);
        textVitVent = view.findViewById(R.id.textVitVent);
        textMaxV = view.findViewById(R.id.VitVentMax);
        textMinV = view.findViewById(R.id.VitVentMin);
        textMoyV = view.findViewById(R.id.VitVentMoy);
        date1 = view.findViewById(R.id.date1);
        date2 = view.findViewById(R.id.date2);
        Button bouton = view.findViewById(R.id.bouton);
        lineChart = view.findViewById(R.id.line_chart);
        barChartMMM = view.findViewById(R.id.bar_chart);
        ImgAiguille = view.findViewById(R.id.VentAiguille);


        // These calls start independent network requests whose responses can arrive in any order.
        // Only getDate fills its view straight away.
        CreateGraph();
        RecupValVent();
        getDate();
        RecupMaxMinMoy();
        CreateGraphMMM();
        DirectionVent();

        //On detecte si le premier bouton est cliqué
        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                //code pour avoir le popup du calendrier
                datePickerDialog = new DatePickerDialog(
                        getContext(),
                        (datePicker, year, month, day) -> {
                            // Calendar.getInstance keeps the current time of day, and only year,
                            // month and day are replaced. DatePicker months are 0-based like
                            // Calendar's, so they pass through unchanged.
                            Calendar cal2 = Calendar.getInstance();
                            cal2.set(year, month, day);
                            maDateAncienne = cal2.getTime();
                            //On met la date au format "yyyy-MM-dd"
                            String sdf = new SimpleDateFormat("yyyy-MM-dd").format(maDateAncienne);
                            date1.setText(sdf);
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                //pour limiter la calendrier à la journee actuelle
                Date currentDate = new Date();
                long currentTimeMillis = currentDate.getTime();
                // Caps the picker at the current moment so no future day can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(currentTimeMillis);
                datePickerDialog.show();

            }
        });

        //On detecte si le deuxieme bouton est cliqué
        date2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(
                        getContext(),
                        (datePicker, year, month, day) -> {
                            Calendar cal2 = Calendar.getInstance();
                            cal2.set(year, month, day);
                            maDateRecente = cal2.getTime();
                            String sdf = new SimpleDateFormat("yyyy-MM-dd").format(maDateRecente);
                            date2.setText(sdf);
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!date1.getText().toString().equals("") && !date2.getText().toString().equals("")) {
                    // CreateGraphDate reads maDateAncienne and maDateRecente, which only the
                    // picker callbacks assign.
                    CreateGraphDate(); // Appel de la fonction CreateGraphDate si les deux champs de date sont remplis.
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "Veuillez remplir les deux champs", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    //Fonction de destruction pour annuler une requete si elle ne s'est pas terminée
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled Volley request delivers no callback, so responses arriving after destruction
        // never touch the views or getActivity(). Finished requests stay in the list until here,
        // and cancelling them has no effect.
        for (Request request : mRequestList) {
            request.cancel();
        }
        mRequestList.clear();
    }

    //Fonction pour recuperer les données jour, mois et numero
    private void getDate(){
        Log.d("Tag", "Start getDate");
        //Creation et récupération de la date au format de l'affichage -> "Jour d MMMM"
        Date maDate =new Date();
        // The French locale gives French day and month names. The other formats in this class
        // without a locale use the device default.
        String sdf = new SimpleDateFormat("EEEE d MMMM", new Locale("fr")).format(maDate);
        textDate.setText(sdf);
    }

    //Fonction pour récuperer la vitesse actuelle du vent
    public void RecupValVent() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "Vent/apiValVent.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);

                            Log.d("TAG","Start RecupValTemp");
                            //On recupère la première valeur de l'Json par son nom de metrique
                            Val =array.getJSONObject(0).getString("VitesseVent");
                            Val = Val +" m/s";
                            //On attribut cette valeur à la vue associé
                            textVitVent.setText(Val);
                        }
                        catch (Exception ex)
                        {
                            Log.d("Tag", ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), "RecupValVent n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        //Politique de réessai de la requete HTTP
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Ajout de la requete dans la liste des requete
        mRequestList.add(stringRequest);
        //Execution de la requete
        RequestQueue queue = MainActivity.fileDeRequetes(getContext());
        // The app's one RequestQueue. The request is also kept in mRequestList so onDestroy can
        // cancel it.
        queue.add(stringRequest);
    }

    //Fonction pour récuperer les valeurs MAX, Min et Moy de la vitesse du vent
    public void RecupMaxMinMoy() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "Vent/apiVentMaxMinMoy.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);

                            Log.d("TAG","Start RecupMaxMinMoy");
                            //Pour la vitesse Max
                            Val =array.getJSONObject(0).getString("MaxV");
                            // Android's org.json returns a JSON null as the literal string "null".
                            // In that case the view keeps whatever text it already had.
                            if (!Val.equals("null")){
                                Val = "Max: " + Val +" m/s";
                                textMaxV.setText(Val);
                            }
                            //Pour la vitesse Min
                            Val =array.getJSONObject(0).getString("MinV");
                            if (!Val.equals("null")){
                                Val = "Min: " + Val +" m/s";
                                textMinV.setText(Val);
                            }
                            //Pour la vitesse Moy
                            Val =array.getJSONObject(0).getString("MoyV");
                            if (!Val.equals("null")){
                                // parseFloat needs a dot as the decimal point. DecimalFormat then
                                // uses the device locale and at most two decimals: 3.14159 shows
                                // as "3,14" on a French device and 4.0 as "4".
                                moy = Float.parseFloat(Val);
                                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                                Val = decimalFormat.format(moy);
                                Val = "Moy: " + Val +" m/s";
                                textMoyV.setText(Val);
                            }
                        }
                        catch (Exception ex)
                        {
                            Log.d("Tag", ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), "RecupMaxMinMoy n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The first timeout is 10 s with one retry. Volley adds timeout × multiplier before
        // retrying, so the retry waits 20 s, about 30 s in all before the error listener runs.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);

        RequestQueue queue = MainActivity.fileDeRequetes(getContext());
        queue.add(stringRequest);
    }

    //Fonction pour créer le Graphique de la vitesse du vent
    public void CreateGraph() {
        ArrayList<Entry> ValGraph = new ArrayList<>(); //On creer un tableau pour la variable de la vitesse du vent
        ArrayList<String> ValX = new ArrayList<>(); //On creer un tableau pour la variable de la date

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "Vent/apiGraphVent.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraph");

                            JSONArray array = new JSONArray(response);

                            //Parcours de la valeur de la variable JSON
                            for (int i = 0; i < array.length(); i++) {
                                valVent = Float.parseFloat(array.getJSONObject(i).getString("VitesseVent"));
                                ValDate = array.getJSONObject(i).getString("DateHeureReleve");

                                //Creation de la date au format "dd/MM/yy HH:mm"
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = outputFormat.format(date);
                                //Recuperation dans les tableaux les valeurs
                                ValGraph.add(new Entry(i, valVent));
                                ValX.add(ValDate);

                            }
                            //Assignement des valeurs pour les axes de valeurs
                            XAxis xAxis = lineChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setGridLineWidth(1f);
                            xAxis.setLabelRotationAngle(-55f); // Rotation de -55 degrés des labels de l'axe x
                            // Entries sit at 0 to n−1, so a maximum of n leaves one empty slot
                            // after the last point, where the index formatter has no label.
                            xAxis.setAxisMaximum(ValX.size()); //Taille de l'axe de valeur
                            xAxis.setTextColor(Color.WHITE);  //Couleur du texte de l'axe de valeur

                            //Affectation des valeurs au graphique et des noms des arguments
                            IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(ValX);
                            xAxis.setValueFormatter(formatter);

                            // Couleur et les paramètres de l'axe des ordonnées (Y)
                            YAxis leftAxis = lineChart.getAxisLeft();
                            YAxis rightAxis = lineChart.getAxisRight();
                            leftAxis.setDrawAxisLine(true);
                            leftAxis.setGridLineWidth(1f);
                            rightAxis.setEnabled(false);
                            leftAxis.setEnabled(true);
                            leftAxis.setDrawGridLines(true);
                            // Y gridlines are at least 10 m/s apart.
                            leftAxis.setGranularity(10f);
                            leftAxis.setTextColor(Color.WHITE);
                            leftAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // The cast truncates toward zero, so an axis value of 7.9 is
                                    // labelled "7 m/s".
                                    return (int) value + " m/s  ";
                                }
                            });

                            Legend legend = lineChart.getLegend(); //Enleve la legende par default
                            legend.setEnabled(false);

                            Description des = lineChart.getDescription();//Enlève la description par default
                            des.setEnabled(false);

                            //Assignement des valeurs à un dataset
                            LineDataSet chartDataSet = new LineDataSet(ValGraph, "Vitesse Vent");
                            chartDataSet.setDrawValues(true);
                            chartDataSet.setValueTextSize(12f);
                            chartDataSet.setColor(Color.parseColor("#1C2F59"));//Color de la ligne
                            chartDataSet.setDrawFilled(true);//Ligne de remplissage avec de la couleur
                            chartDataSet.setFillColor(Color.BLUE);//Couleur du remplissage
                            // Alpha runs from 0 to 255, so 75 is about 29% opacity.
                            chartDataSet.setFillAlpha(75);//Valer de l'opacité de remplissage

                            chartDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//mode pour arrondir les traits
                            chartDataSet.setCubicIntensity(0.2f);
                            chartDataSet.setDrawCircles(true);
                            chartDataSet.setCircleColor(Color.BLACK);
                            chartDataSet.setValueTextColor(Color.WHITE);

                            LineData chartData = new LineData(chartDataSet);
                            lineChart.setData(chartData);
                            lineChart.setExtraOffsets(5,0,0,15);
                            lineChart.invalidate();
                        } catch (Exception ex) {
                            Log.d("Tag", ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);

        RequestQueue queue = MainActivity.fileDeRequetes(getContext());
        queue.add(stringRequest);
    }

    //Fonction pour Creer le graphique de la Vitesse de vent entre deux dates
    public void CreateGraphDate() {
        //On creer des tableaux pour les variables de vitesse et de date
        ArrayList<Entry> ValGraph = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();
        //Format des dates envoyées au script
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Each date carries the time of day at which its picker was confirmed, so two picks of the
        // same day can compare either way. Swapping then yields the same two strings. The swap
        // changes only the fields, not the date1 and date2 labels.
        if (maDateAncienne.compareTo(maDateRecente) > 0){
            //Si l'utilisateur a choisi entre les dates dans le mauvais ordre, l'appplication l'inverse au lieu d'enoyer une erreur
            Date temp = maDateAncienne;
            maDateAncienne = maDateRecente;
            maDateRecente = temp;
        }
        //On transforme les dates au format "yyyy-MM-dd"
        String Ancienne = dateFormat.format(maDateAncienne);
        String Recente = dateFormat.format(maDateRecente);
        // Both values are plain yyyy-MM-dd strings and are concatenated into the query as they
        // are.
        String scriptURL = MainActivity.serveur(getContext()) + "Vent/apiGraphVentDateChoisi.php?dateRecente=" + Recente + "&dateAncienne=" + Ancienne;
        Log.d("TEST DATE la plus ancienne", Ancienne);
        Log.d("TEST DATE la plus récente", Recente);
        // Clearing first means a failed or empty response leaves the chart blank rather than
        // showing the previous range.
        lineChart.clear();
        //On passe l'emplacement du script à la requette
        StringRequest stringRequest = new StringRequest(Request.Method.GET, scriptURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateGraphDate");

                            JSONArray array = new JSONArray(response);
                            //Parcours de la valeur de la variable JSON
                            for (int i = 0; i < array.length(); i++) {
                                valVent = Float.parseFloat(array.getJSONObject(i).getString("VitesseVent"));
                                ValDate = array.getJSONObject(i).getString("DateHeureReleve");

                                //Creation de la date au format "dd/MM/yy HH:mm"
                                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ValDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy HH':'mm", Locale.FRANCE);
                                ValDate = outputFormat.format(date);
                                //Recuperation dans les tableaux les valeurs
                                ValGraph.add(new Entry(i, valVent));
                                ValX.add(ValDate);
                            }
                            //Assignement des valeurs pour les axes de valeurs
                            XAxis xAxis = lineChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setGridLineWidth(1f);
                            xAxis.setLabelRotationAngle(-55f); // Rotation de -55 degrés des labels de l'axe x
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setAxisMaximum(ValX.size()); //Taille de l'axe de valeur

                            //Affectation des valeurs au graphique et des noms des arguments
                            IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(ValX);
                            xAxis.setValueFormatter(formatter);

                            // Couleur et les paramètres de l'axe des ordonnées (Y)
                            YAxis leftAxis = lineChart.getAxisLeft();
                            YAxis rightAxis = lineChart.getAxisRight();
                            leftAxis.setDrawAxisLine(true);
                            leftAxis.setGridLineWidth(1f);
                            rightAxis.setEnabled(false);
                            leftAxis.setEnabled(true);
                            leftAxis.setDrawGridLines(true);
                            leftAxis.setGranularity(10f);
                            leftAxis.setTextColor(Color.WHITE);
                            leftAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int) value + " m/s  ";
                                }
                            });

                            Legend legend = lineChart.getLegend(); //Enleve la legende par default
                            legend.setEnabled(false);

                            Description des = lineChart.getDescription();//Enlève la description par default
                            des.setEnabled(false);

                            //Assignement des valeurs à un dataset
                            LineDataSet chartDataSet = new LineDataSet(ValGraph, "Vitesse Vent");
                            chartDataSet.setDrawValues(true);
                            chartDataSet.setValueTextSize(12f);
                            chartDataSet.setColor(Color.parseColor("#1C2F59"));//Color de la ligne
                            chartDataSet.setDrawFilled(true);//Ligne de remplissage avec de la couleur
                            chartDataSet.setFillColor(Color.BLUE);//Couleur du remplissage
                            chartDataSet.setFillAlpha(75);//Valer de l'opacité de remplissage

                            chartDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//mode pour arrondir les traits
                            chartDataSet.setCubicIntensity(0.2f);
                            chartDataSet.setDrawCircles(true);
                            chartDataSet.setCircleColor(Color.BLACK);
                            chartDataSet.setValueTextColor(Color.WHITE);

                            LineData chartData = new LineData(chartDataSet);
                            lineChart.setData(chartData);
                            // Must follow setData, since the visible range is computed from the
                            // loaded data. At most 10 readings show at once and the rest scroll.
                            lineChart.setVisibleXRangeMaximum(10);//Valeur Maximum d'affichage sur le graphique(obliger de scroller sur le graph)
                            lineChart.setExtraOffsets(5,0,0,15);
                            lineChart.invalidate();
                        } catch (Exception ex) {
                            Log.d("Tag", ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);

        RequestQueue queue = MainActivity.fileDeRequetes(getContext());
        queue.add(stringRequest);
    }
    //Fonction pour afficher les données des vitesses Max, Min et Moy sur un Graphique
    private void CreateGraphMMM() {
        //On creer des tableaux pour les variables de vitesse du max, min, de la moy et la date
        ArrayList<BarEntry> ArrayValMax = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMin = new ArrayList<>();
        ArrayList<BarEntry> ArrayValMoy = new ArrayList<>();
        ArrayList<String> ValX = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "Vent/apiVentMaxMinMoyGraph.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Tag", "Start CreateBarGraph");

                            JSONArray array = new JSONArray(response);
                            //Parcours de la valeur de la variable JSON
                            for (int i = 0; i < array.length(); i++) {
                                // A JSON null comes back as the string "null", which parseFloat
                                // rejects. One incomplete row therefore drops the whole bar chart
                                // through the catch below.
                                ValMax = Float.parseFloat(array.getJSONObject(i).getString("MaxV"));
                                ValMin = Float.parseFloat(array.getJSONObject(i).getString("MinV"));
                                ValMoy = Float.parseFloat(array.getJSONObject(i).getString("MoyV"));
                                ValDate = array.getJSONObject(i).getString("Date");
                                //Recuperation dans les tableaux les valeurs
                                ArrayValMax.add(new BarEntry(i, ValMax));
                                ArrayValMin.add(new BarEntry(i, ValMin));
                                ArrayValMoy.add(new BarEntry(i, ValMoy));
                                ValX.add(ValDate);
                            }
                            //Assignement des valeurs à un dataset
                            barDataSetMax = new BarDataSet(ArrayValMax, "Max");
                            barDataSetMax.setColor(Color.parseColor("#401B91"));
                            barDataSetMin = new BarDataSet(ArrayValMin, "Min");
                            barDataSetMin.setColor(Color.parseColor("#4D1ABE"));
                            barDataSetMoy = new BarDataSet(ArrayValMoy, "Moy");
                            barDataSetMoy.setColor(Color.parseColor("#5D1FE8"));
                            //Creation de la variable contenant les données sur les param pour le graphique
                            BarData data = new BarData(barDataSetMax,barDataSetMin,barDataSetMoy);
                            data.setValueTextColor(Color.WHITE);
                            data.setValueTextSize(12f);
                            // Changing this width, the number of datasets or the spaces passed to
                            // groupBars moves the group width away from 1.0 and shifts the bars
                            // off their date labels.
                            data.setBarWidth(0.15F);
                            //Assignement des valeurs pour les axes de valeurs
                            XAxis xAxis = barChartMMM.getXAxis();
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(ValX));
                            // Labels are centred between whole x values, which is the middle of
                            // each one-unit group laid out by groupBars.
                            xAxis.setCenterAxisLabels(true);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setGranularity(1);
                            xAxis.setGranularityEnabled(true);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setAxisMinimum(0);
                            xAxis.setAxisMaximum(ValX.size());

                            //Affectation des valeurs au graphique et des noms des arguments
                            barChartMMM.getAxisRight().setEnabled(false);
                            YAxis yAxis = barChartMMM.getAxisLeft();
                            yAxis.setTextColor(Color.WHITE);
                            yAxis.setDrawGridLines(true);
                            yAxis.setGridLineWidth(1f);
                            yAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    return (int) value + " m/s  ";
                                }
                            });
                            barChartMMM.getLegend().setTextSize(14);
                            barChartMMM.setData(data);//Valer de données du graphique
                            barChartMMM.getDescription().setEnabled(false);
                            barChartMMM.getDescription().setTextColor(Color.WHITE);
                            barChartMMM.setDragEnabled(true);
                            // Two date groups are visible at once, and setDragEnabled lets the
                            // user scroll to the others.
                            barChartMMM.setVisibleXRangeMaximum(2);
                            barChartMMM.animate();
                            barChartMMM.getLegend().setTextColor(Color.WHITE);
                            barChartMMM.getLegend().setTextSize(10);
                            // Grouping must come after setData and setBarWidth, because it lays
                            // out the bars already in the chart data. Each group spans 3 × (0.15
                            // bar + 0.08 space) + 0.31 gap = 1.0 x unit, so group i fills [i, i+1]
                            // and lines up with the index labels and the axis maximum of
                            // ValX.size().
                            barChartMMM.groupBars(0f, 0.31f, 0.08f); //Assiaage d'espace entre les dif interval de date
                            barChartMMM.setExtraOffsets(5,0,0,15);
                            barChartMMM.invalidate();
                        } catch (Exception ex) {
                            Log.d("Tag", ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);

        RequestQueue queue = MainActivity.fileDeRequetes(getContext());
        queue.add(stringRequest);
    }
    //Fonction pour orienter l'image de l'aiguille
    private void DirectionVent(){
        //Passage de l'emplacement du script PHP à la requette
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                MainActivity.serveur(getContext()) + "Vent/apiValVent.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);

                            Log.d("TAG","Start RecupValTemp");
                            //On recupère la première valeur de l'Json par son nom de metrique
                            DirVent = Integer.parseInt(array.getJSONObject(0).getString("DirectionVent"));
                            //On attribut cette valeur à la vue associé
                            ImgAiguille.setRotation(DirVent); //Rotation de l'image de l'aiguille
                        }
                        catch (Exception ex)
                        {
                            Log.d("Tag", ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), "DirectionVent n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(stringRequest);

        RequestQueue queue = MainActivity.fileDeRequetes(getContext());
        queue.add(stringRequest);
    }
    }
