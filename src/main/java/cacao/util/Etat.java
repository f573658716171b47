/*
 * A state contract: update, render onto a Graphics2D, and return an Etat from basculer.
 */
package cacao.util;

import java.awt.Graphics2D;

public interface Etat {
    public void update();
    public void rendu(Graphics2D g2);
    public Etat basculer();
}
