package com.example.stationmeteo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home screen: shows the current temperature, the sky state, today's date, a seven-row forecast
 * list and four threshold indicators, each filled by its own GET request.
 */
public class HomeFragment extends Fragment {

    private ArrayList<WeatherRVModal> weatherRVModalArrayList;
    private WeatherRVAdapter weatherRVAdapter;

    private TextView textTemp;
    private ImageView imgEtat;
    private TextView textEtat;
    private TextView textDate;
    private TextView textSeuilVent;
    private TextView textSeuilTemp;
    private TextView textSeuilPluvio;
    private TextView textSeuilRad;
    private ImageView imgSeuilVent;
    private ImageView imgSeuilTemp;
    private ImageView imgSeuilPluvio;
    private ImageView imgSeuilRad;

    /**
     * Holds the current reading being compared in setImgSeuil. It is reused for wind, temperature,
     * rain and radiation in turn.
     */
    private float ValSeuil;
    private float ValSeuilVent1;
    private float ValSeuilVent2;
    private float ValSeuilTemp1;
    private float ValSeuilTemp2;
    private float ValSeuilPluvio1;
    private float ValSeuilPluvio2;
    private float ValSeuilRadSol1;
    private float ValSeuilRadSol2;
    /**
     * Scratch string shared by RecuperationVal and setImgSeuil. Volley delivers responses on the
     * main thread, so the two handlers never write it at the same time.
     */
    private String Val;
    /**
     * Keeps every request sent by this fragment so onDestroy can cancel them.
     */
    private List<Request> mRequestList = new ArrayList<>();
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = inflater.inflate(R.layout.fragment_home, container, false);

            // On change la couleur de la toolbar
            View toolbar = getActivity().findViewById(R.id.toolbar);
            toolbar.setBackgroundResource(R.color.hometoolbar);

            RecyclerView weatherRV = view.findViewById(R.id.idRVWeather);
            // The adapter keeps this exact list. getWeatherInfo fills it in place, so it must
            // never be replaced by a new list.
            weatherRVModalArrayList = new ArrayList<>();
            weatherRVAdapter = new WeatherRVAdapter(getContext(), weatherRVModalArrayList);
            weatherRV.setAdapter(weatherRVAdapter);

            textTemp = view.findViewById(R.id.textTemp);
            imgEtat = view.findViewById(R.id.imgEtat);
            textEtat = view.findViewById(R.id.textEtat);
            textDate = view.findViewById(R.id.textDate);

            imgSeuilVent = view.findViewById(R.id.idIVSeuilVent);
            imgSeuilTemp = view.findViewById(R.id.idIVSeuilTemp);
            imgSeuilPluvio = view.findViewById(R.id.idIVSeuilPluvio);
            imgSeuilRad = view.findViewById(R.id.idIVSeuilUV);

            textSeuilVent = view.findViewById(R.id.idTVValVent);
            textSeuilTemp = view.findViewById(R.id.idTVValTemp);
            textSeuilPluvio = view.findViewById(R.id.idTVValPluvio);
            textSeuilRad = view.findViewById(R.id.idTVValUV);

            // All views are looked up above before any request is sent, because the listeners
            // write into them. The four responses can arrive in any order, and each one updates
            // its own views.
            RecuperationVal();
        getEtatMeteo();
        getWeatherInfo();
        // Runs synchronously, so the date is shown even when every request fails.
        getDate();
        setImgSeuil();

        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Annule toutes les requêtes en attente
        for(Request request : mRequestList){
            request.cancel();
        }
        // Drops the references so the cancelled requests can be released.
        mRequestList.clear();
    }

    public void RecuperationVal() {
        String url = MainActivity.serveur(getContext()) + "Home/apiRecupValHome.php";

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    Log.d("TAG", "Start RecupVal");

                    // Only the first row is read. An empty array throws here, and the exception is
                    // logged while the text stays unchanged.
                    Val = jsonArray.getJSONObject(0).getString("Temperature");
                    Val += "°";
                    textTemp.setText(Val);

                } catch (Exception e) {
                    Log.d("Tag", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", error.toString());
                Toast.makeText(getActivity().getApplicationContext(), "RecuperationVal n'a pas fonctionné", Toast.LENGTH_SHORT).show();
            }
        });
        // Délai de 10 s, une seule nouvelle tentative
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(request);
        // Ajoute la requête à la file de requêtes de l'application
        RequestQueue requestQueue = MainActivity.fileDeRequetes(getContext());
        requestQueue.add(request);
    }

    private void getWeatherInfo() {
        //Définit l'URL de la requête
        String url = MainActivity.serveur(getContext()) + "Home/apiPrev.php";

        //Crée une requette de type GET en utilisant Volley
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            //Méthode qui sera appelée en cas de réponse réussie
            public void onResponse(String response) {
                try {
                    Log.d("Tag", "Start getWeatherInfo");
                    JSONArray jsonArray = new JSONArray(response);

                    // Expects at least seven rows. With fewer rows, getJSONObject throws part way
                    // through. The rows already added stay in the list, but notifyDataSetChanged
                    // is skipped.
                    for (int i = 0; i < 7; i++) {
                        String tempMax = jsonArray.getJSONObject(i).getString("tempmax");  // get max temperature
                        String tempMin = jsonArray.getJSONObject(i).getString("tempmin");  // get min temperature
                        String img = jsonArray.getJSONObject(i).getString("icon"); // get weather icon
                        String date = jsonArray.getJSONObject(i).getString("date"); // get forecast date

                        // Rows are appended, never cleared. Each response adds seven more items to
                        // whatever the list already holds.
                        weatherRVModalArrayList.add(new WeatherRVModal(tempMax, tempMin, img, date));
                    }
                    weatherRVAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            //Méthode qui sera appelée en cas d'échec de la requête
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag",error.toString());
                Toast.makeText(getActivity().getApplicationContext(), "getWeatherInfo n'a pas fonctionné", Toast.LENGTH_SHORT).show();

            }
        });
        // Délai de 10 s, une seule nouvelle tentative
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(request);
        // Ajoute la requête à la file de requêtes de l'application
        RequestQueue requestQueue = MainActivity.fileDeRequetes(getContext());
        requestQueue.add(request);
    }

    private void  getEtatMeteo() {

        String urlEtat = MainActivity.serveur(getContext()) + "Home/apiEtatHome.php";

        StringRequest requestEtat = new StringRequest(Request.Method.GET, urlEtat, new Response.Listener<String>() {
            public void onResponse(String response){
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // The icon code from the first row is placed between the base path and ".png".
                    // Picasso loads the image asynchronously into imgEtat.
                    String iconUrl = "https://www.weatherbit.io/static/img/icons/" + jsonArray.getJSONObject(0).getString("icon") + ".png";
                    Picasso.get().load(iconUrl).into(imgEtat);
                    String desc = jsonArray.getJSONObject(0).getString("desc");
                    textEtat.setText(desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Tag", error.toString());
                    Toast.makeText(getActivity().getApplicationContext(), "getEtatMeteo n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                }
            });
            // Délai de 10 s, une seule nouvelle tentative
            requestEtat.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestList.add(requestEtat);
            // Ajoute la requête à la file de requêtes de l'application
            RequestQueue requestQueue = MainActivity.fileDeRequetes(getContext());
            requestQueue.add(requestEtat);

    }

        private void getDate() {

            Date date = new Date();

        // French locale: full weekday name, day of month without a leading zero, full month name,
        // and no year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE d MMMM", new Locale("fr"));
        String today = dateFormat.format(date);

        textDate.setText(today); //Affiche la date du jour dans le textview

    }

    private void setImgSeuil() {
        // URL de l'API pour récupérer les données des seuils
        String url = MainActivity.serveur(getContext()) + "Home/apiSeuil.php";

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d("TAG", "Start setImgSeuil");
                            // Recuperation de la valeur actuelle du vent appelle ValSeuil pour comparaison, puis la convertie en float
                            Val = jsonArray.getJSONObject(0).getString("VitVent");
                            // The value is parsed before the unit is appended. Parsing after
                            // appending "m/s" would throw NumberFormatException.
                            ValSeuil = Float.parseFloat(Val);
                            Val += "m/s";
                            textSeuilVent.setText(Val);

                            // Convertion de la valeur du seuil bas en float appelle ValSeuilVent1 pour la comparaison
                            Val = jsonArray.getJSONObject(1).getString("SeuilVent");
                            ValSeuilVent1 = Float.parseFloat(Val);

                            // Convertion de la valeur du seuil haut en float appelle ValSeuilVent2 pour la comparaison
                            Val = jsonArray.getJSONObject(2).getString("SeuilVent");
                            ValSeuilVent2 = Float.parseFloat(Val);

                            // Comparaison des valeurs seuils avec la valeur actuelle et mis à jour de l'image seuil si elle est inferieur ou supérieur aux seuils
                            if (ValSeuil  < ValSeuilVent1){
                                imgSeuilVent.setImageResource(R.drawable.content);
                            }else if (ValSeuil  >= ValSeuilVent1 && ValSeuil < ValSeuilVent2) {
                                imgSeuilVent.setImageResource(R.drawable.bof);
                            } else {
                                imgSeuilVent.setImageResource(R.drawable.pascontent);
                            }

                            // Recuperation de la valeur actuelle de la temp, puis convertie en float
                            Val = jsonArray.getJSONObject(0).getString("Temp");
                            // ValSeuil is overwritten here, so the wind comparison above must be
                            // finished before this line.
                            ValSeuil = Float.parseFloat(Val);
                            Val += "°";
                            textSeuilTemp.setText(Val);

                            // Convertion de la valeur du seuil bas en float appelle ValSeuilTemp1 pour la comparaison
                            Val = jsonArray.getJSONObject(1).getString("SeuilTemp");
                            ValSeuilTemp1 = Float.parseFloat(Val);

                            // Convertion de la valeur du seuil haut en float appelle ValSeuilTemp2 pour la comparaison
                            Val = jsonArray.getJSONObject(2).getString("SeuilTemp");
                            ValSeuilTemp2 = Float.parseFloat(Val);

                            // Comparaison des valeurs seuils avec la valeur actuelle et mis à jour de l'image seuil si elle est inferieur ou supérieur aux seuils
                            if (ValSeuil < ValSeuilTemp1){
                                imgSeuilTemp.setImageResource(R.drawable.content);
                            }else if (ValSeuil >= ValSeuilTemp1 && ValSeuil < ValSeuilTemp2) {
                                imgSeuilTemp.setImageResource(R.drawable.bof);
                            } else {
                                imgSeuilTemp.setImageResource(R.drawable.pascontent);
                            }

                            // Recuperation de la valeur actuelle de la pluie, puis convertie en float
                            Val = jsonArray.getJSONObject(0).getString("Pluvio");
                            // The same three-band rule applies to rain, in millimetres.
                            ValSeuil = Float.parseFloat(Val);
                            Val += "mm";
                            textSeuilPluvio.setText(Val);

                            // Convertion de la valeur du seuil bas en float appelle ValSeuilPluvio1 pour la comparaison
                            Val = jsonArray.getJSONObject(1).getString("SeuilPluvio");
                            ValSeuilPluvio1 = Float.parseFloat(Val);

                            // Convertion de la valeur du seuil haut en float appelle ValSeuilPluvio2 pour la comparaison
                            Val = jsonArray.getJSONObject(2).getString("SeuilPluvio");
                            ValSeuilPluvio2 = Float.parseFloat(Val);

                            // Comparaison des valeurs seuils avec la valeur actuelle et mis à jour de l'image seuil si elle est inferieur ou supérieur aux seuils
                            if (ValSeuil < ValSeuilPluvio1){
                                imgSeuilPluvio.setImageResource(R.drawable.content);
                            }else if (ValSeuil >= ValSeuilPluvio1 && ValSeuil < ValSeuilPluvio2) {
                                imgSeuilPluvio.setImageResource(R.drawable.bof);
                            } else {
                                imgSeuilPluvio.setImageResource(R.drawable.pascontent);
                            }

                            // Recuperation de la valeur actuelle de l'ensoleillement  puis convertie en float
                            Val = jsonArray.getJSONObject(0).getString("RadSol");
                            // The same three-band rule applies to solar radiation, in W/m².
                            ValSeuil = Float.parseFloat(Val);
                            Val += "W/m²";
                            textSeuilRad.setText(Val);

                            // Convertion de la valeur du seuil bas en float appelle ValSeuilRadSol1 pour la comparaison
                            Val = jsonArray.getJSONObject(1).getString("SeuilRadSol");
                            ValSeuilRadSol1 = Float.parseFloat(Val);

                            // Convertion de la valeur du seuil haut en float appelle ValSeuilRadSol2 pour la comparaison
                            Val = jsonArray.getJSONObject(2).getString("SeuilRadSol");
                            ValSeuilRadSol2 = Float.parseFloat(Val);

                            // Comparaison des valeurs seuils avec la valeur actuelle et mis à jour de l'image seuil si elle est inferieur ou supérieur aux seuils
                            if (ValSeuil < ValSeuilRadSol1){
                                imgSeuilRad.setImageResource(R.drawable.content);
                            }else if (ValSeuil >= ValSeuilRadSol1 && ValSeuil < ValSeuilRadSol2) {
                                imgSeuilRad.setImageResource(R.drawable.bof);
                            } else {
                                imgSeuilRad.setImageResource(R.drawable.pascontent);
                            }


                        } catch (Exception e) {
                            Log.d("Tag", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Tag", error.toString());
                        Toast.makeText(getActivity().getApplicationContext(), "setImgSeuil n'a pas fonctionné", Toast.LENGTH_SHORT).show();
                    }
                });
        // Délai de 10 s, une seule nouvelle tentative
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestList.add(request);
        // Ajoute la requête à la file de requêtes de l'application
        RequestQueue requestQueue = MainActivity.fileDeRequetes(getContext());
        requestQueue.add(request);
    }
}
