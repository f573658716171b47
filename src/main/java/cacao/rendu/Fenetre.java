/*
 * Owns the window's canvas and its two-buffer strategy, and renders each frame by clearing the
 * back buffer and handing it to rendu, which subclasses extend. creerFenetre must run before
 * afficherTrame, because the buffer strategy is created there. creerFenetre also hooks the shared
 * mouse and keyboard listeners from Utile onto the canvas.
 */
package cacao.rendu;

import cacao.util.Utile;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/**
 * Une fenêtre permet de créer une nouvelle fenêtre.
 * <p>
 * C'est une class qui sert de cadre de travail le programare.
 */
public class Fenetre extends JFrame {

    private BufferStrategy bs;
    private Canvas canvas;
    protected final int LARGEUR_FENETRE;
    protected final int HAUTEUR_FENETRE;
    protected String titreFenetre = "Castor";

    /**
     * code d'une fenêtre simple.
     *
     * @param largeurFenetre largeur de la fenêtre
     * @param hauteurFenetre hauteur de la fenêtre
     */
    public Fenetre(int largeurFenetre, int hauteurFenetre) {
        this.LARGEUR_FENETRE = largeurFenetre;
        this.HAUTEUR_FENETRE = hauteurFenetre;
    }

    protected void creerFenetre() {
        this.canvas = new Canvas();
        this.canvas.setBackground(Color.BLACK);
        this.canvas.setSize(LARGEUR_FENETRE, HAUTEUR_FENETRE);
        this.canvas.setIgnoreRepaint(true);

        this.setTitle(this.titreFenetre);
        this.setIgnoreRepaint(true);
        this.setResizable(false);
        this.getContentPane().add(this.canvas);
        this.pack();
        this.setVisible(true);

        // The strategy is created only after pack and setVisible, when the canvas is displayable.
        this.canvas.createBufferStrategy(2);
        this.bs = this.canvas.getBufferStrategy();
        this.canvas.addMouseListener(Utile.SOURIS);
        this.canvas.addMouseMotionListener(Utile.SOURIS);
        this.canvas.addKeyListener(Utile.CLAVIER);
    }

    protected void scruterEvenement() {
        // Each call starts two new threads and returns without waiting for them.
        new Thread(() -> Utile.SOURIS.scruterEvenement()).start();
        new Thread(() -> Utile.CLAVIER.scruterEvenement()).start();
    }

    protected void afficherTrame() {
        do {
            Graphics g = null;
            try {
                g = this.bs.getDrawGraphics();
                g.clearRect(0, 0, this.getWidth(), this.getHeight());
                this.rendu(g);
            } finally {
                if (g != null) {
                    g.dispose();
                }
            }

            // If the buffer contents were restored or lost, the frame is drawn again from scratch
            // until one is shown intact.
            if (!this.bs.contentsRestored()) {
                this.bs.show();
                if (!bs.contentsLost()) {
                    break;
                }
            }

        } while (true);
    }

    /**
     * Turns on antialiasing; overriding methods call this first and then draw.
     */
    protected void rendu(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
}
