package cacao.reseau;

import java.net.InetSocketAddress;

public abstract class Communication {

    /**
     * Destinataire.
     */
    protected final InetSocketAddress destinataire;

    /**
     * Port sur lequel sera reçus le message pour l'expéditeur.
     */
    protected final int portReception;

    /**
     * Nombre maximum de caractères que peut contenir le message.
     */
    protected final int MSG_LONG_MAX;

    /**
     *
     * @param port port sur lequel sera reçus le message pour l'expéditeur.
     * @param dst Destinataire.
     * @param max Nombre maximum de caractères que peut contenir le message.
     */
    public Communication(int port, InetSocketAddress dst, int max) {
        this.destinataire = dst;
        this.portReception = port;
        this.MSG_LONG_MAX = max;
    }

    /**
     * Envoie du message.
     *
     * @param message Message à envoyer.
     */
    public abstract void envoyerMessage(String message);

    /**
     * Réception du message.
     *
     * @return Message reçus du protocole
     */
    public abstract String recevoireMessage();
}
