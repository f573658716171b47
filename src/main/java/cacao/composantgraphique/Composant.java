package cacao.composantgraphique;

import cacao.util.Utile;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Un composant est un élément graphique rectangulaire, mis à jour et dessiné à chaque trame.
 */
public abstract class Composant {

    protected int X;
    protected int Y;
    protected final int LARGEUR;
    protected final int HAUTEUR;
    protected Color couleurFond = Color.WHITE;
    protected Color couleurBordure = Color.GRAY;

    /**
     * @param x Position x du composant.
     * @param y Position y du composant.
     * @param largeur Largeur du composant.
     * @param hauteur Hauteur du composant.
     */
    public Composant(int x, int y, int largeur, int hauteur) {
        this.X = x;
        this.Y = y;
        this.LARGEUR = largeur;
        this.HAUTEUR = hauteur;
    }

    public void setCouleurFond(Color nouvelleCouleur) {
        this.couleurFond = nouvelleCouleur;
    }

    public void setCouleurBordure(Color nouvelleCouleur) {
        this.couleurBordure = nouvelleCouleur;
    }

    public int getY() {
        return this.Y;
    }

    public int getHauteur() {
        return this.HAUTEUR;
    }

    /**
     * @return {@code true} si la souris est sur le composant.
     */
    public boolean survol() {
        int x = Utile.SOURIS.getX();
        int y = Utile.SOURIS.getY();
        return x >= this.X && x < this.X + this.LARGEUR && y >= this.Y && y < this.Y + this.HAUTEUR;
    }

    /**
     * Met à jour le composant, une fois par trame.
     */
    public abstract void update();

    /**
     * Dessine le composant.
     *
     * @param g Graphique sur lequel dessiner.
     */
    public abstract void dessiner(Graphics2D g);
}
