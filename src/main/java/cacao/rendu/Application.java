package cacao.rendu;

import cacao.evenements.Action;
import cacao.util.Chrono;
import cacao.util.Etat;
import cacao.util.Utile;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Une application permet de créer des programme facilement. Il n'y a pas de paramètres particulier à connaître sur cette class.
 * <p>
 * On peut étendre l'application en méthode '{@code main}'.
 * <pre><code>
 * -------------------------------------------
 * |   1.GESTION DES ÉVÉNEMENTS     (input)  |
 * -------------------------------------------
 * |     2.MISE À JOUR DES DONNÉES  (update) |
 * -------------------------------------------
 * |          3.AFFICHAGE (render)           |
 * -------------------------------------------
 * </code></pre>
 */
public class Application extends Fenetre implements Runnable {

    private final int FPS;
    private final Chrono chrono = new Chrono();
    private volatile boolean running;
    private Thread threadDuJeu;
    private Etat etat;
    private Action actionClose;
    private boolean fermeApplication;

    /**
     * Permet de créer une Application simple.
     *
     * @param largeurFenetre largeur de la fenêtre
     * @param hauteurFenetre hauteur de la fenêtre
     * @param titre Titre de la fenêtre.
     * @param etatInitial Etat initial du programe.
     * @param fermeApplication {@code boolean} à {@code true} lors que
     * l'application doit quitter lors de la demande de fermeture.
     */
    public Application(int largeurFenetre, int hauteurFenetre, String titre, Etat etatInitial, boolean fermeApplication) {
        super(largeurFenetre, hauteurFenetre);
        this.etat = etatInitial;
        this.titreFenetre = titre;
        this.FPS = 60;
        this.fermeApplication = fermeApplication;
    }

    /**
     * Permet de créer une Application en précisant le nombre de trame voulu par
     * seconde.
     *
     * @param largeurFenetre largeur de la fenêtre
     * @param hauteurFenetre hauteur de la fenêtre
     * @param titre Titre de la fenêtre.
     * @param etatInitial Etat initial du programme.
     * @param fps Nombre de trame par seconde souhaiter.
     * @param fermeApplication {@code boolean} à {@code true} lors que
     * l'application doit quitter lors de la demande de fermeture.
     */
    public Application(int largeurFenetre, int hauteurFenetre, String titre, Etat etatInitial, int fps, boolean fermeApplication) {
        super(largeurFenetre, hauteurFenetre);
        this.etat = etatInitial;
        this.titreFenetre = titre;
        this.FPS = fps;
        this.fermeApplication = fermeApplication;
    }

    public void lancer() {
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                terminate();
            }
        });
        SwingUtilities.invokeLater(() -> {
            creerFenetre();
            threadDuJeu = new Thread(this);
            threadDuJeu.start();
        });
    }

    /**
     * Permet de donner une action au moment de la fermeture de la fenêtre.
     * @param a Action.
     */
    public void setActionClose(Action a){
        this.actionClose = a;
    }
    
    @Override
    public void run() {
        this.running = true;
        this.chrono.start();

        while (this.running) {
            long debutTrame = this.chrono.getMilliseconde();
            this.boucleDeJeu();
            long ecoule = this.chrono.getMilliseconde() - debutTrame;
            int dureeTrame = 1000 / this.FPS;
            if (ecoule < dureeTrame) {
                Utile.sleepApplication(dureeTrame - ecoule);
            }
        }
    }

    private void boucleDeJeu() {
        this.gestionEvenement();
        this.update();
        this.afficherTrame();
    }

    private void gestionEvenement() {
        this.scruterEvenement();
    }

    private void update() {
        this.etat.update();
        Etat suivant = this.etat.basculer();
        if(suivant != null) this.etat = suivant;
    }

    @Override
    protected void rendu(Graphics g) {
        super.rendu(g);
        Graphics2D g2d = (Graphics2D) g;
        this.etat.rendu(g2d);
    }

    protected void terminate() {
        try {
            this.running = false;
            if(this.actionClose != null) actionClose.execute();
            this.threadDuJeu.join();
        } catch (InterruptedException exception) {
            // Bloc cathc vide
        }
        if (this.fermeApplication) {
            System.exit(0);
        }
    }
}
