package cacao;

import cacao.composantgraphique.Composant;
import cacao.util.Utile;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * Envoie à {@code Utile.SOURIS} des événements de souris comme le canvas de la fenêtre.
 */
public final class Entrees {

    private static final Canvas CANVAS = new Canvas();

    static {
        CANVAS.addMouseListener(Utile.SOURIS);
        CANVAS.addMouseMotionListener(Utile.SOURIS);
    }

    private Entrees() {
    }

    /** Envoie un événement de souris (MOUSE_PRESSED, MOUSE_RELEASED, MOUSE_MOVED) au canvas. */
    public static void souris(int id, int x, int y) {
        CANVAS.dispatchEvent(new MouseEvent(CANVAS, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Une trame : scrute la souris puis met le composant à jour. */
    public static void trame(Composant c) {
        Utile.SOURIS.scruterEvenement();
        c.update();
    }

    /** Un clic rapide en (x, y), pendant une seule trame. */
    public static void clic(Composant c, int x, int y) {
        souris(MouseEvent.MOUSE_PRESSED, x, y);
        souris(MouseEvent.MOUSE_RELEASED, x, y);
        trame(c);
    }

    /** Dessine le composant sur une image noire. */
    public static BufferedImage dessin(Composant c) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        c.dessiner(g);
        g.dispose();
        return image;
    }

    public static Color pixel(BufferedImage image, int x, int y) {
        return new Color(image.getRGB(x, y));
    }
}
