/*
 * Drives a BoutonCustom by sending mouse events to the shared Utile.SOURIS and then running
 * frames, each one a scan followed by update. It checks drawing colours and text placement, and
 * when the action fires or does not. The mouse counters and frame number are static and carry over
 * between tests, so each test begins from a synchronised button.
 */
package cacao.composantgraphique.menu;

import static cacao.Entrees.clic;
import static cacao.Entrees.dessin;
import static cacao.Entrees.pixel;
import static cacao.Entrees.souris;
import static cacao.Entrees.trame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cacao.util.Utile;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BoutonCustomTest {

    private final AtomicInteger clics = new AtomicInteger();
    private BoutonCustom bouton;

    @BeforeEach
    void creer() {
        this.bouton = new BoutonCustom("OK", 10, 10, 100, 40);
        this.bouton.setAction(this.clics::incrementAndGet);
        // A frame with the pointer outside the button (10..110, 10..50) lets it record the current
        // frame and counters, so presses or releases left by earlier tests are not read as new.
        souris(MouseEvent.MOUSE_MOVED, 150, 150);
        trame(this.bouton);
    }

    @Test
    void dessineSesCouleursEtSonNomCentre() {
        this.bouton.setCouleurFond(Color.BLUE);
        this.bouton.setCouleurSurvol(Color.GREEN);
        this.bouton.setCouleurTexte(Color.RED);
        BufferedImage image = dessin(this.bouton);
        assertEquals(Color.BLUE, pixel(image, 12, 12));
        int minX = 200, maxX = 0, minY = 200, maxY = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                if (pixel(image, x, y).equals(Color.RED)) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // The bounding box of the red text must be centred within 3 px across and 4 px down of the
        // button centre: 10 + 100/2 = 60, 10 + 40/2 = 30.
        assertTrue(Math.abs((minX + maxX) / 2 - 60) <= 3 && Math.abs((minY + maxY) / 2 - 30) <= 4,
                "texte centré en (60, 30) : " + minX + ".." + maxX + ", " + minY + ".." + maxY);

        souris(MouseEvent.MOUSE_MOVED, 12, 12);
        trame(this.bouton);
        assertEquals(Color.GREEN, pixel(dessin(this.bouton), 12, 12));
        souris(MouseEvent.MOUSE_PRESSED, 12, 12);
        trame(this.bouton);
        // While the mouse stays pressed over the button, the expected colour there is LIGHT_GRAY.
        assertEquals(Color.LIGHT_GRAY, pixel(dessin(this.bouton), 12, 12));
    }

    @Test
    void unClicSurLeBoutonExecuteSonActionUneFois() {
        clic(this.bouton, 20, 20);
        // A second update in the same frame sees unchanged counters and no frame gap, so the
        // action is not run again.
        this.bouton.update();
        assertEquals(1, this.clics.get(), "un clic rapide, lu par deux mises à jour dans la même trame");

        souris(MouseEvent.MOUSE_PRESSED, 20, 20);
        trame(this.bouton);
        trame(this.bouton);
        assertEquals(1, this.clics.get(), "rien tant que le bouton de la souris est enfoncé");
        souris(MouseEvent.MOUSE_RELEASED, 20, 20);
        trame(this.bouton);
        assertEquals(2, this.clics.get());
    }

    @Test
    void unClicQuiNeLeConcernePasNeFaitRien() {
        // A press outside leaves click false, so the release inside does nothing. A press inside
        // followed by a release outside fails the hover check at release, because mouseReleased
        // also moves the pointer.
        souris(MouseEvent.MOUSE_PRESSED, 150, 150);
        trame(this.bouton);
        souris(MouseEvent.MOUSE_RELEASED, 20, 20);
        trame(this.bouton);
        souris(MouseEvent.MOUSE_PRESSED, 20, 20);
        trame(this.bouton);
        souris(MouseEvent.MOUSE_RELEASED, 150, 150);
        trame(this.bouton);
        assertEquals(0, this.clics.get(), "commencé ou fini hors du bouton");

        souris(MouseEvent.MOUSE_PRESSED, 20, 20);
        souris(MouseEvent.MOUSE_RELEASED, 20, 20);
        // Three scans put the frame 3 ahead of the last update. Since 3 > 2, update drops the
        // click and only resyncs its counters.
        for (int i = 0; i < 3; i++) {
            Utile.SOURIS.scruterEvenement();
        }
        this.bouton.update();
        assertEquals(0, this.clics.get(), "fait pendant que le bouton n'était plus mis à jour");
    }
}
