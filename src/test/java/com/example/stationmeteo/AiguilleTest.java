/*
 * Checks that opening the wind screen from the drawer turns the needle view to the latest
 * reading's direction, waiting for the answer.
 */
package com.example.stationmeteo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiguilleTest extends Appli {

    /** The latest reading's DirectionVent is 180. */
    @Test
    public void laiguilleSuitLaDerniereDirectionDuVent() throws Exception {
        demarrer();
        ouvrir(R.id.nav_vent);
        attendre(() -> vue(R.id.VentAiguille).getRotation() == 180f);
    }
}
