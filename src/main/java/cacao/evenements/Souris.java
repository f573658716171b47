package cacao.evenements;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Enregistre ce que le canvas envoie de la souris ; {@link #scruterEvenement()} en fait l'état de la
 * trame : position, et si un bouton a été pressé ou relâché depuis la trame précédente.
 */
public class Souris implements MouseListener, MouseMotionListener {

    private int xRecu = -1;
    private int yRecu = -1;
    private boolean presseRecu;
    private boolean relacheRecu;
    private volatile int x = -1;
    private volatile int y = -1;
    private boolean presse;
    private boolean relache;
    private int trame;

    /**
     * Fait des événements reçus depuis le dernier appel l'état de la trame.
     */
    public synchronized void scruterEvenement() {
        this.x = this.xRecu;
        this.y = this.yRecu;
        this.presse = this.presseRecu;
        this.relache = this.relacheRecu;
        this.presseRecu = false;
        this.relacheRecu = false;
        this.trame++;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * @return {@code true} si un bouton de la souris a été pressé pendant la trame.
     */
    public synchronized boolean aEtePresse() {
        return this.presse;
    }

    /**
     * @return {@code true} si un bouton de la souris a été relâché pendant la trame.
     */
    public synchronized boolean aEteRelache() {
        return this.relache;
    }

    /**
     * @return Numéro de la trame, qui augmente à chaque scrutation.
     */
    public synchronized int getTrame() {
        return this.trame;
    }

    @Override
    public synchronized void mousePressed(MouseEvent e) {
        this.mouseMoved(e);
        this.presseRecu = true;
    }

    @Override
    public synchronized void mouseReleased(MouseEvent e) {
        this.mouseMoved(e);
        this.relacheRecu = true;
    }

    @Override
    public synchronized void mouseMoved(MouseEvent e) {
        this.xRecu = e.getX();
        this.yRecu = e.getY();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        this.mouseMoved(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
