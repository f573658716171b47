package cacao.composantgraphique;

import cacao.evenements.Action;
import cacao.evenements.Souris;
import cacao.util.Utile;

import java.awt.Color;
import java.awt.Font;

/**
 * Un bouton exécute son action quand on clique dessus : la souris y est enfoncée puis relâchée.
 */
public abstract class Bouton extends Composant {

    protected final String NOM;
    protected Font policeDeCaractere = new Font(Font.SANS_SERIF, Font.PLAIN, 16);
    protected Color couleurSurvol = new Color(200, 220, 255);
    protected Color couleurClick = Color.GRAY;
    protected Color couleurTexte = Color.BLACK;
    /** {@code true} tant que la souris reste enfoncée sur le bouton. */
    protected boolean click;
    protected boolean active = true;
    private Action action;
    private int derniereTrame;

    /**
     * @param nom Nom du bouton, écrit dessus.
     * @param x Position x du bouton.
     * @param y Position y du bouton.
     * @param largeur Largeur du bouton.
     * @param hauteur Hauteur du bouton.
     */
    public Bouton(String nom, int x, int y, int largeur, int hauteur) {
        super(x, y, largeur, hauteur);
        this.NOM = nom;
    }

    public void setCouleurClick(Color nouvelleCouleur) {
        this.couleurClick = nouvelleCouleur;
    }

    public void setCouleurSurvol(Color nouvelleCouleur) {
        this.couleurSurvol = nouvelleCouleur;
    }

    public void setCouleurTexte(Color nouvelleCouleur) {
        this.couleurTexte = nouvelleCouleur;
    }

    public void setFont(Font font) {
        this.policeDeCaractere = font;
    }

    /**
     * @param a Action à exécuter lors d'un clic sur le bouton.
     */
    public void setAction(Action a) {
        this.action = a;
    }

    public String getNom() {
        return this.NOM;
    }

    /**
     * Lit chaque trame de la souris une seule fois : la scrutation se fait sur un autre fil et peut
     * ne pas avoir encore eu lieu.
     */
    @Override
    public void update() {
        Souris souris = Utile.SOURIS;
        boolean presse;
        boolean relache;
        int trame;
        synchronized (souris) {
            presse = souris.aEtePresse();
            relache = souris.aEteRelache();
            trame = souris.getTrame();
        }
        if (trame == this.derniereTrame) {
            return;
        }
        this.derniereTrame = trame;
        if (presse && this.survol()) {
            this.click = true;
        }
        if (relache) {
            if (this.click && this.active && this.survol() && this.action != null) {
                this.action.execute();
            }
            this.click = false;
        }
    }
}
