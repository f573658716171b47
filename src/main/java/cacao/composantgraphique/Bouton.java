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
    private int pressionsVues;
    private int relachementsVus;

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
     * Exécute l'action si un clic a eu lieu sur le bouton depuis la dernière mise à jour.
     * <p>
     * La scrutation de la souris se fait sur un autre fil : entre deux mises à jour qui se suivent,
     * elle a lieu zéro, une ou deux fois. Au-delà, le bouton n'était plus mis à jour (autre état,
     * bouton caché) et les clics passés entre-temps ne le concernent pas.
     */
    @Override
    public void update() {
        Souris souris = Utile.SOURIS;
        int trame;
        int pressions;
        int relachements;
        synchronized (souris) {
            trame = souris.getTrame();
            pressions = souris.getPressions();
            relachements = souris.getRelachements();
        }
        if (trame - this.derniereTrame > 2) {
            this.click = false;
        } else {
            if (pressions != this.pressionsVues && this.survol()) {
                this.click = true;
            }
            if (relachements != this.relachementsVus) {
                if (this.click && this.active && this.survol() && this.action != null) {
                    this.action.execute();
                }
                this.click = false;
            }
        }
        this.derniereTrame = trame;
        this.pressionsVues = pressions;
        this.relachementsVus = relachements;
    }
}
