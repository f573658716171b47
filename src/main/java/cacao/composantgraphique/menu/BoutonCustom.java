/*
 * Menu entry button drawn as a filled rectangle with its name centred, which a scrolling list can
 * shift by whole button heights or place at any y. The fill colour follows a precedence:
 * background, then hover, then pressed while hovered, then a half-transparent grey when inactive.
 */
package cacao.composantgraphique.menu;

import cacao.composantgraphique.Bouton;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class BoutonCustom extends Bouton {

    public BoutonCustom(String t, int x, int y, int largeur, int hauteur) {
        super(t, x, y, largeur, hauteur);
        super.setCouleurClick(Color.LIGHT_GRAY);
    }

    public void deplacerHaut() {
        Y -= HAUTEUR;
    }

    public void deplacerBas() {
        Y += HAUTEUR;
    }

    public void setY(int y) {
        this.Y = y;
    }

    @Override
    public void dessiner(Graphics2D g) {
        g.setFont(this.policeDeCaractere);
        FontMetrics fm = g.getFontMetrics();
        int hauteurTexte = fm.getAscent() + fm.getDescent() + fm.getLeading();
        int largeurTexte = fm.stringWidth(NOM);
        // Centres the text: with a width of 100 and a name 40 pixels wide, it starts 30 pixels in;
        // the baseline adds the ascent to the top of the centred text box.
        int xTexte = X + (LARGEUR - largeurTexte) / 2;
        int yTexte = Y + (HAUTEUR - hauteurTexte) / 2 + fm.getAscent();

        g.setColor(this.couleurFond);
        if (this.survol()) {
            g.setColor(this.couleurSurvol);
        }
        if (this.click && this.survol()) {
            g.setColor(this.couleurClick);
        }
        if (!this.active) {
            g.setColor(new Color(128, 128, 128, 128));
        }

        g.fillRect(X, Y, LARGEUR, HAUTEUR);
        g.setColor(this.couleurTexte);
        g.drawString(NOM, xTexte, yTexte);
    }
}
