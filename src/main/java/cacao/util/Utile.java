package cacao.util;

import cacao.evenements.Clavier;
import cacao.evenements.Souris;

/**
 * Entrées de l'application et outils communs.
 */
public class Utile {

    /** Souris, écoutée sur le canvas de la fenêtre. */
    public static final Souris SOURIS = new Souris();

    /** Clavier, écouté sur le canvas de la fenêtre. */
    public static final Clavier CLAVIER = new Clavier();

    /**
     * Met en pause le fil courant.
     *
     * @param milliseconde Durée de la pause.
     */
    public static void sleepApplication(long milliseconde) {
        try {
            Thread.sleep(milliseconde);
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
        }
    }
}
