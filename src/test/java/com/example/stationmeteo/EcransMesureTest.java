/*
 * Runs the same four tests once per measure screen, each screen opened from the drawer. Each
 * parameter row gives the drawer item, the value view and its expected text, the max/min/moy views
 * and texts, the readings chart, the per-day chart, the readings file column and the max/min/moy
 * script path. Expected numbers follow from the readings written before each test: today's lines
 * are the last two, at 08:00 and 14:00.
 */
package com.example.stationmeteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The six measure screens, each opened from the drawer. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EcransMesureTest extends Appli {

    private static final DateTimeFormatter RELEVE = DateTimeFormatter.ofPattern("dd/MM/yy HH:mm");

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> ecrans() {
        // Worked from today's two lines: temperature 18.5 and 21.4 give max 21.4, min 18.5, moy
        // 19.95; pressure 1012.5 and 1015.1 give moy 1013.8. The column runs from 1 (temperature)
        // to 6 (wind speed); the direction column is not used here.
        return Arrays.asList(new Object[][] {
            {"Temperature", R.id.nav_temp, R.id.textTemp, "21.4°C", new int[] {R.id.hygroMax, R.id.hygroMin, R.id.hygroMoy},
                new String[] {"Max: 21.4°C", "Min: 18.5°C", "Moy: 19.95°C"}, R.id.line_chart, R.id.bar_chart, 1, "Temperature/apiTempMaxMinMoy"},
            {"Hygrometrie", R.id.nav_hygro, R.id.textHygro, "50%", new int[] {R.id.hygroMax, R.id.hygroMin, R.id.hygroMoy},
                new String[] {"Max: 60 %", "Min: 50 %", "Moy: 55%"}, R.id.bar_chart, R.id.bar_chartMMM, 2, "Hygrometrie/apiHygroMaxMinMoy"},
            {"Pluviometre", R.id.nav_pluvio, R.id.textPluvio, "3 mm", new int[] {R.id.pluvioMax, R.id.pluvioMin, R.id.pluvioMoy},
                new String[] {"Max: 3 mm", "Min: 2 mm", "Moy: 2.5 mm"}, R.id.bar_chart, R.id.bar_chartMMM, 3, "Pluvio/apiPluvioMaxMinMoy"},
            {"PressionAtmo", R.id.nav_pressatmo, R.id.textPres, "1015.1 hPa", new int[] {R.id.presMax, R.id.presMin, R.id.presMoy},
                new String[] {"Max: 1015.1 hPa", "Min: 1012.5 hPa", "Moy: 1013.8 hPa"}, R.id.bar_chart, R.id.bar_chartMMM, 4, "PressAtmo/apiPressAtmoMaxMinMoy"},
            {"RaySolaire", R.id.nav_raysol, R.id.textRaySol, "500 W/m²", new int[] {R.id.raySolMax, R.id.raySolMin, R.id.raySolMoy},
                new String[] {"Max: 500 W/m²", "Min: 300 W/m²", "Moy: 400 W/m²"}, R.id.bar_chart, R.id.bar_chartMMM, 5, "RayonSol/apiRaySolMaxMinMoy"},
            {"Vent", R.id.nav_vent, R.id.textVitVent, "5.1 m/s", new int[] {R.id.VitVentMax, R.id.VitVentMin, R.id.VitVentMoy},
                new String[] {"Max: 5.1 m/s", "Min: 3.5 m/s", "Moy: 4.3 m/s"}, R.id.line_chart, R.id.bar_chart, 6, "Vent/apiVentMaxMinMoy"},
        });
    }

    private final int item;
    private final int valeur;
    private final String valeurAttendue;
    private final int[] maxMinMoy;
    private final String[] maxMinMoyAttendus;
    private final int releves;
    private final int groupes;
    private final int colonne;
    private final String scriptMaxMinMoy;

    public EcransMesureTest(String nom, int item, int valeur, String valeurAttendue, int[] maxMinMoy, String[] maxMinMoyAttendus,
                            int releves, int groupes, int colonne, String scriptMaxMinMoy) {
        this.item = item;
        this.valeur = valeur;
        this.valeurAttendue = valeurAttendue;
        this.maxMinMoy = maxMinMoy;
        this.maxMinMoyAttendus = maxMinMoyAttendus;
        this.releves = releves;
        this.groupes = groupes;
        this.colonne = colonne;
        this.scriptMaxMinMoy = scriptMaxMinMoy;
    }

    /**
     * Returns an empty list while the chart has no data yet, so waits can poll it before the
     * answer arrives.
     */
    private List<?> jeux(int graphique) {
        Chart<?> chart = vue(graphique);
        return chart.getData() == null ? List.of() : chart.getData().getDataSets();
    }

    private List<? extends Entry> points(int graphique, int jeu) {
        // Data set 0 of the readings chart is its single series of readings.
        return ((DataSet<?>) jeux(graphique).get(jeu)).getEntries();
    }

    /**
     * Returns the label as the chart's x-axis formatter renders it for index x, so labels are
     * checked as displayed.
     */
    private String etiquette(int graphique, int x) {
        ValueFormatter format = ((Chart<?>) vue(graphique)).getXAxis().getValueFormatter();
        return format.getFormattedValue(x);
    }

    /** The value of the readings file's line, as the test wrote it in Appli. */
    private float mesure(String[] lignes, int ligne) {
        // E.g. with colonne 3, today's 14:00 line gives 3, its rain.
        return Float.parseFloat(lignes[ligne].split(";")[colonne]);
    }

    /** The time of the readings file's line, as the readings chart labels it. */
    private static String heure(String[] lignes, int ligne) {
        // The space becomes T so the date and time parse as ISO, then are formatted as dd/MM/yy
        // HH:mm, the chart's label form.
        return RELEVE.format(LocalDateTime.parse(lignes[ligne].split(";")[0].replace(' ', 'T')));
    }

    private String[] lignes() throws Exception {
        // Reads back what was written before the test, or what the test itself rewrote.
        return Files.readAllLines(dossier.getRoot().toPath().resolve("releves.csv")).toArray(new String[0]);
    }

    private void ouvrirEtAttendre() throws Exception {
        demarrer();
        ouvrir(item);
        // The current value, the readings and the per-day groups arrive in separate answers, so
        // all three are waited for.
        attendre(() -> !texte(valeur).isEmpty() && !jeux(releves).isEmpty() && !jeux(groupes).isEmpty());
    }

    /**
     * Clicks a date field, takes the date picker it opened, checks that its latest allowed day is
     * today, sets the day, confirms, then idles the main loop so the listener's result shows.
     */
    private void choisir(int champ, LocalDate jour) {
        vue(champ).performClick();
        DatePickerDialog dialogue = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long maintenant = System.currentTimeMillis();
        long debutDuJour = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long max = dialogue.getDatePicker().getMaxDate();
        assertTrue("pas de jour après aujourd'hui", max >= debutDuJour && max <= maintenant);
        // DatePicker months count from 0, hence the minus one.
        dialogue.updateDate(jour.getYear(), jour.getMonthValue() - 1, jour.getDayOfMonth());
        dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void valeurMaxMinMoyEtGraphiques() throws Exception {
        ouvrirEtAttendre();
        // Max, min and mean come from their own request, so the mean label is waited for
        // separately.
        attendre(() -> texte(maxMinMoy[2]).startsWith("Moy: "));
        assertEquals(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.FRENCH).format(aujourdhui), texte(R.id.textDate));
        assertEquals(valeurAttendue, texte(valeur));
        for (int i = 0; i < 3; i++) {
            assertEquals(maxMinMoyAttendus[i], texte(maxMinMoy[i]));
        }

        String[] lignes = lignes();
        List<? extends Entry> points = points(releves, 0);
        // Two readings a day over four days give eight points; x is the index 0 to 7, not the
        // time.
        assertEquals(8, points.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(i, points.get(i).getX(), 0f);
            assertEquals(mesure(lignes, i), points.get(i).getY(), 0.001f);
            assertEquals(heure(lignes, i), etiquette(releves, i));
        }

        assertEquals(3, jeux(groupes).size());
        String[] noms = {"Max", "Min", "Moy"};
        float[] aujourdhuiAttendu = {Math.max(mesure(lignes, 6), mesure(lignes, 7)), Math.min(mesure(lignes, 6), mesure(lignes, 7)),
                (mesure(lignes, 6) + mesure(lignes, 7)) / 2};
        for (int j = 0; j < 3; j++) {
            assertEquals(noms[j], ((DataSet<?>) jeux(groupes).get(j)).getLabel());
            // One group per day, oldest first, so today is index 3.
            assertEquals(4, points(groupes, j).size());
            assertEquals(aujourdhuiAttendu[j], points(groupes, j).get(3).getY(), 0.01f);
        }
        for (int i = 0; i < 4; i++) {
            // Labels run dd/MM from three days ago (i = 0) to today (i = 3).
            assertEquals(DateTimeFormatter.ofPattern("dd/MM").format(aujourdhui.minusDays(3 - i)), etiquette(groupes, i));
        }
    }

    @Test
    public void plageChoisieDansUnOrdreOuLAutre() throws Exception {
        ouvrirEtAttendre();
        attendre(() -> points(releves, 0).size() == 8);

        vue(R.id.bouton).performClick();
        assertEquals("Veuillez remplir les deux champs", ShadowToast.getTextOfLatestToast());
        choisir(R.id.date1, aujourdhui);
        // Clears the first toast so the next assertion reads a toast shown by the second click.
        ShadowToast.reset();
        vue(R.id.bouton).performClick();
        assertEquals("Veuillez remplir les deux champs", ShadowToast.getTextOfLatestToast());

        // The older day in the second field: the range is still sent in order, both days included.
        choisir(R.id.date2, aujourdhui.minusDays(2));
        // The first field keeps today; the two fields are not swapped on screen.
        assertEquals(aujourdhui.toString(), texte(R.id.date1));
        vue(R.id.bouton).performClick();
        attendre(() -> !jeux(releves).isEmpty() && points(releves, 0).size() == 6);
        String[] lignes = lignes();
        for (int i = 0; i < 6; i++) {
            assertEquals(mesure(lignes, i + 2), points(releves, 0).get(i).getY(), 0.001f);
            assertEquals(heure(lignes, i + 2), etiquette(releves, i));
        }
    }

    @Test
    public void sansReleveDuJourLesEtiquettesRestent() throws Exception {
        String[] lignes = lignes();
        // Keeps the first six lines, dropping today's two readings.
        ecrire("releves.csv", Arrays.copyOf(lignes, 6));
        ouvrirEtAttendre();
        // A fixed wait, since there is no change to wait for; the labels should keep their bare
        // texts.
        patienter(500);
        assertEquals("Max", texte(maxMinMoy[0]));
        assertEquals("Min", texte(maxMinMoy[1]));
        assertEquals("Moy", texte(maxMinMoy[2]));
    }

    @Test
    public void uneRequeteEchoueeMontreSonMessageEtLaisseLeReste() throws Exception {
        demarrer();
        // Registered after demarrer, once the server exists, and before the screen opens. The
        // longest matching context path handles each request, so this script alone answers 500
        // with no body.
        station.createContext("/ScriptAndroid/" + scriptMaxMinMoy + ".php", echange -> {
            echange.sendResponseHeaders(500, -1);
            echange.close();
        });
        ouvrir(item);
        attendre(() -> "RecupMaxMinMoy n'a pas fonctionné".equals(ShadowToast.getTextOfLatestToast()));
        // The value and both charts must still arrive despite the failed request.
        attendre(() -> !texte(valeur).isEmpty() && !jeux(releves).isEmpty() && !jeux(groupes).isEmpty());
        assertEquals(valeurAttendue, texte(valeur));
        assertEquals(8, points(releves, 0).size());
        assertEquals("Max", texte(maxMinMoy[0]));
    }
}
