package cacao.reseau;

/**
 * Permet de faire des utilisé plusieurs actions à un serveur.
 */
public interface Notificateur {
    
    /**
     * Code à exécuter lors d'une connexion.
     */
    public void notifie();
    
}
