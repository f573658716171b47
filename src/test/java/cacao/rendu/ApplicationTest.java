/*
 * Opens a real Application window, polls until a condition holds, and closes the window by posting
 * WINDOW_CLOSING on the Swing event thread. It checks that the update and render loop runs, moves
 * to the next state, and stops on close. It also checks that mouse and keyboard events sent to the
 * canvas reach Utile.SOURIS and Utile.CLAVIER.
 */
package cacao.rendu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cacao.composantgraphique.menu.BoutonCustom;
import cacao.util.Etat;
import cacao.util.Utile;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ApplicationTest {

    private Application application;

    private static void attendre(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times every 10 ms, about five seconds, then asserts, so a condition that
        // never holds fails the test instead of hanging it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Un état qui compte ses mises à jour et ses rendus, et bascule vers {@code suivant} après trois trames. */
    private static class EtatCompte implements Etat {
        final AtomicInteger updates = new AtomicInteger();
        final AtomicInteger rendus = new AtomicInteger();
        Etat suivant;

        @Override
        public void update() {
            this.updates.incrementAndGet();
        }

        @Override
        public void rendu(Graphics2D g2) {
            this.rendus.incrementAndGet();
        }

        @Override
        public Etat basculer() {
            // Switches only when updates is exactly 3; otherwise null keeps the current state.
            return this.updates.get() == 3 ? this.suivant : null;
        }
    }

    private void lancer(Etat etat) throws InterruptedException {
        this.application = new Application(320, 240, "Essai", etat, false);
        this.application.lancer();
        attendre(() -> this.application.isShowing());
    }

    private void fermer() throws Exception {
        // invokeAndWait blocks until the closing event has been handled on the event thread, so
        // later assertions see the close action's effects.
        SwingUtilities.invokeAndWait(() -> this.application.dispatchEvent(
                new WindowEvent(this.application, WindowEvent.WINDOW_CLOSING)));
    }

    @AfterEach
    void detruire() {
        // Disposes the window even when an assertion failed before fermer was reached.
        this.application.dispose();
    }

    @Test
    void lancerOuvreLaFenetreEtFaitTournerLaBoucle() throws Exception {
        EtatCompte premier = new EtatCompte();
        premier.suivant = new EtatCompte();
        this.lancer(premier);
        EtatCompte second = (EtatCompte) premier.suivant;
        attendre(() -> second.rendus.get() > 2);
        // Exactly three updates show that the loop stopped updating the first state once basculer
        // returned the second state, which then kept rendering.
        assertEquals(3, premier.updates.get());
        assertEquals("Essai", this.application.getTitle());
        // The requested 320 x 240 size is checked against the content pane, not the outer window
        // frame.
        assertEquals(new Dimension(320, 240), this.application.getContentPane().getSize());
        this.fermer();
    }

    @Test
    void fermerLaFenetreExecuteLActionEtArreteLaBoucle() throws Exception {
        EtatCompte etat = new EtatCompte();
        this.lancer(etat);
        AtomicBoolean fermee = new AtomicBoolean();
        this.application.setActionClose(() -> fermee.set(true));
        attendre(() -> etat.updates.get() > 2);
        this.fermer();
        assertTrue(fermee.get());
        // Counts are read after closing and again after 100 ms; equal values show that the loop no
        // longer updates.
        int updates = etat.updates.get();
        Thread.sleep(100);
        assertEquals(updates, etat.updates.get());
    }

    @Test
    void laSourisEtLeClavierPassentParLeCanvas() throws Exception {
        BoutonCustom bouton = new BoutonCustom("OK", 10, 10, 100, 40);
        AtomicBoolean clique = new AtomicBoolean();
        AtomicBoolean toucheA = new AtomicBoolean();
        bouton.setAction(() -> clique.set(true));
        EtatCompte etat = new EtatCompte() {
            @Override
            public void update() {
                super.update();
                bouton.update();
                // compareAndSet latches true once the key is seen, so a later frame reading false
                // cannot clear it.
                toucheA.compareAndSet(false, Utile.CLAVIER.estEnfoncee(KeyEvent.VK_A));
            }
        };
        this.lancer(etat);
        attendre(() -> etat.updates.get() > 2);
        // The canvas is the first child of the content pane; events sent to it go to the listeners
        // installed by Application.
        Component canvas = this.application.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> {
            // (50, 30) lies inside the button at (10, 10), 100 x 40. Press and release in one
            // burst make a click that the button reads.
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 30, 1, false, MouseEvent.BUTTON1));
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 50, 30, 1, false, MouseEvent.BUTTON1));
            canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        });
        attendre(() -> clique.get() && toucheA.get());
        this.fermer();
    }
}
