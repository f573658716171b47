/*
 * Opens a 400 by 400 window whose single state updates and draws a scrolling list of ten buttons,
 * each printing its own name when clicked, and prints a line when the window closes.
 */
package cacao.exemple;

import cacao.composantgraphique.menu.MenuListe;
import cacao.rendu.Application;
import cacao.util.Etat;

import java.awt.Graphics2D;

/**
 * Exemple : une fenêtre avec une liste de dix boutons, dont cinq visibles ; chaque bouton écrit
 * son nom quand on clique dessus.
 */
public class Exemple {

    public static void main(String[] args) {
        MenuListe menu = new MenuListe(50, 50, 200, 250, 5);
        for (int i = 1; i <= 10; i++) {
            String nom = "Bouton " + i;
            menu.addBouton(nom);
            // Each loop pass declares a fresh nom, so each lambda keeps its own name rather than
            // the last one.
            menu.setAction(() -> System.out.println(nom));
        }
        Etat etat = new Etat() {
            @Override
            public void update() {
                menu.update();
            }

            @Override
            public void rendu(Graphics2D g2) {
                menu.dessiner(g2);
            }

            @Override
            public Etat basculer() {
                // Returning null keeps this state for the next frame, so the menu stays shown for
                // the life of the window.
                return null;
            }
        };
        Application application = new Application(400, 400, "Exemple cacao", etat, true);
        application.setActionClose(() -> System.out.println("Fermeture de l'application"));
        application.lancer();
    }
}
