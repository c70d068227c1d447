/*
 * A runner rather than a check. It copies the example files, moving every yyyy-MM-dd date by the
 * number of days between the latest reading and today. It then starts the app, optionally opens
 * the drawer item named by the "ecran" system property, and waits three seconds. Finally it prints
 * the shown fragment's class and walks its views, printing texts, images and chart points.
 */
package com.example.stationmeteo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start here, run on demand (README): the station's stand-in serves the sample data of
 * stubs/station/exemple, its days moved so that its last reading is today; MainActivity starts,
 * the requests arrive, and what the screen shows is printed. -Decran=nav_temp (or another drawer
 * item) opens that screen from the drawer first.
 */
@RunWith(RobolectricTestRunner.class)
public class Lancement extends Appli {

    private static final Pattern JOUR = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    @Test
    public void lancer() throws Exception {
        Path exemple = Path.of("stubs/station/exemple");
        List<String> releves = Files.readAllLines(exemple.resolve("releves.csv"), StandardCharsets.UTF_8);
        // The latest reading is taken as the greatest line, which holds when lines start with
        // their ISO date; get() throws on an empty file, and find() takes the line's first date.
        Matcher dernier = JOUR.matcher(releves.stream().max(String::compareTo).get());
        dernier.find();
        // E.g. a last reading four days back gives an offset of 4, and every date moves four days
        // forward.
        long decalage = ChronoUnit.DAYS.between(LocalDate.parse(dernier.group()), aujourdhui);
        for (String fichier : new String[] {"releves.csv", "previsions.csv", "seuils.csv"}) {
            String texte = Files.readString(exemple.resolve(fichier), StandardCharsets.UTF_8);
            // Every date in all three files is shifted, so forecasts and thresholds keep their
            // place relative to the readings.
            texte = JOUR.matcher(texte).replaceAll(m -> LocalDate.parse(m.group()).plusDays(decalage).toString());
            Files.writeString(dossier.getRoot().toPath().resolve(fichier), texte, StandardCharsets.UTF_8);
        }

        demarrer();
        String ecran = System.getProperty("ecran", "");
        if (!ecran.isEmpty()) {
            // Resolves a name such as nav_temp to its id; getIdentifier returns 0 for an unknown
            // name.
            ouvrir(activite.getResources().getIdentifier(ecran, "id", activite.getPackageName()));
        }
        // A fixed wait, since nothing tells which answers this screen expects.
        patienter(3000);
        System.out.println("Écran : " + ecran().getClass().getSimpleName());
        afficher(ecran().getView());
    }

    /** Prints each text, image and chart of the screen, in order. */
    private void afficher(View vue) {
        // Views without an id print with no name prefix.
        String nom = vue.getId() == View.NO_ID ? "" : activite.getResources().getResourceEntryName(vue.getId()) + " : ";
        if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
            System.out.println(nom + ((TextView) vue).getText());
        } else if (vue instanceof ImageView && ((ImageView) vue).getDrawable() != null) {
            Drawable image = ((ImageView) vue).getDrawable();
            // A resource id above 0 means the image came from a drawable resource; otherwise it is
            // a Picasso bitmap, named through its loaded address.
            int ressource = shadowOf(image).getCreatedFromResId();
            System.out.println(nom + "image " + (ressource > 0 ? activite.getResources().getResourceEntryName(ressource) : adresse((ImageView) vue))
                    + (vue.getRotation() != 0 ? ", tournée de " + vue.getRotation() + "°" : ""));
        } else if (vue instanceof Chart && ((Chart<?>) vue).getData() != null) {
            Chart<?> graphique = (Chart<?>) vue;
            for (Object jeu : graphique.getData().getDataSets()) {
                StringBuilder ligne = new StringBuilder(nom + ((DataSet<?>) jeu).getLabel() + " :");
                for (Entry point : ((DataSet<?>) jeu).getEntries()) {
                    // X values are printed through the chart's own formatter, as the axis shows
                    // them.
                    ligne.append(" [").append(graphique.getXAxis().getValueFormatter().getFormattedValue(point.getX()))
                            .append("] ").append(point.getY());
                }
                System.out.println(ligne);
            }
        } else if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                afficher(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
