/*
 * Builds a three-row list menu and clicks through Entrees frames. It checks which stacked button
 * answers at each height, how removal moves the buttons up, and how the scroll bar shifts the view
 * by one row at a time within its limits.
 */
package cacao.composantgraphique.menu;

import static cacao.Entrees.clic;
import static cacao.Entrees.dessin;
import static cacao.Entrees.pixel;
import static cacao.Entrees.trame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import cacao.composantgraphique.ScrollBar;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MenuListeTest {

    private final List<String> cliques = new ArrayList<>();

    /** Menu en (0, 0), 100 x 90, trois boutons de 30 visibles. */
    private MenuListe menu(String... noms) {
        // Here rows are 90 / 3 = 30 px high: y 0..29, 30..59, 60..89.
        MenuListe menu = new MenuListe(0, 0, 100, 90, 3);
        menu.setCouleurFondsBouton(Color.BLUE);
        for (String nom : noms) {
            menu.addBouton(nom);
            menu.setAction(() -> this.cliques.add(nom));
        }
        trame(menu);
        return menu;
    }

    @Test
    void empileLesBoutonsEtNeMontreQueLesVisibles() {
        MenuListe menu = this.menu("A", "B", "C", "D");
        // Replaces the action of the first button, so a click on A records "premier" instead of
        // "A".
        menu.setAction(0, () -> this.cliques.add("premier"));
        clic(menu, 50, 15);
        clic(menu, 50, 45);
        // y = 100 is below the 90 px menu, where a fourth row would be.
        clic(menu, 50, 100);
        assertEquals(List.of("premier", "B"), this.cliques, "D, caché sous la liste, ne répond pas");
        assertEquals(Color.BLUE, pixel(dessin(menu), 50, 45));
        assertNotEquals(Color.BLUE, pixel(dessin(menu), 50, 100));

        // With B removed, C and D move up one row, to y 45 and y 75.
        menu.removeBouton("B");
        clic(menu, 50, 45);
        clic(menu, 50, 75);
        assertEquals(List.of("premier", "B", "C", "D"), this.cliques);
    }

    @Test
    void laBarreFaitDefilerLesBoutonsCachesDansSesLimites() {
        MenuListe menu = this.menu("A", "B", "C", "D", "E");
        ScrollBar barre = menu.getScrollBar();
        for (int i = 0; i < 3; i++) {
            // x = 115 is right of the 100 px list, on the bar; y = 80 is its lower half. With five
            // buttons and three rows, only two steps down are possible, from level 1 to 1 - 60.
            clic(menu, 115, 80);
        }
        assertEquals(1 - 2 * 30, barre.getNiveau(), "deux pas vers le bas au plus");
        // At level -59 the third visible row shows E.
        clic(menu, 50, 75);
        for (int i = 0; i < 3; i++) {
            clic(menu, 115, 10);
        }
        assertEquals(1, barre.getNiveau(), "pas au-dessus du premier bouton");
        clic(menu, 50, 75);
        assertEquals(List.of("E", "C"), this.cliques);
    }
}
