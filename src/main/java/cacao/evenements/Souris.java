package cacao.evenements;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Enregistre ce que le canvas envoie de la souris ; {@link #scruterEvenement()} en fait l'état de la
 * trame : position, et nombre de pressions et de relâchements des boutons depuis le début.
 */
public class Souris implements MouseListener, MouseMotionListener {

    private int xRecu = -1;
    private int yRecu = -1;
    private int pressionsRecues;
    private int relachementsRecus;
    private volatile int x = -1;
    private volatile int y = -1;
    private int pressions;
    private int relachements;
    private int trame;

    /**
     * Fait des événements reçus depuis le dernier appel l'état de la trame.
     */
    public synchronized void scruterEvenement() {
        this.x = this.xRecu;
        this.y = this.yRecu;
        this.pressions = this.pressionsRecues;
        this.relachements = this.relachementsRecus;
        this.trame++;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * @return Nombre de pressions d'un bouton de la souris jusqu'à la trame.
     */
    public synchronized int getPressions() {
        return this.pressions;
    }

    /**
     * @return Nombre de relâchements d'un bouton de la souris jusqu'à la trame.
     */
    public synchronized int getRelachements() {
        return this.relachements;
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
        this.pressionsRecues++;
    }

    @Override
    public synchronized void mouseReleased(MouseEvent e) {
        this.mouseMoved(e);
        this.relachementsRecus++;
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
