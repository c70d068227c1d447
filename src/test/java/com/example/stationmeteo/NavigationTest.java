/*
 * Runs under Robolectric and picks the drawer's seven items in turn, checking after each that the
 * matching fragment is shown, the drawer is closed, the toolbar has the home colour only on
 * HomeFragment, and the count of Volley's NetworkDispatcher threads has not changed since startup.
 */
package com.example.stationmeteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends Appli {

    private int couleurToolbar() {
        // Casts the background to ColorDrawable, so the test fails with a ClassCastException if
        // the toolbar's background is set some other way.
        return ((ColorDrawable) vue(R.id.toolbar).getBackground()).getColor();
    }

    /** The live threads that send Volley's requests. */
    private static long envoyeurs() {
        // Scans every live JVM thread; each Volley RequestQueue that is started runs its own
        // NetworkDispatcher threads, so a new queue raises this count.
        return Thread.getAllStackTraces().keySet().stream().filter(fil -> fil instanceof NetworkDispatcher).count();
    }

    @Test
    public void leTiroirMontreChaqueEcranEtSeFerme() throws Exception {
        demarrer();
        assertEquals(HomeFragment.class, ecran().getClass());
        assertEquals(activite.getColor(R.color.hometoolbar), couleurToolbar());

        // items and ecrans are paired by index; nav_home comes last so the loop also goes back to
        // the home screen from another screen.
        int[] items = {R.id.nav_temp, R.id.nav_hygro, R.id.nav_pluvio, R.id.nav_pressatmo, R.id.nav_raysol, R.id.nav_vent, R.id.nav_home};
        Class<?>[] ecrans = {TemperatureFragment.class, HygrometrieFragment.class, PluviometreFragment.class,
                PressionAtmoFragment.class, RaySolaireFragment.class, VentFragment.class, HomeFragment.class};
        DrawerLayout tiroir = vue(R.id.drawer_layout);
        // Taken once, after startup, as the baseline every pass compares to.
        long envoyeurs = envoyeurs();
        for (int i = 0; i < items.length; i++) {
            ouvrir(items[i]);
            assertEquals(ecrans[i], ecran().getClass());
            assertFalse(tiroir.isDrawerOpen(GravityCompat.START));
            int attendue = ecrans[i] == HomeFragment.class ? R.color.hometoolbar : R.color.othertoolbar;
            assertEquals(activite.getColor(attendue), couleurToolbar());
            // Every screen sends its requests through the app's one queue: no thread is added.
            assertEquals(envoyeurs, envoyeurs());
        }
    }
}
