package cacao.evenements;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

/**
 * Enregistre les touches que le canvas reçoit ; {@link #scruterEvenement()} fait des touches
 * enfoncées l'état de la trame.
 */
public class Clavier implements KeyListener {

    private final Set<Integer> touchesRecues = new HashSet<>();
    private volatile Set<Integer> touches = Set.of();

    /**
     * Fait des touches enfoncées à cet instant l'état de la trame.
     */
    public synchronized void scruterEvenement() {
        this.touches = Set.copyOf(this.touchesRecues);
    }

    /**
     * @param codeTouche Code de la touche ({@code KeyEvent.VK_...}).
     * @return {@code true} si la touche est enfoncée pendant la trame.
     */
    public boolean estEnfoncee(int codeTouche) {
        return this.touches.contains(codeTouche);
    }

    @Override
    public synchronized void keyPressed(KeyEvent e) {
        this.touchesRecues.add(e.getKeyCode());
    }

    @Override
    public synchronized void keyReleased(KeyEvent e) {
        this.touchesRecues.remove(e.getKeyCode());
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }
}
