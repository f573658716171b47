package cacao.composantgraphique.menu;

import cacao.composantgraphique.Composant;
import cacao.composantgraphique.ScrollBar;
import cacao.evenements.Action;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 * Permet de cree une liste deroulante avec une scrollbar
 */
public class MenuListe extends Composant {

    private final LinkedList<BoutonCustom> listeBouton = new LinkedList<>();
    private final int nombreBoutonVisible;
    private final int hauteurBouton;
    private Color colorFondBouton;
    private Color colorTexteBouton;
    private Color colorSurvolBouton;
    private Font fontBouton;
    private final ScrollBar scrollBar;

    /**
     * 
     * 
     * @param x Position x du menu liste.
     * @param y Position y du menu liste.
     * @param largeur Largeur du menu liste.
     * @param hauteur Hauteur du menu liste.
     * @param nombreBoutonVisible Nombre de boutons visibles en même temps dans la liste.
     */
    public MenuListe(int x, int y, int largeur, int hauteur, int nombreBoutonVisible) {
        super(x, y, largeur, hauteur);
        this.nombreBoutonVisible = nombreBoutonVisible;
        this.hauteurBouton = this.HAUTEUR / this.nombreBoutonVisible;
        this.scrollBar = new ScrollBar(x + largeur + 5, y, 20, hauteur);
        this.scrollBar.pas = this.hauteurBouton;
        this.scrollBar.limite = y + 1;
        this.scrollBar.setNiveau(y + 1);
        this.scrollBar.utiliserLimiteMoins = true;
        this.scrollBar.limiteMoins = y + 1;

        this.scrollBar.setAction(() -> {
            if(!this.listeBouton.isEmpty()) this.listeBouton.getFirst().setY(this.scrollBar.getNiveau());
            for (int i = 1; i < this.listeBouton.size(); i++) {
                this.listeBouton.get(i).setY(this.listeBouton.get(i - 1).getHauteur() + this.listeBouton.get(i - 1).getY());
            }
        });
    }
    
    public void addBouton(String nom){
        if (!this.listeBouton.isEmpty()) {
            BoutonCustom last = this.listeBouton.getLast();
            this.listeBouton.add(new BoutonCustom(nom, this.X + 1, last.getY() + last.getHauteur(), this.LARGEUR - 1, this.hauteurBouton));
        } else {
            this.listeBouton.add(new BoutonCustom(nom, this.X+1, this.Y+1, this.LARGEUR-1, this.hauteurBouton));
        }
        if (this.colorFondBouton != null) {
            this.listeBouton.getLast().setCouleurFond(this.colorFondBouton);
            this.listeBouton.getLast().setCouleurBordure(this.colorFondBouton);
        }
        if (this.colorTexteBouton != null) {
            this.listeBouton.getLast().setCouleurTexte(this.colorTexteBouton);
        }
        if (this.colorSurvolBouton != null) {
            this.listeBouton.getLast().setCouleurSurvol(colorSurvolBouton);
        }
        if (this.fontBouton != null) {
            this.listeBouton.getLast().setFont(fontBouton);
        }
        this.scroll();
    }
    
    public void setCouleurSurvolBouton(Color nouvelleCouleur) {
        this.colorSurvolBouton = nouvelleCouleur;
    }
    
    public void setAction(int index, Action a) {
        this.listeBouton.get(index).setAction(a);
    }
    
    /**
     * Agis uniquement sur le dernier bouton ajouter.
     * 
     * @param a Action à effectuer quand le bouton est actif.
     */
    public void setAction(Action a) {
        this.listeBouton.getLast().setAction(a);
    }

    /** Met à jour le scrollbar du menu liste. */
    public void scroll() {
        int n = (this.listeBouton.size() - this.nombreBoutonVisible) * this.hauteurBouton;
        this.scrollBar.limite = this.Y - (n > 0 ? n : -1);
    }

    /**
     * Permet de changer la couleur de fond des boutons ajoutés ensuite au menu.
     *
     * @param nouvelleCouleur Nouvelle couleur.
     */
    public void setCouleurFondsBouton(Color nouvelleCouleur) {
        this.colorFondBouton = nouvelleCouleur;
    }

    /**
     * Permet de changer la couleur de texte des boutons ajoutés ensuite au menu.
     *
     * @param nouvelleCouleur Nouvelle couleur.
     */
    public void setCouleurTexteBouton(Color nouvelleCouleur) {
        this.colorTexteBouton = nouvelleCouleur;
    }

    /**
     * Permet d'enlever un bouton de la liste.
     *
     * @param nom Nom du bouton à supprimer.
     */
    public void removeBouton(String nom) {
        for (int i = 0; i < this.listeBouton.size(); i++) {
            if(this.listeBouton.get(i).getNom().equals(nom)){
                remonterBouton(i + 1);
                this.listeBouton.remove(i);
                i--;
            }
        }
        this.scroll();
    }

    private void remonterBouton(int i) {
        if (i < this.listeBouton.size()) {
            for (int j = i; j < this.listeBouton.size(); j++) {
                this.listeBouton.get(j).deplacerHaut();
            }
        }
    }

    @Override
    public void update() {
        for (BoutonCustom b : this.listeBouton) {
            if (b.getY() >= this.Y && b.getY() < this.Y + this.HAUTEUR) {
                b.update();
            }
        }
        this.scrollBar.update();
    }
    
    public void setFontBouton(Font font) {
        this.fontBouton = font;
    }
    
    @Override
    public void dessiner(Graphics2D g2d){
        g2d.setColor(this.couleurFond);
        g2d.fillRect(X, Y - 2, LARGEUR, HAUTEUR + 4);
        g2d.setColor(this.couleurBordure);
        g2d.drawRect(X, Y - 2, LARGEUR, HAUTEUR + 4);
        
        for (BoutonCustom b : this.listeBouton) {
            if (b.getY() >= this.Y && b.getY() < this.Y + this.HAUTEUR) {
                b.dessiner(g2d);
            }
        }
        
        if(this.scrollBar.survol()) this.scrollBar.dessiner(g2d);
    }
    
    public ScrollBar getScrollBar(){
        return this.scrollBar;
    }
}
