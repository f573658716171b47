package cacao.composantgraphique;

import cacao.composantgraphique.menu.BoutonCustom;
import cacao.evenements.Action;

import java.awt.Graphics2D;

/**
 * Barre de défilement verticale : son niveau monte ou descend d'un pas à la fois.
 * <p>
 * Un clic sur la moitié basse de la barre fait descendre le niveau (on voit la suite), un clic
 * sur la moitié haute le fait remonter. Le niveau ne descend jamais sous {@link #limite} et, si
 * {@link #utiliserLimiteMoins}, ne monte jamais au-dessus de {@link #limiteMoins}.
 */
public class ScrollBar extends Composant {

    /** Valeur dont le niveau change à chaque clic. */
    public int pas;
    /** Niveau le plus bas. */
    public int limite;
    /** Niveau le plus haut, si {@link #utiliserLimiteMoins}. */
    public int limiteMoins;
    public boolean utiliserLimiteMoins;
    private int niveau;
    private Action action;
    private final BoutonCustom haut;
    private final BoutonCustom bas;

    /**
     * @param x Position x de la barre.
     * @param y Position y de la barre.
     * @param largeur Largeur de la barre.
     * @param hauteur Hauteur de la barre.
     */
    public ScrollBar(int x, int y, int largeur, int hauteur) {
        super(x, y, largeur, hauteur);
        this.haut = new BoutonCustom("^", x, y, largeur, hauteur / 2);
        this.bas = new BoutonCustom("v", x, y + hauteur / 2, largeur, hauteur - hauteur / 2);
        this.haut.setAction(() -> this.deplacer(this.pas));
        this.bas.setAction(() -> this.deplacer(-this.pas));
    }

    private void deplacer(int deplacement) {
        int nouveauNiveau = this.niveau + deplacement;
        if (nouveauNiveau >= this.limite && !(this.utiliserLimiteMoins && nouveauNiveau > this.limiteMoins)) {
            this.setNiveau(nouveauNiveau);
        }
    }

    /**
     * Change le niveau et exécute l'action de la barre.
     *
     * @param niveau Nouveau niveau.
     */
    public void setNiveau(int niveau) {
        this.niveau = niveau;
        if (this.action != null) {
            this.action.execute();
        }
    }

    public int getNiveau() {
        return this.niveau;
    }

    /**
     * @param a Action à exécuter à chaque changement de niveau.
     */
    public void setAction(Action a) {
        this.action = a;
    }

    @Override
    public void update() {
        this.haut.update();
        this.bas.update();
    }

    @Override
    public void dessiner(Graphics2D g) {
        this.haut.dessiner(g);
        this.bas.dessiner(g);
        g.setColor(this.couleurBordure);
        g.drawRect(this.X, this.Y, this.LARGEUR - 1, this.HAUTEUR - 1);
    }
}
