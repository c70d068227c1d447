/*
 * Robolectric checks of the home screen against the readings, thresholds and forecasts written
 * before each test. Each test starts MainActivity through demarrer and polls with attendre,
 * because every request answers on its own and out of order. The expected texts trace back to
 * today's 14:00 reading, the threshold lines and the forecast rows.
 */
package com.example.stationmeteo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AccueilTest extends Appli {

    private static final String ICONES = "https://www.weatherbit.io/static/img/icons/";

    /**
     * Returns the drawable resource id the image was created from, or 0 when it has no drawable,
     * so threshold images can be compared with R.drawable ids.
     */
    private int image(int id) {
        ImageView image = vue(id);
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void temperatureEtCielDuJour() throws Exception {
        demarrer();
        // All three fields are waited for because temperature, sky text and sky icon can come from
        // separate answers.
        attendre(() -> !texte(R.id.textTemp).isEmpty() && !texte(R.id.textEtat).isEmpty() && adresse(vue(R.id.imgEtat)) != null);
        // 21.4 is the temperature of today's 14:00 reading, the latest line written.
        assertEquals("21.4°", texte(R.id.textTemp));
        // Forecast row 0 holds "Ciel 0" and icon c01d, since 0 % 4 + 1 = 1.
        assertEquals("Ciel 0", texte(R.id.textEtat));
        assertEquals(ICONES + "c01d.png", adresse(vue(R.id.imgEtat)));
        assertEquals(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.FRENCH).format(aujourdhui), texte(R.id.textDate));
    }

    @Test
    public void laListeMontreSeptJoursDePrevisions() throws Exception {
        demarrer();
        RecyclerView liste = vue(R.id.idRVWeather);
        // Eight forecast days are written; the list is expected to hold seven of them, and the
        // wait lasts until the last row's icon has loaded.
        attendre(() -> liste.getAdapter().getItemCount() == 7 && liste.getChildCount() == 7
                && adresse(liste.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.idIVIcon)) != null);
        for (int i = 0; i < 7; i++) {
            RecyclerView.ViewHolder ligne = liste.findViewHolderForAdapterPosition(i);
            assertEquals(aujourdhui.plusDays(i).toString(), ((TextView) ligne.itemView.findViewById(R.id.idTVTime)).getText().toString());
            // Row i shows max 20+i and min 10+i, e.g. row 5 gives "25°" and "15°" with icon c02d,
            // since 5 % 4 + 1 = 2.
            assertEquals((20 + i) + "°", ((TextView) ligne.itemView.findViewById(R.id.idTVTempMax)).getText().toString());
            assertEquals((10 + i) + "°", ((TextView) ligne.itemView.findViewById(R.id.idTVTempMin)).getText().toString());
            // Each row's icon loads on its own, so every row is waited for before its address is
            // read.
            attendre(() -> adresse(ligne.itemView.findViewById(R.id.idIVIcon)) != null);
            assertEquals(ICONES + "c0" + (i % 4 + 1) + "d.png", adresse(ligne.itemView.findViewById(R.id.idIVIcon)));
        }
    }

    /** Wind below its low threshold, temperature at its low one, rain at its high one, radiation above. */
    @Test
    public void chaqueSeuilDonneSonImage() throws Exception {
        demarrer();
        // The radiation image serves as the sign that the threshold answer has been applied.
        attendre(() -> image(R.id.idIVSeuilUV) != 0);
        assertEquals("5.1m/s", texte(R.id.idTVValVent));
        assertEquals("21.4°", texte(R.id.idTVValTemp));
        assertEquals("3mm", texte(R.id.idTVValPluvio));
        assertEquals("500W/m²", texte(R.id.idTVValUV));
        // With thresholds "6;21.4;1;100" (low) and "10;25;3;450" (high): wind 5.1 < 6 gives
        // content, temperature 21.4 equal to its low gives bof, rain 3 equal to its high gives
        // pascontent, radiation 500 > 450 gives pascontent.
        assertEquals(R.drawable.content, image(R.id.idIVSeuilVent));
        assertEquals(R.drawable.bof, image(R.id.idIVSeuilTemp));
        assertEquals(R.drawable.pascontent, image(R.id.idIVSeuilPluvio));
        assertEquals(R.drawable.pascontent, image(R.id.idIVSeuilUV));
    }

    @Test
    public void uneRequeteEchoueeMontreSonMessageEtLaisseLeReste() throws Exception {
        // Rewrites the thresholds file with no lines; the test then expects the threshold request
        // to fail and show its toast.
        ecrire("seuils.csv");
        demarrer();
        attendre(() -> "setImgSeuil n'a pas fonctionné".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView liste = vue(R.id.idRVWeather);
        attendre(() -> !texte(R.id.textTemp).isEmpty() && !texte(R.id.textEtat).isEmpty() && liste.getAdapter().getItemCount() == 7);
        assertEquals("21.4°", texte(R.id.textTemp));
        // No threshold image was set, while the temperature and the forecast list still arrived.
        assertEquals(0, image(R.id.idIVSeuilVent));
    }
}
